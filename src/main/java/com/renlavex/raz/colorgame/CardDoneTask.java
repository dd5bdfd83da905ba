/*
 * Runnable that posts message 0, carrying the given view, to the fragment's handler so that
 * MyColorsHandler later calls finishCard with it.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

class CardDoneTask
  implements Runnable
{
  final MyColorsFragment fragment;
  private final View view;
  
  CardDoneTask(MyColorsFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }
  
  @Override
  public void run()
  {
    this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(0, this.view));
  }
}
