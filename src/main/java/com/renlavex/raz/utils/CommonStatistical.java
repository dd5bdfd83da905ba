/*
 * Builds the parameter map for an answer statistics event, keyed by answer_yes_no, age and letter.
 */
package com.renlavex.raz.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计工具类 
 */
public class CommonStatistical {
	
	//统计参数
	public static final	 String answer_yes_no="answer";				/**是否答对**/
	
	/**
	 * 生成统计参数
	 * @param answer:答题对错
	 * @param age:年龄
	 * @param letter:字母
	 */
	public static Map<String, Object> getTalkingData(String  answer,int age,String letter){
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(answer_yes_no, answer);
		// Age is stored as a string, so 6 becomes "6".
		parameters.put("age", age+"");
		parameters.put("letter", letter);
		return parameters;
	}
	
}
