/*
 * The items list starts empty and non-null; selected stays null until assigned.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;

public class PageSelection {

	public ArrayList<AnimItem> items = new ArrayList<AnimItem>();
	public AnimItem selected;

}
