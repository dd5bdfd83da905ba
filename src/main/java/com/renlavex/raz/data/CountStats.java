/*
 * Six public int counters, each zero until assigned, with no methods.
 */
package com.renlavex.raz.data;

public class CountStats {
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int fourthValue;
	public int fifthValue;
	public int sixthValue;
}
