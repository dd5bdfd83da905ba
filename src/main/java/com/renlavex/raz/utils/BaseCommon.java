/*
 * Static and instance helpers shared across the app: random numbers and shuffled index arrays for
 * games, drawable and raw resource lookup by name with Chinese or English variants, checks and
 * downloads for resource packs under the raz_english folder, SharedPreferences storage, and small
 * formatting and validation helpers. Every shuffled array comes from the private Fisher–Yates
 * shuffle, which draws from one shared Random. The language comes from getIsEg, which reads
 * sp_language and follows the system locale until spIsEg stores a user choice.
 */
package com.renlavex.raz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class BaseCommon {

	/** 资源根目录，与 BaseActivity.commonPath 相同 */
	private static String root = Constant.sdcard_path + "/raz_english/";

	// Level B 电子书小游戏
	public static String pathLevelBGame = root + "reaEbook03/";
	public static String pathLevelBGameImages = root + "reaEbook03/images/";
	// Level AA 魔法电子书小游戏
	public static String path_raz_image = root + "reaEbook01/magic_aa/images/";
	public static String path_raz_mp3 = root + "reaEbook01/magic_aa/";

	/**
	 * One unseeded Random is shared by every helper, so results differ between runs.
	 */
	private static Random random = new Random();

	/************************************ 随机数 ************************************/

	/** 0 到 n-1 的随机数 */
	public static int randData(int n) {
		// n must be positive; nextInt throws IllegalArgumentException for 0 or less.
		return random.nextInt(n);
	}

	/** min 到 max（含）的随机数 */
	public static int randData(int min, int max) {
		// Adding 1 makes max inclusive: randData(3, 5) gives 3 + nextInt(3), which is 3, 4 or 5;
		// max must not be below min.
		return min + random.nextInt(max - min + 1);
	}

	/** 0 到 n（含）的随机数 */
	public static int randData0ToN(int n) {
		return random.nextInt(n + 1);
	}

	/** 5 到 n（含）的随机金币：领奖界面的金币从 5 开始往上数 */
	public static int randDatax_n(int n) {
		// nextInt(n - 4) gives 0 to n - 5, so n = 8 yields 5 + 0..3 = 5..8; n must be at least 5.
		return 5 + random.nextInt(n - 4);
	}

	/** 0 到 n-1 打乱后的顺序 */
	public static int[] getList(int n) {
		int[] list = new int[n];
		for (int i = 0; i < n; i++) {
			list[i] = i;
		}
		shuffle(list);
		return list;
	}

	/** 0 到 n-1 中除 except 以外的数，打乱顺序（用来选干扰项） */
	public static int[] getList(int n, int except) {
		// except is dropped while copying an already shuffled 0..n-1, so the remaining values keep
		// a random order; except must lie in 0..n-1 so that exactly one value is skipped to fill
		// the n - 1 slots.
		int[] all = getList(n);
		int[] list = new int[n - 1];
		int j = 0;
		for (int i = 0; i < n; i++) {
			if (all[i] != except) {
				list[j++] = all[i];
			}
		}
		return list;
	}

	/** 返回打乱顺序后的副本，原数组不变 */
	public static int[] getList(int[] array) {
		int[] list = array.clone();
		shuffle(list);
		return list;
	}

	/** 二维数组：每一行内部打乱，行的顺序不变 */
	public static int[][] getErweiList(int[][] array) {
		int[][] list = new int[array.length][];
		for (int i = 0; i < array.length; i++) {
			list[i] = getList(array[i]);
		}
		return list;
	}

	/** from 到 to-1 之间的数，打乱顺序 */
	public static int[] getBetweenList(int from, int to) {
		// to must not be below from: getBetweenList(3, 7) gives 3, 4, 5 and 6 in random order.
		int[] list = new int[to - from];
		for (int i = 0; i < list.length; i++) {
			list[i] = from + i;
		}
		shuffle(list);
		return list;
	}

	/** 字符串数组打乱顺序（移位随机），返回新数组 */
	public static String[] geStringYiweiRand(String[] array) {
		// order is a permutation, so each source string lands in exactly one slot of the new
		// array.
		int[] order = getList(array.length);
		String[] list = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			list[i] = array[order[i]];
		}
		return list;
	}

	/** 单词的字母打乱顺序 */
	public static char[] getCharOrderList(String word) {
		// Repeated letters stay repeated: "book" still has two o's after shuffling.
		char[] chars = word.toCharArray();
		int[] order = getList(chars.length);
		char[] list = new char[chars.length];
		for (int i = 0; i < chars.length; i++) {
			list[i] = chars[order[i]];
		}
		return list;
	}

	/**
	 * 魔法卡入口 magicType（1 到 3）对应 78 张卡中的一组，每组 26 张；从该组随机取 3 张，返回卡号（从 1 开始）。
	 * 其他值按第 1 组处理。
	 */
	public static int[] getArrayTop3(int magicType) {
		// Example: magicType 2 gives group 1, so the cards fall in 27 to 52; taking the first
		// three of a permutation makes them distinct.
		int group = (magicType >= 1 && magicType <= 3) ? magicType - 1 : 0;
		int[] order = getList(26);
		int[] top = new int[3];
		for (int i = 0; i < 3; i++) {
			top[i] = group * 26 + order[i] + 1;
		}
		return top;
	}

	private static void shuffle(int[] list) {
		// Fisher–Yates: from the end down, each slot i swaps with a random j in 0..i, which makes
		// every order equally likely; arrays of length 0 or 1 are left unchanged.
		for (int i = list.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = list[i];
			list[i] = list[j];
			list[j] = t;
		}
	}

	public static boolean contains(String[] array, String value) {
		for (int i = 0; i < array.length; i++) {
			// A null value never matches, but a null element in array throws NullPointerException.
			if (array[i].equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static void threadSleep(long time) {
		try {
			// An interrupt ends the sleep early; the trace is printed and the method returns
			// normally.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	/************************************ 资源 ************************************/

	public static int getImage(Context context, String name) {
		// getIdentifier returns 0 when this package has no drawable of that name, and every image
		// helper below passes that 0 on.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public int getImageId(Context context, String name) {
		return getImage(context, name);
	}

	public static int getImageMedalId(Context context, String name) {
		return getImage(context, name);
	}

	/** 宝物、衣服等道具的图片 */
	public static int getBaowuImageViewId(Context context, String name) {
		return getImage(context, name);
	}

	/** 中英文图片：name + "_ch" 或 name + "_en" */
	public static int getImageViewId(Context context, String name) {
		// Example: "start" becomes "start_en" in English and "start_ch" otherwise.
		return getImage(context, name + (getIsEg(context) ? "_en" : "_ch"));
	}

	/** 中英文按钮图片："bt_" + name + "_ch" 或 "_en" */
	public static int getImageViewId2(Context context, String name) {
		return getImage(context, "bt_" + name + (getIsEg(context) ? "_en" : "_ch"));
	}

	/** 中英文图片："ch_" + name 或 "en_" + name */
	public static int getImageViewId3(Context context, String name) {
		return getImage(context, (getIsEg(context) ? "en_" : "ch_") + name);
	}

	/** 中英文 raw 音频："ch_" + name 或 "en_" + name */
	public static int getMp3Id2(Context context, String name) {
		return context.getResources().getIdentifier((getIsEg(context) ? "en_" : "ch_") + name, "raw",
				context.getPackageName());
	}

	/** 字母泡泡图片，index 0 到 25 对应 a 到 z */
	public static int getPicId(Context context, int index) {
		// index 0 gives word_a and 25 gives word_z; the cast turns 'a' + index back into a letter.
		return getImage(context, "word_" + (char) ('a' + index));
	}

	/** SD 卡上的中英文语音："eg_" + name 或 "ch_" + name */
	public static String mp3Path(Context context, String name) {
		// The English prefix here is eg_, not the en_ used for resource names.
		return (getIsEg(context) ? "eg_" : "ch_") + name;
	}

	/** 同 mp3Path，按当前语言 Constant.languageType，并加上 ".mp3" */
	public static String getMp3Path(String name) {
		// Reads Constant.languageType rather than the sp_language preference that mp3Path uses.
		return (Constant.languageType == Constant.LANGUAGE_ENGLISH ? "eg_" : "ch_") + name + ".mp3";
	}

	/** 文件夹里的图片数（电子书的页数） */
	public static int getImageFiles(String path) {
		int count = 0;
		// listFiles returns null when the path is missing or is not a folder, which counts as zero
		// pages; the extension match ignores case, so PAGE1.PNG counts.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName().toLowerCase(Locale.US);
				if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg"))) {
					count++;
				}
			}
		}
		return count;
	}

	public static SpannableString getSpanString(String text, Context context, int start, int end) {
		return getSpanString(text, context, start, end, R.color.slight_words_red);
	}

	/** start 到 end 的文字着色 */
	public static SpannableString getSpanString(String text, Context context, int start, int end,
			int colorId) {
		SpannableString span = new SpannableString(text);
		// start and end are character offsets with end exclusive, and they must lie within text or
		// setSpan throws.
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/************************************ 资源包 ************************************/

	/** 资源 raz_english/type/name 不存在时需要下载 */
	public boolean isNeedLoad(String type, String name) {
		// Only one marker file is checked, not the whole folder.
		return !new File(root + type + "/" + name).exists();
	}

	/**
	 * 电子书资源包。type 0 到 3 为 reaEbook01 到 reaEbook04；level 0 为绘本首页视频，1 为小游戏，2 为 sight
	 * words，3 为第 4 本以后的绘本，4 为 Level C 第 11 关以后的小游戏。每个包用其中一个文件判断是否已下载。
	 */
	private static String[][] ebookPackFiles = {
			{ "ebook1.mp4", "eg0020_in_bathtub.mp3", "sightwords/abigball.mp3", "ebook4.mp4" },
			{ "ebookafrica21.mp4", "ch_the_forest_prologue.mp3", "", "ebookafrica24.mp4" },
			{ "ebooklevelb41.mp4", "the_hungry_goat.mp3", "", "ebooklevelb44.mp4" },
			{ "ebooklevelc61.mp4", "level_c_1_guide_language.mp3", "", "ebooklevelc64.mp4",
					"level_c_11_guide_language.mp3" } };

	/**
	 * Indexed like ebookPackFiles, with row as type and column as level; empty strings mark levels
	 * a book has no pack for, and only type 3 has a level 4 entry.
	 */
	private static String[][] ebookPackZips = {
			{ "reaEbook01_0.zip", "reaEbook01_1.zip", "reaEbook01_2.zip", "reaEbook01_3.zip" },
			{ "reaEbook02_0.zip", "reaEbook02_1.zip", "", "reaEbook02_3.zip" },
			{ "reaEbook03_0.zip", "reaEbook03_1.zip", "", "reaEbook03_3.zip" },
			{ "reaEbook04_0.zip", "reaEbook04_1.zip", "", "reaEbook04_3.zip", "reaEbook04_4.zip" } };

	public static boolean isNeedLoad(int type, int level) {
		// Example: type 2, level 1 checks reaEbook03/the_hungry_goat.mp3. Level 4 is valid only
		// for type 3, and for an empty entry the check falls on the folder itself.
		return new BaseCommon().isNeedLoad("reaEbook0" + (type + 1), ebookPackFiles[type][level]);
	}

	public static void downloadEbookResource(Context context, int type, int level) {
		new DialogBiz().downloadResToSd(context, root, Constant.DOWNLOAD + ebookPackZips[type][level],
				"reaEbook0" + (type + 1));
	}

	/**
	 * 国家关卡的视频：continent 0 到 3 为欧、非、亚、美洲，index 为该洲第几个国家，part 0 到 2 为三段视频。
	 * 欧洲的关卡号按 2、4、3、1、5 排列，第二段视频名为 levelEuropeN_1.mp4。
	 */
	public static String countryMp4(int continent, int index, int part) {
		String[] prefix = { "ep_level", "africa_level", "asia_level", "america_level" };
		int[] europeLevel = { 2, 4, 3, 1, 5 };
		// Example: continent 0, index 1, part 1 gives level 4 and "levelEurope4_1.mp4"; continent
		// 2, index 0, part 2 gives "asia_level1_2.mp4". For Europe, index must be 0 to 4.
		int level = continent == 0 ? europeLevel[index] : index + 1;
		if (continent == 0 && part == 1) {
			return "levelEurope" + level + "_1.mp4";
		}
		return prefix[continent] + level + "_" + part + ".mp4";
	}

	/************************************ 本地保存 ************************************/

	public static boolean getIsEg(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sp_language", Context.MODE_PRIVATE);
		// 用户没有选过语言时，跟随系统语言
		if (!sp.getBoolean("is_select", false)) {
			// Any system language other than Chinese counts as English.
			return !Locale.getDefault().getLanguage().equals("zh");
		}
		// Once is_select is true, the stored is_eg wins even if the system language changes later.
		return sp.getBoolean("is_eg", false);
	}

	/**
	 * @param eg 是否英文
	 * @param isSelect 是否为用户选择的语言
	 */
	public static void spIsEg(Context context, boolean eg, boolean isSelect) {
		SharedPreferences sp = context.getSharedPreferences("sp_language", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("is_eg", eg);
		ed.putBoolean("is_select", isSelect);
		// commit writes synchronously and returns a success flag, which this setter and the ones
		// below ignore.
		ed.commit();
	}

	/** 宝宝信息：昵称、生日、性别（0 男 1 女） */
	public void spBabyInfo(Context context, String name, String birthday, int gender) {
		SharedPreferences sp = context.getSharedPreferences("sp_baby_info", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("name", name);
		ed.putString("birthday", birthday);
		ed.putInt("gender", gender);
		ed.commit();
	}

	public Object[] getBabyInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sp_baby_info", Context.MODE_PRIVATE);
		// Returns name, birthday and gender in that order, with empty strings and 0 when nothing
		// was saved; callers must cast each element.
		return new Object[] { sp.getString("name", ""), sp.getString("birthday", ""),
				sp.getInt("gender", 0) };
	}

	/** 已通过的基础关卡数 */
	public void spSelectLevel(Context context, int level) {
		SharedPreferences sp = context.getSharedPreferences("sp_select_level", Context.MODE_PRIVATE);
		sp.edit().putInt("level", level).commit();
	}

	public int getSelectLevel(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sp_select_level", Context.MODE_PRIVATE);
		return sp.getInt("level", 0);
	}

	/** 护照里已打开的宝箱数 */
	public void spOpenBoxStatus(Context context, int number) {
		SharedPreferences sp = context.getSharedPreferences("sp_open_box", Context.MODE_PRIVATE);
		sp.edit().putInt("number", number).commit();
	}

	public int getOpenBoxStatus(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sp_open_box", Context.MODE_PRIVATE);
		return sp.getInt("number", 0);
	}

	/** 过关视频的播放位置，进宝箱页前保存 */
	public static void saveVideoCurrentPosition(Context context, int position, int end) {
		SharedPreferences sp = context.getSharedPreferences("sp_video_position", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putInt("position", position);
		ed.putInt("end", end);
		// Both values go into the same sp_video_position file that saveIsSuccessToBox writes to.
		ed.commit();
	}

	/** 是否由过关进入宝箱页 */
	public static void saveIsSuccessToBox(Context context, boolean isSuccess) {
		SharedPreferences sp = context.getSharedPreferences("sp_video_position", Context.MODE_PRIVATE);
		sp.edit().putBoolean("is_success_to_box", isSuccess).commit();
	}

	/************************************ 其他 ************************************/

	/** 渠道号（AndroidManifest 的 meta-data UMENG_CHANNEL） */
	public String getChannelCode(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// A missing bundle or key gives an empty string; toString is used because a numeric
			// meta-data value comes back as a number, not a string.
			if (meta != null && meta.get("UMENG_CHANNEL") != null) {
				return meta.get("UMENG_CHANNEL").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 当前时间戳（秒） */
	public static String timestamp() {
		// Integer division drops the milliseconds: 12345 ms gives "12".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 发送时间戳和渠道号到服务器。timestamp 为空时发送首次启动时保存的时间戳。
	 */
	public static void threadTimeToWeb(final Context context, final String timestamp) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The POST runs on a new thread, so callers on the UI thread do not wait on the
				// network.
				String time = StringBiz.isEmpty(timestamp) ? CacheSp.getTimeTimestamp(context) : timestamp;
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("timestamp", time));
				params.add(new BasicNameValuePair("channel", CacheSp.getChannelTimestamp(context)));
				new CommonInterfaces().getDataFromUrlByPost(context, "global/timestamp", params);
			}
		}).start();
	}

	/** 收起当前页面的软键盘 */
	public void hideSoftKeyboard(Context context) {
		// context must be an Activity, or the cast throws; with no focused view there is no window
		// token, so nothing happens.
		View view = ((Activity) context).getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 停止服务 */
	public void cleanService(Context context, Class<?> cls) {
		context.stopService(new android.content.Intent(context, cls));
	}

	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** 毫秒转为 "mm:ss" */
	public static String minutesAndSeconds(int time) {
		// Example: 125000 ms is 125 s, which prints as "02:05"; 100 minutes or more print three
		// minute digits.
		int seconds = time / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** 生日格式 yyyy-M-d（月、日可补 0） */
	public boolean IsDateFormat(String date) {
		// The regex rejects other separators before parsing; non-lenient parsing then rejects
		// values the regex lets through, such as month 13 or February 30.
		if (date == null || !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 11 位手机号 */
	public boolean isMobileNum(String phone) {
		// Requires 1, then a digit from 3 to 9, then nine more digits: eleven digits in all.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	public boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	/** 手机号分段显示：138 1234 5678 */
	public String splitPhoneNum(String phone) {
		// Needs at least 7 characters; an 11-digit number splits 3-4-4.
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
	}

	public String MD5HexDigest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Masking with 0xff makes negative bytes print as two hex digits, giving 32 lowercase
			// characters; any exception returns an empty string.
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 文件内容转为 Base64 */
	public static String encodeBase64File(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		try {
			int read = 0;
			while (read < buffer.length) {
				// read may return fewer bytes than asked for, so the loop continues until the
				// buffer is full or the stream ends; NO_WRAP keeps the output on one line.
				int n = in.read(buffer, read, buffer.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
		} finally {
			in.close();
		}
		return Base64.encodeToString(buffer, Base64.NO_WRAP);
	}
}
