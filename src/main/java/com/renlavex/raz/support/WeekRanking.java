/*
 * Holds the weekly top list, which starts empty, and the user's own record.
 */
package com.renlavex.raz.support;

import java.util.ArrayList;
import java.util.List;

/**
 * 魔法卡周排行：前几名和自己的名次。
 */
public class WeekRanking {

	public List<Record> topList = new ArrayList<Record>();
	/**
	 * 自己的成绩，取到之前为 null
	 */
	public Record userRecord;

	/**
	 * rank and score stay 0 until they are set.
	 */
	public static class Record {
		public String name;
		public int score;
		public int rank;
	}
}
