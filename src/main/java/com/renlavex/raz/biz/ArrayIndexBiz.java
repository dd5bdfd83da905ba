/*
 * Static lookup tables for four continents of five countries each, plus helpers that choose a row
 * from a continent index and a row index. In every switch, continent 0 selects the Europe tables,
 * 1 Africa, 2 Asia and 3 America, so one (continent, row) pair reaches a country's game pictures,
 * level activity classes, intro pictures and intro audio. The class never writes to its tables,
 * but the lookup methods return the inner arrays themselves, so a caller that writes into one
 * changes it for every later lookup. The last three helpers draw random numbers and a random
 * ordering of 1, 2 and 3.
 */
package com.renlavex.raz.biz;

import com.renlavex.raz.R;
import com.renlavex.raz.activity_africa.LevelAfrica1_0Activity;
import com.renlavex.raz.activity_africa.LevelAfrica1_1Activity;
import com.renlavex.raz.activity_africa.LevelAfrica1_2Activity;
import com.renlavex.raz.activity_africa.LevelAfrica2_0Activity;
import com.renlavex.raz.activity_africa.LevelAfrica2_1Activity;
import com.renlavex.raz.activity_africa.LevelAfrica2_2Activity;
import com.renlavex.raz.activity_africa.LevelAfrica3_0Activity;
import com.renlavex.raz.activity_africa.LevelAfrica3_1Activity;
import com.renlavex.raz.activity_africa.LevelAfrica3_2Activity;
import com.renlavex.raz.activity_africa.LevelAfrica4_0Activity;
import com.renlavex.raz.activity_africa.LevelAfrica4_1Activity;
import com.renlavex.raz.activity_africa.LevelAfrica4_2Activity;
import com.renlavex.raz.activity_africa.LevelAfrica5_0Activity;
import com.renlavex.raz.activity_africa.LevelAfrica5_1Activity;
import com.renlavex.raz.activity_africa.LevelAfrica5_2Activity;
import com.renlavex.raz.activity_america.LevelAmerica1_0Activity;
import com.renlavex.raz.activity_america.LevelAmerica1_1Activity;
import com.renlavex.raz.activity_america.LevelAmerica1_2Activity;
import com.renlavex.raz.activity_america.LevelAmerica2_0Activity;
import com.renlavex.raz.activity_america.LevelAmerica2_1Activity;
import com.renlavex.raz.activity_america.LevelAmerica2_2Activity;
import com.renlavex.raz.activity_america.LevelAmerica3_0Activity;
import com.renlavex.raz.activity_america.LevelAmerica3_1Activity;
import com.renlavex.raz.activity_america.LevelAmerica3_2Activity;
import com.renlavex.raz.activity_america.LevelAmerica4_0Activity;
import com.renlavex.raz.activity_america.LevelAmerica4_1Activity;
import com.renlavex.raz.activity_america.LevelAmerica4_2Activity;
import com.renlavex.raz.activity_america.LevelAmerica5_0Activity;
import com.renlavex.raz.activity_america.LevelAmerica5_1Activity;
import com.renlavex.raz.activity_america.LevelAmerica5_2Activity;
import com.renlavex.raz.activity_asia.LevelAsia1_0Activity;
import com.renlavex.raz.activity_asia.LevelAsia1_1Activity;
import com.renlavex.raz.activity_asia.LevelAsia1_2Activity;
import com.renlavex.raz.activity_asia.LevelAsia2_0Activity;
import com.renlavex.raz.activity_asia.LevelAsia2_1Activity;
import com.renlavex.raz.activity_asia.LevelAsia2_2Activity;
import com.renlavex.raz.activity_asia.LevelAsia3_0Activity;
import com.renlavex.raz.activity_asia.LevelAsia3_1Activity;
import com.renlavex.raz.activity_asia.LevelAsia3_2Activity;
import com.renlavex.raz.activity_asia.LevelAsia4_0Activity;
import com.renlavex.raz.activity_asia.LevelAsia4_1Activity;
import com.renlavex.raz.activity_asia.LevelAsia4_2Activity;
import com.renlavex.raz.activity_asia.LevelAsia5_0Activity;
import com.renlavex.raz.activity_asia.LevelAsia5_1Activity;
import com.renlavex.raz.activity_asia.LevelAsia5_2Activity;
import com.renlavex.raz.activity_ep.LevelEurope1_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope1_1Activity;
import com.renlavex.raz.activity_ep.LevelEurope1_2Activity;
import com.renlavex.raz.activity_ep.LevelEurope2_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope2_1Activity;
import com.renlavex.raz.activity_ep.LevelEurope2_2Activity;
import com.renlavex.raz.activity_ep.LevelEurope3_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope3_1Activity;
import com.renlavex.raz.activity_ep.LevelEurope3_2Activity;
import com.renlavex.raz.activity_ep.LevelEurope4_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope4_1Activity;
import com.renlavex.raz.activity_ep.LevelEurope4_2Activity;
import com.renlavex.raz.activity_ep.LevelEurope5_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope5_1Activity;
import com.renlavex.raz.activity_ep.LevelEurope5_2Activity;
import com.renlavex.raz.data.LevelPositions;

import java.util.Random;

/**
 * The tables come in three shapes. The *_country_game_pic tables have five rows of four drawable
 * ids, and the *ClassesArray tables have five rows of three activity classes. countryName and
 * peoplePic hold one row per continent with five country entries, so they are indexed
 * [continent][country]. The intro audio and picture tables have rows of uneven length.
 * europeClassesArray lists its rows in the name order 2, 4, 3, 1, 5, and America row 1 lists _0,
 * _2, _1, so neither row nor column index follows the digits in the class names.
 */
public class ArrayIndexBiz {

	// 欧洲国家游戏图片
	public static final int[][] europe_country_game_pic = {	
			{ R.drawable.england, R.drawable.england_learn,
					R.drawable.england_review1,
					R.drawable.england_review2 },
			{ R.drawable.drawable_0b1c, R.drawable.drawable_0b1d,
					R.drawable.drawable_0b1e,
					R.drawable.drawable_0b1f },
			{ R.drawable.france, R.drawable.paris_learn,
					R.drawable.paris_review1,
					R.drawable.paris_review2 },
			{ R.drawable.netherlands, R.drawable.netherlands_learn,
					R.drawable.netherlands_review1, R.drawable.netherlands_review2},
			{ R.drawable.italy, R.drawable.italy_learn,
					R.drawable.italy_review1,
					R.drawable.italy_review2 } };
	// 非洲国家游戏图片
	public static final int[][] africa_country_game_pic = { 
			{ R.drawable.egypt, R.drawable.egypt_learn,
					R.drawable.egypt_review1,
					R.drawable.egypt_review2 },
			{ R.drawable.kenya, R.drawable.kenya_learn,
					R.drawable.kenya_review1,
					R.drawable.kenya_review2 },
			{ R.drawable.namibia, R.drawable.namibia_learn,
					R.drawable.namibia_review1,
					R.drawable.namibia_review2 },
			{
					R.drawable.madagascar, R.drawable.madagascar_learn,
					R.drawable.madagascar_review1, R.drawable.madagascar_review2},
			{R.drawable.mauritius, R.drawable.mauritius_learn,
					R.drawable.mauritius_review1, R.drawable.mauritius_review2}};
	// 亚洲国家游戏图片
		public static final int[][] asia_country_game_pic = { 
				{ R.drawable.xjp, R.drawable.xjp_learn,
						R.drawable.xjp_review1,
						R.drawable.xjp_review2 },
				{ R.drawable.drawable_0ba3, R.drawable.drawable_0ba4,
						R.drawable.drawable_0ba5,
						R.drawable.drawable_0ba6 },
				{ R.drawable.yd, R.drawable.yd_learn,
						R.drawable.yd_review1,
						R.drawable.yd_review2 },
				{
						R.drawable.china, R.drawable.china_learn,
						R.drawable.china_review1, R.drawable.china_review2},
				{R.drawable.japan, R.drawable.japan_learn,
						R.drawable.japan_review1, R.drawable.japan_review2}};
	// 美洲国家游戏图片
		public static final int[][] america_country_game_pic = { 
				{ R.drawable.mexico, R.drawable.mexico_learn,
						R.drawable.mexico_review1,
						R.drawable.mexico_review2 },
				{ R.drawable.canada, R.drawable.canada_learn,
						R.drawable.canada_review1,
						R.drawable.canada_review2 },
				{ R.drawable.america2, R.drawable.america_learn,
						R.drawable.america_review1,
						R.drawable.america_review2 },
				{
						R.drawable.brazil, R.drawable.brazil_learn,
						R.drawable.brazil_review1, R.drawable.brazil_review2},
				{R.drawable.chile, R.drawable.chile_learn,
						R.drawable.chile_review1, R.drawable.chile_review2}};
	
	
	// 欧洲各级关卡
	public static final Class<?>[][] europeClassesArray = {
			{ LevelEurope2_0Activity.class, LevelEurope2_1Activity.class,
			LevelEurope2_2Activity.class },
			{ LevelEurope4_0Activity.class, LevelEurope4_1Activity.class,
			LevelEurope4_2Activity.class },
			{ LevelEurope3_0Activity.class, LevelEurope3_1Activity.class,
			LevelEurope3_2Activity.class },
			{ LevelEurope1_0Activity.class, LevelEurope1_1Activity.class,
			LevelEurope1_2Activity.class },
			{ LevelEurope5_0Activity.class, LevelEurope5_1Activity.class,
			LevelEurope5_2Activity.class }
	};
	// 非洲各级关卡
	public static final Class<?>[][] africaClassesArray = {
			{ LevelAfrica1_0Activity.class, LevelAfrica1_1Activity.class,
					LevelAfrica1_2Activity.class },
			{ LevelAfrica2_0Activity.class, LevelAfrica2_1Activity.class,
					LevelAfrica2_2Activity.class },
			{ LevelAfrica3_0Activity.class, LevelAfrica3_1Activity.class,
					LevelAfrica3_2Activity.class },
			{ LevelAfrica4_0Activity.class, LevelAfrica4_1Activity.class,
					LevelAfrica4_2Activity.class },
			{ LevelAfrica5_0Activity.class, LevelAfrica5_1Activity.class,
					LevelAfrica5_2Activity.class }
		};
	// 亚洲各级关卡
	public static final Class<?>[][] asiaClassesArray = {
			{ LevelAsia1_0Activity.class, LevelAsia1_1Activity.class,
					LevelAsia1_2Activity.class },
			{ LevelAsia2_0Activity.class, LevelAsia2_1Activity.class,
					LevelAsia2_2Activity.class },
			{ LevelAsia3_0Activity.class, LevelAsia3_1Activity.class,
					LevelAsia3_2Activity.class },
			{ LevelAsia4_0Activity.class, LevelAsia4_1Activity.class,
					LevelAsia4_2Activity.class },
			{ LevelAsia5_0Activity.class, LevelAsia5_1Activity.class,
					LevelAsia5_2Activity.class }
		};
	
	// 美洲各级关卡
	public static final Class<?>[][] americaClassesArray = {
			{ LevelAmerica1_0Activity.class, LevelAmerica1_1Activity.class,
					LevelAmerica1_2Activity.class },
			{ LevelAmerica2_0Activity.class, LevelAmerica2_2Activity.class,
					LevelAmerica2_1Activity.class },
			{ LevelAmerica3_0Activity.class, LevelAmerica3_1Activity.class,
					LevelAmerica3_2Activity.class },
			{ LevelAmerica4_0Activity.class, LevelAmerica4_1Activity.class,
					LevelAmerica4_2Activity.class },
			{ LevelAmerica5_0Activity.class, LevelAmerica5_1Activity.class,
					LevelAmerica5_2Activity.class }
		};
	// 国家名称图片
	public static final int[][] countryName = {
			{ R.drawable.introduce_england, R.drawable.introduce_spain,
					R.drawable.introduce_france, R.drawable.introduce_netherlands,
					R.drawable.introduce_italy },
			{ R.drawable.introduce_egypt, R.drawable.introduce_kenya,
					R.drawable.introduce_namibia, R.drawable.introduce_madagascar,
					R.drawable.introduce_mauritius },
			{ R.drawable.introduce_xjp, R.drawable.introduce_thailand,
				R.drawable.introduce_india, R.drawable.introduce_china,
					R.drawable.introduce_japan },
			{ R.drawable.introduce_mexico, R.drawable.introduce_canada,
					R.drawable.introduce_america, R.drawable.introduce_brazil,
					R.drawable.introduce_chile }};
	
	// 人像图片
	public static final int[][] peoplePic = {
		{ R.drawable.people_england, R.drawable.people_spain,
				R.drawable.people_france, R.drawable.people_netherlands,
				R.drawable.people_italy },
		{ R.drawable.people_egypt, R.drawable.people_kenya,
				R.drawable.people_namibia, R.drawable.people_madagascar,
				R.drawable.people_mauritius },
		{ R.drawable.people_xjp, R.drawable.people_thailand,
			R.drawable.people_india, R.drawable.people_china,
				R.drawable.people_japan },
		{ R.drawable.people_mexico, R.drawable.people_canada,
				R.drawable.people_america, R.drawable.people_brazil,
				R.drawable.people_chile }};
	
	
	
	// 欧洲国家介绍声音
		public static final String[][] introductionEpMp3 = {{ "england_1.mp3",
				"england_2.mp3" }, { "spain_1.mp3", "spain_2.mp3" },
				{ "france_1.mp3", "france_2.mp3" },
				{ "netherlands_1.mp3", "netherlands_2.mp3",
						"netherlands_3.mp3" }, { "italy_1.mp3", "italy_2.mp3" } };
	// 非洲国家介绍声音
	public static final String[][] introductionAfricaMp3 = {{ "egypt_1.mp3",
			"egypt_2.mp3", "egypt_3.mp3" }, { "kenya_1.mp3", "kenya_2.mp3" },
			{ "namibia_1.mp3", "namibia_2.mp3" },
			{ "madagascar_1.mp3", "madagascar_2.mp3",
					"madagascar_3.mp3" }, { "mauritius_1.mp3",
					"mauritius_2.mp3", "mauritius_3.mp3" } };
	// 亚洲国家介绍声音
	public static final String[][] introductionAsiaMp3 = {
			{ "xjp_1.mp3" }, { "tg_1.mp3" },{ "yd_1.mp3" },{ "china_1.mp3" },{ "japan_1.mp3" }
		};
	
	// 美洲国家介绍声音
	public static final String[][] introductionAmericaMp3 = {
			{ "mexico_1.mp3" }, { "canada_1.mp3" },{ "america_1.mp3" },{ "brazil_1.mp3" },{ "chile_1.mp3" }
		};

	// 欧洲国家介绍图片
	public static final int[][] introductionEpPic = {
			{ R.drawable.yg_01, R.drawable.yg_02,
					R.drawable.yg_03, R.drawable.yg_04,
					R.drawable.yg_05, R.drawable.yg_06 },
			{ R.drawable.xby_01, R.drawable.xby_02,
					R.drawable.xby_03, R.drawable.xby_04,
					R.drawable.xby_05, R.drawable.xby_06 },
			{ R.drawable.fg_01, R.drawable.fg_02,
					R.drawable.fg_03, R.drawable.fg_04,
					R.drawable.fg_05 },
			{ R.drawable.hl_01, R.drawable.hl_02,
					R.drawable.hl_03, R.drawable.hl_04,
					R.drawable.hl_05, R.drawable.hl_06 },
			{R.drawable.ydl_01, R.drawable.ydl_02,
				R.drawable.ydl_03, R.drawable.ydl_04,
				R.drawable.ydl_05, R.drawable.ydl_06,
				R.drawable.ydl_07}
		};
	// 非洲国家介绍图片
	public static final int[][] introductionAfricaPic = {
			{ R.drawable.aj_01, R.drawable.aj_02,
					R.drawable.aj_03, R.drawable.aj_04,
					R.drawable.aj_05 },
			{ R.drawable.kny_01, R.drawable.kny_02,
					R.drawable.kny_03, R.drawable.kny_04,
					R.drawable.kny_05 },
			{ R.drawable.nmby_01, R.drawable.nmby_02,
					R.drawable.nmby_03, R.drawable.nmby_04,
					R.drawable.nmby_05 },
			{ R.drawable.mdjsj_01, R.drawable.mdjsj_02,
					R.drawable.mdjsj_03, R.drawable.mdjsj_04,
					R.drawable.mdjsj_05 },
			{ R.drawable.mlqs_01, R.drawable.mlqs_02,
					R.drawable.mlqs_03, R.drawable.mlqs_04,
					R.drawable.mlqs_05 } };
	// 亚洲国家介绍图片
		public static final int[][] introductionAsiaPic = {
				{ R.drawable.xjp_01, R.drawable.xjp_02,
						R.drawable.xjp_03, R.drawable.xjp_04,
						R.drawable.xjp_05 }};

		// 亚洲国家介绍图片文件名
		public static final String[][] introductionAsiaPic2 = {
				{}, 
				{ "tg_01.png", "tg_02.png", "tg_03.png", "tg_04.png",
						"tg_05.png", "tg_06.png", "tg_07.png", "tg_08.png", "tg_09.png" },
				{ "yd_01.png", "yd_02.png", "yd_03.png", "yd_04.png",
							"yd_05.png", "yd_06.png", "yd_07.png", "yd_08.png", "yd_09.png",
							"yd_10.png", "yd_11.png", "yd_12.png" },
				{ "china_01.png", "china_02.png", "china_03.png", "china_04.png",
								"china_05.png", "china_06.png", "china_07.png", "china_08.png", "china_09.png",
								"china_10.png" },
				{ "japan_01.png", "japan_02.png", "japan_03.png", "japan_04.png",
									"japan_05.png", "japan_06.png", "japan_07.png", "japan_08.png", "japan_09.png" }
		};

		// 美洲国家介绍图片文件名
		public static final String[][] introductionAmericaPic = {
				{ "mexico_01.png", "mexico_02.png", "mexico_03.png", "mexico_04.png",
					"mexico_05.png", "mexico_06.png", "mexico_07.png", "mexico_08.png", "mexico_09.png",
					"mexico_10.png", "mexico_11.png" },
					{"canada_01.png", "canada_02.png", "canada_03.png", "canada_04.png", "canada_05.png", "canada_06.png", "canada_07.png", "canada_08.png", "canada_09.png", "canada_10.png", "canada_11.png", "canada_12.png"}, 
					{"america_01.png", "america_02.png", "america_03.png", "america_04.png", "america_05.png", "america_06.png", "america_07.png", "america_08.png", "america_09.png", "america_10.png", "america_11.png"}, 
					{"brazil_01.png", "brazil_02.png", "brazil_03.png", "brazil_04.png", "brazil_05.png", "brazil_06.png", "brazil_07.png", "brazil_08.png", "brazil_09.png"}, 
					{"chile_01.png", "chile_02.png", "chile_03.png", "chile_04.png", "chile_05.png", "chile_06.png", "chile_07.png", "chile_08.png", "chile_09.png"}};
		
		
		/**
		 * Every handled continent, 0 to 3, yields the same LevelPositions.delayTime table, so the
		 * argument only decides between that table and null.
		 */
		public static int[][] continentsPos(int continents)
		{
			// Stays null when the continent matches no case; nothing in this method throws for an
			// unknown value.
			int[][] continentsPos = null;
			switch (continents) {
			case 0:
				continentsPos = LevelPositions.delayTime;
				break;
			case 1:
				continentsPos = LevelPositions.delayTime;
				break;
			case 2:
				continentsPos = LevelPositions.delayTime;
				break;
			case 3:
				continentsPos = LevelPositions.delayTime;
				break;
			}
			// A null result means the continent was outside 0 to 3.
			return continentsPos;
		}
		
		/**
		 * Ignores its argument and returns 3 for every continent.
		 */
		public static int countryPos(int continents) {
			return 3;
		}
		
		public static Class<?> currentClass(int continents, int row,
				int line) {
			Class<?> currentClass = null;
			switch (continents) {
			case 0:
				// Example: currentClass(0, 0, 1) reads europeClassesArray[0][1], which is
				// LevelEurope2_1Activity, because Europe's row 0 holds the level-2 classes.
				currentClass = europeClassesArray[row][line];

				break;
			case 1:
				currentClass = africaClassesArray[row][line];
				break;
				
			case 2:
				currentClass = asiaClassesArray[row][line];
				break;
			case 3:
				// Example: currentClass(3, 1, 1) returns LevelAmerica2_2Activity, since that row
				// stores its classes as _0, _2, _1.
				currentClass = americaClassesArray[row][line];
				break;
			}
				
			// Null only when the continent matched no case.
			return currentClass;
		}
		
		
		/**
		 * Returns the drawable ids for a country introduction from the int tables. Continent 3 has
		 * no case here and yields null; America intro pictures exist only as file names in
		 * countryInstroPicArray. Europe rows hold 6, 6, 5, 6 and 7 ids and Africa rows 5 each, so
		 * callers must take the length from the returned array.
		 */
		public static final int[] currentPicArray(int continents, int row) {
			int[] currentPicArray = null;
			switch (continents) {
			case 0:
				currentPicArray = introductionEpPic[row];
				break;
			case 1:
				currentPicArray = introductionAfricaPic[row];
				break;
			case 2:
				// introductionAsiaPic has a single row, so only row 0 is in range; Asia rows 1 to
				// 4 come as file names from countryInstroPicArray.
				currentPicArray = introductionAsiaPic[row];
				break;
			}
				
			// The inner table row itself is returned, not a copy.
			return currentPicArray;
		}
		
		/**
		 * File-name counterpart of currentPicArray, covering only Asia and America; continents 0
		 * and 1 fall through and return null.
		 */
		public static final String[] countryInstroPicArray(int continents, int row) {
			String[] currentPicArray = null;
			switch (continents) {
			case 2:
				// Row 0 of introductionAsiaPic2 is an empty array, because that country's pictures
				// are drawable ids in introductionAsiaPic; the other Asia rows hold 9, 12, 10 and
				// 9 names.
				currentPicArray = introductionAsiaPic2[row];
				break;
			case 3:
				// America rows hold 11, 12, 11, 9 and 9 file names, all five countries included.
				currentPicArray = introductionAmericaPic[row];
				break;
			}
				
			return currentPicArray;
		}
		
		
		/**
		 * Returns the four-entry game picture row of a country. All four continents have a case,
		 * so null comes back only for a continent outside 0 to 3, and row must be 0 to 4.
		 */
		public static int[] countryPic(int continents, int row){
			int[] currentPicArray = null;
			switch (continents) {
			case 0:
				currentPicArray = europe_country_game_pic[row];
				break;
			case 1:
				currentPicArray = africa_country_game_pic[row];
				break;
			case 2:
				currentPicArray = asia_country_game_pic[row];
				break;
			case 3:
				currentPicArray = america_country_game_pic[row];
				break;
			}
				
			return currentPicArray;
		}
		
		
		// 第一种随机方法，随机1-10中的任意数
		public static int randomMethodOne() {
			// The starting value 1 is never returned, because the loop always runs and overwrites
			// i.
			int i = 1;
			// Each of the 30 passes builds a fresh Random and overwrites i, so only the draw from
			// the last pass is returned. nextInt(10) yields 0 to 9, and the +1 shifts this to 1 to
			// 10.
			for (int j = 0; j < 30; j++) {
				i = new Random().nextInt(10) + 1;
			}
			return i;
		}

		// 第二种随机方法，随机1-6中的任意数
		public static int randomMethodTwo() {
			// Math.random() lies in [0, 1), so times 6 it lies in [0, 6); the int cast truncates
			// that to 0 to 5, and +1 gives 1 to 6. Example: 0.52 * 6 = 3.12, which truncates to 3
			// and returns 4.
			return (int) (Math.random() * 6.0) + 1;
		}

		

		// 随机顺序数组
		public static int[] randomOrder() {
			// The six branches below cover every value randomMethodTwo can return, so this null
			// start never reaches the caller.
			int[] rangeOrder = null;

			// Each die value 1 to 6 selects one of the six permutations of 1, 2, 3, so each
			// ordering is as likely as the single value that picks it. Example: a draw of 4
			// returns {2, 3, 1}.
			int randomOrder = randomMethodTwo();
			if (randomOrder == 1) {
				rangeOrder = new int[] { 1, 2, 3 };
			} else if (randomOrder == 2) {
				rangeOrder = new int[] { 1, 3, 2 };
			} else if (randomOrder == 3) {
				rangeOrder = new int[] { 2, 1, 3 };
			} else if (randomOrder == 4) {
				rangeOrder = new int[] { 2, 3, 1 };
			} else if (randomOrder == 5) {
				rangeOrder = new int[] { 3, 1, 2 };
			} else if (randomOrder == 6) {
				rangeOrder = new int[] { 3, 2, 1 };
			}
			// A new array is built on each call, so the caller may change the returned one without
			// affecting later calls.
			return rangeOrder;
		}
}
