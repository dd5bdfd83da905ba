/*
 * Plays the hit sequence for one cell in MagicGame3Activity. A hit sound plays first; after 300 ms
 * a second sound plays and message 20 with the cell index is posted; after a further 600 ms the
 * score sound plays.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 打中给出音效辅助任务
 */
class HitSoundTask implements Runnable 
{
	
	private final int cellIndex;
	final MagicGame3Activity activity;
	
	HitSoundTask(MagicGame3Activity a, int requestedCell)
	{
		this.activity = a;
		this.cellIndex = requestedCell;
	}

    @Override
    public void run() 
	{
			try {
				activity.playEffectSound(activity.magicGameDir + "hit.mp3");
				Thread.sleep(300); 
						
				activity.playEffectSound(activity.magicGameDir + "da.mp3");
				// Message 20 goes out between the second sound and the score sound, so the cell's
				// update lines up with the second effect.
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(20, cellIndex));
				Thread.sleep(600);
						
				// 加分声音
				activity.playEffectSound(activity.magicGameDir + "add_core.mp3");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}				    
	}
}
