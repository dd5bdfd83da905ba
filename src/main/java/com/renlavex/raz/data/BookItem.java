/*
 * Turns the static bookTable into BookItem objects and groups them into rows of three for display.
 * buildBooks reads only columns 0 and 1 of each table row, as cover path and title. groupIntoRows
 * calls buildBooks afresh each time, so every call returns new objects, and the instance it is
 * called on is not part of the result.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A book {@link BookItem} holds a cover image path and a title.
 * 
 */
public class BookItem {

	//书封，标题
	public static String[][] bookTable = {
			{ "ep_book1.png", "Go Go Go", "gogogog"},
			{ "ep_book2.png", "Little", "little"},
			{ "ep_book3.png", "Summer", "summer"},
			{ "ep_book4.png", "Big", "big"},
			{ "ep_book5.png", "Winter", "winter"},
			{ "ep_book6.png", "The Supermarket", "supermarket"},
			{ "ep_book7.png", "The Ocean", "the ocean"},
			{ "ep_book8.png", "The Garden", "garden"},
			{ "ep_book9.png", "Colorful Eggs", "colorful eggs"},
			{ "ep_book10.png", "It Is Fall", "it is fall"},
			{ "ep_book11.png", "Lunch at School", "lunch at school"},
			{ "ep_book12.png", "Spring", "spring"},
			{ "ep_book13.png", "The Coast", "the coast"},
			{ "ep_book14.png", "The City", "city"},
			{ "ep_book15.png", "The Trip", "trip"},
			{ "ep_book16.png", "We Build", "we build"},
			{ "ep_book17.png", "Farm Animals", "farm animals"},
			{ "ep_book18.png", "The Backyard", "backyard"},
			{ "ep_book19.png", "In", "in"},
			{ "ep_book20.png", "Out", "out"}};

	private String path;
	private String title;
	
	

	/**
	 * 生成item
	 * @param path
	 * @param title
	 */
	private BookItem newBook(String path, String title) {
		// Fills a new instance and leaves this one untouched.
		BookItem mBookItem = new BookItem();
		mBookItem.setPath(path);
		mBookItem.setTitle(title);

		return mBookItem;
	}
	
	/**
	 * 生成item列表
	 * @return
	 */
	private List<BookItem> buildBooks() {
		List<BookItem> mBookItems = new ArrayList<BookItem>();

		// Keeps table order, so table row i becomes item i.
		for (int i = 0; i < bookTable.length; i++) {
			mBookItems.add(newBook(bookTable[i][0],bookTable[i][1]));
		}

		return mBookItems;
	}

	/**
	 * 每行显示3个
	 * @return
	 */
	public List<List<BookItem>> groupIntoRows() {
		List<List<BookItem>> mBookListItems = new ArrayList<List<BookItem>>();
		List<BookItem> mBookList = null;
		List<BookItem> bookItems = buildBooks();
		// Counts the items in the current row; it returns to 0 after the third, so the next item
		// opens a new list.
		int colume = 0;

		// An empty table yields an empty outer list.
		if (bookItems != null && bookItems.size() > 0) {
			int length = bookItems.size();

			for (int i = 0; i < length; i++) {
				if (colume == 0) {
					mBookList = new ArrayList<BookItem>();
				}

				colume = colume + 1;
				mBookList.add(bookItems.get(i));

				// A full row is stored here, and a shorter final row is stored by the next branch;
				// with 20 books this gives six rows of three and one row of two.
				if (colume == 3) {
					colume = 0;
					mBookListItems.add(mBookList);
				} else if (i == length - 1) {
					mBookListItems.add(mBookList);
				}
			}
		}

		return mBookListItems;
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
