/*
 * Sleeps for delayMillis on its own thread, then sends one handler message whose payload depends
 * on the two index arguments. A negative indexObj sends obj2 as a Boolean. Otherwise, a
 * non-negative intArg sends that Integer, and a negative intArg sends an Object array holding
 * indexObj and obj1.
 */
package com.renlavex.raz.game_star;

class GameStar10To2DelayedMessageTask implements Runnable {
	
	private final long delayMillis;
	private final int messageWhat;  //msg.what
	
	private final int indexObj;
	private final int intArg;
	private final boolean obj1;
	private final boolean obj2;
	
	final GameStar10To2Activity activity;
	
	GameStar10To2DelayedMessageTask(GameStar10To2Activity activity, long delayMillis, int indexObj, int intArg, int messageWhat, boolean obj1, boolean obj2) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.indexObj = indexObj;
		this.intArg = intArg;
		this.messageWhat = messageWhat;
		this.obj1 = obj1;
		this.obj2 = obj2;
	}
	
	@Override
	public void run() {
		try {
			// An interrupt during the sleep skips the send entirely.
			Thread.sleep(delayMillis);
			if(indexObj >= 0){
				
				if(intArg >= 0){
					activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, Integer.valueOf(intArg)));
				}else{
					// obj1 is read only in this branch, and obj2 only in the Boolean branch below.
					Object[] obj = { indexObj, obj1 };
					activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, obj));
				}
			}else{
				activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, Boolean.valueOf(obj2)));
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
