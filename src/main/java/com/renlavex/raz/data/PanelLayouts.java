/*
 * Holds three more fixed tables of four-integer rows, shaped like those in BoxLayouts and exposed
 * only as public static arrays read by index.
 */
package com.renlavex.raz.data;

public class PanelLayouts {
    /**
     * Seven rows; the first row's first two values (910, 566) are far larger than those of any
     * other row.
     */
    public static final int[][] menuRects = {
        {910, 566, 189, 56},
        {223, 211, 309, 143},
        {240, 223, 519, 62},
        {223, 212, 741, 150},
        {168, 78, 432, 485},
        {168, 78, 666, 485},
        {267, 74, 566, 366},
    };
    /**
     * Twelve rows; eight share 159, 159 with distinct last two values, while indices 9 and 10 end
     * in 0, 0.
     */
    public static final int[][] slideRects = {
        {159, 159, 115, 159},
        {159, 159, 406, 159},
        {159, 159, 710, 159},
        {159, 159, 1016, 159},
        {159, 159, 280, 354},
        {159, 159, 590, 354},
        {159, 159, 864, 354},
        {159, 159, 584, 540},
        {72, 70, 20, 614},
        {159, 159, 0, 0},
        {72, 72, 0, 0},
        {305, 95, 958, 10},
    };
    /**
     * Four rows, each read by position, so inserting or removing a row shifts every later index.
     */
    public static final int[][] introRects = {
        {333, 93, 928, 11},
        {194, 92, 20, 606},
        {497, 238, 437, 492},
        {100, 100, 1170, 614},
    };
}
