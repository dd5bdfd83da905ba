/*
 * Callback contract with one no-argument update notification.
 */
package com.renlavex.raz.service;

public interface Listener {  
    public void onUpdate();  
}
