/*
 * Mutable holder bundling a LevelIndexes model, a RectSet state and an int order array.
 */
package com.renlavex.raz.data;

public class LevelBundle {
    public LevelIndexes model;
    public RectSet state;
    public int[] order;
}
