/*
 * Plain public-field record; ints default to 0 and strings to null.
 */
package com.renlavex.raz.data;

public class ContentRecord {

	public String title;
	public int unitNumber;
	public int pageNumber;
	public String firstText;
	public String audioName;
	public String secondText;

}
