/*
 * Mutable holder for one string, starting null, passed around by reference.
 */
package com.renlavex.raz.ui.wear;

public class TextHolder {
	public String value = null;
}
