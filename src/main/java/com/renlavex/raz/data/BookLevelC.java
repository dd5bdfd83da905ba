/*
 * Provides a fixed list of twenty level C books and groups them three per row. Each entry in BOOKS
 * has a cover image name, a title and a third key used elsewhere. Only the image name and title go
 * into the BookLevelC objects made by loadBooks, and their path and title properties are what a
 * row consumer reads. groupBooksByRow rebuilds those objects on every call and cuts them into
 * consecutive rows of three. As an instance method it needs some BookLevelC to be called on.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.List;

public class BookLevelC {
    /**
     * A mutable public static array: edits to it by any code change what the next loadBooks call
     * produces.
     */
    public static String[][] BOOKS = new String[][] {
        new String[] {"book_levelc1.png", "What Animals Eat","WhatAnimalsEat"},
        new String[] {"book_levelc2.png", "Open and Close","OpenandClose"},
        new String[] {"book_levelc3.png", "Going Away","GoingAway"},
        new String[] {"book_levelc4.png", "What Is at the Zoo","WhatIsattheZoo"},
        new String[] {"book_levelc5.png", "When Is Nighttime","WhenIsNighttime"},
        new String[] {"book_levelc6.png", "Feelings","Feelings"},
        new String[] {"book_levelc7.png", "Get In","GetIn"},
        new String[] {"book_levelc8.png", "What I Want","WhatIWant"},
        new String[] {"book_levelc9.png", "We Make a Snowman","WeMakeaSnowman"},
        new String[] {"book_levelc10.png", "The Woodsy Band Jam","TheWoodsyBandJam"},
        new String[] {"book_levelc11.png", "I Looked Everywhere","ILookedEverywhere"},
        new String[] {"book_levelc12.png", "We Count","WeCount"},
        new String[] {"book_levelc13.png", "I Won't","IWon't"},
        new String[] {"book_levelc14.png", "I Can Help","ICanHelp"},
        new String[] {"book_levelc15.png", "I Wonder","IWonder"},
        new String[] {"book_levelc16.png", "How Frogs Grow","HowFrogsGrow"},
        new String[] {"book_levelc17.png", "Mongo and Cutie","MongoandCutie"},
        new String[] {"book_levelc18.png", "Making Salsa","MakingSalsa"},
        new String[] {"book_levelc19.png", "What's my job","What'smyjob"},
        new String[] {"book_levelc20.png", "A Place Called Home","APlaceCalledHome"},
    };
    
    private String path;
    private String title;
    
    /**
     * A new instance is made per entry, so callers can change one book without affecting the
     * others.
     */
    private BookLevelC createBook(String path, String title) {
        BookLevelC book = new BookLevelC();
        book.setPath(path);
        book.setTitle(title);
        return book;
    }
    
    private List<BookLevelC> loadBooks() {
        List<BookLevelC> list = new ArrayList<BookLevelC>();
        
        for (int i = 0; i < BOOKS.length; i++) {
            BookLevelC book = createBook(BOOKS[i][0], BOOKS[i][1]);
            
            list.add(book);
        }
        
        return list;
    }
    
    public List<List<BookLevelC>> groupBooksByRow() {
        List<List<BookLevelC>> list = new ArrayList<List<BookLevelC>>();
        
        // Each call makes a fresh set of objects, so rows from two calls share no items.
        List<BookLevelC> books = loadBooks();
        if (books != null && books.size() > 0) {
            List<BookLevelC> group = null;
            int size = books.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                // Opens a new row at indexes 0, 3, 6, and so on.
                if (count == 0) {
                    group = new ArrayList<BookLevelC>();
                }
                count++;
                group.add(books.get(i));
                // Three items close the row and reset the counter. A final partial row is added
                // only on the last index, so 20 entries give seven rows, the last with 2 books
                // (index 18 and 19). If the size divides by three, this branch adds the last row
                // and the else-if never fires.
                if (count == 3) {
                    list.add(group);
                    count = 0;
                } else if (i == size - 1) {
                    list.add(group);
                }
            }
        }
        
        return list;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
}
