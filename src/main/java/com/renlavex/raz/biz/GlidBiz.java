/*
 * Declares an empty class with no fields or methods.
 */
package com.renlavex.raz.biz;

public class GlidBiz {
}
