/*
 * Handles this game's messages on the activity's handler. Message 0 starts the first standby
 * animation, 1 settles a round from a Boolean result, 2 scores and 3 hides the progress panel.
 * Message 6 plays the chest sound and opens one chest, and 7 ends the game as a success.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.CommonBitmap;

class GameStar10To2Handler extends Handler{

	final GameStar10To2Activity activity;
	
	GameStar10To2Handler(GameStar10To2Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			AnimationBiz animationBiz1 = new AnimationBiz();
			animationBiz1.startAnimation(activity.lailai1Standby, activity.ivLailai, false);
			break;

		case 1:
			// Message 1 must carry a Boolean. On true, the earned stars fly to the counter and
			// getStarNum is reset to 0, so they are not added again.
			Boolean isfalg = (Boolean) msg.obj;
			if(isfalg){
				
				/** 神龟乐飞的星星 **/
				AnimationBiz animationBiz = new AnimationBiz();
				animationBiz.addCart(activity.mContext, activity.rlLayout,
						activity.ivMicrophone, activity.ivStar,
						activity.tvStarNum, activity.getStarNum);
				activity.getStarNum = 0;
				/** 神龟乐飞的星星 **/

				// 龟飞
				activity.ivLailai.clearAnimation();
				AnimationBiz.attributeMoveXAnimation2(activity.ivLailai, 0, -1);

			} else {
				// A miss with no life points left ends the game as a failure, and the break skips
				// the refresh to the next round.
				if(activity.lailaiCurrentLifePoint == 0){
					activity.processFinish(false);
					break;
				}
			}
			
			// Both a hit and a miss that still has life points left move on to the next round.
			activity.refreshNum++;
			activity.refreshView();
			break;
			
		case 2:
			activity.ClickDo(ProgressState.getScore());
			break;
			
		case 3:
			activity.rlDefineProgress.setVisibility(View.GONE);
			break;
			
		case 6:
			activity.playSentence(activity.path+"box_star.mp3", false, false);
			// obj must be an Integer chest index within ivBox.
			int button_index = (Integer)msg.obj;
			// 宝箱打开
			activity.ivBox[button_index].setImageDrawable(CommonBitmap.drawableChange(
				activity.imgPath, "box_open"));
			break;
			
		case 7:
			// This case falls through into default, which only breaks.
			activity.processFinish(true);
		default:
			break;
		}
	}
	
		
}
