/*
 * Background Runnable that waits one second and then sends message 0 to the game's handler. An
 * interrupt skips the message.
 */
package com.renlavex.raz.colorgame;

class CheckDelayTask
  implements Runnable
{
  final CardGame game;
  
  CheckDelayTask(CardGame game)
  {
    this.game = game;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(1000L);
      this.game.handler.sendMessage(this.game.handler.obtainMessage(0));
      return;
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
