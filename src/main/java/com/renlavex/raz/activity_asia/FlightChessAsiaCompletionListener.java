package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class FlightChessAsiaCompletionListener implements MediaPlayer.OnCompletionListener
{
  final FlightChessAsiaActivity activity;

  FlightChessAsiaCompletionListener(FlightChessAsiaActivity activity)
  {
    this.activity = activity;
  }

  /**
   * When playback ends, hides the view (8 is View.GONE), stops it and clears the field. Any
   * exception is swallowed.
   */
  public void onCompletion(MediaPlayer player)
  {
    try
    {
      this.activity.videoView.setVisibility(8);
      if (activity.videoView != null)
      {
        this.activity.videoView.stopPlayback();
        this.activity.videoView = null;
      }
      return;
    }
    catch (Exception e)
    {
    }
  }
}
