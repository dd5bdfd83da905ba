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
            // shows the word cards, with the intro sound only at levelIndex 0. Segment 13 shows
            // the letter stage, with its sound only at levelIndex 8. Any other index only resets
            // seeking and clickable.
            case 0:
                activity.seeking = false;
                activity.clickable = false;
                if (activity.segmentIndex == 3) {
                    // 显示开始按钮和手型图标
                    activity.startButton.setVisibility(View.VISIBLE);
                    LevelAmerica1_1Activity.access$1900(activity, activity.startButton, 18);
                    LevelAmerica1_1Activity.access$1900(activity, activity.handIcon, 18);
                    activity.handIcon.setVisibility(View.VISIBLE);
                    CommonAnimation.startShouAnimation(activity.handIcon);
                } else if (activity.segmentIndex == 5) {
                    activity.wordLayout.setVisibility(View.VISIBLE);
                    if (activity.levelIndex == 0) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.playSound(MediaCommon.getAmerica1_1Mp3(2));
                    }
                    activity.showWordCards();
                } else if (activity.segmentIndex == 13) {
                    if (activity.levelIndex == 8) {
                        activity.playSound(MediaCommon.getAmerica1_1Mp3(4));
                    }
                    activity.showLetterStage();
                }
                break;
            case 2:
                // message.obj must be an Integer. A request whose index no longer matches
                // circleSegmentIndex, or one that arrives after videoView is null, is ignored.
                int index = (int) message.obj;
                if (activity.videoView != null && activity.circleSegmentIndex == index) {
                    activity.videoView.seekTo(activity.segmentEndTime);
                    LevelAmerica1_1Activity.access$1600(activity, index);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 18));
                activity.finish();
                break;
            case 4:
                // Hides the picture panel if it is visible. It moves on to the letter stage only
                // while levelIndex is below 24.
                if (activity.picturePanel.getVisibility() == View.VISIBLE) {
                    activity.picturePanel.setVisibility(View.GONE);
                }
                if (activity.levelIndex < 24) {
                    activity.showLetterStage();
                }
                break;
            case 5:
                // Up to levelIndex 8 the word stage closes and jumps to column 3 of this segment's
                // timeAmerica1_1 row. After that, once letterCount reaches 4 the letter stage
                // closes, the count resets to 0, and the same jump follows. Otherwise access$1700
                // is called and clickable is cleared.
                if (activity.levelIndex <= 8) {
                    activity.wordLayout.setVisibility(View.GONE);
                    activity.targetImageView.setBackgroundDrawable(null);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.gotoSegment(ConstantAmerica.timeAmerica1_1[activity.segmentIndex][3]);
                } else if (activity.letterCount == 4) {
                    activity.letterCount = 0;
                    activity.letterLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.gotoSegment(ConstantAmerica.timeAmerica1_1[activity.segmentIndex][3]);
                } else {
                    if (activity.levelIndex != 8) {
                        LevelAmerica1_1Activity.access$1700(activity, 1000L);
                    } else {
                        LevelAmerica1_1Activity.access$1700(activity, 0L);
                    }
                    activity.clickable = false;
                }
                break;
            case 6:
                // obj must be an ImageView. Messages 6 and 7 differ only in the flag passed to
                // access$2600.
                ImageView imageView = (ImageView) message.obj;
                LevelAmerica1_1Activity.access$2600(activity, true);
                CommonAnimation.startShouAnimation22(imageView);
                break;
            case 7:
                ImageView secondImageView = (ImageView) message.obj;
                LevelAmerica1_1Activity.access$2600(activity, false);
                CommonAnimation.startShouAnimation22(secondImageView);
                break;
            case 8:
                // obj is the two-view array, first view at index 0. The letter sound uses
                // levelIndex - 1, so levelIndex must be at least 1 here.
                Object[] arr = (Object[]) message.obj;
                activity.playLetterSound(activity.levelIndex - 1);
                CommonAnimation.startShouAnimation22((ImageView) arr[0]);
                CommonAnimation.startShouAnimation22((ImageView) arr[1]);
                if (activity.levelIndex == 24) {
                    LevelAmerica1_1Activity.access$1700(activity, 800L);
                }
                break;
            case 9:
                activity.clickable = false;
                break;
        }
    }
}
