/*
 * Holds segment numbers and small lookup tables that drive the course quizzes. Single int
 * constants mark where a quiz switches mode, fails, restarts or ends, and {segment, value} rows
 * say what to play or expect at a segment. answerRows builds the longer answer tables.
 * lookupByLevel, lookupAltByLevel and lookupLabel each read a row by its segment with a linear
 * scan that returns the first match. In each of the first three quizzes the muted-music range
 * starts at the fail segment: 129 in quiz 1, 125 in quiz 2 and 225 in quiz 3.
 */
package com.renlavex.raz.data;

import com.renlavex.raz.utils.MediaCommon;

/**
 * @Description: 基础课和四个岛屿测验的片段表：特殊片段的序号（片段表见 Constant.timeQuizi01-03、
 *               ConstantRaz4.timeQuizi04 和 Constant.timeLevelXX），{片段, 值} 两列的查找表（用
 *               ViewLayoutTables.findPairValue 查），答案表和片段上要播的文件名；还有欧洲各关和绘本页
 *               上背景音乐停着的片段范围。片段表里第 4 列为 1 的片段（测验 1 的泡泡以外序号除 4 余 3）等孩子点选，答对跳到
 *               后面第 4 个片段。
 */
public class LessonTables {

	/*********************************** 测验 1（第 4 关之后） ***********************************/

	// 结果页的关卡号。
	public static final int valueAH = 4;
	// 到这个片段就进结果页。
	public static final int quizOneFinalIndex = 138;
	// 只播一次的声音：{片段, 文件路径}。
	public static final String[][] playOncePaths = new String[][] {
			{ "1", MediaCommon.getQuiz01Mp3(1) } };
	// 播“看看”的片段。
	public static final int[][] tableAW2 = new int[][] { { 3, 0 } };
	// 播“请点击这里”的片段。
	public static final int[][] tableAX2 = new int[][] { { 3, 0 }, { 7, 0 } };
	// 播“答错了”的片段。
	public static final int[][] tableAY2 = new int[][] { { 13, 0 } };
	// 播“做得好”的片段。
	public static final int[][] tableAZ2 = new int[][] { { 9, 0 } };
	// 到这里隐藏重播按钮。
	public static final int valueAR2 = 55;
	// 播完这个片段换成听音点词。
	public static final int valueAS2 = 57;
	// 听音点词从这个片段开始。
	public static final int valueAT2 = 63;
	// 没答够次数要往回退的片段：{片段, 第几个}；测验 1 没有。
	public static final int[][] tableAU = new int[0][];
	// 每题的答案：{片段, 正确的选项 0-2, 选项的声音}。
	public static final int[][] gridBE = new int[][] { { 63, 1, 3 }, { 67, 2, 4 }, { 71, 0, 2 }, { 75, 1, 3 } };
	// 答错提示的声音：{片段, 声音}。
	public static final int[][] gridBD = new int[][] { { 11, 1 } };
	// 指令的声音：{片段, 声音}。
	public static final int[][] gridBC = new int[][] { { 15, 1 } };
	// 答错超过这个次数就失败。
	public static final int valueAM2 = 2;
	// 失败后播的片段和重新开始的片段。
	public static final int valueAO2 = 129;
	public static final int valueAP2 = 131;
	// 这些片段之间背景音乐不恢复（含两端）。
	public static final int valueAK2 = 129;
	/**
	 * The muted range ends at quizOneFinalIndex, 138, where the result page opens.
	 */
	public static final int valueAL2 = 138;

	/*********************************** 测验 2（第 8 关之后） ***********************************/

	public static final int quizLevel = 8;
	public static final int quiz02LastStep = 131;
	// 播完这个片段换成听音点词，从 wordHearIndex 开始。
	public static final int endPromptIndex = 49;
	/**
	 * Word-by-hearing starts at 55, the segment of the first answerGrid row.
	 */
	public static final int wordHearIndex = 55;
	// 到这里隐藏重播按钮。
	public static final int checkpointIndex = 39;
	// 第 4 列为 0 也不自动往下走的片段。
	public static final int noAdvanceIndex = 125;
	// 卡住时提示的片段：{片段, 文件名}。
	public static final String[][] guideAudioLabels = new String[][] { { "11", "quiz02_1.mp3" } };
	// 没答够次数要往回退的片段：{片段, 第几个}。
	public static final int[][] loopBackTable = new int[][] { { 19, 0 } };
	// 每题的答案：{片段, 正确的选项 0-2, 选项的声音}。
	public static final int[][] answerGrid = new int[][] { { 55, 0, 2 }, { 59, 1, 3 }, { 63, 2, 4 } };
	// 提示和压题的声音：{片段, 声音}。
	public static final int[][] hintAudioGrid = new int[][] { { 7, 1 } };
	public static final int[][] promptAudioGrid = new int[][] { { 3, 1 } };
	// 播“看看”“答错了”“做得好”“请点击这里”的片段（测验 4 也用）。
	public static final int[][] lookWordTable = new int[][] { { 3, 0 } };
	public static final int[][] answerErrorTable = new int[][] { { 13, 0 } };
	public static final int[][] answerGoodTable = new int[][] { { 9, 0 } };
	public static final int[][] clickHereTable = new int[][] { { 3, 0 }, { 7, 0 } };
	public static final int maxErrorCount = 2;
	public static final int failSegmentIndex = 125;
	public static final int restartSegmentIndex = 127;
	public static final int silentRangeStart = 125;
	public static final int silentRangeEnd = 132;

	/*********************************** 测验 3（第 13 关之后） ***********************************/

	public static final int quiz03Level = 13;
	public static final int quiz03LastStep = 231;
	public static final int endStage = 215;
	public static final int wordByHearStage = 217;
	public static final int holdStage = 219;
	// 卡住时提示的片段：{片段, 文件名}。
	public static final String[][] extraSourceTable = new String[][] { { "11", "quiz03_1.mp3" } };
	// 每题的答案：{片段, 正确的选项 0-2, 选项的声音（从 quiz03_2 起数）}。
	public static final int[][] choiceTable = answerRows(227, 0);
	public static final int[][] lookWordStages = new int[][] { { 3, 0 } };
	// 提示和点按时的声音：{片段, 声音}。
	public static final int[][] tipAudioTable = new int[][] { { 7, 2 } };
	public static final int[][] stageAudioTable = new int[][] { { 11, 2 } };
	public static final int[][] answerErrorStages = new int[][] { { 13, 0 } };
	public static final int[][] answerGoodStages = new int[][] { { 9, 0 } };
	public static final int[][] clickHereStages = new int[][] { { 3, 0 } };
	public static final int[][] retryStages = new int[][] { { 23, 0 }, { 131, 1 } };
	public static final int maxErrors = 2;
	public static final int failStage = 225;
	public static final int failEndStage = 227;
	// 第一部分过了从这里接着放。
	public static final int passStage = 105;
	public static final int mutedStageStart = 225;
	public static final int mutedStageEnd = 233;

	/*********************************** 测验 4（第 19 关之后） ***********************************/

	public static final int quiz04Level = 19;
	public static final int quiz04LastStep = 179;
	/**
	 * Quiz 4 switches at 165 and starts word clicking at 167, the same two-segment gap quiz 3 has
	 * between 215 and 217.
	 */
	public static final int endQuizIndex = 165;
	public static final int clickWordQuizIndex = 167;
	// 卡住时换的图：{片段, 图片名}。
	public static final String[][] giffImageTable = new String[][] { { "11", "quiz04_giff_1" } };
	// 每题的答案：{片段, 正确的选项 0-2, 选项的声音}。
	public static final int[][] answerTable = answerRows(179, 2);
	public static final int[][] clickSoundTable = new int[][] { { 3, 1 } };
	public static final int[][] repeatTable = new int[][] { { 19, 0 }, { 95, 1 } };
	public static final int retrySectionOneIndex = 169;
	public static final int retrySectionTwoIndex = 173;
	public static final int retrySectionThreeIndex = 175;
	public static final int finishStartIndex = 179;
	/**
	 * Start and end are both 179, the same segment as quiz04LastStep and the last answerTable row.
	 */
	public static final int finishEndIndex = 179;
	public static final int silentEndIndex = 179;

	/*********************************** 基础课 ***********************************/

	// 第 9、10、13 关开头播介绍声音的片段。
	public static final int levelNineIntroIndex = 3;
	/**
	 * valueQ and valueBJ hold the same segment, 3, as levelNineIntroIndex.
	 */
	public static final int valueQ = 3;
	public static final int valueBJ = 3;

	/*********************************** 欧洲各关和绘本 ***********************************/

	// 背景音乐停着的片段或页的范围；两端相同时哪一段都不停。
	public static final int musicMuteStart = 0;
	public static final int musicMuteEnd = 0;
	public static final int musicPauseStartIndex = 0;
	public static final int musicPauseEndIndex = 0;
	public static final int bgmSilentStartIndex = 0;
	public static final int bgmSilentEndIndex = 0;
	public static final int bgMusicPauseStart = 0;
	public static final int bgMusicPauseEnd = 0;
	public static final int pageRangeStart = 0;
	public static final int pageRangeEnd = 0;
	public static final int pausePageStart = 0;
	public static final int pausePageEnd = 0;
	public static final int valueBD = 0;
	public static final int valueBE = 0;

	/**
	 * 从片段 3 起每 4 个片段一题，直到 last：{片段, 正确的选项, 选项的声音}，正确的选项按 0、1、2 轮，
	 * 声音是 firstSound 加上选项。
	 */
	private static int[][] answerRows(int last, int firstSound) {
		// Makes one row per segment 3, 7, 11, … up to last, and integer division drops a partial
		// step, so last = 10 gives segments 3 and 7 only. For last = 227 this makes (224 / 4) + 1
		// = 57 rows; for last = 179 it makes 45.
		int[][] rows = new int[(last - 3) / 4 + 1][];
		for (int i = 0; i < rows.length; i++) {
			int segment = 3 + 4 * i;
			// With firstSound 2 the rows run {3, 0, 2}, {7, 1, 3}, {11, 2, 4}, {15, 0, 2}, so the
			// correct option cycles every three questions.
			rows[i] = new int[] { segment, i % 3, firstSound + i % 3 };
		}
		return rows;
	}

	/**
	 * 答案表里这个片段的正确选项，level 选第几组答案（每组两列）；没有这个片段返回 -1。
	 */
	public static int lookupByLevel(int[][] table, int segment, int level) {
		for (int i = 0; i < table.length; i++) {
			if (table[i][0] == segment) {
				// Level 0 reads column 1 and level 1 reads column 3. Every answer table here has
				// three columns, so only level 0 stays in range; any other level throws
				// ArrayIndexOutOfBoundsException on a matching row.
				return table[i][1 + 2 * level];
			}
		}
		return -1;
	}

	/**
	 * 答案表里这个片段的选项声音，level 同上；没有这个片段返回 -1。
	 */
	public static int lookupAltByLevel(int[][] table, int segment, int level) {
		for (int i = 0; i < table.length; i++) {
			if (table[i][0] == segment) {
				// Level 0 reads column 2; e.g. segment 7 in answerTable gives 3.
				return table[i][2 + 2 * level];
			}
		}
		return -1;
	}

	/**
	 * {片段, 文字} 表里这个片段的文字；没有返回 ""。
	 */
	public static String lookupLabel(String[][] table, int segment) {
		// Keys are stored as text, so the segment is turned into its decimal string. Segment 11
		// matches "11" in guideAudioLabels and returns "quiz02_1.mp3".
		String key = String.valueOf(segment);
		for (int i = 0; i < table.length; i++) {
			if (table[i][0].equals(key)) {
				return table[i][1];
			}
		}
		// No match yields an empty string rather than null, so the result is never null.
		return "";
	}
}
