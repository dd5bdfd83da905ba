// Stand-in for the speech-scoring engine's JNI class AIEngine: scores a recording on the device; here the score is worked out from how much of the fed audio is voice.
package com.lanvatia;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One engine is one handle from aiengine_new. A session runs from aiengine_start to aiengine_stop;
 * the audio fed in between is mono 16-bit little-endian PCM at the request's sample rate. On stop
 * the engine answers the session's callback with one JSON message:
 * {"tokenId", "refText", "result": {"overall", "fluency": {"overall", "pause"}, "duration"}}.
 *
 * How the score is found: the audio is cut into 20 ms frames and a frame counts as voice when its
 * RMS level is at least {@link #VOICE_RMS}. "overall" is the voiced time against the time the
 * reference text needs (0.07 s a letter, at least 0.3 s), capped at 100; silence scores 0.
 * "pause" counts the gaps of 200 ms or more between voiced stretches, and fluency.overall is
 * 100 less 20 a pause (0 when nothing was said).
 */
public class AIEngine {

	public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;

	public interface aiengine_callback {
		int run(byte[] id, int type, byte[] data, int size);
	}

	static final int VOICE_RMS = 500;
	private static final double FRAME_SECONDS = 0.02;
	private static final int PAUSE_FRAMES = 10;
	private static final double SECONDS_PER_LETTER = 0.07;
	private static final double MIN_SECONDS = 0.3;

	private static final Map<Long, Session> engines = new HashMap<Long, Session>();
	private static long nextHandle = 1;
	private static long nextToken = 1;

	/** State of one engine: the running session, if any. */
	private static final class Session {
		boolean started;
		String tokenId;
		String refText;
		int frameSamples;
		aiengine_callback callback;
		// 当前帧
		int frameFill;
		double frameSquares;
		int lowByte = -1;
		// 已完成的帧
		int frames;
		int voicedFrames;
		int pauses;
		int silentRun;
		boolean heardVoice;
	}

	/**
	 * Creates an engine from a JSON config naming its "provision" file and "resource" folder;
	 * 0 when either is missing.
	 */
	public static synchronized long aiengine_new(String cfg, Context context) {
		try {
			JSONObject json = new JSONObject(cfg);
			if (!new File(json.optString("provision")).exists()
					|| !new File(json.optString("resource")).exists()) {
				return 0;
			}
		} catch (JSONException e) {
			return 0;
		}
		long handle = nextHandle++;
		engines.put(handle, new Session());
		return handle;
	}

	public static synchronized int aiengine_delete(long engine) {
		return engines.remove(engine) != null ? 0 : -1;
	}

	/**
	 * Writes this device's id (kept in the app's preferences, made once) into out, NUL padded.
	 */
	public static int aiengine_get_device_id(byte[] out, Context context) {
		SharedPreferences sp = context.getSharedPreferences("aiengine", Context.MODE_PRIVATE);
		String id = sp.getString("device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_id", id).commit();
		}
		byte[] bytes = id.getBytes();
		int n = Math.min(bytes.length, out.length);
		System.arraycopy(bytes, 0, out, 0, n);
		for (int i = n; i < out.length; i++) {
			out[i] = 0;
		}
		return n;
	}

	/**
	 * Starts a session from the request JSON (audio.sampleRate, request.refText); its token id
	 * goes into idOut. Returns 0, or -1 for an unknown engine or a bad request.
	 */
	public static synchronized int aiengine_start(long engine, String param, byte[] idOut, aiengine_callback callback, Context context) {
		Session s = engines.get(engine);
		if (s == null) {
			return -1;
		}
		JSONObject json;
		try {
			json = new JSONObject(param);
		} catch (JSONException e) {
			return -1;
		}
		JSONObject audio = json.optJSONObject("audio");
		JSONObject request = json.optJSONObject("request");
		int sampleRate = audio == null ? 16000 : audio.optInt("sampleRate", 16000);
		Session fresh = new Session();
		fresh.started = true;
		fresh.tokenId = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(nextToken++);
		fresh.refText = request == null ? "" : request.optString("refText");
		fresh.frameSamples = Math.max(1, (int) (sampleRate * FRAME_SECONDS));
		fresh.callback = callback;
		engines.put(engine, fresh);
		byte[] id = fresh.tokenId.getBytes();
		System.arraycopy(id, 0, idOut, 0, Math.min(id.length, idOut.length));
		return 0;
	}

	public static synchronized int aiengine_feed(long engine, byte[] data, int size) {
		Session s = engines.get(engine);
		if (s == null || !s.started) {
			return -1;
		}
		for (int i = 0; i < size; i++) {
			int b = data[i] & 0xff;
			if (s.lowByte < 0) {
				s.lowByte = b;
				continue;
			}
			int sample = (short) ((b << 8) | s.lowByte);
			s.lowByte = -1;
			s.frameSquares += (double) sample * sample;
			if (++s.frameFill == s.frameSamples) {
				endFrame(s);
			}
		}
		return 0;
	}

	/**
	 * Ends the session and answers its callback with the result (on the calling thread).
	 */
	public static int aiengine_stop(long engine) {
		Session s;
		byte[] message;
		synchronized (AIEngine.class) {
			s = engines.get(engine);
			if (s == null || !s.started) {
				return -1;
			}
			s.started = false;
			try {
				message = result(s).toString().getBytes("UTF-8");
			} catch (Exception e) {
				return -1;
			}
		}
		s.callback.run(s.tokenId.getBytes(), AIENGINE_MESSAGE_TYPE_JSON, message, message.length);
		return 0;
	}

	private static void endFrame(Session s) {
		boolean voiced = Math.sqrt(s.frameSquares / s.frameFill) >= VOICE_RMS;
		s.frames++;
		if (voiced) {
			if (s.heardVoice && s.silentRun >= PAUSE_FRAMES) {
				s.pauses++;
			}
			s.heardVoice = true;
			s.voicedFrames++;
			s.silentRun = 0;
		} else {
			s.silentRun++;
		}
		s.frameFill = 0;
		s.frameSquares = 0;
	}

	private static JSONObject result(Session s) throws JSONException {
		int letters = 0;
		for (int i = 0; i < s.refText.length(); i++) {
			if (Character.isLetter(s.refText.charAt(i))) {
				letters++;
			}
		}
		double needed = Math.max(MIN_SECONDS, letters * SECONDS_PER_LETTER);
		double voiced = s.voicedFrames * FRAME_SECONDS;
		int overall = (int) Math.round(100 * Math.min(1.0, voiced / needed));

		JSONObject fluency = new JSONObject();
		fluency.put("overall", s.voicedFrames == 0 ? 0 : Math.max(0, 100 - 20 * s.pauses));
		fluency.put("pause", s.pauses);

		JSONObject result = new JSONObject();
		result.put("overall", overall);
		result.put("fluency", fluency);
		result.put("duration", s.frames * FRAME_SECONDS);

		JSONObject json = new JSONObject();
		json.put("tokenId", s.tokenId);
		json.put("refText", s.refText);
		json.put("result", result);
		return json;
	}
}
