/*
 * Holds one word with its phonetic and translation strings; no behavior.
 */
package com.renlavex.raz.data;

public class Caption {

	public String word;
	public String phonetic;
	public String translation;

}
