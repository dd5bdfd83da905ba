/*
 * Loops within time-table segments. Rows hold start and end times in columns 0 and 1, the next row
 * in column 3 and a wait flag in column 4. setCirclePlay runs on the thread from watchPlayback and
 * polls every 50 ms. On a waiting row (flag 1), it sends message 0 once per entry into the row. At
 * the segment end, a row with flag 0 advances to its column-3 row, and message 2 carries the row
 * to loop back to. seekToIndex moves to any row and starts a fresh watcher. Older watchers quit
 * once playIndex or circlePlaying changes.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 基础第 2、4 到 15 课（第 11、13、14、15 课经 PictureLessonActivity）的片段循环：playIndex 是当前片段
 * （时间表的行），等待片段开始时发消息 0，片段播完时不等待的片段换到下一段，再由消息 2 跳回片段起点接着循环。
 */
abstract class StepLessonActivity extends SegmentLessonActivity {

	/** 当前片段（时间表的行） */
	int playIndex = 0;
	int segmentStart = 0;
	int segmentEnd = 0;
	boolean circlePlaying = false;
	boolean clickable = false;
	/** 本段的提示点还没有发出 */
	boolean cuePending = true;

	StepLessonActivity(int lesson, String folder, int[][] timeTable, int layout) {
		super(lesson, folder, timeTable, layout);
		// The first row's bounds, without delayTime, which is still 0 while the constructor runs.
		segmentStart = timeTable[0][0];
		segmentEnd = timeTable[0][1];
	}

	/** 开一个线程循环第 index 段 */
	abstract void watchPlayback(int index);

	/** 第 index 段的提示点（消息 0）刚发出，在循环线程里调用 */
	void cueSent(int index) {
	}

	/** 片段换到 playIndex 时这一课是否已经结束（结束时不再跳回片段起点），在循环线程里调用 */
	boolean ended() {
		// Subclasses can return true to stop the loop before message 2 goes out.
		return false;
	}

	@Override
	final void loop(int index) {
		watchPlayback(index);
	}

	@Override
	final int segment() {
		return playIndex;
	}

	@Override
	final void stopLoop() {
		circlePlaying = false;
	}

	final void seekToIndex(int index) {
		try {
			// Clearing circlePlaying first makes any running watcher break on its next check.
			circlePlaying = false;
			// Bounds move earlier by delayTime. For example, start 12000 with delayTime 200 gives
			// 11800.
			segmentStart = timeTable[index][0] - delayTime;
			segmentEnd = timeTable[index][1] - delayTime;
			videoView.seekTo(segmentStart);
			// Re-arms the cue, so a waiting row sends message 0 again after each seek.
			cuePending = true;
			playIndex = index;
			watchPlayback(index);
			// The new watcher sleeps 50 ms before its first check, and circlePlaying is set by
			// then.
			circlePlaying = true;
		} catch (Exception e) {
		}
	}

	/** 在片段中循环检测播放位置 */
	final void setCirclePlay(int index) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(50);
				// A watcher for an older row, a stop, or a released video ends the loop.
				if (index != playIndex || !circlePlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				// Sent once per entry into a waiting row. cuePending blocks repeats until the next
				// seek.
				if (timeTable[playIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(playIndex)));
					cueSent(playIndex);
				}
			} catch (Exception e) {
			}
			// The segment has played through, so control goes to the segment-end handling below.
			if (position >= segmentEnd) {
				break;
			}
		}
		try {
			// Only the watcher of the current row, with the video still playing, may move on.
			if (videoView.isPlaying() && index == playIndex) {
				// Rows with flag 0 move on to their column-3 row. Waiting rows keep playIndex and
				// loop the same segment.
				if (timeTable[playIndex][4] == 0) {
					playIndex = timeTable[playIndex][3];
				}
				if (ended()) {
					return;
				}
				segmentStart = timeTable[playIndex][0] - delayTime;
				segmentEnd = timeTable[playIndex][1] - delayTime;
				// Message 2 carries the row, whose bounds were just set for the loop back to its
				// start.
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(playIndex)));
			}
		} catch (Exception e) {
		}
	}
}
