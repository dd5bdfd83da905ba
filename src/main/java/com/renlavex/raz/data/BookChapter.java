/*
 * Chapter record whose pages list starts empty; each page is its own PageItem list.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;

public class BookChapter {
	public String title;
	public int number;
	public ArrayList<ArrayList<PageItem>> pages;
	
	public BookChapter()
	{
		pages = new ArrayList<ArrayList<PageItem>>();
	}
}
