/*
 * Holds three fixed tables of four-integer rows as public static arrays, with no methods, so any
 * reader picks a row by its index.
 */
package com.renlavex.raz.data;

public class BoxLayouts {

    /**
     * Two rows; the second shares its first three values with the last row of
     * PanelLayouts.slideRects and differs only in the fourth (112 against 10).
     */
    public static final int[][] ticketRects = {
        {217, 168, 10, 545},
        {305, 95, 958, 112},
    };
    /**
     * Final fixes only the outer reference, so any code can still overwrite an element for every
     * reader. The last four rows share 136, 112, 1075 and step the fourth value by about 120.
     */
    public static final int[][] scrollRects = {
        {128, 115, 56, 127},
        {117, 98, 61, 247},
        {250, 150, 56, 356},
        {136, 112, 1075, 29},
        {136, 112, 1075, 148},
        {136, 112, 1075, 269},
        {136, 112, 1075, 388},
    };
    /**
     * Thirteen rows: indices 2 to 6 share 160, 153 and indices 7 to 11 share 36, 43, so reordering
     * rows changes what each index means.
     */
    public static final int[][] ribbonRects = {
        {359, 497, 226, 112},
        {337, 447, 247, 112},
        {160, 153, 623, 152},
        {160, 153, 765, 152},
        {160, 153, 901, 152},
        {160, 153, 625, 374},
        {160, 153, 776, 374},
        {36, 43, 730, 267},
        {36, 43, 870, 267},
        {36, 43, 1009, 267},
        {36, 43, 743, 488},
        {36, 43, 903, 488},
        {100, 100, 40, 31},
    };
}
