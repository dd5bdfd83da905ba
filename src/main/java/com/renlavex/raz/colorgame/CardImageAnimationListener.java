/*
 * When a card's flip animation ends, swaps in the named image from game.imagePath and starts
 * fade_out on the same view. Once both firstIndex and secondIndex are set, asks the game to check
 * the pair.
 */
package com.renlavex.raz.colorgame;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;

class CardImageAnimationListener
  implements Animation.AnimationListener
{
  final CardGame game;
  private final ImageView imageView;
  private final String imageName;
  
  CardImageAnimationListener(CardGame game, ImageView imageView, String imageName)
  {
    this.game = game;
    this.imageView = imageView;
    this.imageName = imageName;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.imageView.setImageDrawable(CommonBitmap.drawableChange(this.game.imagePath, this.imageName));
    this.imageView.startAnimation(AnimationUtils.loadAnimation(this.game.context, R.anim.fade_out));
    // Both cards are turned, so check whether they match
    if ((this.game.firstIndex != -1) && (this.game.secondIndex != -1)) {
      // Runs at the end of each flip, so the check starts only after the card that completes the
      // pair has finished.
      this.game.startMatchCheck();
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
