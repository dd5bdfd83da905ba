package com.renlavex.raz.colorgame;

/**
 * Sleeps for delay milliseconds on its own thread, then posts what to the game handler. If
 * interrupted, nothing is posted.
 */
class DelayedMessageTask
  implements Runnable
{
  final CardGame game;
  private final long delay;
  private final int what;
  
  DelayedMessageTask(CardGame paramCardGame, long paramLong, int paramInt)
  {
    this.game = paramCardGame;
    this.delay = paramLong;
    this.what = paramInt;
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
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
  }
}
