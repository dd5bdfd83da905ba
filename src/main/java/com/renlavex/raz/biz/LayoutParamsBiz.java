/*
 * Gathers helpers for level screens: per-level timing lookups, checks of whether a level's video
 * or image resource needs loading, a letter video path, button layout setup and a start node
 * choice. Each ...NeedLoad method turns its level and position arguments into a resource type tag
 * and a file name. It then passes that pair through isNoExist to BaseCommon.isNeedLoad and returns
 * that boolean unchanged. The class holds no fields, so calls are independent of each other.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.widget.Button;

import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.Constant;

public class LayoutParamsBiz {
	
	/**
	 * level must be 0 to 4; any other value leaves item null and the lookup throws
	 * NullPointerException. i must be a valid row of the chosen table. isFlag picks column 0,
	 * otherwise column 1.
	 */
	public static int startTime(int level, int i, boolean isFlag) {
		int[][] item = null;
		if (level == 0)
			item = Constant.timeLevelSelect;
		else if (level == 1)
			item = Constant.timeLevelSelect2;
		else if (level == 2)
			item = Constant.timeLevelSelect3;
		else if (level == 3)
			item = Constant.timeLevelSelect4;
		else if (level == 4)
			item = Constant.timeLevelSelectFinally;
		
		return (isFlag ? item[i][0] : item[i][1]);
	}
	
	/**
	 * For levelNum 0 to 3 with isEbook set, the url argument is replaced by a fixed file name; for
	 * example levelNum 2 checks (reaEbook03, ebooklevelb41.mp4). Without isEbook the url is
	 * checked under the readingNN tag for levelNum+1. Any other levelNum falls through to tag
	 * reading01 with the url.
	 */
	public boolean advancedIsNeedLoad( int levelNum,  int lan, String url, boolean isEbook) {
		String tag = "reading01";
		String name_video = url;
		if (levelNum == 0) {
			if (isEbook) {
				tag = "reaEbook01";
				name_video = "ebook1.mp4";
			} else {
				tag = "reading01";
			}
		} else if (levelNum == 1){
			if (isEbook) {
				tag = "reaEbook02";
				name_video = "ebookafrica21.mp4";
			} else {
				tag = "reading02";
			}
		} else if (levelNum == 2){
			if (isEbook) {
				tag = "reaEbook03";
				name_video = "ebooklevelb41.mp4";
			} else {
				tag = "reading03";
			}
		} else if (levelNum == 3){
			if (isEbook) {
				tag = "reaEbook04";
				name_video = "ebooklevelc61.mp4";
			} else {
				tag = "reading04";
			}
		}
		return isNoExist(tag, name_video);
	}

	public boolean countryResIsNeedLoad( int levelNum,  int level) {
		String[] resource_type = { "reading01", "reading02", "reading03", "reading04" };
		// Rows follow levelNum and columns follow level, so levelNum must be 0 to 3 and level 0 to
		// 4, or an ArrayIndexOutOfBoundsException is thrown. Row 0 is not in numeric order: level
		// 0 gives ep_level2_0.mp4 and level 3 gives ep_level1_0.mp4. Example: levelNum 1, level 2
		// checks (reading02, africa_level3_0.mp4).
		String[][] resource_name = {
				{ "ep_level2_0.mp4", "ep_level4_0.mp4", "ep_level3_0.mp4", "ep_level1_0.mp4", "ep_level5_0.mp4" },
				{ "africa_level1_0.mp4", "africa_level2_0.mp4", "africa_level3_0.mp4", "africa_level4_0.mp4", "africa_level5_0.mp4" },
				{ "asia_level1_0.mp4", "asia_level2_0.mp4", "asia_level3_0.mp4", "asia_level4_0.mp4", "asia_level5_0.mp4" },
				{"america_level1_0.mp4", "america_level2_0.mp4", "america_level3_0.mp4", "america_level4_0.mp4", "america_level5_0.mp4"}};
		return isNoExist(resource_type[levelNum], resource_name[levelNum][level]);
	}

	/**
	 * Positions start at 1; level 2 with position 5, for example, checks (raz03, quiz03.mp4). A
	 * level outside 0 to 3 keeps tag raz01, and a position with no branch keeps the empty name.
	 * Both cases therefore reach BaseCommon with an empty file name, just as level 0 position 1
	 * does explicitly.
	 */
	public boolean isNeedLoad( int level,  int position) {
		String tag = "raz01";
		String name_video = "";
		if (level == 0) {
			tag = "raz01";
			if (position == 1) {
				name_video = "";
			} else if (position == 2) {
				name_video = "level03_taikong.mp4";
			} else if (position == 3) {
				name_video = "level03_bengchuang.mp4";
			} else if (position == 4) {
				name_video = "quiz01_paopaoguai.mp4";
			}
		} else if (level == 1) {
			tag = "raz02";
			if (position == 1) {
				name_video = "level04.mp4";
			} else if (position == 2) {
				name_video = "level05.mp4";
			} else if (position == 3) {
				name_video = "level06.mp4";
			} else if (position == 4) {
				name_video = "quiz02.mp4";
			}
		} else if (level == 2) {
			tag = "raz03";
			if (position == 1) {
				name_video = "level07.mp4";
			} else if (position == 2) {
				name_video = "level08.mp4";
			} else if (position == 3) {
				name_video = "level09.mp4";
			} else if (position == 4) {
				name_video = "level10.mp4";
			} else if (position == 5) {
				name_video = "quiz03.mp4";
			}
		} else if (level == 3) {
			tag = "raz04";
			if (position == 1) {
				name_video = "level11.mp4";
			} else if (position == 2) {
				name_video = "level12.mp4";
			} else if (position == 3) {
				name_video = "level13.mp4";
			} else if (position == 4) {
				name_video = "level14.mp4";
			} else if (position == 5) {
				name_video = "level15.mp4";
			} else if (position == 6) {
				name_video = "quiz04.mp4";
			}
		}
		return isNoExist(tag, name_video);
	}
	
	/** 字母视频的本地路径 */
	public static String getLetterVideo(String letter) {
		// Example: letter "b" yields Constant.sdcard_path followed by
		// /raz_english/letters/letters_b.mp4. The letter is inserted exactly as given, with no
		// check or case change.
		return Constant.sdcard_path + "/raz_english/letters/letters_" + letter + ".mp4";
	}

	public boolean resIsNeedLoad(String resource_type, String resource_name) {
		return isNoExist(resource_type, resource_name);
	}

	public boolean isNoExist(final String resource_type, final String resource_name) {
		// A new BaseCommon is created on every call, so no state carries from one check to the
		// next.
		BaseCommon baseCommon = new BaseCommon();
		return baseCommon.isNeedLoad(resource_type, resource_name);
	}
	
	public boolean isNoExistPng(String resource_type, String resource_name) {
		BaseCommon baseCommon = new BaseCommon();
		// Appending an empty string turns a null name into the text "null" instead of passing
		// null; any other name is unchanged.
		return baseCommon.isNeedLoad(resource_type, resource_name+"");
	}

	public Object[] mapLayoutParamsBtn(Button btn_month, Button btn_week, Button btn_day, Button btn_last, int btn_width,
			float mapPicSizeRatio, float mapIconRatio, int pot_width, int pot_height, float x_pot_ratio) {
		Object[] o_three = new Object[4];
		// Indices 0 to 3 select the layouts for month, week, day and last in that order, each from
		// a fresh ViewLayoutTables. The returned array holds the same four buttons in that order.
		btn_month.setLayoutParams(new ViewLayoutTables().getLayoutParams(0, btn_width, mapPicSizeRatio, mapIconRatio,
				pot_width, pot_height, x_pot_ratio));
		btn_week.setLayoutParams(new ViewLayoutTables().getLayoutParams(1, btn_width, mapPicSizeRatio, mapIconRatio,
				pot_width, pot_height, x_pot_ratio));
		btn_day.setLayoutParams(new ViewLayoutTables().getLayoutParams(2, btn_width, mapPicSizeRatio, mapIconRatio,
				pot_width, pot_height, x_pot_ratio));
		btn_last.setLayoutParams(new ViewLayoutTables().getLayoutParams(3, btn_width, mapPicSizeRatio, mapIconRatio,
				pot_width, pot_height, x_pot_ratio));
		o_three[0] = btn_month;
		o_three[1] = btn_week;
		o_three[2] = btn_day;
		o_three[3] = btn_last;
		return o_three;
	}
	
	public Object[] startNode(final int choose_type, final Context context, final int level, final boolean isCountryActivity){
		Object[] obj_arr = new Object[2];
		// choose_type 0 to 3 replaces the two-slot array with whatever VideoBiz.selectLevelNum
		// returns for the level. Other values fill both slots with boxed 1 when isCountryActivity
		// is set, and boxed 0 otherwise.
		if (choose_type >= 0 && choose_type <= 3) {
			VideoBiz videoBiz = new VideoBiz();
			obj_arr = videoBiz.selectLevelNum(context, level);
		} else if (isCountryActivity) {
			obj_arr[0] = 1;
			obj_arr[1] = 1;
		} else {
			obj_arr[0] = 0;
			obj_arr[1] = 0;
		}
		return obj_arr;
	}

}
