/*
 * Carries medal ids parsed from a post reply to GetMedalActivity.
 */
package com.renlavex.raz.data;

public class MedalResult {
    /**
	* @Description: 解析结果返回值类型。
	*/
    public String[] medalIds;
}
