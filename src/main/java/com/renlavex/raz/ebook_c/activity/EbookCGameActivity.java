/*
 * Declares an empty public class with no fields or methods.
 */
package com.renlavex.raz.ebook_c.activity;

public class EbookCGameActivity {
}
