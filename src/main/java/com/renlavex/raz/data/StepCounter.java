package com.renlavex.raz.data;

/**
 * @Description: 存放一次体验中的步骤状态。
 */
public class StepCounter {
	/**
	 * All three fields start at 0. Nothing here keeps them consistent with each other.
	 */
	public int stepCount; // 当前步骤所有内步骤总数量。
	public int stepTotal; // 该体验中的所有步骤总数量。
	public int stepIndex; // 当前步骤所属体验中步骤位置编号。
}
