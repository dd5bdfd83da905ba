/*
 * When the rabbit jump ends, resets the rabbit to its first jump frame. Then it makes delayThread
 * calls based on stage: stage 1 makes one call at 0 ms, stage 2 makes two calls at 0 and 500 ms,
 * and stage 3 makes three calls at 0, 500 and 1000 ms. Any other stage makes no call.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;
import com.renlavex.raz.utils.CommonBitmap;

class RabbitJumpCallback implements AnimationCallback {
	
	private final int stage;
	final GameStar10To2Activity activity;
	
	RabbitJumpCallback(GameStar10To2Activity activity, int stage) {
		this.activity = activity;
		this.stage = stage;
	}

	@Override
	public void onAnimationStart() {
		
	}

	@Override
	public void onAnimationEnd() {
		
		activity.ivRabbit.clearAnimation();
		activity.ivRabbit.setImageDrawable(null);
		activity.ivRabbit.setImageDrawable(CommonBitmap.drawableChange(activity.imgPath, "rabbit_jump_1"));
		
		if(stage == 1){
			activity.delayThread(0, 1, -1,false ,true ,-1);
		}else if(stage == 2){
			// In stages 2 and 3, the calls with 6 pass a last argument of 1 and then 2, one for
			// each step. The call with 1 comes last in each stage.
			activity.delayThread(0,6, 0,false ,false ,1);
			activity.delayThread(500,1, -1,false ,true ,-1);
		}else if(stage ==3){
			activity.delayThread(0,6, 0,false ,false ,1);
			activity.delayThread(500,6, 0,false ,false ,2);
			activity.delayThread(1000,1, -1,false ,true ,-1);
		} 
	}
}
