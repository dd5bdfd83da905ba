/*
 * Parses JSON text from the server into data objects and merges it with values held in
 * CommonSharePreferences, CacheSp and static tables such as MedalManager. Most methods first
 * reject a response that is null, equals the text "null", or contains "error_code" or "errCode";
 * on that path they return null, or false, or store nothing. Several methods write what they parse
 * straight into local storage, so calling them has side effects beyond their return value.
 * saveMedalResult stores the raw medal response that loadMedals later reads back, and both rebuild
 * MedalManager.unlockState the same way. parseCardGameStates feeds each entry to
 * updateMagicGameLevel, and downloadPackages calls downloadResource once per package.
 */
package com.renlavex.raz.action;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.renlavex.raz.biz.CommonUploadLevelBiz;
import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.data.ContentRecord;
import com.renlavex.raz.data.PageItem;
import com.renlavex.raz.data.BookList;
import com.renlavex.raz.data.BookChapter;
import com.renlavex.raz.data.Caption;
import com.renlavex.raz.data.LevelIndexes;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.MedalResult;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.data.AnimItem;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.data.ResourceInfo;
import com.renlavex.raz.data.TextEntry;
import com.renlavex.raz.data.RectSet;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对服务器返回的json数据进行解析
 */
public class JsonResponseParser {

	/**
	 * 处理勋章数据,修改对应的本地勋章信息
	 * @param context
	 */
	public static void loadMedals(Context context) {
		// Reads back the raw medal response that saveMedalResult keeps through setMedalResult, and
		// only rebuilds unlock state when that text passes the usual error screen.
		String medalResult = CommonSharePreferences.getMedalResult(context);
		if (medalResult != null && !medalResult.contains("error_code") && !medalResult.contains("errCode")
				&& !medalResult.equals("null")) {
			/*
			 * 由于少了测试通过的勋章信息(group = 0, index = 1) 和 全章完成的勋章信息(group =
			 * 0, index = 0 )，在遍历勋章信息的时候，需要跳过一下这两个勋章，
			 */
			for (int group = 0; group < MedalManager.groupCount; group++) {
				// The row length is taken per group, so groups may hold different numbers of
				// medals.
				int count = MedalManager.medalGroups[group].length;
				for (int index = 0; index < count; index++) {
					// Only group 0 indexes 0 and 1 are excluded; for example group 0 index 1 is
					// skipped but group 1 index 0 is read. Skipped entries keep whatever
					// unlockState already held.
					if (group != 0 || index >= 2) {
						MedalManager.unlockState[group][index] = CommonSharePreferences.getMedal(context,
																	MedalManager.medalGroups[group][index]);
					}
				}
			}
		}
	}

	/**
	 * 返回该等级的所有书籍的信息。
	 * @param result
	 * @return
	 */
	public static BookChapter parseBookCategory(Context context, String result, int type) {
		result = result.trim();
		BookChapter bookChapter = new BookChapter();

		try {
			// Error text yields null, but a JSONException later on returns the chapter as far as
			// it was filled.
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				JSONArray jsonArray = object.optJSONArray("list");

				// Maps type 1 to 5 onto the category name the server entry must carry. Any other
				// type matches none of these names.
				String categoryName = "";
				if (type == 1)
					categoryName = "levelone";
				else if (type == 2)
					categoryName = "leveltwo";
				if (type == 3)
					categoryName = "levelthree";
				if (type == 4)
					categoryName = "levelfour";
				if (type == 5)
					categoryName = "levelfive";

				// type is 1-based, so it selects entry type - 1. A type larger than the list
				// length skips parsing and returns a chapter with no pages. A type of 0 asks for
				// index -1, which makes getJSONObject throw a JSONException that is caught below.
				if (type <= jsonArray.length()) {
					JSONObject categoryObject = jsonArray.getJSONObject(type -  1);
					bookChapter.title = categoryObject.optString("category_name");

					// The title is set from the entry even when it does not match, but pages are
					// only built when the entry at that position has the expected name.
					if (categoryName.equals(bookChapter.title)) {
						bookChapter.number = categoryObject.optInt("count");

						JSONArray bookCategoryArray = categoryObject.optJSONArray("list");
						int bookCount = bookCategoryArray.length();
						// sum is the number of rows of three, rounded up. With 7 books this gives
						// 7 / 3 + 1 = 3 rows, and with 6 books it gives 2 rows.
						int sum = 0;
						if (bookCount % 3 == 0)
							sum = bookCount / 3;
						else
							sum = bookCount / 3 + 1;
						// k is never reset, so it walks the flat server array across all rows
						// while i and j lay the items out in rows.
						int i, j, k = 0;
						for (i = 0; i < sum; i++) {
							ArrayList<PageItem> list = new ArrayList<PageItem>();
							int columns = 3;
							// The last row takes the remainder. With 7 books the rows hold 3, 3
							// and 1 items, and with 6 books the last row holds 6 - 3 = 3. Zero
							// books give no rows at all.
							if (i == sum - 1)
								columns = bookCount - i * 3;
							for (j = 0; j < columns; j++) {
								PageItem item = new PageItem();

								JSONObject bookObject = bookCategoryArray.getJSONObject(k);
								// The keys land in fields with other names. Readers must take the
								// audio URL from caption, the category from text, the cover URL
								// from audioName and the source URL from imageName.
								item.caption = bookObject.optString("audio_url");
								item.title = bookObject.optString("book_name");
								item.text = bookObject.optString("category");
								item.audioName = bookObject.optString("cover_url");
								item.imageName = bookObject.optString("source_url");
								item.pageIndex = bookObject.optInt("sort");
								item.duration = bookObject.optInt("");

								list.add(item);
								k++;
							}
							bookChapter.pages.add(list);
						}
					}
				}
			} else {
				bookChapter = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bookChapter;
	}

	/**
	 * 获取所有书籍等级，组装成json格式的字符串。
	 * @return
	 */
	public static String getOneBookLevelsJson(Context context) {
		// Builds one JSON object keyed by book id as a string, for ids 10, 20 up to 800. Only
		// stored levels above 0 are included, so a book with level 0 does not appear.
		JSONObject allBooks = new JSONObject();
		int allBookCount = 80;

		for (int i = 0; i < allBookCount; i++) {
			int id = (i + 1) * 10;
			try {
				int state = CommonSharePreferences.getOneBookLevel(context, id);
				if (state > 0)
					allBooks.put("" + id, state);
			} catch (JSONException e) {
				e.printStackTrace();
				// The loop stops at the first failed put, and entries added before it are kept in
				// the output.
				break;
			}
		}
		
		return allBooks.toString();
	}

	/**
	 * 返回文本信息
	 * @param result
	 * @return
	 */
	public static TextEntry parseTemplateInfo(String result) {
		// Both error text and malformed JSON give null. Keys that are missing from otherwise valid
		// JSON give empty strings through optString.
		TextEntry templateInfo = new TextEntry();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);

				templateInfo.third = object.optString("reserved");
				templateInfo.second = object.optString("scene");
				templateInfo.first = object.optString("template_id");
			} else {
				templateInfo = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			templateInfo = null;
		}

		return templateInfo;
	}

	/**
	 * scan卡片状态信息
	 * @param result
	 * @return
	 */
	public static String[] parseScanCardStates(Context context, String result) {
		String[] cardStates = null;
		result = result.trim();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				JSONArray jsonArray = object.optJSONArray("scancard_state");

				int count = jsonArray.length();
				// There are exactly 30 slots, all preset to empty strings, so a card the response
				// does not mention still has a non-null entry.
				cardStates = new String[30];

				for (int index = 0; index < 30; index++) {
					cardStates[index] = "";
				}

				for (int index = 0; index < count; index++) {
					// card_id is used directly as the array index, so each id must lie between 0
					// and 29. When an id repeats, the later entry's state wins.
					cardStates[jsonArray.getJSONObject(index).optInt("card_id")] = jsonArray.getJSONObject(index)
							.optString("state").trim();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cardStates;
	}

	/**
	 * 组装成json{"":"{xxxxx}"},原来数据为json字符串
	 * @param result
	 * @return
	 */
	public static String wrapInJsonObject(Context context, String result) {
		JSONObject object = new JSONObject();
		try {
			// result is stored as a string value, so its quotes are escaped rather than nested as
			// JSON. toString therefore gives an object with one key whose value is the original
			// text.
			object.put("", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object.toString();
	}

	/**
	 * 保存当前游戏进度
	 * @param result
	 */
	public static void saveCountryLevel(Context context, String result) {
		try {
			// Malformed JSON stores nothing. A missing game_state key stores the empty string that
			// optString returns.
			JSONObject object = new JSONObject(result);
			String gameState = object.optString("game_state");
			new CacheSp().spSetCountryLevel(context, gameState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 合并书籍信息判断本地是否有书籍信息  
	 * 判断是否完成第一次合并及是否要 把本地的数据提交至服务器
	 * @param result
	 */
	public static boolean mergeBookStates(Context context, String result) {
		// Returns false when any server level differs from the stored one, or when the server
		// sends no book_state while some local level is above 0. Otherwise it returns true, and
		// that includes the JSONException path.
		boolean handleState = true;
		try {
			JSONObject object = new JSONObject(result);
			JSONObject jsonObject = object.optJSONObject("book_state");
			if (jsonObject != null) {
				handleState = true;
				int allBookCount = 80;

				for (int index = 0; index < allBookCount; index++) {
					int bookId = (index + 1) * 10;
					int level = jsonObject.optInt("" + bookId, 0);
					// Books whose server level is 0 or missing are skipped, so a local level
					// without a server counterpart is left unchanged and does not affect the
					// return value.
					if (level > 0) {
						int state = CommonSharePreferences.getOneBookLevel(context, bookId);
						if (level != state) {
							// Local and server levels are combined with bitwise OR, so no bit from
							// either side is lost. For example a server level of 1 and a local
							// level of 2 are saved as 3.
							int newState = level | state;
							handleState = false;
							CommonSharePreferences.setOneBookLevel(context, bookId, newState);
						}
					}
				}
			} else {
				handleState = true;
				int allBookCount = 80;
				for (int index = 0; index < allBookCount; index++) {
					int bookId = (index + 1) * 10;
					int level = CommonSharePreferences.getOneBookLevel(context, bookId);
					if (level > 0) {
						handleState = false;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return handleState;
	}

	/**
	 * 返回所有书籍的列表
	 * @param result
	 * @return
	 */
	public static BookList parseBookCategoryList(Context context, String result) {
		// Stays null on error text. A JSONException returns the list holding the chapters parsed
		// so far.
		BookList bookChapterList = null;
		result = result.trim();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				bookChapterList = new BookList();

				JSONObject object = new JSONObject(result);
				JSONArray jsonArray = object.optJSONArray("list");

				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject categoryObject = jsonArray.getJSONObject(i);
					if (categoryObject != null) {
						// Only title and count are set here; pages stay empty, and
						// parseBookCategory is the method that fills them for one level.
						BookChapter bookChapter = new BookChapter();

						bookChapter.title = categoryObject.optString("category_name");
						bookChapter.number = categoryObject.optInt("count");

						bookChapterList.chapters.add(bookChapter);
					}
				}
			} else {
				bookChapterList = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bookChapterList;
	}

	/**
	 * Reads four int arrays into LevelIndexes and four into RectSet, then lays out all eight in
	 * one flat order array. getJSONArray throws when a key is missing, and that JSONException
	 * returns levelData with model or state possibly still unset.
	 */
	public LevelBundle parseLailaiData(String result) {
		LevelBundle levelData = new LevelBundle();
		LevelIndexes lailai = new LevelIndexes();
		RectSet rectSet = new RectSet();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject object = jsonObject.optJSONObject("lailai");

				JSONObject object2 = jsonObject.optJSONObject("");

				JSONArray toushi = object.getJSONArray("toushi");
				int pageStartCount = toushi.length();

				JSONArray shangyi_jsonarr = object.getJSONArray("shangyi");
				int pageEndCount = shangyi_jsonarr.length();

				JSONArray jsonArray = object.getJSONArray("");
				int audioStartCount = jsonArray.length();

				JSONArray shijian = object.getJSONArray("");
				int audioEndCount = shijian.length();

				JSONArray toushi2 = object2.getJSONArray("toushi");
				int xCount = toushi2.length();

				JSONArray shangyi_jsonarr2 = object2.getJSONArray("shangyi");
				int yCount = shangyi_jsonarr2.length();

				JSONArray jsonArray2 = object2.getJSONArray("");
				int widthCount = jsonArray2.length();

				JSONArray shijian2 = object2.getJSONArray("");
				int heightCount = shijian2.length();

				// The order array is sized to the combined length of all eight arrays. For
				// example, lengths 2, 1, 0, 0, 3, 3, 3 and 3 give 15 slots.
				levelData.order = new int[pageStartCount + pageEndCount + audioStartCount + audioEndCount + xCount + yCount + widthCount + heightCount];

				// n keeps running across all eight loops, so order holds page starts, page ends,
				// audio starts, audio ends, xs, ys, widths and heights back to back. For example,
				// toushi [5, 9] followed by shangyi [7] puts 5, 9, 7 at the front.
				int n = 0;
				lailai.pageStarts = new int[pageStartCount];
				for (int i = 0; i < pageStartCount; i++) {
					lailai.pageStarts[i] = toushi.getInt(i);
					levelData.order[n] = toushi.getInt(i);
					n++;
				}

				lailai.pageEnds = new int[pageEndCount];
				for (int i = 0; i < pageEndCount; i++) {
					lailai.pageEnds[i] = shangyi_jsonarr.getInt(i);
					levelData.order[n] = shangyi_jsonarr.getInt(i);
					n++;
				}

				lailai.audioStarts = new int[audioStartCount];
				for (int i = 0; i < audioStartCount; i++) {
					lailai.audioStarts[i] = jsonArray.getInt(i);
					levelData.order[n] = jsonArray.getInt(i);
					n++;
				}

				lailai.audioEnds = new int[audioEndCount];
				for (int i = 0; i < audioEndCount; i++) {
					lailai.audioEnds[i] = shijian.getInt(i);
					levelData.order[n] = shijian.getInt(i);
					n++;
				}
				levelData.model = lailai;

				/*********************************** 热区 ***********************************/
				rectSet.xs = new int[xCount];
				for (int i = 0; i < xCount; i++) {
					rectSet.xs[i] = toushi2.getInt(i);
					levelData.order[n] = toushi2.getInt(i);
					n++;
				}

				rectSet.ys = new int[yCount];
				for (int i = 0; i < yCount; i++) {
					rectSet.ys[i] = shangyi_jsonarr2.getInt(i);
					levelData.order[n] = shangyi_jsonarr2.getInt(i);
					n++;
				}

				rectSet.widths = new int[widthCount];
				for (int i = 0; i < widthCount; i++) {
					rectSet.widths[i] = jsonArray2.getInt(i);
					levelData.order[n] = jsonArray2.getInt(i);
					n++;
				}

				rectSet.heights = new int[heightCount];
				for (int i = 0; i < heightCount; i++) {
					rectSet.heights[i] = shijian2.getInt(i);
					levelData.order[n] = shijian2.getInt(i);
					n++;
				}
				levelData.state = rectSet;

			} else {
				levelData = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return levelData;
	}

	/**
	 * 获取返回的错误码
	 * @param result
	 * @return
	 */
	public String parseErrorCode(Context context, String result) {
		// Returns null for a null response, for the text "null", or for a response containing
		// "errCode". It returns an empty string when "error_code" is absent, and the server's
		// error_code value otherwise.
		String errorCode = "";
		try {
			if (result != null && !result.contains("errCode") && !result.equals("null")) {
				if (result.contains("error_code")) {
					JSONObject object = new JSONObject(result);
					errorCode = object.optString("error_code");
					object.optString("errorMsg");
				}
			} else {
				errorCode = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorCode;
	}

	/**
	 * 
	 * @param context
	 * @param result
	 * @param type
	 * @return
	 */
	public ArrayList<RecordItem> parseResourceList(Context context, String result, int type) {
		// Always builds 20 items from the static book table selected by type. It then attaches
		// text and imagePath from the server entry whose name matches the item's name.
		ArrayList<RecordItem> resultList = new ArrayList<RecordItem>();

		try {

			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				JSONArray jsonArray = object.getJSONArray("list");
				// Keeps four strings per server entry: the name in column 0, the url in column 1,
				// and two further fields in columns 2 and 3.
				String[][] list = new String[jsonArray.length()][4];

				for (int i = 0; i < list.length; i++) {
					JSONObject jsonmap = jsonArray.getJSONObject(i);
					list[i][0] = jsonmap.getString("name");
					list[i][1] = jsonmap.getString("url");
					list[i][2] = jsonmap.getString("");
					list[i][3] = jsonmap.getString("");
				}

				for (int i = 0; i < 20; i++) {
					RecordItem item = new RecordItem();
					// A type outside 1 to 4 leaves audioPath and name at RecordItem's defaults, so
					// such an item can never match a server name.
					if (type == 1) {
						item.audioPath = BookItem.bookTable[i][0];
						item.name = BookItem.bookTable[i][1];
					} else if (type == 2) {
						item.audioPath = BookLevelA.BOOKS[i][0];
						item.name = BookLevelA.BOOKS[i][1];
					} else if (type == 3) {
						item.audioPath = BookLevelB.BOOKS[i][0];
						item.name = BookLevelB.BOOKS[i][1];
					} else if (type == 4) {
						item.audioPath = BookLevelC.BOOKS[i][0];
						item.name = BookLevelC.BOOKS[i][1];
					}

					// level is 1-based, so it runs from 1 to 20 in table order.
					item.level = i + 1;
					item.text = "";
					// The first server entry with an equal name wins. Items with no match keep an
					// empty text.
					for (int j = 0; j < list.length; j++) {
						if (list[j][0].equals(item.name)) {
							item.text = list[j][1];
							item.imagePath = list[j][3];
							break;
						}
					}
					resultList.add(item);
				}


			} else {
				resultList = null;
			}

		} catch (Exception e) {
			// Catches every Exception. A missing key makes getString throw and returns an empty
			// list, and a static table with fewer than 20 rows returns the items built so far.
			e.printStackTrace();
		}

		return resultList;
	}	

	/**
	 * 玩游戏或进度信息
	 * @param key
	 * @param value
	 */
	public void updateMagicGameLevel(Context context, int key, int value) {

		// key 1 to 5 selects which stored game level is compared. The value is only written when
		// it is higher than the stored one. For example, with key 3, a stored 4 and a value of 6,
		// the stored level becomes 6, while a value of 3 changes nothing.
		if (key == 1 && value > CommonSharePreferences.getMagicGameLevel001(context)) {
			CommonSharePreferences.setMagicGameLevel001(context, value);
			ConstantMagicGame.magic_game_level1 = value;
		} else if (key == 2 && value > CommonSharePreferences.getMagicGameLevel002(context)) {
			CommonSharePreferences.setMagicGameLevel002(context, value);
			ConstantMagicGame.magic_game_level1 = value;
		} else if (key == 3 && value > CommonSharePreferences.getMagicGameLevel003(context)) {
			CommonSharePreferences.setMagicGameLevel003(context, value);
			ConstantMagicGame.magic_game_level1 = value;
		} else if (key == 4 && value > CommonSharePreferences.getMagicGameLevel004(context)) {
			CommonSharePreferences.setMagicGameLevel004(context, value);
			ConstantMagicGame.magic_game_level1 = value;
		} else if (key == 5 && value > CommonSharePreferences.getMagicGameLevel005(context)) {
			CommonSharePreferences.setMagicGameLevel005(context, value);
			ConstantMagicGame.magic_game_level1 = value;
		}

	}

	/**
	 *  从服务器下载资源包  下载地址文件名
	 * @param context
	 * @param resName
	 * @param dirName
	 */
	public void downloadResource(Context context, String resName, String dirName) {
		// 检测有没有提供wifi
		WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// The download needs Wi-Fi to be enabled and NetworkUtil to report type 1; if either check
		// fails, the user only sees a toast.
		if (!wifimanager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
			Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
		} else if (Tools.sdCard()) {// 检测有没有提供sd卡
			DialogBiz dialogBiz = new DialogBiz();
			// Saves the package under AppState.downloadRoot in the folder named by dirName.
			dialogBiz.downloadResToSd(context, AppState.downloadRoot, resName, dirName);
		} else {
			Toast.makeText(context, "", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 返回新包的更新信息
	 * @param result
	 * @return
	 */
	public ResourceInfo parseUpdateInfo(String result) {
		// The field names do not follow the keys: count holds the version code, path the version
		// name, name the download address and label the description. Error text or malformed JSON
		// returns null.
		ResourceInfo upDateInfo = new ResourceInfo();
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject jsonObject = new JSONObject(result);

				upDateInfo.count = jsonObject.optInt("Update_VersionCode");
				upDateInfo.path = jsonObject.optString("Update_VersionName");
				upDateInfo.name = jsonObject.optString("Update_Download");
				upDateInfo.label = jsonObject.optString("Update_Description");

			} else {
				upDateInfo = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			upDateInfo = null;
		}
		return upDateInfo;
	}
	
	/**
	 * 保存服务器返回的所有成就信息。
	 * @param result
	 */
	public boolean saveMedalResult(Context context, String result) {
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				// The raw text is saved before parsing, so loadMedals can rebuild unlock state
				// later even if parsing below fails.
				CommonSharePreferences.setMedalResult(context, result);
				
				/**
				 * 取服务器数据用于显示
				 */
				JSONObject object = new JSONObject(result);
				// Once the error screen passes, the method returns true even when this or a later
				// step throws a JSONException.
				JSONObject list = object.getJSONObject("list");

				int count = MedalManager.allIds.length;

				for (int i = 0; i < count; i++) {
					// Each known id gets three preferences: its completion flag, id_current and
					// id_target. Ids missing from the response keep their earlier stored values.
					JSONObject medal = list.optJSONObject(MedalManager.allIds[i]);

					if (medal != null) {
						int isComplete = medal.optInt("");

						int current = medal.optInt("");
						int total = medal.optInt("");

						CommonSharePreferences.setMedal(context, MedalManager.allIds[i], isComplete);
						CommonSharePreferences.setMedal(context, MedalManager.allIds[i] + "_current", current);
						CommonSharePreferences.setMedal(context, MedalManager.allIds[i] + "_target", total);

					}

				}
				System.out.println("---------getMedalAction-----parse------------finish---------------");
				
				/**
				 * 由于少了测试通过的勋章信息(group = 0, index = 1) 和 全章完成的勋章信息(group = 0, index = 0
				 * )，在遍历勋章信息的时候，需要跳过一下这两个勋章，
				 */

				/**
				 * 遍历勋章数据 进行更新unlockState的值 
				 */
				for (int group = 0; group < MedalManager.groupCount; group++) {
					int index = MedalManager.medalGroups[group].length;
					for (int i = 0; i < index; i++) {
						if (group != 0 || i >= 2) {
							MedalManager.unlockState[group][i] = CommonSharePreferences.getMedal(context,
									MedalManager.medalGroups[group][i]);
						}
					}
				}
			} else {
				// This is the only path that returns false, and it is reached only for error text
				// or a null response.
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 返回profile数据
	 * @param result
	 * @return
	 */
	public SoundItem parseProfile(Context context, String result) {
		// The fields carry profile data under unrelated names: duration holds the coin count,
		// soundPath the updated_at value and name the level_v2 value.
		SoundItem soundItem = new SoundItem();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);

				soundItem.duration = object.optInt("coin");
				soundItem.startX = object.optInt("level");// 课本等级ID
				soundItem.startY = object.optInt("island_level");// 岛屿等级
				soundItem.soundPath = object.optString("updated_at");

				/**
				 * 更新基础视频信息。
				 */
				String levelV2 = object.optString("level_v2");
				soundItem.name = levelV2;

				// Only a non-empty level_v2 replaces the cached basic-video value, so an absent
				// key never clears it.
				if (levelV2 != null && !levelV2.equals("")) {
					new CacheSp().spSetBasicVideo(context, levelV2);
				}

				/**
				 * 重写SP中的用户姓名、出生年月、性别信息。
				 */
				String name = object.optString("name");
				String gender = object.optString("gender");

				// The child's details are only rewritten when name and gender are both present and
				// gender is not "2".
				if (!StringBiz.isEmpty(name) && !StringBiz.isEmpty(gender) && !gender.equals("2")) {
					String birth = object.optString("birthday");
					DateUtil dateTime = new DateUtil();
					String birthTemp = dateTime.dateFormat(birth);

					// The birthday is saved only when DateUtil.dateFormat gives a non-empty
					// result.
					if (!StringBiz.isEmpty(birthTemp)) {
						BaseCommon baseCommon = new BaseCommon();
						baseCommon.spBabyInfo(context, name, birthTemp, Integer.valueOf(gender));
					}
				}

				String level_value = object.optString("entry_level");
				/**
				 * 入口测试等级比对：服务器为-1而本地有结果时上传本地结果，
				 * 服务器有结果而本地为-1时用服务器的覆盖本地。
				 */

				String testValue = new CacheSp().spGetTestValue(context);

				// For example, a server value of -1 with a local value of 3 uploads 3, and a
				// server value of 2 with a local value of -1 stores 2 locally. When both sides are
				// set, or both are -1, neither side changes.
				if (!StringBiz.isEmpty(level_value) && level_value.equals("-1")) {
					if (!StringBiz.isEmpty(testValue) && !testValue.equals("-1")) {
						CommonUploadLevelBiz.uploadTestLevel(context, testValue);
					}
				} else if (!StringBiz.isEmpty(level_value) && !level_value.equals("-1")) {
					if (!StringBiz.isEmpty(testValue) && testValue.equals("-1")) {
						/**
						 * 覆盖SP中的测试等级
						 */
						new CacheSp().spSetTestValue(context, level_value);
					}
				}

				/**
				 * 更新字母学习进度
				 */
				String letterState = object.optString("letter_state");
				// When the server has letter progress it is applied locally. Otherwise the locally
				// stored progress is uploaded, but only if it is non-empty and
				// judgmentLetterLearningProgress with "1" returns true.
				if (!StringBiz.isEmpty(letterState) && !letterState.equals("null")) {
					new DataBiz().processLetterLearningProgress(context, letterState);
				} else {
					String view = new CacheSp().spGetLetterLearningProgress(context);
					boolean state;
					state = new DataBiz().judgmentLetterLearningProgress(context, "1");
					if (!StringBiz.isEmpty(view) && state) {
						new DataBiz().uploadLetterLearningProgress(context, view);
					}
				}

				System.out.println("------profile---result-----------" + result);
				String expire = object.optString("audio_review_expire");
				/**
				 * 存储音频审核状态和过期时间。
				 */
				if (!StringBiz.isEmpty(expire)) {
					String times = object.optString("audio_review_times");
					if (!StringBiz.isEmpty(times)) {
						DateUtil dt = new DateUtil();
						String expireStr = dt.dateFormat4(expire);
						// The review status is stored only when the formatted expiry is non-empty
						// and compareTime on it returns below 0. In every other case with both
						// keys present, the status is reset to "0".
						if (!StringBiz.isEmpty(expireStr) && new DateUtil().compareTime(new DateUtil().dateFormat(expire)) < 0) {
							new CacheSp().spSetReviewStatus(context, times, expireStr);
						} else {
							new CacheSp().spSetReviewStatus(context, "0", "");
						}
					}
				}

				/**
				 * 是否绑定了微信账号
				 */
				String openId = object.optString("bind_weixin");
				DebugLog.log("" + openId);
				// The value is stored even when the key is absent, in which case optString gives
				// an empty string.
				new CacheSp().spSetBindWeiXinStatus(context, openId);

			} else {
				soundItem = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return soundItem;
	}

	/**
	 * 返回用户头像信息
	 * @param result
	 * @return
	 */
	public String parseAvatar(String result) {
		// Never returns null: a null response, error text and malformed JSON all yield an empty
		// path.
		String smallPath = "";

		if (result != null) {
			try {
				if (!result.contains("error_code") && !result.contains("errCode") && !result.equals("null")) {
					JSONObject object = new JSONObject(result);
					smallPath = object.optString("avatar");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return smallPath;
	}

	/**
	 * 将从服务器获取的关卡信息解析
	 * @param result
	 */
	public ArrayList<StepCounter> parseCardGameStates(Context context, String result) {
		ArrayList<StepCounter> cardStateList = new ArrayList<StepCounter>();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {

				JSONObject object = new JSONObject(result);
				// Maps game_id to stepIndex, stage to stepCount and star to stepTotal.
				JSONArray jsonArray = object.optJSONArray("cardgame_state");
				int count = jsonArray.length();

				for (int i = 0; i < count; i++) {
					StepCounter cardState = new StepCounter();
					cardState.stepIndex = jsonArray.getJSONObject(i).optInt("game_id");
					cardState.stepCount = jsonArray.getJSONObject(i).optInt("stage");
					cardState.stepTotal = jsonArray.getJSONObject(i).optInt("star");

					cardStateList.add(cardState);
					/**
					 * 将从服务器获取的关卡信息更新至sp
					 */
					updateMagicGameLevel(context, cardState.stepIndex, cardState.stepCount);
				}
			} else {
				cardStateList = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cardStateList;
	}

	/**
	 * 游戏排行
	 * @param result
	 * @return
	 */
	public PageSelection parseRankingList(Context context, String result) {
		// The self entry maps star, stage and rank into frameCount, frameWidth and frameHeight.
		// Other players get a name, star and stage but no rank.
		PageSelection allRankingList = new PageSelection();

		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {

				JSONObject jsonObject = new JSONObject(result);
				JSONObject self = jsonObject.getJSONObject("self");
				AnimItem selfRankingList = new AnimItem();
				selfRankingList.frameCount = self.optInt("star");
				selfRankingList.frameWidth = self.optInt("stage");
				selfRankingList.frameHeight = self.optInt("rank");
				allRankingList.selected = selfRankingList;

				ArrayList<AnimItem> list = new ArrayList<AnimItem>();
				JSONArray items = jsonObject.getJSONArray("items");
				int count = items.length();

				for (int i = 0; i < count; i++) {
					AnimItem rankingList = new AnimItem();
					rankingList.name = items.getJSONObject(i).optString("name");
					rankingList.frameCount = items.getJSONObject(i).optInt("star");
					rankingList.frameWidth = items.getJSONObject(i).optInt("stage");
					list.add(rankingList);
				}

				allRankingList.items = list;
			} else {
				allRankingList = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return allRankingList;
	}

	/**
	 * 游戏排行
	 * @param result
	 * @return
	 */
	public PageSelection parseSelfRankingList(Context context, String result) {
		// Parses exactly as parseRankingList does, with the same fields and the same null and
		// exception paths.
		PageSelection allRankingList = new PageSelection();
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject self = jsonObject.getJSONObject("self");
				
				AnimItem selfRankingList = new AnimItem();
				selfRankingList.frameCount = self.optInt("star");
				selfRankingList.frameWidth = self.optInt("stage");
				selfRankingList.frameHeight = self.optInt("rank");
				allRankingList.selected = selfRankingList;

				ArrayList<AnimItem> list = new ArrayList<AnimItem>();
				JSONArray items = jsonObject.getJSONArray("items");
				int count = items.length();
				for (int i = 0; i < count; i++) {
					AnimItem rankingList = new AnimItem();
					rankingList.name = items.getJSONObject(i).optString("name");
					rankingList.frameCount = items.getJSONObject(i).optInt("star");
					rankingList.frameWidth = items.getJSONObject(i).optInt("stage");
					list.add(rankingList);
				}

				allRankingList.items = list;
			} else {
				allRankingList = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return allRankingList;
	}

	/**
	 * 返回广告信息
	 * @param result
	 * @return
	 */
	public ContentRecord parseAdInfo(Context context, String result) {
		// display_times goes to pageNumber, type to title, value to firstText and video_url to
		// audioName. Error text or malformed JSON returns null.
		ContentRecord adInfo = new ContentRecord();
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				adInfo.unitNumber = object.optInt("");
				adInfo.pageNumber = object.optInt("display_times");
				adInfo.secondText = object.optString("");
				adInfo.title = object.optString("type");
				adInfo.firstText = object.optString("value");
				adInfo.audioName = object.optString("video_url");
			} else {
				adInfo = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			adInfo = null;
		}
		return adInfo;
	}

	/**
	 * 保存书籍的打折信息
	 * @param context
	 * @param result
	 */
	public void saveEbookPrices(Context context, String result) {
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				// All seven product lookups happen before any write, so a single missing product
				// throws and no price slot is saved.
				JSONObject products = object.getJSONObject("products");
				JSONObject package1 = products.getJSONObject("");
				JSONObject package2 = products.getJSONObject("");
				JSONObject package3 = products.getJSONObject("");
				JSONObject package4 = products.getJSONObject("");
				JSONObject package5 = products.getJSONObject("");
				JSONObject package6 = products.getJSONObject("");
				JSONObject package7 = products.getJSONObject("");
				// Slot 0 gets one price pair and two blanks. Slots 1, 2 and 3 each get two pairs,
				// from packages 2 and 3, 4 and 5, and 6 and 7.
				CommonSharePreferences.setEbookPrice(context, 0, package1.optString("original_price"),
						package1.optString("price"), "", "");
				CommonSharePreferences.setEbookPrice(context, 1, package2.optString("original_price"),
						package2.optString("price"), package3.optString("original_price"), package3.optString("price"));
				CommonSharePreferences.setEbookPrice(context, 2, package4.optString("original_price"),
						package4.optString("price"), package5.optString("original_price"), package5.optString("price"));
				CommonSharePreferences.setEbookPrice(context, 3, package6.optString("original_price"),
						package6.optString("price"), package7.optString("original_price"), package7.optString("price"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从服务器上下载资源包
	 * @param context
	 * @param result
	 */
	public void downloadPackages(Context context, String result) {
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				JSONArray jsonArray = object.getJSONArray("package");
				int length = jsonArray.length();
				String[] zipPacks = new String[length];
				for (int i = 0; i < length; i++) {
					zipPacks[i] = jsonArray.getString(i);
					// around_video.zip is never fetched, and a package is skipped when its name
					// without ".zip" is already marked as downloaded. For example, "a.zip" is
					// checked under "a".
					if (!zipPacks[i].equals("around_video.zip")
							&& !CommonSharePreferences.getDownloadAroundPackage(context, zipPacks[i].replace(".zip", ""))) {
						// Each package goes through downloadResource separately, so the Wi-Fi
						// check and its toast can repeat once per package.
						downloadResource(context, AppState.packageUrlPrefix + zipPacks[i], "raz_card_video");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取分享信息
	 * @param context
	 * @param result
	 */
	public Caption parseShareInfo(Context context, String result) {
		// share_url goes to phonetic and audio_url to word. Any exception returns the caption as
		// far as it was filled.
		Caption caption = new Caption();
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				JSONObject object = new JSONObject(result);
				caption.phonetic = object.optString("share_url");
				caption.translation = object.optString("");
				caption.word = object.optString("audio_url");
			} else {
				caption = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return caption;
	}

	/**
	 * 后台完成勋章合并
	 * @param context
	 * @param result
	 */
	public MedalResult parseMedalUpdate(Context context, String result) {
		// Returns a result only when at least one completed id appears in the first column of
		// MedalManager.medalTable. Every other path returns null, even though preferences may
		// already have been updated.
		MedalResult medalResult = new MedalResult();
		try {
			if (result != null && !result.contains("error_code") && !result.contains("errCode")
					&& !result.equals("null")) {
				System.out.println("-----result----->" + result);
				JSONObject object = new JSONObject(result);
				JSONArray completeArray = object.optJSONArray("complete");
				// Only ids found in the first column of medalTable are reported back to the
				// caller.
				List<String> sendMedalIds = new ArrayList<String>();
				for (int k = 0; k < MedalManager.medalTable.length; k++) {
					sendMedalIds.add(MedalManager.medalTable[k][0]);
				}

				JSONArray updateArray = object.optJSONArray("update");
				// Progress updates are written before completions, each under the key id_current.
				if (updateArray != null && updateArray.length() > 0) { // 更新进度信息
					for (int i = 0; i < updateArray.length(); i++) {
						JSONObject jb = updateArray.optJSONObject(i);
						int medalID = jb.optInt("");
						int current = jb.optInt("");
						if (!StringBiz.isEmpty("" + medalID)) {
							CommonSharePreferences.setMedal(context, medalID + "_current", current);
						}
					}
				}
				// 记录完成勋章id
				List<String> medList = new ArrayList<String>();
				if (completeArray != null && completeArray.length() > 0) {
					for (int i = 0; i < completeArray.length(); i++) {
						int medalID = completeArray.getJSONObject(i).optInt("");
						String id = medalID + "";
						// Every completed id is marked 1 in preferences, whether or not it is in
						// medalTable. Only the ids that are in the table go into the returned
						// array.
						CommonSharePreferences.setMedal(context, id, 1);
						if (sendMedalIds.contains(id)) {
							medList.add(id);
						}
					}
				}
				if (medList != null && medList.size() > 0) {
					medalResult.medalIds = new String[medList.size()];
					for (int i = 0; i < medList.size(); i++) {
						medalResult.medalIds[i] = medList.get(i);
					}
					return medalResult;
				}
			} else {
				medalResult = null;
			}
		} catch (JSONException e) {
			medalResult = null;
			e.printStackTrace();
		}
		return null;
	}

}
