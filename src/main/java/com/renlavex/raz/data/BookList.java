/*
 * Holds a chapter list that the constructor creates empty, never null.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;

public class BookList {
	public ArrayList<BookChapter> chapters;
	
	public BookList()
	{
		chapters = new ArrayList<BookChapter>();	
	}
}
