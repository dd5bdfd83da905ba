/*
 * Three public string slots, each null until set, with no logic.
 */
package com.renlavex.raz.data;

public class TextEntry {
    public String first;
    public String second;
    public String third;
}
