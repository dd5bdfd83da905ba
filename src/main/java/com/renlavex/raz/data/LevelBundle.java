package com.renlavex.raz.data;

/**
 * Groups settings, state and order; unset fields stay null.
 */
public class LevelBundle {
    public LevelSettings model;
    public LevelState state;
    public int[] order;
}
