/*
 * Background Runnable that sleeps for delay milliseconds and then sends a message with the given
 * what code to the game's handler. An interrupt only prints the trace, and no message is sent.
 */
package com.renlavex.raz.colorgame;

class DelayedMessageTask
  implements Runnable
{
  final CardGame game;
  private final long delay;
  private final int what;
  
  DelayedMessageTask(CardGame game, long delay, int what)
  {
    this.game = game;
    this.delay = delay;
    this.what = what;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(this.delay);
      this.game.handler.sendMessage(this.game.handler.obtainMessage(this.what));
      return;
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
