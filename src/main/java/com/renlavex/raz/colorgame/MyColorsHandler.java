/*
 * Handles the fragment's messages: 0 passes the dropped card view to finishCard, 1 ends the game
 * through ActivityBiz with code 4, and other codes are ignored.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;

class MyColorsHandler
  extends Handler
{
  final MyColorsFragment fragment;
  
  MyColorsHandler(MyColorsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 0:
      this.fragment.finishCard((View)msg.obj);
      break;
    case 1:
      ActivityBiz.finishAfBookGame(this.fragment.context, 4);
      break;
    default:
      break;
    }
  }
}
