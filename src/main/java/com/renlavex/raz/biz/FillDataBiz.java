/*
 * Chooses the activity class that opens a book identified by isbn. Reading mode maps any non-empty
 * isbn to the shared level reader. In bookActivity, game mode compares the isbn with column 1 of
 * the first twenty rows of BookItem.bookTable and returns the game activity at the same position.
 * Callers get null when no class applies and must check for it before starting an activity.
 */
package com.renlavex.raz.biz;

import com.renlavex.raz.data.BookItem;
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

public class FillDataBiz {

	public void insertLibraryBook(String isbn,String cateId, String tag, String title,String cover,String userId){
	}

	
	/**
	 * A null or empty isbn gives null. In game mode the rows are compared in order and the first
	 * match wins, so a match on bookTable[2][1] returns EbookGame003Activity. An isbn found in no
	 * row, or only in a row beyond 19, gives null.
	 */
	public Class<?> bookActivity(String isbn, boolean isGame) {
		Class<?> class1 = null;
		if (isbn!=null && !isbn.equals("")) {
			if (!isGame) {
				class1 = EbookLevelCommonReadActivity.class;
			}else{
				// Row i of bookTable pairs with the game activity numbered i+1, and each index
				// below has to stay aligned with its activity number.
				if (isbn.equals(BookItem.bookTable[0][1])) {
					class1 = EbookGame001Activity.class;
				}else if (isbn.equals(BookItem.bookTable[1][1])) {
					class1 = EbookGame002Activity.class;
				}else if (isbn.equals(BookItem.bookTable[2][1])) {
					class1 = EbookGame003Activity.class;
				}else if (isbn.equals(BookItem.bookTable[3][1])) {
					class1 = EbookGame004Activity.class;
				}else if (isbn.equals(BookItem.bookTable[4][1])) {
					class1 = EbookGame005Activity.class;
				}else if (isbn.equals(BookItem.bookTable[5][1])) {
					class1 = EbookGame006Activity.class;
				}else if (isbn.equals(BookItem.bookTable[6][1])) {
					class1 = EbookGame007Activity.class;
				}else if (isbn.equals(BookItem.bookTable[7][1])) {
					class1 = EbookGame008Activity.class;
				}else if (isbn.equals(BookItem.bookTable[8][1])) {
					class1 = EbookGame009Activity.class;
				}else if (isbn.equals(BookItem.bookTable[9][1])) {
					class1 = EbookGame010Activity.class;
				}else if (isbn.equals(BookItem.bookTable[10][1])) {
					class1 = EbookGame011Activity.class;
				}else if (isbn.equals(BookItem.bookTable[11][1])) {
					class1 = EbookGame012Activity.class;
				}else if (isbn.equals(BookItem.bookTable[12][1])) {
					class1 = EbookGame013Activity.class;
				}else if (isbn.equals(BookItem.bookTable[13][1])) {
					class1 = EbookGame014Activity.class;
				}else if (isbn.equals(BookItem.bookTable[14][1])) {
					class1 = EbookGame015Activity.class;
				}else if (isbn.equals(BookItem.bookTable[15][1])) {
					class1 = EbookGame016Activity.class;
				}else if (isbn.equals(BookItem.bookTable[16][1])) {
					class1 = EbookGame017Activity.class;
				}else if (isbn.equals(BookItem.bookTable[17][1])) {
					class1 = EbookGame018Activity.class;
				}else if (isbn.equals(BookItem.bookTable[18][1])) {
					class1 = EbookGame019Activity.class;
				}else if (isbn.equals(BookItem.bookTable[19][1])) {
					class1 = EbookGame020Activity.class;
				}
			}
		}
		return class1;
	}
	
	/**
	 * Supports reading mode only; a game request, a null isbn or an empty isbn returns null.
	 */
	public Class<?> bookAfricaActivity(String isbn, boolean isGame) {
		Class<?> class1 = null;
		if (isbn!=null && !isbn.equals("")) {
			if (!isGame) {
				class1 = EbookLevelCommonReadActivity.class;
			}
		}
		return class1;
	}
}
