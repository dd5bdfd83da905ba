/*
 * On a click, sets the given image to the stop button drawable and then calls playMp3 with the
 * activity's recordFilePath and that same image view.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

class ImageViewClickListener implements View.OnClickListener {
   final EbookHuiben3DCommonActivity activity;
   private final ClickImageView imageView;

   ImageViewClickListener(EbookHuiben3DCommonActivity activity, ClickImageView imageView) {
      this.activity = activity;
      this.imageView = imageView;
   }

   public void onClick(View view) {
      imageView.setImageResource(R.drawable.button_background_stop);
      activity.playMp3(activity.recordFilePath, imageView);
   }
}
