/*
 * Applies one player choice on the handler's thread. Message code 0 carries the chosen index,
 * raises stage, marks that choice image as used, shows the character and, for choices 0 and 1,
 * changes the sentence. When stage reaches 3, it plays the success sound, switches to the second
 * background and starts a one-shot animation. Game11FinishCallback then opens the finish screen
 * when that animation ends.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

class Game11Handler extends Handler {

    Game11Handler(EbookLevelCGame11Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame11Activity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                ++activity.stage;
                // Sets waitingForInput back to true so that the next choice can be taken.
                activity.waitingForInput = true;

                // obj must be an Integer, as Game11DelayedMessageRunnable boxes it. It indexes
                // both choiceViews and places, so it must be in range for both arrays.
                int index = (Integer) msg.obj;
                activity.choiceViews[index]
                        .setImageDrawable(CommonBitmap.drawableChange(
                                activity.imagePath, "looked_everywhere_"
                                        + activity.places[index] + "_del"));
                activity.characterImage.setVisibility(View.VISIBLE);

                // Choice 0 shows sentences[2] and hides the first sentence image; choice 1 shows
                // sentences[3] and hides the second. Any other index leaves the text unchanged.
                if (index == 0) {
                    activity.sentenceText.setText(activity.sentences[2]);
                    activity.sentenceImageOne.setVisibility(View.GONE);
                } else if (index == 1) {
                    activity.sentenceText.setText(activity.sentences[3]);
                    activity.sentenceImageTwo.setVisibility(View.GONE);
                }

                // stage rises by one per message, so this block runs only on the message that
                // brings it to exactly 3. Later messages pass it by.
                if (activity.stage == 3) {
                    MediaCommon.playAnswerGood(activity.context);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.backgroundLayout.setBackgroundDrawable(CommonBitmap
                            .drawableChange(activity.imagePath,
                                    "looked_everywhere_bg_2"));
                    activity.animationView.setVisibility(View.VISIBLE);
                    activity.animationView.setBackgroundDrawable(activity.animation);
                    // Makes the frames play once instead of looping.
                    activity.animation.setOneShot(true);
                    activity.animation.start();
                    activity.animationView.setAnimationCallback(
                            new Game11FinishCallback(this), activity.animation);
                }
                break;
        }
    }
}
