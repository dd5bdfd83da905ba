/*
 * Holds the scoring engine handle and the recorder for a game screen. onCreate computes the engine
 * file directory and starts EngineInitRunnable on a new thread. startRecord stores the text in the
 * static refText and starts the recorder with a RecorderCallback bound to this activity. engine is
 * a native handle where 0 means none. initEngine and deleteEngin both free a nonzero handle and
 * reset it to 0, so neither frees the same handle twice.
 */
package com.lanvatia.android;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lanvatia.AIEngine;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音评分游戏的基类：进入时在后台线程创建评分引擎和录音机（EngineInitRunnable），准备好后
 * 通过 ProgressState 事件通知游戏；startRecord 开始录一个单词，stopRecord 结束录音后引擎给出
 * 分数（EngineCallback 写入 overall 并发出 ProgressState 事件）。
 */
public class AudioWordActivity extends ProgressLailaiBaseActivity
{
	String TAG = "AudioWordActivity";

	/** 当前要读的文本 **/
	static String refText = "";
	/** 最近一次的得分 **/
	static int overall = 0;
	JSONObject fluencyObject;

	long engine = 0;
	AIRecorder recorder = null;
	AIEngine.aiengine_callback callback = new EngineCallback(this);
	Handler mHandler = new EngineStateHandler(this);

	String userId, deviceId, resourcePath, provisionPath, targetDir;
	/** 非 VIP 时为空串 **/
	String serialNumber = "";
	String appKey = "YOUR_AIENGINE_APP_KEY";
	String secretKey = "YOUR_AIENGINE_SECRET_KEY";
	boolean isVip = false;

	/** 评分请求参数 **/
	String onoff = "offline";
	int rank = 100;
	double precision, ext_word_details, ext_phn_details, ext_subitem_rank4, ext_cur_snt;

	/** 停止录音到收到评分结果的时间 **/
	long waitStartTime, waitEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 引擎文件由 CopyDialogActivity 拷贝到这里
		targetDir = Constant.sdcard_path + "/Android/data/" + getApplicationInfo().packageName + "/files/";
		new Thread(new EngineInitRunnable(this)).start();
	}

	/**
	 * 按 appKey、secretKey 和引擎文件创建引擎；已有引擎时先释放。创建失败时 engine 为 0。
	 */
	void initEngine()
	{
		if (engine != 0)
		{
			AIEngine.aiengine_delete(engine);
			engine = 0;
		}
		JSONObject cfg = new JSONObject();
		try
		{
			cfg.put("appKey", appKey);
			cfg.put("secretKey", secretKey);
			cfg.put("provision", provisionPath);
			cfg.put("resource", resourcePath);
		} catch (JSONException e)
		{
		}
		engine = AIEngine.aiengine_new(cfg.toString(), mContext);
	}

	/**
	 * 开始录音并评测 text；正在录音时先停止上一次。
	 */
	public void startRecord(String text)
	{
		// refText is set even when the recorder is not ready, so it always holds the last
		// requested text.
		refText = text;
		if (recorder == null)
		{
			Log.d(TAG, "recorder not ready");
			return;
		}
		recorder.start(new RecorderCallback(this));
	}

	public void stopRecord()
	{
		if (recorder != null && recorder.isRunning())
		{
			recorder.stop();
		}
	}

	public void deleteEngin()
	{
		// The recorder is stopped before the engine is freed. A second call finds engine at 0 and
		// frees nothing.
		stopRecord();
		if (engine != 0)
		{
			AIEngine.aiengine_delete(engine);
			engine = 0;
		}
	}

	/**
	 * 全角字符转半角：全角空格转为空格，其余全角字符（！到～）减去 65248。
	 */
	static String full2Half(String str)
	{
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] == '\u3000')
			{
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E')
			{
				// Example: fullwidth A, U+FF21, minus 65248 (0xFEE0) becomes U+0041, plain A. The
				// whole range U+FF01 to U+FF5E maps onto U+0021 to U+007E.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
