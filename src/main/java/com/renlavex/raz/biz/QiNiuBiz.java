/*
 * Uploads recorded audio and posts record details to the app server, reporting outcomes to the
 * caller through a Handler. uploadPicToQiniu fetches a token with getQiniuToken and hands the file
 * to the Qiniu UploadManager with BookMp3UploadCallback. The threadPostBookMp3 methods each run a
 * posting task on a new Thread. commonPostMp3 posts record info for an audio key and signals the
 * result as message codes 6, 401 or 1001.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Tools;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuBiz {
    static void commonPostMp3(Context context, String source, Handler handler, String audioKey, String filePath, String bookId, String recordInfo, boolean isEbookRecord) {
        String response;
        File file;
        file=new File(filePath);
        // A missing file returns without sending any message.
        if (!file.exists()) return;
            if(isEbookRecord){
                response = CommonHTTP.postRazRecordMp3(context, bookId, audioKey, recordInfo);
                // For ebook records, message 6 is sent right after the post, before the response
                // is checked.
                Message message = handler.obtainMessage();
                message.what = 6;
                handler.sendMessage(message);
            }else {
                response  =  CommonHTTP.postRazHuibenRecordMp3(context, bookId, audioKey, recordInfo);
            }
            if (response == null || response.contains("error_code")) {
                if (response != null) {
                    String errorCode = (new JsonResponseParser()).parseErrorCode(context, response);
                    // Of all server errors, only code 401 is reported; other errors and a null
                    // response return silently.
                    if (errorCode.equals("401")) {
                        handler.sendMessage(handler.obtainMessage(401));
                        return;
                    }
                }
                return;
            }
            // The ebook result is cached before the share info is parsed and sent.
            if (isEbookRecord)
                CommonSharePreferences.setEbookRecordResult(context, bookId, response);
            // response is non-null here. An empty response sends no 1001 message.
            if (response != null && !response.equals("")) {
                Object shareInfo = (new JsonResponseParser()).parseShareInfo(context, response);
                Message message = handler.obtainMessage(1001, shareInfo);
                handler.sendMessage(message);
            }
    }

    public static final String getQiniuToken(Context context) {
        // Callers using the same Context object run one at a time. The token request returns its
        // body directly, so the calling thread waits for it.
        synchronized (context) {
            String bookResult = new CommonInterfaces().getDataFromUrlByGet(context, "raz/user_audios/qiniu_token", null);
            String string = null;
            try {
                // A parse failure returns null, and a body without the key returns the empty
                // string from optString.
                string = new JSONObject(bookResult).optString("qiniu_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return string;
        }
    }

    static void threadPostBookMp3_1(Context context, String bookId, String imagePath, String wordsPat) {
        Thread worker = new Thread(new BookMp3PostTask(context, imagePath, bookId, wordsPat));
        worker.start();
    }

    static void threadPostBookMp3_2(Context context, Handler handler, String bookId, String adviseTime, String versionName, String outputPath) {
        Thread worker = new Thread(new EbookRecordPostTask(context, versionName, handler, bookId, adviseTime, outputPath));
        worker.start();
    }

    static void threadPostBookMp3_3(Context context, Handler handler, String bookId, String adviseTime, String versionName, String outputPath) {
        Thread worker = new Thread(new RecordPostTask(context, versionName, handler, bookId, adviseTime, outputPath));
        worker.start();
    }

    static void threadPostBookMp3_4(Context context, Handler handler, String bookId, String data, String outputPath) {
        Thread worker = new Thread(new PostRecordMp3Task(context, data, bookId, outputPath, handler));
        worker.start();
    }

    public static void uploadPicToQiniu(final Context context, final String filePath, final Handler handler, int mode, String mUserToken, final String bookId) {
        // An empty or null user token returns without uploading or sending any message.
        if (mUserToken == null || mUserToken.equals("")) {
            return;
        }
        long time = System.currentTimeMillis();
        String deviceId = Tools.getDeviceId(context);
        StringBuilder buffer = new StringBuilder();
        buffer.append(deviceId).append("-").append(time).append(".mp3");
        // The key joins the device id and the current milliseconds: device "abc" at 1700000000000
        // gives "abc-1700000000000.mp3".
        final String key = buffer.toString();

        // The token is fetched synchronously here, so this method blocks its caller until the
        // request returns.
        final String token = QiNiuBiz.getQiniuToken(context);
        File file = new File(filePath);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, token, new BookMp3UploadCallback(mode, context, mUserToken,  bookId, handler, filePath), null);

    }

}
