package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;
import android.view.View;

class FlightChessAsiaCompletionListener implements MediaPlayer.OnCompletionListener
{
  final FlightChessAsiaActivity activity;

  FlightChessAsiaCompletionListener(FlightChessAsiaActivity activity)
  {
    this.activity = activity;
  }

  /**
   * When playback ends, hides the view, stops it and clears the field. Any
   * exception is swallowed.
   */
  public void onCompletion(MediaPlayer player)
  {
    try
    {
      this.activity.videoView.setVisibility(View.GONE);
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
