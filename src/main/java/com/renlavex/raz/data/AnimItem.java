/*
 * Plain mutable record pairing an animation name with its frame count and frame width and height.
 */
package com.renlavex.raz.data;

public class AnimItem {
    public String name;
    public int frameCount;
    public int frameWidth;
    public int frameHeight;
}
