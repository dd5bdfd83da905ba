/*
 * Gathers static and instance helpers for a level-based learning app. It maps indices to level and
 * quiz Activity classes, starts resource downloads, builds video paths and reads and writes
 * progress strings kept in SharedPreferences. Progress strings hold one character per slot,
 * indexed from 0. Foundation progress is read as '0' or not-'0' into a 19-slot boolean array.
 * Country progress holds a digit per level: isPlayed ORs bit flags into it, and isCompleted,
 * isRepeatPlay and countryProgress treat '7' as finished. Downloads run from downLoadCountryRes
 * through downLoad into a DownLoaderTask, and only after wifi, network-type, sd-card and
 * connection checks pass.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Toast;

import com.renlavex.raz.activity_starBase.Level10Activity;
import com.renlavex.raz.activity_starBase.Level11Activity;
import com.renlavex.raz.activity_starBase.Level12Activity;
import com.renlavex.raz.activity_starBase.Level13Activity;
import com.renlavex.raz.activity_starBase.Level14Activity;
import com.renlavex.raz.activity_starBase.Level15Activity;
import com.renlavex.raz.activity_starBase.Level1Activity;
import com.renlavex.raz.activity_starBase.Level2Activity;
import com.renlavex.raz.activity_starBase.Level3Activity;
import com.renlavex.raz.activity_starBase.Level4Activity;
import com.renlavex.raz.activity_starBase.Level5Activity;
import com.renlavex.raz.activity_starBase.Level6Activity;
import com.renlavex.raz.activity_starBase.Level7Activity;
import com.renlavex.raz.activity_starBase.Level8Activity;
import com.renlavex.raz.activity_starBase.Level9Activity;
import com.renlavex.raz.activity_starBase.Quiz01Activity;
import com.renlavex.raz.activity_starBase.Quiz02Activity;
import com.renlavex.raz.activity_starBase.Quiz03Activity;
import com.renlavex.raz.activity_starBase.Quiz04Activity;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.MofaNewstActivity;
import com.renlavex.raz.service.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state, so a new CommonUtil() is needed only to reach the non-static helpers
 * such as getFromAssets, saveURLToFile and phoneStar.
 */
public class CommonUtil {

	// ***************** 购买 *****************//

	// 主页面购买中 标题
	public static String[][] buyTitle = { { "一次性付费" } };

	// 主页面购买中 基础篇
	public static String[][] buyBasic = {
			{ "购买基础篇(1-15关)全部复习测试 30元(原价40元)", "30" },
			{ "购买1-3关总复习测试10元", "10" }, { "购买4-6关总复习测试10元", "10" },
			{ "购买8-10关总复习测试10元", "10" }, { "购买11-15关总复习测试10元", "10" } };

	// 主页面购买中 ep的欧洲国家游
	public static String[][] buyEpCountry = {
			{ "购买欧洲4国全部课程30元(原价40元)", "30" },
			{ "购买“荷兰”课程10元", "10" }, { "购买“英国”课程10元", "10" },
			{ "购买“法国”课程10元", "10" }, { "购买“意大利”课程10元", "10" } };

	// 主页面购买中 ep的自然书
	public static String[][] buyEpBooks = {
			{ "解锁 Level aa全部电子书及配套课程", "30" },
			{ "解锁\"Big\"本书与外教课堂", "2" },
			{ "解锁\"Winter\"本书与外教课堂", "2" },
			{ "解锁\"The Supermarket\"本书与外教课堂", "2" },
			{ "解锁 \"The Ocean\"本书与外教课堂", "2" },
			{ "解锁 \"The Garden\" 本书与外教课堂", "2" },
			{ "解锁 \"Colorful Eggs\"本书与外教课堂", "2" },
			{ "解锁\"It Is Fall\" 本书与外教课堂", "2" },
			{ "解锁\"Lunch at School\"本书与外教课堂", "2" },
			{ "解锁\"Spring\" 本书与外教课堂", "2" },
			{ "解锁 \"The Coast\"本书与外教课堂", "2" },
			{ "解锁 \"The City\"本书与外教课堂", "2" },
			{ "解锁 \"The Trip\" 本书与外教课堂", "2" },
			{ "解锁\"We Build\" 本书与外教课堂", "2" },
			{ "解锁 \"Farm Animals\"本书与外教课堂", "2" },
			{ "解锁\"The Backyard\" 本书与外教课堂", "2" },
			{ "解锁 \"In\" 本书与外教课堂", "2" },
			{ "解锁\"Out\"本书与外教课堂", "2" }
	};

	// 主页面购买中 ep的歌谣书
	public static String[][] buyAfBooks = {
			{ "解锁 Level a全部电子书及配套课程", "30" },
			{ "解锁 \"I Can\"本书与外教课堂", "2" },
			{ "解锁 \"I See My Colors\" 本书与外教课堂", "2" },
			{ "解锁 \"My Dog\"本书与外教课堂", "2" },
			{ "解锁\"My Hair\" 本书与外教课堂", "2" },
			{ "解锁\"My Room\"本书与外教课堂", "2" },
			{ "解锁\"Pond Animals\"本书与外教课堂", "2" },
			{ "解锁\"The Forest\"本书与外教课堂", "2" },
			{ "解锁\"These shoes\"本书与外教课堂", "2" },
			{ "解锁\"What I Like\" 本书与外教课堂", "2" },
			{ "解锁 \"Baa Baa Black sheep\"本书与外教课堂", "2" },
			{ "解锁 \"Carlos Counts Kittens\"本书与外教课堂", "2" },
			{ "解锁 \"Carlos Goes To School\" 本书与外教课堂", "2" },
			{ "解锁\"Humpty Dumpty\" 本书与外教课堂", "2" },
			{ "解锁 \"I Had A Little Hen\"本书与外教课堂", "2" },
			{ "解锁\"In and Out\" 本书与外教课堂", "2" },
			{ "解锁 \"The Big Cat\" 本书与外教课堂", "2" },
			{ "解锁\"Up and Down\"本书与外教课堂", "2" } };

	// 主页面购买中 ep的成长+兴趣书
	public static String[][] buyLevelBBooks = {
			{ "解锁 Level b全部电子书及配套课程", "30" },
			{ "解锁 \"The Picnic\"本书与外教课堂", "2" },
			{ "解锁 \"We make cookies\" 本书与外教课堂", "2" },
			{ "解锁 \"Birthday party\"本书与外教课堂", "2" },
			{ "解锁\"How Many\" 本书与外教课堂", "2" },
			{ "解锁\"On the farm\"本书与外教课堂", "2" },
			{ "解锁\"I Love Art Class\"本书与外教课堂", "2" },
			{ "解锁\"Three Baby Birds\"本书与外教课堂", "2" },
			{ "解锁\"Go Animals Go\"本书与外教课堂", "2" },
			{ "解锁\"Games We Play\" 本书与外教课堂", "2" },
			{ "解锁 \"Where\"本书与外教课堂", "2" },
			{ "解锁 \"Playful puppy\"本书与外教课堂", "2" },
			{ "解锁 \"You And I\" 本书与外教课堂", "2" },
			{ "解锁\"You can go\" 本书与外教课堂", "2" },
			{ "解锁 \"The hungry goat\"本书与外教课堂", "2" },
			{ "解锁\"Carlos and his teacher\" 本书与外教课堂", "2" },
			{ "解锁 \"It Is Spring\" 本书与外教课堂", "2" },
			{ "解锁\"The Big Game\"本书与外教课堂", "2" } };

	// 主页面购买中 ep的成长+兴趣书
	public static String[][] buyLevelCBooks = {
			{ "解锁 Level C全部电子书及配套课程", "60" },
			{ "解锁 \"The Picnic\"本书与外教课堂", "2" },
			{ "解锁 \"We make cookies\" 本书与外教课堂", "2" },
			{ "解锁 \"Birthday party\"本书与外教课堂", "2" },
			{ "解锁\"How Many\" 本书与外教课堂", "2" },
			{ "解锁\"On the farm\"本书与外教课堂", "2" },
			{ "解锁\"I Love Art Class\"本书与外教课堂", "2" },
			{ "解锁\"Three Baby Birds\"本书与外教课堂", "2" },
			{ "解锁\"Go Animals Go\"本书与外教课堂", "2" },
			{ "解锁\"Games We Play\" 本书与外教课堂", "2" },
			{ "解锁 \"Where\"本书与外教课堂", "2" },
			{ "解锁 \"Playful puppy\"本书与外教课堂", "2" },
			{ "解锁 \"You And I\" 本书与外教课堂", "2" },
			{ "解锁\"You can go\" 本书与外教课堂", "2" },
			{ "解锁 \"The hungry goat\"本书与外教课堂", "2" },
			{ "解锁\"Carlos and his teacher\" 本书与外教课堂", "2" },
			{ "解锁 \"It Is Spring\" 本书与外教课堂", "2" },
			{ "解锁\"The Big Game\"本书与外教课堂", "2" } };

	/**
	 * 根据序号返回对应的Quiz页面
	 * 
	 * @param index
	 *            Quiz序号(1-4)
	 * @return 对应的Activity类，没有则为null
	 */
	public static Class<?> classesQuizView(int index) {
		// Only indices 1 to 4 are mapped; 0, negatives and larger values leave cls null, so
		// callers must check before building an Intent.
		Class<?> cls = null;
		if (index == 1) {
			cls = Quiz01Activity.class;
		} else if (index == 2) {
			cls = Quiz02Activity.class;
		} else if (index == 3) {
			cls = Quiz03Activity.class;
		} else if (index == 4) {
			cls = Quiz04Activity.class;
		}
		return cls;
	}

	/**
	 * 根据序号返回对应的关卡页面
	 * 
	 * @param index
	 *            关卡序号(1-15)
	 * @return 对应的Activity类，没有则为null
	 */
	public static Class<?> classesView(int index) {
		// Levels 1 to 15 each map to their own Activity; any other index returns null.
		Class<?> cls = null;
		if (index == 1) {
			cls = Level1Activity.class;
		} else if (index == 2) {
			cls = Level2Activity.class;
		} else if (index == 3) {
			cls = Level3Activity.class;
		} else if (index == 4) {
			cls = Level4Activity.class;
		} else if (index == 5) {
			cls = Level5Activity.class;
		} else if (index == 6) {
			cls = Level6Activity.class;
		} else if (index == 7) {
			cls = Level7Activity.class;
		} else if (index == 8) {
			cls = Level8Activity.class;
		} else if (index == 9) {
			cls = Level9Activity.class;
		} else if (index == 10) {
			cls = Level10Activity.class;
		} else if (index == 11) {
			cls = Level11Activity.class;
		} else if (index == 12) {
			cls = Level12Activity.class;
		} else if (index == 13) {
			cls = Level13Activity.class;
		} else if (index == 14) {
			cls = Level14Activity.class;
		} else if (index == 15) {
			cls = Level15Activity.class;
		}
		return cls;
	}

	/**
	 * 下载文件。
	 * 
	 * @param context
	 *            上下文对象。
	 * @param url
	 *            下载路径。
	 * @param fileName
	 *            下载后在本地保存的文件名。
	 * @param folderName
	 *            在sd卡上的文件夹名。
	 */
	public static void downLoad(Context context, String url, String fileName,
			String folderName) {
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// Nothing is downloaded unless wifi is on and connected, an sd card is present and url is
			// non-empty. Any exception, including a null context, is only printed.
			if (wifiManager.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1 && url != null
					&& !url.equals("")) {
				// When Tools.sdCard() fails, a long toast is shown. When the hasInternetConnection
				// check inside fails, nothing is shown and nothing is started.
				if (Tools.sdCard()) {
					if (new MyToast().hasInternetConnection(context)) {
						// folderName is passed twice, once as the folder and again as a later
						// argument, together with the fixed marker "1"; downLoad gets no result
						// back from execute.
						DownLoaderTask task = new DownLoaderTask(url, fileName, folderName, "1",
								folderName, context);
						task.execute();
					}
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Logs the click through EventTracker before starting MofaNewstActivity, so the event is
	 * recorded even if the activity start throws.
	 */
	public void downloadCardVideoAgain(Context context, String tel) {
		EventTracker.logHomeClick(context, "MagicEnglish");
		Intent intent = new Intent();// 创建Intent对象
		intent.setClass(context, MofaNewstActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 读取assets文件内的文件
	 * 
	 * @param context
	 *            上下文参数
	 * @param fileName
	 *            文件名
	 * @return
	 */
	public InputStream getFromAssets(Context context, String fileName) {
		// Copies the whole asset into memory and returns a ByteArrayInputStream over that copy, so
		// the caller's stream no longer depends on the asset handle.
		InputStream in = null;
		try {
			// 打开assets文件夹下的文件
			InputStream dbis = context.getResources().getAssets()
					.open(fileName);
			in = dbis;
			if (dbis != null) {
				// The buffer size comes from available() and is filled by a single read call.
				int lenght = dbis.available();
				byte[] buffer = new byte[lenght];
				dbis.read(buffer);
				dbis.close();
				in = new ByteArrayInputStream(buffer);
				dbis = null;
			}
		} catch (Exception e) {
			// If open throws, null is returned; if a later step throws, in still points at the
			// asset stream itself.
			e.printStackTrace();
		}
		return in;
	}

	// 文件已在sd卡上时返回其本地路径，否则返回空串
	private static String judgeWhetherLoad(String folder, String fileName) {
		if (!new BaseCommon().isNeedLoad(folder, fileName)) {
			// Example: folder raz02 and file mv_level_4.mp4 give sdcard_path +
			// "/raz_english/raz02/mv_level_4.mp4".
			return Constant.sdcard_path + "/raz_english/" + folder + "/"
					+ fileName;
		} else {
			return "";
		}
	}

	/**
	 * 根据传过来的mvLevel返回对应的本地地址
	 * 
	 * @param mvLevel
	 * @return
	 */
	public static String mvPath(int mvLevel) {
		// Levels 2–3 use raz01, 4–6 use raz02, 7–10 use raz03 and 11–15 use raz04. Any other
		// level, including 1, returns "". A mapped level also returns "" when judgeWhetherLoad
		// finds the file not yet on the sd card.
		String strPath = "";
		if (mvLevel == 2) {
			strPath = judgeWhetherLoad("raz01", "mv_level_2.mp4");
		} else if (mvLevel == 3) {
			strPath = judgeWhetherLoad("raz01", "mv_level_3.mp4");
		} else if (mvLevel == 4) {
			strPath = judgeWhetherLoad("raz02", "mv_level_4.mp4");
		} else if (mvLevel == 5) {
			strPath = judgeWhetherLoad("raz02", "mv_level_5.mp4");
		} else if (mvLevel == 6) {
			strPath = judgeWhetherLoad("raz02", "mv_level_6.mp4");
		} else if (mvLevel == 7) {
			strPath = judgeWhetherLoad("raz03", "mv_level_7.mp4");
		} else if (mvLevel == 8) {
			strPath = judgeWhetherLoad("raz03", "mv_level_8.mp4");
		} else if (mvLevel == 9) {
			strPath = judgeWhetherLoad("raz03", "mv_level_9.mp4");
		} else if (mvLevel == 10) {
			strPath = judgeWhetherLoad("raz03", "mv_level_10.mp4");
		} else if (mvLevel == 11) {
			strPath = judgeWhetherLoad("raz04", "mv_level_11.mp4");
		} else if (mvLevel == 12) {
			strPath = judgeWhetherLoad("raz04", "mv_level_12.mp4");
		} else if (mvLevel == 13) {
			strPath = judgeWhetherLoad("raz04", "mv_level_13.mp4");
		} else if (mvLevel == 14) {
			strPath = judgeWhetherLoad("raz04", "mv_level_14.mp4");
		} else if (mvLevel == 15) {
			strPath = judgeWhetherLoad("raz04", "mv_level_15.mp4");
		}
		return strPath;
	}

	// 存入的路径
	public static void spSetMvPath(Context context, String value) {
		// Overwrites the single mvPath key in the mv_path preferences. The value is the
		// comma-separated list that mvPath(Context, int) later splits. commit writes
		// synchronously.
		SharedPreferences sp = context.getSharedPreferences("mv_path",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("mvPath", value);
		edit.commit();
	}

	// 取出路径
	public static String spGetMvPath(Context context) {
		SharedPreferences sp = context.getSharedPreferences("mv_path",
				Context.MODE_PRIVATE);
		// Returns "" when nothing has been stored; parseMvList treats that as no path.
		String value = sp.getString("mvPath", "");
		return value;
	}

	/**
	 * posi is 1-based. For tem "a.mp4,b.mp4,c.mp4" and posi 2 the result is "b.mp4". A posi of 0,
	 * a negative posi or one above the entry count gives "". String.split drops trailing empty
	 * entries, so "a,b,," counts only 2.
	 */
	private static String parseMvList(String tem, int posi) {
		String strMvPaths = "";
		if (tem != null && !tem.equals("")) {
			String[] mvPaths;
			mvPaths = tem.split(",");
			if (posi > 0 && posi <= mvPaths.length) {
				strMvPaths = mvPaths[posi - 1];
			}
		}
		return strMvPaths;
	}

	/**
	 * 根据传过来的mvLevel返回对应的地址
	 * 
	 * @param mvLevel
	 * @return
	 */
	public static String mvPath(Context context, int mvLevel) {

		// Unlike mvPath(int), level n here is just the nth stored entry, with no folder mapping
		// and no sd-card check.
		String tem = spGetMvPath(context);

		return parseMvList(tem, mvLevel);
	}

	/**
	 * 判断手机是否打开了WIFI
	 * 
	 * @param context
	 *            :上下文
	 * @return boolean
	 */
	public static boolean wifiInfo(Context context) {
		// Reports only whether the wifi radio is switched on, not whether a network is connected.
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	/**
	 * Encodes as JPEG at quality 100, so any alpha channel is dropped. A null bitmap returns null.
	 */
	public byte[] getBitmapByte(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// toByteArray stays valid after close on a ByteArrayOutputStream, so the bytes are
		// returned even if flush or close printed an error.
		return out.toByteArray();
	}

	/**
	 * 以当前时间来生成文件名
	 * 
	 * @return
	 */
	public String getFileNameByDatetime() {
		// Millisecond timestamp, so two calls in the same millisecond produce the same name.
		return Long.toString(System.currentTimeMillis());
	}

	/**
	 * 下载文件
	 * 
	 * @param strPath
	 *            :文件路径
	 * @return
	 * @throws IOException
	 */
	public synchronized String saveURLToFile(String strPath) throws IOException {
		// Creates sdcard_path + "/raz_english" if needed; the mkdirs result is not checked. The
		// response body is saved under a timestamp-named .jpg whatever the content type is.
		// synchronized serializes calls on one instance only.
		String fileName = Constant.sdcard_path + "/raz_english";
		File fileDir = new File(fileName);
		fileDir.mkdirs();
		File targetFile = new File(fileName, getFileNameByDatetime() + ".jpg");
		HttpURLConnection connection = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		// 4 KB copy buffer; each loop writes exactly len bytes, so the last short chunk is not
		// padded.
		byte[] buf = new byte[4096];
		try {
			URL url = new URL(strPath);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			bis = new BufferedInputStream(connection.getInputStream());
			fos = new FileOutputStream(targetFile);

			int len = -1;
			while ((len = bis.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
		} catch (Exception e) {
			// On any failure while connecting, reading or writing, the partial file is only marked
			// for deletion at process exit and "" is returned. Exceptions from the close calls in
			// finally still leave the method as IOException.
			targetFile.deleteOnExit();// 删除这个文件
			e.printStackTrace();
			return "";
		} finally {
			if (fos != null) {
				fos.close();
			}
			if (bis != null) {
				bis.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		// The path has the form sdcard_path/raz_english/<millis>.jpg.
		return targetFile.getPath();
	}

	/**
	 * 设置手机号格式
	 * 
	 * @param phone
	 * @return
	 */
	public String phoneStar(String phone) {
		// Only 11-character input is masked, keeping the first three and last four characters.
		// Example: "abcdefghijk" becomes "abc****hijk". Null, empty or any other length gives "".
		String masked = "";
		if (!StringBiz.isEmpty(phone) && phone.length() == 11) {
			String prefix = phone.substring(0, 3);
			String suffix = phone.substring(7, 11);
			masked = prefix + "****" + suffix;
		}
		return masked;
	}

	/**
	 * 将一个字节转化为字符 ( int to char)
	 * 
	 * @param c
	 *            字节
	 * @return char型字符
	 */
	public static char intToChar(int c) {
		// Keeps only the first character of the decimal text. So 0–9 come back as their digit, 12
		// gives '1' and -3 gives '-'.
		String i = String.valueOf(c);
		return i.charAt(0);
	}

	/**
	 * 存储全部基础关卡的进度
	 * 
	 * @param context
	 * @param strBasicVideo
	 *            进度字符串
	 * @param level
	 *            关卡序号
	 * @return
	 */
	public static String saveFoundationLevel(Context context,
			String strBasicVideo, int level) {
		// level is a 0-based character index. Example: "0000" with level 2 becomes "0010" and is
		// saved through CacheSp. An index at or past the end leaves the text unchanged, but it is
		// still saved. A negative level throws. Null or empty input is returned as is and nothing
		// is saved.
		if (strBasicVideo != null && !strBasicVideo.equals("")) {
			char[] ch = strBasicVideo.toCharArray();
			if (level < ch.length) {
				ch[level] = '1';
			}
			strBasicVideo = String.valueOf(ch);
			new CacheSp().spSetBasicVideo(context, strBasicVideo);
		}
		return strBasicVideo;
	}

	/**
	 * 预设基础关卡的进度
	 * 
	 * @param strBasicVideo
	 *            进度字符串
	 * @return
	 */
	public static boolean[] foundationLevel(String strBasicVideo) {
		// Each of the first 19 characters gives false only when it is '0' and true for any other
		// character. Characters past index 18 are ignored and missing slots stay false. Example:
		// "1021" gives true, false, true, true followed by fifteen falses.
		boolean[] progress;
		progress = new boolean[19];
		if (strBasicVideo != null && !strBasicVideo.equals("")) {
			char[] ch = strBasicVideo.toCharArray();
			for (int k = 0; k < ch.length; k++) {
				if (k <= 18) {
					if (("" + ch[k]).equals("0")) {
						progress[k] = false;
					} else {
						progress[k] = true;
					}
				}
			}
			if (ch.length < 19) {
				for (int k = ch.length; k < 19; k++) {
					progress[k] = false;
				}
			}
		} else {
			for (int k = 0; k < 19; k++) {
				progress[k] = false;
			}
		}
		return progress;
	}

	/**
	 * Level关卡完成状态
	 * 
	 * @param context
	 * @param index
	 * @return
	 */
	public static boolean isCompleted(Context context, int index) {
		// Completion means the digit '7' at the 0-based index of the stored country level string.
		// An index past the end, or a null or empty string, gives false.
		boolean flagComplete = false;
		String strLevel = new CacheSp().spGetCountryLevel(context);
		if (strLevel != null && !strLevel.equals("")) {
			char[] ch = strLevel.toCharArray();
			if (index < ch.length) {
				if (("" + ch[index]).equals("7")) {
					flagComplete = true;
				} else {
					flagComplete = false;
				}
			}
		}
		return flagComplete;
	}

	/**
	 * 每关是否已经播放过
	 * 
	 * @param ctx
	 * @param index
	 *            关卡序号
	 * @param num
	 *            是第几次播放
	 * @return true一定可以播放（不是第一次）；false不一定（可能时第一次）
	 */
	public static boolean isPlayed(Context ctx, int index, int num) {
		// A non-empty string is padded with '0' up to 24 characters before indexing. The padding
		// is saved only when a new bit is set.
		String strLevel = new CacheSp().spGetCountryLevel(ctx);
		if (strLevel != null && !strLevel.equals("")) {
			if (strLevel.length() < 24) {
				if (strLevel.length() < 24) {
					int len = 24 - strLevel.length();
					for (int i = 0; i < len; i++) {
						strLevel += "0";
					}
				}
			}
			char[] ch = strLevel.toCharArray();
			if (index < ch.length) {
				// num is a bit flag that is ORed into the digit at index. The result is stored
				// through intToChar, so it stays a single character only while i | num is below
				// 10.
				int i = Character.getNumericValue(ch[index]);
				// Example: digit '3' with num 4. Since 3 & 4 is 0, the digit becomes 7, the string
				// is saved and false is returned. A second call with num 4 finds the bit set and
				// returns true.
				if ((i & num) == 0) {
					i |= num;
					ch[index] = intToChar(i);
					strLevel = String.valueOf(ch);
					System.out.println("isPlayed strLevel :" + strLevel);
					new CacheSp().spSetCountryLevel(ctx, strLevel);
					return false;
				} else {
					return true;
				}
			}
		}
		// Reached when the string is null or empty, or when the index is past the padded length;
		// nothing is saved in either case.
		return false;
	}

	/**
	 * 是否是重复游戏
	 * 
	 * @param context
	 * @param index
	 * @return
	 */
	public static boolean isRepeatPlay(Context context, int index) {
		// Uses the same test as isCompleted: '7' is the value a digit reaches once isPlayed has
		// ORed in flags 1, 2 and 4.
		boolean flagRepeat = false;
		String strLevel = new CacheSp().spGetCountryLevel(context);
		if (strLevel != null && !strLevel.equals("")) {
			char[] ch = strLevel.toCharArray();
			if (index < ch.length) {
				if (("" + ch[index]).equals("7")) {
					flagRepeat = true;
				} else {
					flagRepeat = false;
				}
			}
		}
		return flagRepeat;
	}

	// 欧洲国家进度
	/**
	 * 国家进度
	 * 
	 * @param context
	 * @return
	 */
	public static int countryProgress(Context context, String strProgress) {
		// Counts the leading run of finished slots. A '7' anywhere extends the run, and so does a
		// '1' at the checkpoint indices 5, 11, 17 and 23. The first other character stops the
		// scan. Example: "777771" gives 6 because index 5 is a checkpoint, while "7771" gives 3.
		int countryProgress;
		countryProgress = 0;
		if (strProgress != null && !strProgress.equals("")) {
			char[] ch = strProgress.toCharArray();
			for (int j = 0; j < ch.length; j++) {
				System.out.println("ch[" + j + "] :" + ch[j]);
				if (("" + ch[j]).equals("7")) {
					countryProgress = j + 1;
					continue;
				} else if ((j == 5 || j == 11 || j == 17 || j == 23)
						&& ("" + ch[j]).equals("1")) {
					countryProgress = j + 1;
					continue;
				} else {
					break;
				}
			}
		}
		return countryProgress;
	}

	public static int combinationProgress(Context context, int position) {

		return 0;
	}

	/**
	 * 加载国家资源
	 * 
	 * @param context
	 *            上下文
	 * @param isNeedLoad
	 *            下载后在本地保存的文件名
	 * @param groupPosition
	 *            第一级列表位置
	 * @param childPosition
	 *            第二集列表位置
	 */
	public static void downLoadCountryRes(Context context, String isNeedLoad,
			int groupPosition, int childPosition) {
		// groupPosition selects one of four folders and a row of five URLs; childPosition selects
		// the column. Indices outside 0–3 or 0–4 throw ArrayIndexOutOfBoundsException, which the
		// catch only prints. The isNeedLoad argument becomes the saved file name.
		try {
			// 文件夹名数组
			String folderName[] = new String[] { "reading01", "reading02",
					"reading03", "reading04" };
			// 下载包的下载路径
			String loadUrl[][] = {
					{ ConstantEp.download_country_england,
							ConstantEp.download_country_spain,
							ConstantEp.download_country_france,
							ConstantEp.download_country_netherlands,
							ConstantEp.download_country_italy },
					{ ConstantEp.download_country_Egypt,
							ConstantEp.download_country_Kenya,
							ConstantEp.download_country_Namibia,
							ConstantEp.download_country_Madagascar,
							ConstantEp.download_country_Mauritius },
					{ ConstantEp.download_country_Xjp,
							ConstantEp.download_country_thailand,
							ConstantEp.download_country_india,
							ConstantEp.download_country_china,
							ConstantEp.download_country_japan },
					{ ConstantEp.download_country_Mexico,
							ConstantEp.download_country_Canada,
							ConstantEp.download_country_America,
							ConstantEp.download_country_Brazil,
							ConstantEp.download_country_Chile } };
			// Nothing is downloaded unless LayoutParamsBiz reports that this group and child
			// resource still needs loading.
			if (new LayoutParamsBiz().countryResIsNeedLoad(groupPosition,
					childPosition)) {
				CommonUtil.downLoad(context, loadUrl[groupPosition][childPosition],
						isNeedLoad, folderName[groupPosition]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置按钮获取焦点
	 * 
	 * @param view
	 * @return
	 */
	public static View setBtnFocus(View view) {
		// Returns the same view so the call can be chained.
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		return view;
	}

	/**
	 * 设置按钮焦点状态
	 * 
	 * @param view
	 * @param flag
	 */
	public static void setBtnFocusStatus(View view, boolean flag) {
		// flag sets both focus modes at once; requestFocus is called whatever the flag is.
		view.setFocusable(flag);
		view.requestFocus();
		view.setFocusableInTouchMode(flag);
	}

	public static boolean contains(String[] strArray, String strItem) {
		// Matching uses equals through Arrays.asList, so a null strItem matches a null element. A
		// null strArray throws NullPointerException.
		List<String> list = Arrays.asList(strArray);
		return list.contains(strItem);
	}

	/**
	 * 获取本应用的版本号
	 * 
	 * @param context
	 * @return
	 */
	public String versionName(Context context) {
		String versionName = "";
		try {
			// Looks up a fixed package name rather than context.getPackageName(). If that package
			// is not found, the empty string is returned.
			versionName = context.getPackageManager().getPackageInfo("com.renlavex.raz", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

}
