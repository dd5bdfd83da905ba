/*
 * Callback that the rise-number update listeners call when their animation's fraction reaches 1.
 */
package com.renlavex.raz.data;

public interface OnRiseEndListener {
    void onRiseEnd();
}
