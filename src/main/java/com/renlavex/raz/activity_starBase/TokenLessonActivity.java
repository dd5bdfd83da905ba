/*
 * Runs one polling thread per video segment and uses a token to retire old threads. seekToRow
 * bumps segmentToken under segmentLock, so any thread still holding the old token exits at its
 * next 50 ms check. A new pass then starts through loop. While a segment plays, a row marked as a
 * cue sends message 0 once. At the segment's end, a non-waiting row moves to the row named in its
 * column 3. Message 2 then carries the token.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 基础第 1、3 课的片段循环：segmentIndex 是当前片段（时间表的行），segmentToken 是循环线程的轮次，换段时加一，
 * 旧线程退出。等待片段开始时发消息 0，片段播完时不等待的片段换到下一段，再由消息 2（带着轮次）跳回片段起点接着循环。
 */
abstract class TokenLessonActivity extends SegmentLessonActivity {

	/** 片段循环线程在运行 */
	boolean segmentActive = false;
	/** 本段的提示点还没有发出 */
	boolean cuePending = true;
	/** 线程的轮次，换段时加一，旧线程退出 */
	int segmentToken = 0;
	/** 当前片段在时间表中的行 */
	int segmentIndex = 0;
	/**
	 * Start and end in milliseconds of the current segment, shifted by delayTime in seekToRow and
	 * at the end of a segment.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/** 换段和片段结束时的换段互斥 */
	private final Object segmentLock = new Object();
	/** 视频当前的位置 */
	int currentPosition = 0;

	/**
	 * The first segment starts at row 0 without the delayTime shift.
	 */
	TokenLessonActivity(int lesson, String folder, int[][] timeTable, int layout) {
		super(lesson, folder, timeTable, layout);
		segmentStart = timeTable[0][0];
		segmentEnd = timeTable[0][1];
	}

	@Override
	final int segment() {
		return segmentToken;
	}

	@Override
	final void stopLoop() {
		segmentActive = false;
	}

	/** 跳到时间表的 row 行 */
	final void seekToRow(int row) {
		// Example: a row starting at 12000 ms with a delayTime of 300 seeks to 11700. The token is
		// bumped before the seek, so the old thread stops acting on the old bounds.
		try {
			synchronized (segmentLock) {
				segmentActive = false;
				segmentToken++;
				segmentStart = timeTable[row][0] - delayTime;
				segmentEnd = timeTable[row][1] - delayTime;
				videoView.seekTo(segmentStart);
				cuePending = true;
				segmentIndex = row;
			}
			loop(segmentToken);
			segmentActive = true;
		} catch (Exception e) {
		}
	}

	/** 在片段中循环检测播放位置，片段结束时换到下一段或重播本段 */
	final void setCirclePlay(int token) {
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
				// Polls about every 50 ms and exits when the token is stale, the loop has been
				// stopped or the player has been released.
				Thread.sleep(50);
				if (token != segmentToken || !segmentActive || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				currentPosition = position;
				// Column 4 equal to 1 marks a waiting row; its cue is sent once per segment
				// because cuePending is reset only in seekToRow.
				if (timeTable[segmentIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
				}
			} catch (Exception e) {
			}
			// This check sits outside the try, so an exception still compares the last position
			// read against the end.
			if (position >= segmentEnd) {
				break;
			}
		}
		try {
			synchronized (segmentLock) {
				// A segment is advanced only while the video plays and this thread's token is
				// still current, so a thread retired by seekToRow changes nothing. A row with 0 in
				// column 4 moves to the row in column 3; a waiting row keeps its own bounds.
				if (videoView.isPlaying() && token == segmentToken) {
					if (timeTable[segmentIndex][4] == 0) {
						segmentIndex = timeTable[segmentIndex][3];
					}
					segmentStart = timeTable[segmentIndex][0] - delayTime;
					segmentEnd = timeTable[segmentIndex][1] - delayTime;
					handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(token)));
				}
			}
		} catch (Exception e) {
		}
	}
}
