/*
 * Turns a built-in list of twenty level B books into rows of three. BOOKS pairs each cover image
 * name with a title and a compact key. loadBooks wraps only the image and title in new BookLevelB
 * objects, which then carry path and title to whatever shows a row. groupBooksByRow loads those
 * objects on each call and cuts them into consecutive groups of three. Because it is not static,
 * it must be called on some BookLevelB instance.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.List;

public class BookLevelB {
    /**
     * Not final, so other code can change the rows. loadBooks rereads this array on every call, so
     * such changes take effect at the next grouping.
     */
    public static String[][] BOOKS = new String[][] {
        new String[] {"book_levelb1.png", "Applesauce","Applesauce"},
        new String[] {"book_levelb2.png", "I Pick Up","IPickUp"},
        new String[] {"book_levelb3.png", "I Read A Book","IReadABook"},
        new String[] {"book_levelb4.png", "The Picnic","ThePicnic"},
        new String[] {"book_levelb5.png", "We Make Cookies","WeMakeCookies"},
        new String[] {"book_levelb6.png", "Birthday Party","BirthdayParty"},
        new String[] {"book_levelb7.png", "How Many","HowMany"},
        new String[] {"book_levelb8.png", "On The Farm","OnTheFarm"},
        new String[] {"book_levelb9.png", "I Love Art Class","ILoveArtClass"},
        new String[] {"book_levelb10.png", "Three Baby Birds","ThreeBabyBirds"},
        new String[] {"book_levelb11.png", "Go Animals Go","GoAnimalsGo"},
        new String[] {"book_levelb12.png", "Games We Play","GamesWePlay"},
        new String[] {"book_levelb13.png", "Where","Where"},
        new String[] {"book_levelb14.png", "Playful Puppy","PlayfulPuppy"},
        new String[] {"book_levelb15.png", "You And I","YouAndI"},
        new String[] {"book_levelb16.png", "You Can Go","YouCanGo"},
        new String[] {"book_levelb17.png", "The Hungry Goat","TheHungryGoat"},
        new String[] {"book_levelb18.png", "Carlos And His Teacher","CarlosAndHisTeacher"},
        new String[] {"book_levelb19.png", "It Is Spring","ItIsSpring"},
        new String[] {"book_levelb20.png", "The Big Game","TheBigGame"},
    };
    
    private String path;
    private String title;
    
    private BookLevelB createBook(String path, String title) {
        BookLevelB book = new BookLevelB();
        book.setPath(path);
        book.setTitle(title);
        return book;
    }
    
    /**
     * Column 2 of each row is not copied, so two rows that differ only in that key give
     * equal-looking items.
     */
    private List<BookLevelB> loadBooks() {
        List<BookLevelB> list = new ArrayList<BookLevelB>();
        
        for (int i = 0; i < BOOKS.length; i++) {
            BookLevelB book = createBook(BOOKS[i][0], BOOKS[i][1]);
            
            list.add(book);
        }
        
        return list;
    }
    
    public List<List<BookLevelB>> groupBooksByRow() {
        List<List<BookLevelB>> list = new ArrayList<List<BookLevelB>>();
        
        List<BookLevelB> books = loadBooks();
        // An empty BOOKS array yields an empty list of rows, not null.
        if (books != null && books.size() > 0) {
            List<BookLevelB> group = null;
            int size = books.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                // group is replaced only after three items have been added, so items never spill
                // across rows.
                if (count == 0) {
                    group = new ArrayList<BookLevelB>();
                }
                count++;
                group.add(books.get(i));
                // When a row reaches three it is closed. Otherwise the last item closes whatever
                // partial row is open. For the 20 entries above that means rows of 3,3,3,3,3,3,2.
                // A table of exactly 18 would end on this branch with six rows and no empty extra
                // row.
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
