/*
 * Builds file paths for the repeat-after-me lessons and a segment timetable over each lesson's
 * video, in which word segments alternate with waiting segments.
 */
package com.renlavex.raz.biz;

import com.renlavex.raz.utils.Constant;

/**
 * 跟我读的资源：每课的视频、每个单词的音频和视频片段的时间表
 */
public class SayItMedia {

	/** 每个片段的时长（毫秒）：老师读单词的片段和等待跟读的片段 */
	private static final int WORD_TIME = 4000;
	private static final int WAIT_TIME = 2000;

	/** 每课开始时所在的片段（第1课到第15课） */
	public static int[] cycleIndexValue = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/** 每课跟读的单词个数 */
	public static int mediaSize(int level) {
		return 4;
	}

	/** 课程资源所在的目录：1-3课在raz01，4-6课在raz02，7-10课在raz03，11-15课在raz04 */
	private static String levelPath(int level) {
		if (level <= 3)
			return Constant.path_raz01;
		else if (level <= 6)
			return Constant.path_raz02;
		else if (level <= 10)
			return Constant.path_raz03;
		else
			return Constant.path_raz04;
	}

	/**
	 * isVideo为true时是这一课的视频，否则是第index个单词的音频
	 */
	public static String commonMediaPath(int level, int index, boolean isVideo) {
		if (isVideo)
			return levelPath(level) + "sayit_level_" + level + ".mp4";
		// index is zero-based but file names count from 1: level 5 with index 0 gives
		// sayit_level_5_1.mp3 in the raz02 directory.
		return levelPath(level) + "sayit_level_" + level + "_" + (index + 1) + ".mp3";
	}

	/**
	 * 视频片段的时间表，每行为 {开始, 结束, 单词序号, 下一个片段, 模式}。
	 * 第0行是开始前的等待，之后每个单词先是读单词的片段（模式0，播完进入下一行），
	 * 再是等待跟读的片段（模式1，循环播放直到跟读结束）；最后一个等待片段的下一个片段是它自己。
	 */
	public static int[][] selTimeLevel(int level) {
		int size = mediaSize(level);
		// With 4 words the table has 9 rows: row 0 {0,2000,-1,1,1}, row 1 {2000,6000,0,2,0}, row 2
		// {6000,8000,-1,3,1}, and so on up to row 8 {24000,26000,-1,8,1}, which points at itself;
		// the video covers 26000 ms.
		int[][] table = new int[size * 2 + 1][];
		table[0] = new int[] { 0, WAIT_TIME, -1, 1, 1 };
		int time = WAIT_TIME;
		for (int i = 0; i < size; i++) {
			int row = i * 2 + 1;
			table[row] = new int[] { time, time + WORD_TIME, i, row + 1, 0 };
			time += WORD_TIME;
			int next = (i == size - 1) ? row + 1 : row + 2;
			table[row + 1] = new int[] { time, time + WAIT_TIME, -1, next, 1 };
			time += WAIT_TIME;
		}
		return table;
	}
}
