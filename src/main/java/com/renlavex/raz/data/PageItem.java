/*
 * Mutable page entry; unset strings stay null and both ints stay 0.
 */
package com.renlavex.raz.data;

public class PageItem {
	public String imageName;
	public String text;
	public String audioName;
	public String caption;
	public String title;
	public int duration;
	public int pageIndex;
}
