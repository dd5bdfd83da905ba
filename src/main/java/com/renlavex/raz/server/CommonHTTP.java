/*
 * Maps app features such as book and game progress, recordings, rankings, coins, items, coupons
 * and WeChat calls onto server endpoints through static methods. Most methods pass a relative path
 * either to CommonInterfaces.getDataFromUrlByGet with a query string or to getDataFromUrlByPost
 * with BasicNameValuePair form fields. They return the raw response string unparsed;
 * getPaymentProductsData instead hands it to JsonResponseParser to store prices. Each call waits
 * for the response string, so callers should not run it on the UI thread.
 */
package com.renlavex.raz.server;

import android.content.Context;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.BaseCommon;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CommonHTTP {

    /**
     * Appended as the last field of the strings signed by getCoinMd5 and getItemMd5.
     */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * 获取付款产品数据并保存。
     * 
     * @param context
     */

    public static void getPaymentProductsData(Context context) {
        // The response goes straight to saveEbookPrices and nothing is returned to the caller.
        String result = new CommonInterfaces().getDataFromUrlByGet(context, "payment/products", "type=raz");
        new JsonResponseParser().saveEbookPrices(context, result);
    }

    /**
     * 获取某款 App当前版本信息
     * 
     * @param context
     * @param softwareName 软件名称
     * @return
     */

    public static String getVersionUpdate(Context context, String softwareName) {
        // softwareName is concatenated as is, so it must already be query-safe: "raz" yields
        // "software_name=raz", but a space or "&" would change the query.
        String result = new CommonInterfaces().getDataFromUrlByGet(context, "global/razversions",
                "software_name=" + softwareName);
        return result;
    }

    // 获取用户Raz绘本的播放进度
    public static String getRazBookLevel(Context context) {
        String result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/books/load", "");
        // The raw response is also printed to standard output.
        System.out.println("-------getRazBookLevel----result----------" + result);
        return result;
    }

    // 保存用户Raz绘本的播放进度
    public static String postRazBookLevel(Context context, String json) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        // The caller serializes the progress; it is sent as the single form field book_states.
        pairs.add(new BasicNameValuePair("book_states", json));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/books/save", pairs);
    }

    // 获取绘本列表
    public static String getHuibenList(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/illustrated/list", "");
    }

    // 上传用户绘本跟读的录音
    public static String postRazHuibenRecordMp3(Context context, String illustrated_id, String key, String audio_length) {
        // Only the storage key, the length and the book id are posted; the audio bytes are not
        // sent by this method.
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("illustrated_id", illustrated_id));
        pairs.add(new BasicNameValuePair("audio_length", audio_length));
        pairs.add(new BasicNameValuePair("qiniu_key", key));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user_audios/upload_illustrated_audio", pairs);
    }

    // 获取绘本房间的视频
    public static String getRazVideos(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/videos/book_room", "");
    }

    // 保存用户Raz绘本跟读的MP3
    public static String postRazRecordMp3(Context context, String bookId, String key, String audioLength) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("book_id", bookId));
        pairs.add(new BasicNameValuePair("audio_length", audioLength));
        pairs.add(new BasicNameValuePair("qiniu_key", key));
        String result = new CommonInterfaces().getDataFromUrlByPost(context, "raz/user_audios/upload_book_audio", pairs);
        System.out.println("---postRazRecordMp3---result :" + result);
        return result;
    }

    // 获取Raz游戏的进度信息
    public static String getRazCountryLevel(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/games/load", "");
    }

    // 保存Raz游戏的进度信息
    public static String postRazCountryLevel(Context context, String json) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("game_states", json));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/games/save", pairs);
    }

    // 获取用户所有的Raz奖章信息
    public static String getMetalList(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/achievements/list", "");
    }

    // 获取卡片游戏的数据
    public static String getMagicGameData(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/cardgame_load", "");
    }

    // 保存卡片游戏的进度信息
    public static String saveMagicGameData(Context context, int id, int maxStage, int score) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        // Ints are sent as decimal text: id 3, maxStage 5 and score 2 become game_id=3, stage=5,
        // star=2.
        pairs.add(new BasicNameValuePair("game_id", id + ""));
        pairs.add(new BasicNameValuePair("stage", maxStage + ""));
        pairs.add(new BasicNameValuePair("star", score + ""));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/cards/cardgame_save", pairs);
    }

    // 获取用户的道具信息
    public static String getRazItems(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/user/items", "");
    }

    // 获取用户的个人资料
    public static String getRazProfile(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/user/profile", "");
    }

    // 保存用户的关卡信息
    public static String postRazSaveLevel(Context context, String level, boolean isIsland) {
        // save_level is shared with postRazSaveBasicLevel (level_v2), postTestValue (entry_level)
        // and postLettersLearningProgress (letter_state); each call sends only its own field.
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        // isIsland chooses the field name, island_level or level, for the same value.
        if (isIsland) {
            pairs.add(new BasicNameValuePair("island_level", level));
        } else {
            pairs.add(new BasicNameValuePair("level", level));
        }
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/save_level", pairs);
    }

    /**
     * 修改用户的金币数量
     * 
     * @param context
     * @param coin
     *            金币数量
     * @return
     */
    public static String postRazModifyCoin(Context context, int coin) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        // Sent as decimal text, so -20 is posted as "-20".
        pairs.add(new BasicNameValuePair("coin", coin + ""));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/modify_coin", pairs);
    }

    // 保存初级关卡信息
    public static String postRazSaveBasicLevel(Context context, String basic) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("level_v2", basic));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/save_level", pairs);
    }

    // 保存金币道具的拥有情况
    public static String postRazSaveItems(Context context, String items) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("item_ids", items));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/save_items", pairs);
    }

    /**
     * 保存奖章信息到服务器
     */
    public static String postMedalJsonData(Context context, String jsonStr) {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("achievements", jsonStr));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/achievements/record", pairs);
    }

    // 获取扫描卡的数据
    public static String getScanCardData(Context context) {
        // Parameterless load of the scan-card data; the caller parses the returned string.
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/scancard_load", "");
    }

    // 保存扫描卡的数据
    public static String saveScanCardData(Context context, int id, String state) {
        // state is sent as given, next to the card id as text.
        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("card_id", id + ""));
        pairs.add(new BasicNameValuePair("state", state));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/cards/scancard_save", pairs);
    }

    // 获取排行榜
    public static String getGameRanking(Context context, String range) {
        String result = "";
        // Both branches send the identical request, so the login state does not change the result.
        if (User.isLogin(context)) {
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range);
        } else {
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range);
        }
        return result;
    }

    // 获取排行榜
    public static String getGameRankingLimit(Context context, String range, int limit) {
        String result = "";
        if (User.isLogin(context)) {
            // The limit is appended after the range: limit 10 makes the query end in "&limit=10".
            // Both branches again send the same request.
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range + "&limit=" + limit);
        } else {
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range + "&limit=" + limit);
        }
        return result;
    }

    // 获取扫描卡排行榜
    public static String getScanCardRecord(Context context, String range, int mode) {
        String result = "";
        // Both branches send the same request to the same toplist endpoint as getGameRanking, so
        // mode does not change the result.
        if (mode == 1) {
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range);
        } else {
            result = new CommonInterfaces().getDataFromUrlByGet(context, "raz/cards/toplist", "range=" + range);
        }
        return result;
    }

    /**
     * 领取录音评论金币
     */
    public static String postCommentsCoin(Context context, String userAudioId) {

        // Only the audio id is sent, as the form field user_audio_id.
        ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user_audio_id", userAudioId));

        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user_audios/receive_coin", nameValuePairs);
    }

    // 上传用户头像到服务器
    public static String updataUserAvatarInfo(Context context, File avatarInput) {
        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        // encodeBase64File reads the whole file into a Base64 string. Any exception returns null
        // without a request, so callers must handle null as well as a server response.
        try {
            result.add(new BasicNameValuePair("image", BaseCommon.encodeBase64File(avatarInput)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/update_avatar", result);
    }

    /**
     * 计算签名
     * 
     * @param baby_id
     * @return
     */
    private static String getCoinMd5(Context context, String baby_id, int coin) {

        // The field order is fixed because any reordering changes the hash: baby_id "7" and coin 5
        // sign "baby_id=7&coin=5&client_id=" followed by CLIENT_ID.
        String temp = "baby_id=" + baby_id + "&coin=" + coin + "&client_id=" + CLIENT_ID;

        return new BaseCommon().MD5HexDigest(temp);
    }

    /**
     * 计算签名
     * 
     * @param baby_id
     * @return
     */
    private static String getItemMd5(Context context, String baby_id, String item_ids) {

        // Same scheme as getCoinMd5, with item_ids in place of coin and item_ids inserted
        // unescaped.
        String temp = "baby_id=" + baby_id + "&item_ids=" + item_ids + "&client_id=" + CLIENT_ID;

        return new BaseCommon().MD5HexDigest(temp);
    }

    // 保存入门测试的等级
    public static String postTestValue(Context context, String level) {

        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        // Sent through the shared save_level endpoint, with only entry_level set.
        result.add(new BasicNameValuePair("entry_level", level));

        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/save_level", result);
    }

    // 发起微信红包
    public static String getWeixinRedpack(Context context, String type, String openId) {
        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        // Posts type and openid as two form fields to the other/weixin_redpack path.
        result.add(new BasicNameValuePair("type", type));
        result.add(new BasicNameValuePair("openid", openId));
        return new CommonInterfaces().getDataFromUrlByPost(context, "other/weixin_redpack", result);
    }

    public static String getHomePush(Context context) {
        // Parameterless GETs like this and the next three return the raw response for the caller
        // to parse.
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/general/home_push", "");
    }

    public static String getCoupon(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/general/get_gift_package", "");
    }

    public static String getShareCoupon(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/general/daily_coupon", "");
    }

    public static String getAroundPackages(Context context) {
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/general/around_packages", "");
    }

    public static String getErrorWord(Context context, String gameId) {
        // The game id is the only query field.
        return new CommonInterfaces().getDataFromUrlByGet(context, "raz/amusement/error_words", "game_id=" + gameId);
    }

    public static String postErrorWord(Context context, String gameId, String str) {
        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        result.add(new BasicNameValuePair("game_id", gameId));
        // str is posted unchanged as the words field together with the game id.
        result.add(new BasicNameValuePair("words", str));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/amusement/error_word_add", result);
    }

    public static String getWeixinopenGetconfig(Context context) {
        // Unlike the other methods, this takes an absolute URL ending in "?" and uses
        // getDataFromWeixinUrlByGet.
        return new CommonInterfaces().getDataFromWeixinUrlByGet(context, "http://oauth.app.example/Weixinopen/getconfig?", "");
    }

    public static String getWeixinopenSendmessage(Context context, String openId, String message) {
        // openId and message are concatenated unencoded, so a message containing "&" or spaces
        // changes the query.
        return new CommonInterfaces().getDataFromWeixinUrlByGet(context, "http://oauth.app.example/Weixinopen/sendmessage?", "openid=" + openId + "&reserved=" + message);
    }

    public static String getWeixinTocken(String code) {
        // Needs no Context: the code is appended to a full token URL that carries the app id and
        // secret, and InteractingWithServer.getData's response is returned unchanged.
        return InteractingWithServer.getData("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET&code=" + code + "&grant_type=authorization_code");
    }

    // 保存字母学习进度
    public static String postLettersLearningProgress(Context context, String json) {
        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        // Sent through the shared save_level endpoint, with only letter_state set.
        result.add(new BasicNameValuePair("letter_state", json));
        return new CommonInterfaces().getDataFromUrlByPost(context, "raz/user/save_level", result);
    }
}
