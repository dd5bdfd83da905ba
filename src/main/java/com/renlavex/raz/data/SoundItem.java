/*
 * Mutable record holding a sound's name, start x and y, duration and sound path.
 */
package com.renlavex.raz.data;

public class SoundItem {
    public String name;
    public int startX;
    public int startY;
    public int duration;
    public String soundPath;
}
