/*
 * Grants a holiday's clothing set to the current character. Each entry point reads the selected
 * character from preferences, then reads two item tables from ItemCatalog for the holiday. Every
 * row is recorded as bought, and rows from the first table also store their directory and a
 * number.
 */
package com.renlavex.raz.utils;

import android.content.Context;

import com.renlavex.raz.data.ItemCatalog;

public class HolidayCloth {

	/**
	 * Reloaded from preferences at the start of each grant method, before any table lookup.
	 */
	private static boolean isLailai; // 是莱莱 还是 实小妹

	/** 通用节日 */
	public static void getCommonHolidayCloth(Context context, String jieName){

		Constant.isChange = true;
		isLailai = CommonSharePreferences.getLailaiOrShixiaomei(context);

		String[][] savebuy = null;

		if(jieName.equals("zhishujie")){
			savebuy = ItemCatalog.selectTable("zhishujie", isLailai);
		} else if(jieName.equals("zhongqiujie")){
			savebuy = ItemCatalog.selectTable("zhongqiujie", isLailai);
		} else {
			// Any other name, such as "abc", falls back to the zhishujie tables.
			savebuy = ItemCatalog.selectTable("zhishujie", isLailai);
        }
		if(savebuy.length != 0){

			for(int i = 0, j = savebuy.length; i < j; i++){
				// Column 2 must be an integer string; it is stored one lower, so "3" becomes 2.
				saveGetCloth(context, savebuy[i][0], savebuy[i][1], Integer.parseInt(savebuy[i][2])-1);
			}

		}

		String[][] onlybuy = null;

		if(jieName.equals("zhishujie")){
			onlybuy = ItemCatalog.selectInvertedTable("zhishujie", isLailai);
		} else if(jieName.equals("zhongqiujie")){
			onlybuy = ItemCatalog.selectInvertedTable("zhongqiujie", isLailai);
		} else {
			onlybuy = ItemCatalog.selectInvertedTable("zhishujie", isLailai);
		}
		if(onlybuy.length != 0){

			for(int i = 0, j = onlybuy.length; i < j; i++){
				onlyGetCloth(context, onlybuy[i][0], onlybuy[i][1]);
			}

		}
	}

	/** 植树节 */
	public static void getZhishujieHolidayCloth(Context context){

		Constant.isChange = true;
		isLailai = CommonSharePreferences.getLailaiOrShixiaomei(context);

		String[][] data = ItemCatalog.selectTable("zhishujie", isLailai);

		// Mirrors getCommonHolidayCloth(context, "zhishujie").
		for(int i = 0; i < data.length; i++){
			saveGetCloth(context, data[i][0], data[i][1], Integer.parseInt(data[i][2])-1);
		}

		String[][] strings = ItemCatalog.selectInvertedTable("zhishujie", isLailai);

		for(int i = 0; i < strings.length; i++){
			onlyGetCloth(context, strings[i][0], strings[i][1]);
		}
	}

	/** 中秋节 */
	public static void getZhongqiujieHolidayCloth(Context context){
		getCommonHolidayCloth(context, "zhongqiujie");
	}

	/**
	 * The directory argument is ignored here.
	 */
	private static void onlyGetCloth(Context context, String directory, String fileName){
		CommonSharePreferences.setBuyClothes(context, fileName);
	}

	private static void saveGetCloth(Context context, String directory, String fileName, int num){
		CommonSharePreferences.setBuyClothes(context, fileName);
		// Stores the directory together with the lowered number.
		CommonSharePreferences.setLastBuyClothes(context, directory, num);
	}

}
