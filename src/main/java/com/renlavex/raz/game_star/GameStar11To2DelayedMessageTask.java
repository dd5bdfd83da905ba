/*
 * Sleeps delayMillis, then sends messageWhat to the activity's handler. indexObj is sent as an
 * Integer in msg.obj only when it is positive.
 */
package com.renlavex.raz.game_star;

class GameStar11To2DelayedMessageTask implements Runnable {
	
	private final long delayMillis;
	private final int messageWhat;  //msg.what
	private final int indexObj;    //msg.obj
	
	final GameStar11To2Activity activity;
	
	GameStar11To2DelayedMessageTask(GameStar11To2Activity activity, long delayMillis, int indexObj, int messageWhat) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.indexObj = indexObj;
		this.messageWhat = messageWhat;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// For example, indexObj 3 sends obj 3, while 0 or a negative value sends no obj at
			// all, so index 0 cannot be delivered this way.
			if(indexObj > 0){
				activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, Integer.valueOf(indexObj)));
			}else{
				activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
