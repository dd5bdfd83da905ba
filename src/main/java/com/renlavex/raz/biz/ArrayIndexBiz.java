package com.renlavex.raz.biz;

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
 * Static lookup tables and selectors for continent and country content. In every selector below,
 * continent 0 picks the europe tables, 1 africa, 2 asia and 3 america, and an unmatched continent
 * leaves the result null. Row indexes are not checked, so an out-of-range row throws
 * ArrayIndexOutOfBoundsException. The game-picture tables are 5 rows of 4 values, the class tables
 * 5 rows of 3, and countryName and peoplePic 4 rows of 5. The final modifier fixes only the outer
 * array references. The selectors return the inner arrays themselves, so writing into a returned
 * array changes the shared table for every later caller.
 */
public class ArrayIndexBiz {

	// 欧洲国家游戏图片
	public static final int[][] europe_country_game_pic = {	
			{ 2130838085, 2130838086,
					2130838087,
					2130838088 },
			{ 2130840348, 2130840349,
					2130840350,
					2130840351 },
			{ 2130838206, 2130839931,
					2130839932,
					2130839933 },
			{ 2130839893, 2130839894,
					2130839895, 2130839896},
			{ 2130838789, 2130838790,
					2130838791,
					2130838792 } };
	// 非洲国家游戏图片
	public static final int[][] africa_country_game_pic = { 
			{ 2130838075, 2130838076,
					2130838077,
					2130838078 },
			{ 2130839132, 2130839133,
					2130839134,
					2130839135 },
			{ 2130839862, 2130839878,
					2130839882,
					2130839883 },
			{
					2130839420, 2130839422,
					2130839426, 2130839427},
			{2130839543, 2130839544,
					2130839545, 2130839546}};
	// 亚洲国家游戏图片
		public static final int[][] asia_country_game_pic = { 
				{ 2130840767, 2130840776,
						2130840778,
						2130840779 },
				{ 2130840483, 2130840484,
						2130840485,
						2130840486 },
				{ 2130840853, 2130840854,
						2130840855,
						2130840856 },
				{
						2130837815, 2130837816,
						2130837817, 2130837818},
				{2130839096, 2130839097,
						2130839098, 2130839099}};
	// 美洲国家游戏图片
		public static final int[][] america_country_game_pic = { 
				{ 2130839757, 2130839758,
						2130839759,
						2130839760 },
				{ 2130837736, 2130837737,
						2130837738,
						2130837739 },
				{ 2130837529, 2130837531,
						2130837532,
						2130837533 },
				{
						2130837679, 2130837680,
						2130837681, 2130837682},
				{2130837811, 2130837812,
						2130837813, 2130837814}};
	
	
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
			{ 2130838766, 2130838778,
					2130838767, 2130838776,
					2130838769 },
			{ 2130838765, 2130838771,
					2130838775, 2130838772,
					2130838773 },
			{ 2130838780, 2130838779,
				2130838768, 2130838764,
					2130838770 },
			{ 2130838774, 2130838762,
					2130838757, 2130838761,
					2130838763 }};
	
	// 人像图片
	public static final int[][] peoplePic = {
		{ 2130839948, 2130839959,
				2130839949, 2130839958,
				2130839951 },
		{ 2130839947, 2130839953,
				2130839957, 2130839954,
				2130839955 },
		{ 2130839961, 2130839960,
			2130839950, 2130839946,
				2130839952 },
		{ 2130839956, 2130839944,
				2130839941, 2130839943,
				2130839945 }};
	
	
	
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
			{ 2130840865, 2130840866,
					2130840867, 2130840868,
					2130840869, 2130840870 },
			{ 2130840759, 2130840760,
					2130840761, 2130840762,
					2130840763, 2130840764 },
			{ 2130838159, 2130838160,
					2130838161, 2130838162,
					2130838163 },
			{ 2130838454, 2130838455,
					2130838456, 2130838457,
					2130838458, 2130838459 },
			{2130840857, 2130840858,
				2130840859, 2130840860,
				2130840861, 2130840862,
				2130840863}
		};
	// 非洲国家介绍图片
	public static final int[][] introductionAfricaPic = {
			{ 2130837517, 2130837518,
					2130837519, 2130837520,
					2130837521 },
			{ 2130839136, 2130839137,
					2130839138, 2130839139,
					2130839140 },
			{ 2130839898, 2130839899,
					2130839900, 2130839901,
					2130839902 },
			{ 2130839551, 2130839552,
					2130839553, 2130839554,
					2130839555 },
			{ 2130839761, 2130839762,
					2130839763, 2130839764,
					2130839765 } };
	// 亚洲国家介绍图片
		public static final int[][] introductionAsiaPic = {
				{ 2130840768, 2130840769,
						2130840770, 2130840771,
						2130840772 }};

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
		 * Returns the same LevelPositions.delayTime table for continents 0 to 3, so the argument
		 * only decides between that table and null for any other value.
		 */
		public static int[][] continentsPos(int continents)
		{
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
			return continentsPos;
		}
		
		/**
		 * Ignores its argument and always returns 3.
		 */
		public static int countryPos(int continents) {
			return 3;
		}
		
		/**
		 * Picks the level class at [row][line], where row is 0 to 4 and line 0 to 2 in all four
		 * tables. Array position, not the digits in the class names, decides the result. Europe
		 * rows run 2, 4, 3, 1, 5 by name, and america row 1 holds 2_0, 2_2, 2_1 in that order.
		 */
		public static Class<?> currentClass(int continents, int row,
				int line) {
			Class<?> currentClass = null;
			switch (continents) {
			case 0:
				currentClass = europeClassesArray[row][line];

				break;
			case 1:
				currentClass = africaClassesArray[row][line];
				break;
				
			case 2:
				currentClass = asiaClassesArray[row][line];
				break;
			case 3:
				currentClass = americaClassesArray[row][line];
				break;
			}
				
			return currentClass;
		}
		
		
		/**
		 * Only continents 0, 1 and 2 are handled, so 3 returns null. The asia table has a single
		 * row, so continent 2 accepts only row 0. Europe rows hold 5 to 7 values and africa rows 5
		 * each, so callers must use the length of the returned array.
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
				currentPicArray = introductionAsiaPic[row];
				break;
			}
				
			return currentPicArray;
		}
		
		/**
		 * Only continents 2 and 3 are handled, so 0 and 1 return null. Asia row 0 is an empty
		 * array rather than null, so a caller looping over it sees no names. Row lengths range
		 * from 9 to 12 names, so read the length of the returned array.
		 */
		public static final String[] countryInstroPicArray(int continents, int row) {
			String[] currentPicArray = null;
			switch (continents) {
			case 2:
				currentPicArray = introductionAsiaPic2[row];
				break;
			case 3:
				currentPicArray = introductionAmericaPic[row];
				break;
			}
				
			return currentPicArray;
		}
		
		
		/**
		 * Returns the four-value row for the country. All four continents are handled, with rows 0
		 * to 4.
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
			// Each pass draws from a new Random and overwrites i, so only the last of the 30 draws
			// is returned. nextInt(10) + 1 gives 1 to 10 inclusive. The initial 1 is never
			// returned because the loop always runs.
			int i = 1;
			for (int j = 0; j < 30; j++) {
				i = new Random().nextInt(10) + 1;
			}
			return i;
		}

		// 第二种随机方法，随机1-6中的任意数
		public static int randomMethodTwo() {
			// Math.random() is in [0, 1), so the product stays below 6.0 and the cast truncates it
			// to 0 to 5. Adding 1 gives 1 to 6; for example 0.99 gives 5.94, then 5, then 6.
			return (int) (Math.random() * 6.0) + 1;
		}

		

		// 随机顺序数组
		public static int[] randomOrder() {
			int[] rangeOrder = null;

			// Each value 1 to 6 from randomMethodTwo maps to one of the six orderings of 1, 2, 3.
			// Every possible value is covered, so the result is never null. The entries are
			// 1-based, not array indexes.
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
			return rangeOrder;
		}
}
