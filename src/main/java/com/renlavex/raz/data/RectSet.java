/*
 * Four int arrays with no link between their lengths, null until set.
 */
package com.renlavex.raz.data;

public class RectSet {
    public int[] xs;
    public int[] ys;
    public int[] widths;
    public int[] heights;
}
