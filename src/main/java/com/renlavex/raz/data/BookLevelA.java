/*
 * Loads a fixed catalogue of twenty level A books and splits it into rows of three for display.
 * Each BOOKS row holds an image file name, a display title and a third key with no spaces, but
 * only the first two columns are copied into BookLevelA objects. Those objects also serve as the
 * row items through their path and title properties. groupBooksByRow calls loadBooks, which builds
 * new objects on every call, then splits them in table order. It is an instance method, so a
 * caller needs a BookLevelA to invoke it.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.List;

public class BookLevelA {
    /**
     * Public and not final, so any code may swap or edit rows. loadBooks reads it at call time, so
     * such edits show up in the next grouping.
     */
    public static String[][] BOOKS = new String[][] {
        new String[] {"africa_book1.png", "Bird Goes Home","BirdGoesHome"},
        new String[] {"africa_book2.png", "Hamster Home_A","HamsterHome_A"},
        new String[] {"africa_book3.png", "He Runs","HeRuns"},
        new String[] {"africa_book4.png", "I Can","ICan"},
        new String[] {"africa_book5.png", "I See My Colors","ISeeMyColors"},
        new String[] {"africa_book6.png", "My Dog","MyDog"},
        new String[] {"africa_book7.png", "My Hair","MyHair"},
        new String[] {"africa_book8.png", "My Room","MyRoom"},
        new String[] {"africa_book9.png", "Pond Animals","PondAnimals"},
        new String[] {"africa_book10.png", "The Forest","TheForest"},
        new String[] {"africa_book11.png", "These Shoes","TheseShoes"},
        new String[] {"africa_book12.png", "What I Like","WhatILike"},
        new String[] {"africa_book13.png", "Baa Baa Black Sheep","BaaBaaBlackSheep"},
        new String[] {"africa_book14.png", "Carlos Counts Kittens","CarlosCountsKittens"},
        new String[] {"africa_book15.png", "Carlos Goes To School","CarlosGoesToSchool"},
        new String[] {"africa_book16.png", "Humpty Dumpty","HumptyDumpty"},
        new String[] {"africa_book17.png", "I Had A Little Hen","IHadALittleHen"},
        new String[] {"africa_book18.png", "In and Out","InandOut"},
        new String[] {"africa_book19.png", "The Big Cat","TheBigCat"},
        new String[] {"africa_book20.png", "Up and Down","UpandDown"},
    };
    
    private String path;
    private String title;
    
    /**
     * Returns a new object and leaves this instance unchanged.
     */
    private BookLevelA createBook(String path, String title) {
        BookLevelA book = new BookLevelA();
        book.setPath(path);
        book.setTitle(title);
        return book;
    }
    
    private List<BookLevelA> loadBooks() {
        List<BookLevelA> list = new ArrayList<BookLevelA>();
        
        for (int i = 0; i < BOOKS.length; i++) {
            BookLevelA book = createBook(BOOKS[i][0], BOOKS[i][1]);
            
            list.add(book);
        }
        
        return list;
    }
    
    public List<List<BookLevelA>> groupBooksByRow() {
        List<List<BookLevelA>> list = new ArrayList<List<BookLevelA>>();
        
        List<BookLevelA> books = loadBooks();
        // loadBooks never returns null, so only the size test matters here: an empty table gives
        // an empty outer list.
        if (books != null && books.size() > 0) {
            List<BookLevelA> group = null;
            int size = books.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                // count is zero only at i = 0, 3, 6 and so on, so a new inner list starts exactly
                // there.
                if (count == 0) {
                    group = new ArrayList<BookLevelA>();
                }
                count++;
                group.add(books.get(i));
                // A full row is stored and count goes back to zero. The else-if adds a short
                // trailing row only at the last index. With 20 books this gives six rows of three
                // and a seventh holding indexes 18 and 19. With 21 books the last row is added by
                // this branch alone, never twice.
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
