/*
 * Shared base of the three India levels: the constructor installs a handler that routes each
 * message, sendLater lets the level schedule its own message codes from a worker thread, and the
 * pause, resume and release hooks all go through the one shared sounds object.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;

/**
 * 印度三关共用的部分：声音（IndiaLevelSounds）和消息 handler。消息 2 从头再放这一段，消息 3 进印度的过关画面；
 * 其他消息交给各关的 onMessage。
 */
abstract class IndiaLevelActivity extends AsiaSegmentLevelActivity {
	final IndiaLevelSounds sounds = new IndiaLevelSounds();

	/** 布局 layout，视频 video，按 times 分段；过关画面的 level 是 level */
	IndiaLevelActivity(int layout, String video, int[][] times, final int level) {
		super(layout, video, times);
		// The handler is built here rather than as a field so that message 3 can use the level
		// number passed to the constructor.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 2:
					// A message 2 must carry the segment as an Integer in obj.
					replaySegment((Integer) msg.obj);
					break;
				case 3:
					startActivity(new Intent(context, CountryPassOverActivity.class)
							.putExtra("level", level).putExtra("countryIndex", 14));
					finish();
					break;
				default:
					onMessage(msg.what);
					break;
				}
			}
		};
	}

	/** 消息 2、3 以外的消息 */
	abstract void onMessage(int what);

	/** 过 delayMillis 毫秒发消息 what */
	final void sendLater(final int what, final long delayMillis) {
		// Each call starts its own sleeping thread; if that thread is interrupted, the message is
		// never sent.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(delayMillis);
					handler.sendMessage(handler.obtainMessage(what));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	void pauseSounds() {
		sounds.pause();
	}

	@Override
	void resumeSounds() {
		sounds.resumeLoop();
	}

	@Override
	void releaseSounds() {
		sounds.release();
	}
}
