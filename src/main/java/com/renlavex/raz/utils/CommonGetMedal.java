/*
 * Awards medals by building String[n][2] rows of medal id and value and turning them into JSON
 * with StringBiz.spliceJson. That JSON goes to MedalManager.syncMedalAndFinish with false. Whether
 * a medal is already owned is read either from CommonSharePreferences.getMedal, where 0 means not
 * yet owned, or from MedalManager.unlockState row 6. Purchase state comes from
 * CommonSharePreferences and CacheSp. gotoMedal, the only instance method, just opens
 * GetMedalActivity with the ids it is given.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.MedalManager;

/**
 * 恭喜获得勋章接口
 */
public class CommonGetMedal {

	/**
	 * 一级,魔法ABC,魔法圆圈,单词识别,圆圈识别勋章
	 * 
	 * @param context
	 * @param gameType
	 *            (1为word识别,2为圆圈识别)
	 * @param point
	 */
	public static void magicChuangguanFinish(Context context, int gameType,
			int point) {
		int alreadHasMedal = 0;
		// Only game types 1 and 2 are looked up; for any other type the owned flag stays 0.
		if (gameType == 1) {
			alreadHasMedal = CommonSharePreferences.getMedal(context, "70003");
		} else if (gameType == 2) {
			alreadHasMedal = CommonSharePreferences.getMedal(context, "70006");
		}
		// Example: gameType 2 with point 5 and no stored 70006 medal syncs the row 70006 with
		// value 1; point 4 or an owned medal syncs nothing.
		if (alreadHasMedal == 0 && point >= 5) {
			String[][] medal_id = new String[1][2];
			if (gameType == 1) {
				medal_id[0][0] = "70003";
			} else if (gameType == 2) {
				medal_id[0][0] = "70006";
			}
			// The value is fixed at 1 here, while scanMagic50Finish sends the point count.
			medal_id[0][1] = "1";
			MedalManager.syncMedalAndFinish(context,
					StringBiz.spliceJson(medal_id), false);

		}
	}

	/**
	 * 二级,扫卡50颗勋章
	 * 游戏分类 1.6个字3个字母,2.6个字2个字母,3.6个字一个字母,4.无字母,5.4个字3个字母
	 * 6.4个字2个字母,7.4个字一个字母,8.无字母,9.牛津树卡片练习，10.自然拼读法全部，11.斯坦福字典，12.基础母字母，13.动物农场，14.自然拼读法b,15.自然拼读法c,16.神奇果宝
	 * 
	 * @param context
	 * @param gameType
	 * @param point
	 */
	public static void scanMagic50Finish(Context context, int gameType,
			int point) {
		int alreadGetMedal = 0;
		// Types 7, 8 and 9 share one medal id, so once it is stored, finishing any of the three
		// finds it owned.
		if (gameType == 1) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70002");
		} else if (gameType == 2) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70005");
		} else if (gameType == 5) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70008");
		} else if (gameType == 7 || gameType == 8 || gameType == 9) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70010");
		} else if (gameType == 14) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70012");
		} else if (gameType == 19) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70014");
		} else if (gameType == 15) {
			alreadGetMedal = CommonSharePreferences.getMedal(context, "70016");
		}
		// No threshold on point applies here; any mapped type whose medal is not yet owned syncs.
		if (alreadGetMedal == 0) {
			String[][] medal_id = new String[1][2];
			// 1.6个字3个字母
			if (gameType == 1) {
				medal_id[0][0] = "70002";
				// 2.6个字2个字母
			} else if (gameType == 2) {
				medal_id[0][0] = "70005";
				// 5.4个字3个字母
			} else if (gameType == 5) {
				medal_id[0][0] = "70008";
				// 7.4个字一个字母8.无字母9.牛津树卡片练习
			} else if (gameType == 7 || gameType == 8 || gameType == 9) {
				medal_id[0][0] = "70010";
				// 14.自然拼读法b
			} else if (gameType == 14) {
				medal_id[0][0] = "70012";
			} else if (gameType == 19) {
				medal_id[0][0] = "70014";
			} else if (gameType == 15) {
				medal_id[0][0] = "70016";
			}
			// The point is sent as the medal value, so point 50 becomes the string 50.
			medal_id[0][1] = "" + point;
			MedalManager.syncMedalAndFinish(context,
					StringBiz.spliceJson(medal_id), false);

		}
	}

	/**
	 * 对神奇ABC,神奇数字,神奇图形,神奇单词激活判断获取
	 * 
	 * @param context
	 */
	public static void checkMagicJihuo(Context context) {

		int alreadArray = 0;
		// Twenty rows are reserved while at most seven conditions can add one each; alreadArray
		// counts the rows filled so far and is also the next free index.
		String[][] medal_id = new String[20][2];
		// Each block adds a medal when the pack is bought according to either
		// CommonSharePreferences or CacheSp and the matching unlockState[6] column is still 0, so
		// a medal already unlocked is not sent again.
		if ((CommonSharePreferences.getBuyMofa1(context) || new CacheSp()
				.spGetBuyStatus(context,
						"4000001"))
				&& MedalManager.unlockState[6][0] == 0) {
			medal_id[alreadArray][0] = "70001";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		if ((CommonSharePreferences.getBuyMofa2(context) || new CacheSp()
			.spGetBuyStatus(context,
					"4000002"))
		&& MedalManager.unlockState[6][3] == 0) {
			medal_id[alreadArray][0] = "70004";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		if ((CommonSharePreferences.getBuyMofa5(context) || new CacheSp()
			.spGetBuyStatus(context,
					"4000004"))
		&& MedalManager.unlockState[6][6] == 0) {
			medal_id[alreadArray][0] = "70007";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		// Any of four purchase ids qualifies for the single 70009 medal, which this block adds at
		// most once.
		if ((CommonSharePreferences.getBuyMofa6(context)
				|| new CacheSp().spGetBuyStatus(context,
						"4000005") 
				||

				CommonSharePreferences.getBuyMofa6_1(context)
						|| new CacheSp().spGetBuyStatus(context,
								"4000008") 
								|| 

				CommonSharePreferences.getBuyMofa6_2(context) 
				|| new CacheSp().spGetBuyStatus( context, "4000009") 
				||

				CommonSharePreferences.getBuyMofa6_3(context) 
				|| new CacheSp().spGetBuyStatus( context, "4000010"))
		&& MedalManager.unlockState[6][8] == 0) {
			medal_id[alreadArray][0] = "70009";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		// 14.自然拼读法b
		if ((CommonSharePreferences.getBuyMofa14(context) || new CacheSp()
			.spGetBuyStatus(context,
					"4000011"))
		&& MedalManager.unlockState[6][10] == 0) {
			medal_id[alreadArray][0] = "70011";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		// 15.自然拼读法c
		if ((CommonSharePreferences.getBuyMofa15(context) || new CacheSp()
			.spGetBuyStatus(context,
					"4000012"))
		&& MedalManager.unlockState[6][12] == 0) {
			medal_id[alreadArray][0] = "70015";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}
		if ((CommonSharePreferences.getBuyMofa19(context) || new CacheSp()
						.spGetBuyStatus( context, "4000016")) && MedalManager.unlockState[6][14] == 0) {
			medal_id[alreadArray][0] = "70013";
			medal_id[alreadArray][1] = "1";
			alreadArray++;
		}

		if (alreadArray > 0) {
			// Copies only the filled rows, so the JSON is built from an array with no empty slots;
			// if only the second pack is newly bought, the result is the single row 70004 with
			// value 1.
			String[][] sum_record = new String[alreadArray][2];
			for (int i = 0; i < alreadArray; i++) {
				sum_record[i][0] = medal_id[i][0];
				sum_record[i][1] = medal_id[i][1];
			}
			if (!sum_record[0][0].equals("")) {
				MedalManager.syncMedalAndFinish(context,
						StringBiz.spliceJson(sum_record), false);
			}
		}
	}

	/**
	 * 激活成功后获取勋章接口
	 * 
	 * @param context
	 * @param buyId
	 *            购买id
	 */
	public static void magicJihuo(Context context, String buyId) {
		String[][] medal_id = new String[1][2];
		medal_id[0][0] = "";
		// buyId must not be null, since equals is called on it; an id with no mapping keeps the
		// empty medal id and nothing is synced.
		if (buyId.equals("4000001")) {
			medal_id[0][0] = "70001";
		} else if (buyId.equals("4000002")) {
			medal_id[0][0] = "70004";
		} else if (buyId.equals("4000004")) {
			medal_id[0][0] = "70007";
		} else if (buyId.equals("4000005") ||

		buyId.equals("4000008") ||

		buyId.equals("4000009") ||

		buyId.equals("4000010")) {
			medal_id[0][0] = "70009";
			// 14.自然拼读法b
		} else if (buyId.equals("4000011")) {
			medal_id[0][0] = "70011";
			// 15.自然拼读法c
		} else if (buyId.equals("4000012")) {
			medal_id[0][0] = "70015";
		} else if (buyId.equals("4000016")) {
			medal_id[0][0] = "70013";
		}
		medal_id[0][1] = "1";
		if (!medal_id[0][0].equals("")) {
			MedalManager.syncMedalAndFinish(context,
					StringBiz.spliceJson(medal_id), false);
		}
	}

	/**
	 * The array is stored under the medal_id extra for GetMedalActivity to read.
	 */
	public void gotoMedal(Context context, String[] medal) {
		Intent activity = new Intent(context, GetMedalActivity.class);
		activity.putExtra("medal_id", medal);
		context.startActivity(activity);

	}
}
