package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica11Handler extends Handler {
    final LevelAmerica1_1Activity activity;

    LevelAmerica11Handler(LevelAmerica1_1Activity activity) {
        this.activity = activity;
    }

    // 处理UI更新和视频播放的消息
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Message 0 ends a segment. Segment 3 shows the start button and hand icon. Segment 5
            // shows the word cards, with the intro sound only at stage 0. Segment 13 shows
            // the letter stage, with its sound only at stage 8. Any other index only clears
            // segmentReady and the click lock.
            case 0:
                activity.segmentReady = false;
                activity.clickLocked = false;
                if (activity.currentSegment == 3) {
                    // 显示开始按钮和手型图标
                    activity.startButton.setVisibility(View.VISIBLE);
                    activity.positionView(activity.startButton, 18);
                    activity.positionView(activity.handIcon, 18);
                    activity.handIcon.setVisibility(View.VISIBLE);
                    CommonAnimation.startShouAnimation(activity.handIcon);
                } else if (activity.currentSegment == 5) {
                    activity.wordLayout.setVisibility(View.VISIBLE);
                    if (activity.stage == 0) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.playSound(MediaCommon.getAmerica1_1Mp3(2));
                    }
                    activity.showWordCards();
                } else if (activity.currentSegment == 13) {
                    if (activity.stage == 8) {
                        activity.playSound(MediaCommon.getAmerica1_1Mp3(4));
                    }
                    activity.showLetterStage();
                }
                break;
            case 2:
                // message.obj must be an Integer. A request whose index no longer matches
                // segmentIndex, or one that arrives after videoView is null, is ignored.
                int index = (int) message.obj;
                if (activity.videoView != null && activity.segmentIndex == index) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlayThread(index);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 18));
                activity.finish();
                break;
            case 4:
                // Hides the picture panel if it is visible. It moves on to the letter stage only
                // while stage is below 24.
                if (activity.pictureLayout.getVisibility() == View.VISIBLE) {
                    activity.pictureLayout.setVisibility(View.GONE);
                }
                if (activity.stage < 24) {
                    activity.showLetterStage();
                }
                break;
            case 5:
                // Up to stage 8 the word stage closes and jumps to column 3 of this segment's
                // timeAmerica1_1 row. After that, once letterCount reaches 4 the letter stage
                // closes, the count resets to 0, and the same jump follows. Otherwise the next
                // letter round follows after a pause and the click lock is cleared.
                if (activity.stage <= 8) {
                    activity.wordLayout.setVisibility(View.GONE);
                    activity.targetSlot.setBackgroundDrawable(null);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.gotoSegment(ConstantAmerica.timeAmerica1_1[activity.currentSegment][3]);
                } else if (activity.letterCount == 4) {
                    activity.letterCount = 0;
                    activity.letterLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.gotoSegment(ConstantAmerica.timeAmerica1_1[activity.currentSegment][3]);
                } else {
                    if (activity.stage != 8) {
                        activity.pauseThenRun(1000L);
                    } else {
                        activity.pauseThenRun(0L);
                    }
                    activity.clickLocked = false;
                }
                break;
            case 6:
                // obj must be an ImageView. Messages 6 and 7 differ only in the flash sound
                // they play: onset or rime.
                ImageView imageView = (ImageView) message.obj;
                activity.playFlashSound(true);
                CommonAnimation.startShouAnimation22(imageView);
                break;
            case 7:
                ImageView secondImageView = (ImageView) message.obj;
                activity.playFlashSound(false);
                CommonAnimation.startShouAnimation22(secondImageView);
                break;
            case 8:
                // obj is the two-view array, first view at index 0. The letter sound uses
                // stage - 1, so stage must be at least 1 here.
                Object[] arr = (Object[]) message.obj;
                activity.playLetterSound(activity.stage - 1);
                CommonAnimation.startShouAnimation22((ImageView) arr[0]);
                CommonAnimation.startShouAnimation22((ImageView) arr[1]);
                if (activity.stage == 24) {
                    activity.pauseThenRun(800L);
                }
                break;
            case 9:
                activity.clickLocked = false;
                break;
        }
    }
}
