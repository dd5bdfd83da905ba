/*
 * Maps a book code and a game flag to the activity class that opens that book, and returns null
 * when no class applies. bookActivity sends every non-game book to one shared reader class. For a
 * game it scans column 1 of the first twenty rows of BookItem.bookTable in order, so row 0 maps to
 * EbookGame001Activity and row 19 to EbookGame020Activity. bookLevelBActivity gives a single level
 * reader to non-game books only. Neither method keeps state, so they can be called in any order.
 */
package com.renlavex.raz.biz;

import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.ebook.activity.EbookCommonActivity;
import com.renlavex.raz.ebook.activity.EbookGame001Activity;
import com.renlavex.raz.ebook.activity.EbookGame002Activity;
import com.renlavex.raz.ebook.activity.EbookGame003Activity;
import com.renlavex.raz.ebook.activity.EbookGame004Activity;
import com.renlavex.raz.ebook.activity.EbookGame005Activity;
import com.renlavex.raz.ebook.activity.EbookGame006Activity;
import com.renlavex.raz.ebook.activity.EbookGame007Activity;
import com.renlavex.raz.ebook.activity.EbookGame008Activity;
import com.renlavex.raz.ebook.activity.EbookGame009Activity;
import com.renlavex.raz.ebook.activity.EbookGame010Activity;
import com.renlavex.raz.ebook.activity.EbookGame011Activity;
import com.renlavex.raz.ebook.activity.EbookGame012Activity;
import com.renlavex.raz.ebook.activity.EbookGame013Activity;
import com.renlavex.raz.ebook.activity.EbookGame014Activity;
import com.renlavex.raz.ebook.activity.EbookGame015Activity;
import com.renlavex.raz.ebook.activity.EbookGame016Activity;
import com.renlavex.raz.ebook.activity.EbookGame017Activity;
import com.renlavex.raz.ebook.activity.EbookGame018Activity;
import com.renlavex.raz.ebook.activity.EbookGame019Activity;
import com.renlavex.raz.ebook.activity.EbookGame020Activity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonReadActivity;

public class FillDataLevelBBiz {
	
	public void insertLibraryBook(String bookAuthor, String bookCode, String bookCover, String bookType, String bookName, String introduce) {
	}
	
	/**
	 * A null or empty code returns null before the game flag is read. A non-game book gets
	 * EbookCommonActivity without its code being checked against any table.
	 */
	public Class<?> bookActivity(String bookCode, boolean isGame) {
		Class<?> cc = null;
		if(bookCode != null && !bookCode.equals("")) {
			if(!isGame) {
				cc = EbookCommonActivity.class;
			} else {
				// The chain stops at the first equal entry, so if two rows share a code the lower
				// row wins; for example a code equal to book[2][1] skips rows 0 and 1 and yields
				// EbookGame003Activity. A code that matches no row is compared with all twenty
				// rows and leaves cc null. That needs the table to hold at least twenty rows of
				// two or more columns.
				String[][] book = BookItem.bookTable;
				if(bookCode.equals(book[0][1])) {
					cc = EbookGame001Activity.class;
				} else if(bookCode.equals(book[1][1])) {
					cc = EbookGame002Activity.class;
				} else if(bookCode.equals(book[2][1])) {
					cc = EbookGame003Activity.class;
				} else if(bookCode.equals(book[3][1])) {
					cc = EbookGame004Activity.class;
				} else if(bookCode.equals(book[4][1])) {
					cc = EbookGame005Activity.class;
				} else if(bookCode.equals(book[5][1])) {
					cc = EbookGame006Activity.class;
				} else if(bookCode.equals(book[6][1])) {
					cc = EbookGame007Activity.class;
				} else if(bookCode.equals(book[7][1])) {
					cc = EbookGame008Activity.class;
				} else if(bookCode.equals(book[8][1])) {
					cc = EbookGame009Activity.class;
				} else if(bookCode.equals(book[9][1])) {
					cc = EbookGame010Activity.class;
				} else if(bookCode.equals(book[10][1])) {
					cc = EbookGame011Activity.class;
				} else if(bookCode.equals(book[11][1])) {
					cc = EbookGame012Activity.class;
				} else if(bookCode.equals(book[12][1])) {
					cc = EbookGame013Activity.class;
				} else if(bookCode.equals(book[13][1])) {
					cc = EbookGame014Activity.class;
				} else if(bookCode.equals(book[14][1])) {
					cc = EbookGame015Activity.class;
				} else if(bookCode.equals(book[15][1])) {
					cc = EbookGame016Activity.class;
				} else if(bookCode.equals(book[16][1])) {
					cc = EbookGame017Activity.class;
				} else if(bookCode.equals(book[17][1])) {
					cc = EbookGame018Activity.class;
				} else if(bookCode.equals(book[18][1])) {
					cc = EbookGame019Activity.class;
				} else if(bookCode.equals(book[19][1])) {
					cc = EbookGame020Activity.class;
				}
			}
		}
		return cc;
	}
	
	/**
	 * Game books always get null here, as do null or empty codes. Only a non-empty code with
	 * isGame false returns EbookLevelCommonReadActivity.
	 */
	public Class<?> bookLevelBActivity(String bookCode, boolean isGame) {
		Class<?> cc = null;
		if(bookCode != null && !bookCode.equals("")) {
			if(!isGame) {
				cc = EbookLevelCommonReadActivity.class;
			}
		}
		return cc;
	}
}
