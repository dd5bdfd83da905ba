/*
 * Public-field holder for one lesson; level starts at zero, strings null.
 */
package com.renlavex.raz.data;

public class LessonInfo {
    public String id;
    public int level;
    public String title;
    public String imagePath;
    public String audioPath;
    public String extra;
}
