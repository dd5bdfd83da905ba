/*
 * Holds the user's overall magic-card score, using WeekRanking's Record type.
 */
package com.renlavex.raz.support;

/**
 * 魔法卡总成绩：自己的成绩，取到之前为 null。
 */
public class MagicRecordResult {

	public WeekRanking.Record userRecord;
}
