/*
 * Stores and reads app state in many separate private SharedPreferences files, mostly as a small
 * getter/setter pair per setting. Each call opens its file by name and writes with a synchronous
 * commit(). The class holds no fields, so every instance sees the same state: whatever is in the
 * preference files. Purchases are kept as comma-separated id lists under sp_buy_status.
 * spItemValues reads one list by index 0–5 and spSetBuyStatus writes it back, while getTypeValue
 * picks a list from an id's first character so that spGetBuyStatus, buyOverall and the
 * status-array builders can test membership through judgeStatus. Island progress is a set of
 * boolean flags named level_<n>: spIslandFirstLevel resets them, spIslandLevelStatus sets one and
 * getIslandFirstLevel reads one using a per-island offset.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.renlavex.raz.biz.StringBiz;

import java.util.ArrayList;
import java.util.List;

public class CacheSp {

	/**
	 * Opens a named private preferences file. Some methods use this helper and others call
	 * getSharedPreferences directly with the same mode; both reach the same file for a given name.
	 */
	private SharedPreferences commonSp(Context context, String spName) {
	    SharedPreferences sp = context.getSharedPreferences(spName,
	    Context.MODE_PRIVATE);
	    return sp;
	}	
	
	
	/**
	 * Wipes the file that spAlreadyPlayedLevel writes, so getAlreadyPlayedLevel falls back to -1
	 * afterward.
	 */
	public void clearAlreadyPlayedLevel(Context mContext)
	{
		mContext.getSharedPreferences("sp_have_played_level",Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * Empties the island_buy list that spBuy builds, so getBuy reports false for every id until
	 * spBuy runs again.
	 */
	public void clearBuy(Context mContext)
	{
		mContext.getSharedPreferences("sp_buy",Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * Drops all six purchase lists that spSetBuyStatus writes. After this, spItemValues returns ""
	 * for each index and every purchase check built on it reports false or 0.
	 */
	public void clearBuyStatusInfo(Context mContext)
	{
		mContext.getSharedPreferences("sp_buy_status", Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * 缓存视频列表
	 */
	public void spSetVideoList(Context context, String msg) {
		// The payload is kept as one opaque string under "result". spGetVideoList returns "" both
		// when nothing was cached and when an empty string was stored.
		SharedPreferences sp = context.getSharedPreferences("video_list_data",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("result", msg);
		edit.commit();
	}
	
	/**
	 * 得到缓存的视频列表
	 */
	public String spGetVideoList(Context context) {
		SharedPreferences sp = context.getSharedPreferences("video_list_data",
				Context.MODE_PRIVATE);
		return sp.getString("result", "");
	}
	
	/**
	 * 缓存音乐列表
	 */
	public void spSetMusicList(Context context, String msg) {
		// Same single-string pattern as the video cache but in its own file, so clearing one does
		// not touch the other.
		SharedPreferences sp = context.getSharedPreferences("music_list_data",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("result", msg);
		edit.commit();
	}
	
	public String spGetMusicList(Context context) {
		SharedPreferences sp = context.getSharedPreferences("music_list_data",
				Context.MODE_PRIVATE);
		return sp.getString("result", "");
	}
	
	/**
	 * 重置岛屿关卡状态，并按 level 解锁对应的首关
	 */
	public void spIslandFirstLevel(Context context, int level)
	{
		// Every listed level_ key is written false first, and then at most one key is set true by
		// level. Because all puts go through one editor, the reset and the unlock are committed
		// together. A level other than 1–3 commits with every flag false.
		SharedPreferences sp = context.getSharedPreferences("sp_island_first_level",Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("level_20", false);
		ed.putBoolean("level_2", false);
		ed.putBoolean("level_3", false);
		ed.putBoolean("level_q1", false);
		ed.putBoolean("level_4", false);
		ed.putBoolean("level_5", false);
		ed.putBoolean("level_6", false);
		ed.putBoolean("level_q2", false);
		ed.putBoolean("level_7", false);
		ed.putBoolean("level_8", false);
		ed.putBoolean("level_9", false);
		ed.putBoolean("level_10", false);
		ed.putBoolean("level_q3", false);
		ed.putBoolean("level_11", false);
		ed.putBoolean("level_12", false);
		ed.putBoolean("level_13", false);
		ed.putBoolean("level_14", false);
		ed.putBoolean("level_15", false);
		ed.putBoolean("level_q4", false);
		
		// These keys match getIslandFirstLevel's offsets. Island 1 level 1 reads level_4 (1+3),
		// island 2 level 1 reads level_7 (1+6), and island 3 level 1 reads level_11 (1+10).
		if(level == 1){
			ed.putBoolean("level_4", true);
		}else if(level == 2){
			ed.putBoolean("level_7", true);
		}else if(level == 3){
			ed.putBoolean("level_11", true);
		}
		ed.commit();
	}
	
	public void spIslandLevelStatus(Context context, int indx, String level)
	{
		// Marks one island entry as reached without resetting the others. A non-empty level string
		// wins: indx 5 with level "q2" writes level_q2, while indx 5 with a null or empty level
		// writes level_5.
		SharedPreferences sp = context.getSharedPreferences("sp_island_first_level",Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		if(level != null && !level.equals("")){
			ed.putBoolean("level_"+level, true);
		}else{
			ed.putBoolean("level_"+indx, true);
		}
		ed.commit();
	}
	
	public boolean getIslandFirstLevel(Context context, int island, int level, String levelId)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_island_first_level",Context.MODE_PRIVATE);
		boolean status;
		// A non-empty levelId is used directly as the key suffix. This is the only way to reach
		// the q-named keys, because the numeric path can only build level_<number>.
		if(levelId != null && !levelId.equals("")){
			status = sp.getBoolean("level_"+levelId, false);
		}else{
			// 按岛屿偏移关卡序号
			if(island == 1){
				level += 3;
			}else if(island == 2){
				level += 6;
			}else if(island == 3){
				level += 10;
			}
			// An island other than 1–3 adds no offset, so island 0 level 2 reads level_2. A key
			// that was never written reads false.
			status = sp.getBoolean("level_"+level, false);
		}
		return status;
	}
	
	/**
	 * spGetFirstEnterPumpkin defaults to true, so a fresh install, or a call to spClearFirstEnter,
	 * reads as a first entry until false is stored here.
	 */
	public void spSetFirstEnterPumpkin(Context context, boolean is_first) {
		SharedPreferences sp = context.getSharedPreferences("first_enter_pumpkin",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("is_first", is_first);
		edit.commit();
	}

	public boolean spGetFirstEnterPumpkin(Context context) {
		SharedPreferences sp = context.getSharedPreferences("first_enter_pumpkin",
				Context.MODE_PRIVATE);
		return sp.getBoolean("is_first", true);
	}

	/**
	 * Only ever stores false, so spGetFirstOpenApp reports true until this runs and false
	 * afterward, unless the file is cleared.
	 */
	public void spSetFirstOpenApp(Context context) {
		SharedPreferences sp = context.getSharedPreferences("first_open_app",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isFirstOpen", false);
		edit.commit();
	}

	public boolean spGetFirstOpenApp(Context context) {
		SharedPreferences sp = context.getSharedPreferences("first_open_app",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isFirstOpen", true);
	}

	/**
	 * Removing the key makes spGetFirstEnterPumpkin return its default true again.
	 */
	public void spClearFirstEnter(Context context) {
		SharedPreferences sp = context.getSharedPreferences("first_enter_pumpkin",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.clear().commit();
	}
	
	public void spSetReLoginStatus(Context context, boolean isReLogin) {
		SharedPreferences sp = context.getSharedPreferences("is_re_login",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isReLogin", isReLogin);
		edit.commit();
	}

	/**
	 * Defaults to false, so no re-login is reported until spSetReLoginStatus stores true.
	 */
	public boolean spGetReLoginStatus(Context context) {
		SharedPreferences sp = context.getSharedPreferences("is_re_login",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isReLogin", false);
	}
	
	public void clearUserInfo(Context context)
	{
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * Clears both files written by spSetBasicVideo and spSetCountryLevel, so their getters return
	 * their zero-filled default strings again.
	 */
	public void clearLevel(Context context)
	{
		context.getSharedPreferences("sp_basic_video_level", Context.MODE_PRIVATE).edit().clear().commit();
		context.getSharedPreferences("sp_country_level_status", Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * General form of the clear methods above, with the file name supplied by the caller.
	 */
	public void clearSpData(Context context,String spName)
	{
		context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * 基础视频等级
	 */
	public void spSetBasicVideo(Context context, String level) {
		SharedPreferences sp = context.getSharedPreferences("sp_basic_video_level",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("basic_level", level);
		edit.commit();
	}
	
	/**
	 * When nothing was stored, the default is a string of zeros rather than "", so callers always
	 * get a string of that length.
	 */
	public String spGetBasicVideo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sp_basic_video_level",
				Context.MODE_PRIVATE);
		return sp.getString("basic_level", "0000000000000000000");
	}
	
	public void spSetCountryLevel(Context context, String level) {
		SharedPreferences sp = context
				.getSharedPreferences("sp_country_level_status",
						Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("country_level", level);
		edit.commit();
	}
	
	public String spGetCountryLevel(Context context) {
		SharedPreferences sp = context
				.getSharedPreferences("sp_country_level_status",
						Context.MODE_PRIVATE);
		// Same zero-filled default pattern as spGetBasicVideo, with a longer string.
		return sp.getString("country_level", "000000000000000000000000");
	}
	
	/**
	 * 保存用户地区信息
	 */
	public void spAreaId(Context context, String mJsonStr) {
		// Stores the caller's string verbatim. spGetAreaId returns "" when none has been saved.
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("area_id", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("location", mJsonStr);
		editor.commit();
	}

	/**
	 * 获取地区信息
	 */
	public String spGetAreaId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"area_id", Context.MODE_PRIVATE);
		String str = sharedPreferences.getString("location", "");
		return str;
	}
	
	
	/**
	 * Index 0 to 5 selects buyOverall, buySingleQuiz, buySingleCountry, buySingleBook, buyCards or
	 * buyBasic, the same mapping spItemValues uses. The value replaces the stored list outright,
	 * so to add an id without losing the others, build the new list with spItemValues first, as
	 * unlockCardIds does. Any other index commits with no change.
	 */
	public void spSetBuyStatus(Context context, int index, String value)
	{
		SharedPreferences Editor = context.getSharedPreferences("sp_buy_status", Context.MODE_PRIVATE);
		Editor ed = Editor.edit();
		if(index == 0)
		{
			ed.putString("buyOverall", value);
		}else if(index == 1)
		{
			ed.putString("buySingleQuiz", value);
		}else if(index == 2)
		{
			ed.putString("buySingleCountry", value);
		}else if(index == 3)
		{
			ed.putString("buySingleBook", value);
		}else if(index == 4)
		{
			ed.putString("buyCards", value);
			// Only the cards list is also passed to CommonSharePreferences.updateJihuoStatus, and
			// that call runs before this editor commits.
			CommonSharePreferences.updateJihuoStatus(context, value);
		}else if(index == 5)
		{
			ed.putString("buyBasic", value);
		}
		
		ed.commit();
	}
	
	/**
	 * Checks whether one id is in the list chosen by its first character. For "2150003" (length 7,
	 * first character "2"), getTypeValue gives 2 and the buySingleCountry list is searched for
	 * "2150003". Ids of three characters or fewer, a first character outside 1–4, or an empty list
	 * all give false. The buyOverall list is not consulted here.
	 */
	public boolean spGetBuyStatus(Context context, String id)
	{
		boolean status = false;
		if(id == null || id.equals("") || id.length() <= 3)
		{
			return status;
		}
		int typeValue =  getTypeValue(id);
		// getTypeValue only returns -1 or 1–4, so this bound lets indexes 1 to 4 through.
		if(typeValue < 0 || typeValue >= 5)
		{
			return status;
		}
		String ids = spItemValues(context, typeValue, "");
		if(ids == null || ids.equals(""))
		{
			return status;
		}
		status = judgeStatus(ids, id);
		return status;
	}
	
	/**
	 * Reads the buyOverall list and returns 2 if it holds "1200000", otherwise 1 if it holds
	 * "1100000", otherwise 0. When both ids are present, 2 wins because it is tested first.
	 * Matching is exact on the comma-split pieces, with no trimming.
	 */
	public int getBuyAdvancedArticlesStatus(Context context)
	{
		int status = 0;
		String str = spItemValues(context, 0, "");
		if(!StringBiz.isEmpty(str))
		{
			String[] as =str.split(",");
			if(as != null && as.length > 0)
			{
				List<String> buyls = new ArrayList<String>();
				for(int i = 0; i < as.length; i ++)
				{
					buyls.add(as[i]);
				}
				if(buyls.contains("1200000"))
				{
					status = 2;
				}else if(buyls.contains("1100000"))
				{
					status = 1;
				}
			}
		}
		return status;
	}
	
	/**
	 * Returns four flags. Index 0 is true when buyOverall holds "3510000", and then indexes 1 to 3
	 * are forced true as well. Otherwise each of indexes 1 to 3 is looked up separately in the
	 * buyBasic list, as "3510002", "3510003" and "3510004".
	 */
	public boolean[] getBuyBasicStatus(Context context)
	{
		String order = spItemValues(context, 0, "");
		String basic = spItemValues(context, 5, "");
		boolean[] status = new boolean[4];
		status[0] =  containsList(order, "3510000");
		if(status[0]){
			status[1] = true;
			status[2] = true;
			status[3] = true;
		}else {
			status[1] =  containsList(basic, "3510002");
			status[2] =  containsList(basic, "3510003");
			status[3] =  containsList(basic, "3510004");
		}
		return status;
	}
	
	/**
	 * Exact membership test on a comma-separated string. "a,b" contains "b", but "a, b" does not,
	 * because pieces are not trimmed. A list that StringBiz.isEmpty reports empty gives false.
	 */
	private boolean containsList(String list, String value)
	{
		boolean status = false;
		if (!StringBiz.isEmpty(list)) {
			String[] temp = list.split(",");
			if (temp != null && temp.length > 0) {
				List<String> buyls = new ArrayList<String>();
				for (int i = 0; i < temp.length; i++) {
					buyls.add(temp[i]);
				}
				if(buyls.contains(value))
				{
					status = true;
				}
			}
		}
		return status;
	}
	
	/**
	 * 获取星球购买状态
	 * @return
	 */
	public boolean getBuyGameStarStatus(Context context)
	{
		// Same exact-match lookup as getBuyAdvancedArticlesStatus, but only for "1300000" in the
		// buyOverall list.
		boolean status = false;
		String str = spItemValues(context, 0, "");
		if(!StringBiz.isEmpty(str))
		{
			String[] as =str.split(",");
			if(as != null && as.length > 0)
			{
				List<String> buyls = new ArrayList<String>();
				for(int i = 0; i < as.length; i ++)
				{
					buyls.add(as[i]);
				}
				if(buyls.contains("1300000"))
				{
					status = true;
				}
			}
		}
		return status;
	}
	
	/**
	 * Looks up bookId in the separate island_buy list. Unlike the sp_buy_status lists, each piece
	 * is trimmed before comparing, which is needed because spBuy joins entries with ", ". For
	 * stored "b1, b2", the split gives "b1" and " b2", and the trim lets "b2" match. A null bookId
	 * never matches.
	 */
	public boolean getBuy(Context context, String bookId)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_buy", Context.MODE_PRIVATE);
		String buyIds = sp.getString("island_buy", "");
		if(buyIds.trim() != null && !buyIds.trim().equals(""))
		{
			String[] ids = buyIds.trim().split(",");
			for(int i = 0; i < ids.length; i++)
			{
				String id = ids[i].trim();
				if(!id.equals("") && id.equals(bookId))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Appends bookId to island_buy unless it is already present, in which case it returns before
	 * any write. With nothing stored the value is just bookId. Otherwise it becomes the stored
	 * text plus ", " plus bookId, so adding "b1" and then "b2" gives "b1, b2".
	 */
	public void spBuy(Context context, String bookId)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_buy", Context.MODE_PRIVATE);
		String buyIds = sp.getString("island_buy", "");
		String value = bookId;
		if(buyIds.trim() != null && !buyIds.trim().equals(""))
		{
			String[] ids = buyIds.trim().split(",");
			for(int i = 0; i < ids.length; i++)
			{
				String id = ids[i].trim();
				if(!id.equals("") && id.equals(bookId))
				{
					return;
				}
			}
			value = buyIds + ", " + bookId;
		}
		Editor ed = sp.edit();
		ed.putString("island_buy", value);
		ed.commit();
	}
	
	/**
	 * Blanks type and tid instead of clearing the file, so getPushData then sees an empty type and
	 * returns an empty list. The url key is left in place but is not read while the type is empty.
	 */
	public void clearPushData(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_push_data", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("type", "");
		ed.putString("tid", "");
		ed.commit();
	}
	
	/**
	 * Empties only the buyOverall list and leaves the per-type lists intact. buyOverall and the
	 * overall-based checks turn false, but spGetBuyStatus can still find single purchases.
	 */
	public void spSetBuyAllStatus(Context context)
	{
		SharedPreferences Editor = context.getSharedPreferences("sp_buy_status", Context.MODE_PRIVATE);
		Editor ed = Editor.edit();
		ed.putString("buyOverall", "");
		ed.commit();
	}
	
	public void spSetBindWeiXinStatus(Context context, String status)
	{
		SharedPreferences Editor = context.getSharedPreferences("bind_weixin_status", Context.MODE_PRIVATE);
		Editor ed = Editor.edit();
		ed.putString("bind_weixin", status);
		ed.commit();
	}
	
	/**
	 * True only when the stored value is exactly "1"; the default "0" and any other value read as
	 * false.
	 */
	public boolean spGetBindWeiXinStatus(Context context)
	{
		boolean status = false;
		String str = commonSp(context, "bind_weixin_status").getString("bind_weixin", "0");
		if(!StringBiz.isEmpty(str) && str.equals("1"))
		{
			status = true;
		}
		return status;
	}
	
	public void spSetCurrentThemeId(Context context, String id)
	{
		SharedPreferences sp = context.getSharedPreferences("current_theme_id",Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("currentId", id);
		ed.commit();
	}
	
	public String spGetCurrentThemeId(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("current_theme_id",Context.MODE_PRIVATE);
		// Returns "0" when no theme id has been saved.
		return sp.getString("currentId", "0");
	}
	
	/**
	 * Adds value to the cards list and writes it back: stored "c1" with value "c2" becomes
	 * "c1,c2". An empty value rewrites the stored list unchanged, and duplicates are not filtered.
	 * The write goes through spSetBuyStatus with index 4, so updateJihuoStatus also receives the
	 * full new list.
	 */
	public void unlockCardIds(Context context, String value)
	{
		String status = spItemValues(context, 4, value);
		spSetBuyStatus(context, 4, status);
	}
	
	/**
	 * Returns the list chosen by the id's first character, or "" when getTypeValue rejects the id,
	 * so the result can be passed straight to judgeStatus.
	 */
	public String currentBuyIdsString(Context context, String id)
	{
		String ids = "";
		int index = getTypeValue(id);
		if(index >= 0 && index < 5)
		{
			ids = spItemValues(context, index, "");
		}
		return ids;
	}
	
	/**
	 * Builds five slots. Slot 0 holds the buyOverall result for ids[0] as a Boolean. Each later
	 * slot holds Integer 8 when ids[i] is in the list picked by ids[0]'s first character, and
	 * Integer 0 otherwise. ids must have between one and five entries, or the array access throws.
	 */
	public Object[] countryStatus(Context context, String[] ids)
	{
		Object[] status = new Object[]{false,0,0,0,0};
		status[0] = buyOverall(context, ids[0]);
		String statusIds = currentBuyIdsString(context, ids[0]);
		for(int i = 1; i < ids.length; i++)
		{
			boolean isBuy = judgeStatus(statusIds, ids[i]);
			if(isBuy){
				status[i] = 8;
			}
		}
		return status;
	}
	
	/**
	 * Same scheme as countryStatus but with eighteen slots, so ids may hold up to eighteen
	 * entries. Every lookup uses the list picked by ids[0], not by each id.
	 */
	public Object[] booksBuyStatus(Context context, String[] ids)
	{
		Object[] status = new Object[]{false,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		status[0] = buyOverall(context, ids[0]);
		String statusIds = currentBuyIdsString(context, ids[0]);
		for(int i = 1; i < ids.length; i++)
		{
			boolean isBuy = judgeStatus(statusIds, ids[i]);
			if(isBuy){
				status[i] = 8;
			}
		}
		return status;
	}
	
	/**
	 * An id starting with "1" is checked against "4". Any other id is checked against its first
	 * three characters plus "0000", so "2150003" is checked against "2150000". Ids of three
	 * characters or fewer, or an empty buyOverall list, give false.
	 */
	public boolean buyOverall(Context context, String id)
	{
		boolean status = false;
		if(id == null || id.equals("") || id.length() <= 3)
		{
			return status;
		}
		String spids = spItemValues(context, 0, "");
		String targetId = "";
		if(id.substring(0,1).equals("1")){
			targetId = "4";
		}else
		{
			targetId = id.substring(0,3)+"0000";
		}
		if(spids != null && !spids.equals(""))
		{
			status = judgeStatus(spids, targetId);
			if(status){
				return status;
			}
			// Reached only when the first lookup failed. Ids starting with "21" or "31" then also
			// count as covered if "5" is in the list.
			String indx = id.substring(0,2);
			if(indx.equals("21") || indx.equals("31")){
				status = judgeStatus(spids, "5");
				if(status){
					return status;
				}
			}
		}
		
		return status;
	}
	
	/**
	 * The first argument is the comma-separated list and the second is the single id. The split
	 * pieces and the id are passed to CommonUtil.contains, and its answer is returned unchanged. A
	 * null list throws here, and an empty list splits into one empty piece.
	 */
	public boolean judgeStatus(String targetId, String source)
	{
		boolean status = CommonUtil.contains(targetId.split(","), source);
		return status;
	}
	
	/**
	 * Maps a first character of "1" to "4" onto types 1 to 4, which are also the spItemValues
	 * indexes of the single-purchase lists. Anything else, including ids of three characters or
	 * fewer, gives -1, so 0 and 5 are never returned.
	 */
	public int getTypeValue(String id)
	{
		int type = -1;
		if((id == null || id.equals("") || id.length() <= 3))
		{
			return type;
		}
		String index =  id.substring(0,1);
		if(index.equals("1")){
			type = 1;
		}else if(index.equals("2")){
			type = 2;
		}else if(index.equals("3")){
			type = 3;
		}else if(index.equals("4")){
			type = 4;
			
		}
		return type;
	}
	
    /**
     * Reads one list by index and optionally appends to it, without writing anything. Stored "a,b"
     * with value "c" returns "a,b,c", and stored "" with value "c" returns "c". A null or empty
     * value returns the stored list. An index outside 0–5 reads as "", so only value comes back.
     */
    public String spItemValues(Context context, int index, String value) {
		String values = "";
		SharedPreferences Editor = context.getSharedPreferences("sp_buy_status", Context.MODE_PRIVATE);
		if (index == 0) {
			values = Editor.getString("buyOverall", "");
		}
		else if(index == 1)
		{
			values = Editor.getString("buySingleQuiz", "");
		}
		else if(index == 2)
		{
			values = Editor.getString("buySingleCountry", "");
		}
		else if(index == 3)
		{
			values = Editor.getString("buySingleBook", "");
		}else if(index == 4)
		{
			values = Editor.getString("buyCards", "");
		}else if(index == 5)
		{
			values = Editor.getString("buyBasic", "");
		}
		if (value != null && !value.equals("")) {
			if (values != null && !values.equals("")) {
				value = values + "," + value;
			}
		}else {
			value = values;
		}
		return value;
	}
	
	public boolean spGetControlLockStatus(Context context)
	{
		// The sp_child_lock file holds controlStatus, videoStatus, needTip and tipTurn, and their
		// defaults differ.
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		return sp.getBoolean("controlStatus", false);
	}
	
	/**
	 * Unlike the other child-lock flags, videoStatus reads true when unset.
	 */
	public boolean spGetVideoLockStatus(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		return sp.getBoolean("videoStatus", true);
	}
	
	public boolean spGetNeedTip(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		return sp.getBoolean("needTip", false);
	}
	
	/**
	 * Returns -1 when no turn has been saved, so 0 is a real stored value.
	 */
	public int spGetTipTurn(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		return sp.getInt("tipTurn", -1);
	}
	
	public void spSetNeedTip(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("needTip", status);
		ed.commit();
	}
	
	public void spSetTipTurn(Context context, int turn)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putInt("tipTurn", turn);
		ed.commit();
	}
	
	/**
	 * Sets both flags through one editor, so they are committed together.
	 */
	public void spSetChildLockStatus(Context context, boolean video, boolean control)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("videoStatus", video);
		ed.putBoolean("controlStatus", control);
		ed.commit();
	}
	
	public void spSetVideoLockStatus(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("videoStatus", status);
		ed.commit();
	}
	
	public void spSetControlStatus(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("controlStatus", status);
		ed.commit();
	}
	
	public void spSetChildLockTime(Context context, long time)
	{
		// Time values live in a second file, sp_child_lock_time, so clearing sp_child_lock leaves
		// them untouched. Each long getter in this group returns 0 when unset.
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putLong("childLockTime", time);
		ed.commit();
	}
	
	public void spSetTimeOut(Context context, boolean timeOut)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("timeOut", timeOut);
		ed.commit();
	}
	
	public boolean spGetTimeOut(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getBoolean("timeOut", false);
	}
	
	public long spGetChildLockTime(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getLong("childLockTime", 0);
	}
	
	public void spSetTipTime(Context context, long time)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putLong("tipTime", time);
		ed.commit();
	}
	
	public long spGetTipTime(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getLong("tipTime", 0);
	}
	
	public void spSetAlermTime(Context context, long time)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putLong("alermTime", time);
		ed.commit();
	}
	
	public long spGetAlermTime(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getLong("alermTime", 0);
	}
	
	public void spSetAlermState(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("alermState", status);
		ed.commit();
	}
	
	public boolean spGetAlermState(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getBoolean("alermState", false);
	}
			
	public boolean spGetDialogState(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getBoolean("dialogState", false);
	}
	
	public void spSetDialogState(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("dialogState", status);
		ed.commit();
	}
	
	public void spSetOutAlermTime(Context context, long time)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putLong("alermOutTime", time);
		ed.commit();
	}
	
	public long spGetOutAlermTime(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getLong("alermOutTime", 0);
	}
	
	/**
	 * Unlike the other boolean flags in sp_child_lock_time, FirstComing defaults to true.
	 */
	public boolean spGetFirstComing(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		return sp.getBoolean("FirstComing", true);
	}
	
	public void spSetFirstComing(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_child_lock_time", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("FirstComing", status);
		ed.commit();
	}
	
	public String spGetBombBox(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("bom_box_status", Context.MODE_PRIVATE);
		return sp.getString("bom_box_date", "");
	}
	
	/**
	 * Stores the date string exactly as given; spGetBombBox returns "" when nothing has been
	 * saved.
	 */
	public void spSetBombBox(Context context, String date)
	{
		SharedPreferences sp = context.getSharedPreferences("bom_box_status", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("bom_box_date", date);
		ed.commit();
	}
	
	/**
	 * Same exact-match lookup as containsList, over the list spItemValues returns for index. An
	 * index outside 0–5 yields an empty list and false.
	 */
	public boolean getSingleStatus(Context context, int index, String countryid)
	{
		boolean status = false;
		String ids = spItemValues(context, index, "");
		if(!StringBiz.isEmpty(ids))
		{
			String[] as =ids.split(",");
			if(as != null && as.length > 0)
			{
				List<String> buyls = new ArrayList<String>();
				for(int i = 0; i < as.length; i ++)
				{
					buyls.add(as[i]);
				}
				if(buyls.contains(countryid))
				{
					status = true;
				}
			}
		}
		return status;
	}
	
	/**
	 * Type and value are written in one commit. spGetRenlavexData returns them in that order as a
	 * two-element array, each "" when unset.
	 */
	public void spRenlavexData(Context context, String type, String value)
	{
		SharedPreferences sp = context.getSharedPreferences("renlavex_data", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("type", type);
		ed.putString("value", value);
		ed.commit();
	}
	
	public String[] spGetRenlavexData(Context context)
	{
		SharedPreferences Editor = context.getSharedPreferences("renlavex_data", Context.MODE_PRIVATE);
		String[] value = new String[]{"",""};
		value[0] = Editor.getString("type", "");
		value[1] = Editor.getString("value", "");
		return value;
	}
	
	
	/**
	 * Both push flags share sp_whether_push under separate keys and read false when unset.
	 */
	public  void setAMonthPushStatus(Context context, boolean status)
	{
		SharedPreferences Editor = context.getSharedPreferences("sp_whether_push", Context.MODE_PRIVATE);
		Editor ed = Editor.edit();
		ed.putBoolean("whether_amonth_push", status);
		ed.commit();
	}
	
	public  boolean getAMonthPushStatus(Context context)
	{
		SharedPreferences Editor = context.getSharedPreferences("sp_whether_push", Context.MODE_PRIVATE);
		return Editor.getBoolean("whether_amonth_push", false);
	}
	
	public void setPushStatus(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_whether_push", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("whether_push", status);
		ed.commit();
	}
	
	public boolean getPushStatus(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_whether_push", Context.MODE_PRIVATE);
		return sp.getBoolean("whether_push", false);
	}
	
	/**
	 * This overload uses a different file, sp_push_status, with a caller-chosen string key,
	 * independent of the boolean whether_push flag.
	 */
	public void setPushStatus(Context context, String key, String status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_push_status", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(key, status);
		ed.commit();
	}
	
	public String getPushStatus(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_push_status", Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	
	/**
	 * On commit, Editor.clear() is applied before the puts. So this empties sp_library_tips and
	 * then stores tips_status. getLibraryTips returns true when unset.
	 */
	public void setLibraryTips(Context context, boolean status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_library_tips", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putBoolean("tips_status", status);
		ed.clear().commit();
	}
	
	public boolean getLibraryTips(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_library_tips", Context.MODE_PRIVATE);
		return sp.getBoolean("tips_status", true);
	}
	
	/**
	 * As in setLibraryTips, the clear is applied first and the new learn_status is kept.
	 * getLearnStatus returns "0" when unset.
	 */
	public void setLearnStatus(Context context, String status)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_learn_status", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("learn_status", status);
		ed.clear().commit();
	}
	
	public String getLearnStatus(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_learn_status", Context.MODE_PRIVATE);
		return sp.getString("learn_status", "0");
	}
	
	/**
	 * Static, so it can be called without an instance. Timestamp and channel are committed
	 * together and read back separately by the two static getters below.
	 */
	public static void setTimeTimestamp(Context context, String timestamp, String channel) {
		SharedPreferences sp = context.getSharedPreferences("time_timestamp",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("timestamp", timestamp);
		edit.putString("channel", channel);
		edit.commit();
	}
	
	public static String getTimeTimestamp(Context context) {
		SharedPreferences sp = context.getSharedPreferences("time_timestamp",
				Context.MODE_PRIVATE);
		String time = sp.getString("timestamp", "");
		return time;
	}
	
	public static String getChannelTimestamp(Context context) {
		SharedPreferences sp = context.getSharedPreferences("time_timestamp",
				Context.MODE_PRIVATE);
		String channel = sp.getString("channel", "");
		return channel;
	}
	
	/**
	 * The url key is written only when type is "url". For any other type the earlier url stays
	 * stored, but getPushData does not read it.
	 */
	public void spPushData(Context context, String type, String url)
	{
		SharedPreferences sp = context.getSharedPreferences("sp_push_data", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("type", type);
		if(type != null && !type.equals("") && type.equals("url"))
		{		
			ed.putString("url", url);
		}
		ed.commit();
	}
	
	
	/**
	 * Returns an empty list when no type is stored, [type] for a non-url type, and [type, url]
	 * when the type is "url", with url "" if missing.
	 */
	public List<String> getPushData(Context context)
	{
		List<String> data = new ArrayList<String>();
		SharedPreferences sp = context.getSharedPreferences("sp_push_data", Context.MODE_PRIVATE);
		String type = sp.getString("type", "");
		System.out.println("getPushData type :"+type);		
		if(type == null || type.equals(""))
		{
			return data;
		}
		data.add(type);
		if(type.equals("url"))
		{
			data.add(sp.getString("url", ""));
		}
		return data;
	}
	
public void spSetLetterLearningProgress(Context context, String value)
{
	SharedPreferences sp = context.getSharedPreferences("sp_letter_learning_progress", Context.MODE_PRIVATE);
	Editor ed = sp.edit();
	ed.putString("learningProgressValue", value);
	ed.commit();
}

public void spSetLetterLaiLaiAnimation(Context context, boolean value)
{
	SharedPreferences sp = context.getSharedPreferences("sp_letter_lailai_animation", Context.MODE_PRIVATE);
	Editor ed = sp.edit();
	ed.putBoolean("learningLaiLaiAnimation", value);
	ed.commit();
}

public boolean spGetLetterLaiLaiAnimation(Context context)
{
	SharedPreferences sp = context.getSharedPreferences("sp_letter_lailai_animation", Context.MODE_PRIVATE);
	return sp.getBoolean("learningLaiLaiAnimation", true);
}

public String spGetLetterLearningProgress(Context context)
{
	SharedPreferences sp = context.getSharedPreferences("sp_letter_learning_progress", Context.MODE_PRIVATE);
	// Returns a zero-filled default when no progress has been saved, as the level strings above
	// do.
	return sp.getString("learningProgressValue", "00000000000000000000000000000");
}
	
	
public void spAlreadyPlayedLevel(Context context, int level)
{
	SharedPreferences sp = context.getSharedPreferences("sp_have_played_level", Context.MODE_PRIVATE);
	Editor ed = sp.edit();
	ed.putInt("select_level", level);
	ed.commit();
}
	
public int getAlreadyPlayedLevel(Context context)
{
	SharedPreferences sp = context.getSharedPreferences("sp_have_played_level", Context.MODE_PRIVATE);
	// -1 means no level is saved; it is also the result after clearAlreadyPlayedLevel.
	return sp.getInt("select_level", -1);
}

	
	
	/**
	 * 商城数据缓存
	 */
	public void spSetMallCachData(Context context, String msg) {
		SharedPreferences sp = context.getSharedPreferences("mall_cach_data",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("result", msg);
		edit.commit();
	}
	
	public String spGetMallCachData(Context context) {
		SharedPreferences sp = context.getSharedPreferences("mall_cach_data",
				Context.MODE_PRIVATE);
		return sp.getString("result", "");
	}

	public void spSetTestValue(Context context, String isShow) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_test_value", Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("statusValue", isShow);
		edit.commit();
	}

	public String spGetTestValue(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_test_value", Context.MODE_PRIVATE);
		// The value is stored as a string, and "-1" comes back when unset.
		return sp.getString("statusValue", "-1");
	}

	
	/**
	 * 设置是否显示歌词
	 */
	public void spSetLyricStatus(Context context, boolean isShow) {
		SharedPreferences sp = context.getSharedPreferences(
				"lyric_status", Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isShow", isShow);
		edit.commit();
	}

	/**
	 * 获得是否显示歌词
	 */
	public boolean spGetLyricStatus(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"lyric_status", Context.MODE_PRIVATE);
		return sp.getBoolean("isShow", false);
	}
	
	/**
	 * 保存分享类型和标题
	 */
	public void spSetShareType(Context context, String shareType, String title) {
		// Type and title are committed together to share_type and read back separately by
		// spGetShareType and spGetShareTitle.
		SharedPreferences sp = commonSp(context, "share_type");
		Editor edit = sp.edit();
		edit.putString("share_type_name", shareType);
		edit.putString("share_webview_title", title);
		edit.commit();
	}

	public String spGetShareType(Context context) {

		SharedPreferences sp = commonSp(context, "share_type");
		return sp.getString("share_type_name", "");
	}
	
	public String spGetShareTitle(Context context) {
		SharedPreferences sp = commonSp(context, "share_type");
		return sp.getString("share_webview_title", "");
	}
	
	
	public void spSetShareStatus(Context context, boolean isShare) {
		SharedPreferences sp = commonSp(context, "share_status");
		Editor edit = sp.edit();
		edit.putBoolean("is_share_status", isShare);
		edit.commit();
	}

	public boolean spGetShareStatus(Context context) {

		SharedPreferences sp = commonSp(context, "share_status");
		return sp.getBoolean("is_share_status", false);
	}
	
	public void spSetServiceLock(Context context, boolean isShare) {
		SharedPreferences sp = commonSp(context, "service_lock");
		Editor edit = sp.edit();
		edit.putBoolean("is_need_parent_lock", isShare);
		edit.commit();
	}
	

	public boolean spGetServiceLock(Context context) {

		SharedPreferences sp = commonSp(context, "service_lock");
		// Defaults to true, so the lock counts as needed until spSetServiceLock stores false.
		return sp.getBoolean("is_need_parent_lock", true);
	}
	
	public void spSetGameStarLevel(Context context, String levelId, String type) {
		// Each levelId is its own key in game_star_level, and spGetGameStarLevel returns "0" for
		// any levelId never set.
		SharedPreferences sp = commonSp(context, "game_star_level");
		Editor edit = sp.edit();
		edit.putString(levelId, type);
		edit.commit();
	}

	public String spGetGameStarLevel(Context context, String levelId) {
		SharedPreferences sp = commonSp(context, "game_star_level");
		return sp.getString(levelId, "0");
	}

	
	/**
	 * 设置魔法阅读状态
	 */
	public void spSetGameStarMagicReadStatus(Context context, String poolId, int status) {
		// Keyed by poolId in game_star_magic_status; spGetGameStarMagicReadStatus returns 0 for
		// pools never set.
		SharedPreferences sp = commonSp(context, "game_star_magic_status");
		Editor edit = sp.edit();
		edit.putInt(poolId, status);
		edit.commit();
	}

	/**
	 * 获得魔法阅读状态
	 */
	public int spGetGameStarMagicReadStatus(Context context, String poolId) {
		SharedPreferences sp = commonSp(context, "game_star_magic_status");
		return sp.getInt(poolId, 0);
	}
	
	
	public void spSetRecordingPosition(Context context, int clickPosition, boolean isFrist) {
		SharedPreferences sp = commonSp(context, "recording_position");
		System.out.println("------spSetRecordingPosition----location :"+clickPosition);
		Editor edit = sp.edit();
		edit.putInt("location", clickPosition);
		edit.putBoolean("status", isFrist);
		edit.commit();
	}

	/**
	 * Returns [Integer location, Boolean status], defaulting to 0 and true, so callers must cast
	 * each slot.
	 */
	public Object[] spGetRecordingPosition(Context context) {
		SharedPreferences sp = commonSp(context, "recording_position");
		Object[] obj = new Object[2];
		int location = sp.getInt("location", 0);
		boolean isFrist = sp.getBoolean("status", true);
		obj[0] = location;
		obj[1] = isFrist;
		return obj;
	}
	
	
	public void spSetSpeakLoudly(Context context, String msg) {
		SharedPreferences sp = commonSp(context, "speak_loudly");
		Editor edit = sp.edit();
		edit.putString("result", msg);
		edit.commit();
	}
	
	public String spGetSpeakLoudly(Context context) {
		SharedPreferences sp = commonSp(context, "speak_loudly");
		return sp.getString("result", "");
	}
	
	
	public void spSetOnlineConfig(Context context, String key, String value) {
		// Keys are chosen by the caller. spGetOnlineConfig reads them back with "" as the default,
		// and spClearOnlineConfig removes all of them at once.
		SharedPreferences sp = commonSp(context, "online_config");
		Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public void spSetReviewStatus(Context context, String times, String expire) {
		SharedPreferences sp = commonSp(context, "review_status");
		Editor edit = sp.edit();
		edit.putString("review_times", times);
		edit.putString("review_expire",expire);
		edit.commit();
		
	}
	
	public String[] spGetReviewStatus(Context context) {
		SharedPreferences sp = commonSp(context, "review_status");
		// Returns the two stored strings in order, with "0" and "" as defaults. Both stay strings,
		// so any numeric use needs parsing by the caller.
		String[] values = new String[]{sp.getString("review_times", "0"),sp.getString("review_expire", "")};
		return values;
	}
	
	
	public void spSetScanStatus(Context context, boolean isSuc) {
		SharedPreferences sp = commonSp(context, "scan_status");
		Editor edit = sp.edit();
		edit.putBoolean("status", isSuc);
		edit.commit();
		
	}
	
	public boolean spGetScanStatus(Context context) {
		SharedPreferences sp = commonSp(context, "scan_status");
		return sp.getBoolean("status", false);
	}
	
	
	public void spSetFinishWxPay(Context context, boolean isSuc) {
		SharedPreferences sp = commonSp(context, "wx_pay_suc");
		Editor edit = sp.edit();
		edit.putBoolean("isSuc", isSuc);
		edit.commit();
		
	}
	
	public boolean spGetFinishWxPay(Context context) {
		SharedPreferences sp = commonSp(context, "wx_pay_suc");
		return sp.getBoolean("isSuc", false);
	}
	
	public void spSetCommodityName(Context context, String value) {
		SharedPreferences sp = commonSp(context, "commodity_name");
		Editor edit = sp.edit();
		edit.putString("commodity_name", value);
		edit.commit();
		
	}
	
	public String spGetCommodityName(Context context) {
		SharedPreferences sp = commonSp(context, "commodity_name");
		return sp.getString("commodity_name", "");
	}
	
	/**
	 * Only arguments that StringBiz.isEmpty reports non-empty are written. Passing "" for one
	 * field keeps its earlier value while the other is updated.
	 */
	public void spSetTouristMedal(Context context, String wearId, String lettersId) {
		SharedPreferences sp = commonSp(context, "tourist_medal");
		Editor edit = sp.edit();
		if(!StringBiz.isEmpty(wearId)){
			edit.putString("wearId", wearId);
		}
		if(!StringBiz.isEmpty(lettersId)){
			edit.putString("lettersId", lettersId);
		}
		edit.commit();
	}
	
	/**
	 * Returns [wearId, lettersId], each "" when unset.
	 */
	public String[] spGetTouristMedal(Context context) {
		SharedPreferences sp = commonSp(context, "tourist_medal");
		String lettersId = sp.getString("lettersId", "");
		return new String[]{sp.getString("wearId", ""), lettersId};
	}
	
	/**
	 * 是否通过关卡
	 */
	public void spSetPassCountry(Context context, boolean passCountry) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_pass_country_status", Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("pass_status", passCountry);
		edit.commit();
	}
	
	/**
	 * 是否通过关卡
	 */
	public boolean spGetPassCountry(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_pass_country_status", Context.MODE_PRIVATE);
		return sp.getBoolean("pass_status", false);
	}
	
	public void spNoticeId(Context context, String id) {
		SharedPreferences sp = context.getSharedPreferences(
				"notice_id", Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("first_notice_id", id);
		edit.commit();
	}
	
	
	public String spGetNoticeId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"notice_id", Context.MODE_PRIVATE);
		return sp.getString("first_notice_id", "");
	}
	
	public void spSetVideoStatus(Context context, String key, String value) {
		// Keys are chosen by the caller, and spGetVideoStatus reads them back with "" as the
		// default.
		SharedPreferences sp = context.getSharedPreferences("sp_video_status", Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public String spGetVideoStatus(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("sp_video_status", Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	
	public void spClearOnlineConfig(Context context) {
		SharedPreferences sp = context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.clear().commit();
	}
	
	public String spGetOnlineConfig(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("online_config",
				Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}	
}
