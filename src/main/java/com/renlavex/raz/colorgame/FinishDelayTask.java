/*
 * Background Runnable that waits two seconds and then sends message 1 to the fragment's handler,
 * which finishes the game through ActivityBiz. An interrupt skips the send.
 */
package com.renlavex.raz.colorgame;

class FinishDelayTask
  implements Runnable
{
  final MyColorsFragment fragment;
  
  FinishDelayTask(MyColorsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(2000L);
      this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(1));
      return;
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
