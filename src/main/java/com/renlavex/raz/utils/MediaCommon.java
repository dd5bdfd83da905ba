/*
 * Plays the game's shared sounds and builds file paths for level audio. Short prompts from res/raw
 * go through playRaw, which keeps the current prompt in mMediaPlayer2 and releases the previous
 * one first, so a new prompt cuts off the old one. lang picks the Chinese or English resource for
 * the current language, and rand picks one of several variants. File playback goes through
 * playFile, which creates a separate player on each call. The looping coin sound runs on a
 * one-stream SoundPool, and the jinbiPlaying flag links its asynchronous load to play and stop
 * requests.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.renlavex.raz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * 游戏里公用的声音：表扬、鼓励、提示等短音频（res/raw，中英文两套），以及各关卡 SD 卡上音频的路径。
 */
public class MediaCommon {

	/** 正在播放的提示音，播完或出错时释放 */
	static MediaPlayer mMediaPlayer2;

	/**
	 * Null until soundPoolInit or the first playJinbiSoundPool call builds it; a later
	 * soundPoolInit replaces it.
	 */
	private static SoundPool soundPool;
	/**
	 * jinbiSoundId comes from load and is valid for the current pool only; jinbiStreamId comes
	 * from the latest play and is what stopJinbiSoundPool stops.
	 */
	private static int jinbiSoundId, jinbiStreamId;
	/**
	 * True while the coin loop is wanted; the load-complete callback reads it to decide whether to
	 * start the loop.
	 */
	private static boolean jinbiPlaying;

	/**
	 * Shared by rand for every random prompt choice.
	 */
	private static Random random = new Random();

	/************************************ 播放 ************************************/

	/** 播放已准备好的 MediaPlayer，播完或出错时释放 */
	public static void PlayMusic(MediaPlayer mp) {
		// The caller must pass a player that is already prepared; any exception from it is
		// ignored.
		try {
			mp.setLooping(false);
			mp.start();
			mp.setOnCompletionListener(new ReleasePlayerOnCompletion());
			mp.setOnErrorListener(new ReleasePlayerOnError());
		} catch (Exception e) {
		}
	}

	/** 播放文件，播完或出错时释放 */
	public static void PlayMusic(String path) {
		// Differs from playMusicOnly only in the listener objects passed to playFile.
		playFile(path, new ReleasePlayerOnCompletionAlt(), new ReleasePlayerOnErrorAlt());
	}

	/** 只播放一次 path，不影响正在播放的提示音 */
	public static void playMusicOnly(String path) {
		playFile(path, new ReleasePlayerOnCompletionSecond(), new ReleasePlayerOnErrorSecond());
	}

	private static void playFile(String path, MediaPlayer.OnCompletionListener onCompletion,
			MediaPlayer.OnErrorListener onError) {
		// A new player on each call, so several files can sound at once; this class keeps no
		// reference to it once the method returns.
		MediaPlayer mp = new MediaPlayer();
		try {
			// prepare is synchronous, so a missing or unreadable path throws in one of these calls
			// and goes to the catch block.
			mp.setDataSource(path);
			mp.setLooping(false);
			mp.prepare();
			mp.start();
			mp.setOnCompletionListener(onCompletion);
			mp.setOnErrorListener(onError);
		} catch (Exception e) {
			// Releasing on failure frees the native player that was created above but never
			// started.
			mp.release();
		}
	}

	/** 播放 raw 里的提示音，先停掉上一个提示音 */
	private static void playRaw(Context context, int resId) {
		// Releasing the previous prompt first makes a new prompt replace it instead of overlapping
		// it.
		stopPrompt();
		// MediaPlayer.create returns an already prepared player, or null when the resource can't
		// be opened, hence the null check.
		mMediaPlayer2 = MediaPlayer.create(context, resId);
		if (mMediaPlayer2 != null) {
			mMediaPlayer2.setOnCompletionListener(new ReleaseStaticPlayerOnCompletion());
			mMediaPlayer2.setOnErrorListener(new ReleaseStaticPlayerOnError());
			mMediaPlayer2.start();
		}
	}

	private static void stopPrompt() {
		// Release errors are ignored, and the field is cleared in any case so later calls never
		// touch a released player.
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
			}
		} catch (Exception e) {
		}
		mMediaPlayer2 = null;
	}

	/** 暂停正在播放的提示音（页面 onPause 时） */
	public static void pauseMediaplay() {
		try {
			// isPlaying throws IllegalStateException on a player in a bad state; the catch block
			// swallows it, and nothing is paused then.
			if (mMediaPlayer2 != null && mMediaPlayer2.isPlaying()) {
				mMediaPlayer2.pause();
			}
		} catch (Exception e) {
		}
	}

	/** 中英文两套声音，按当前语言选一个 */
	private static int lang(Context context, int chId, int enId) {
		// When getIsEg is true the English id is returned, otherwise the Chinese id.
		return BaseCommon.getIsEg(context) ? enId : chId;
	}

	private static int rand(int... ids) {
		// Uniform pick; with four ids, nextInt(4) gives 0 to 3 with equal chance, for example 2
		// selects the third id.
		return ids[random.nextInt(ids.length)];
	}

	/************************************ 表扬、鼓励 ************************************/

	public static void playAnswerGood(Context context) {
		// Same four prompts as playAnswerGoodEn when the language is English, and the _ch set
		// otherwise.
		if (BaseCommon.getIsEg(context)) {
			playRaw(context, rand(R.raw.good_1, R.raw.good_2, R.raw.good_3, R.raw.good_4));
		} else {
			playRaw(context, rand(R.raw.good_1_ch, R.raw.good_2_ch, R.raw.good_3_ch, R.raw.good_4_ch));
		}
	}

	/** 英文内容的游戏，只用英文 */
	public static void playAnswerGoodEn(Context context) {
		// Ignores the language setting.
		playRaw(context, rand(R.raw.good_1, R.raw.good_2, R.raw.good_3, R.raw.good_4));
	}

	public static void playAnswerError(Context context) {
		if (BaseCommon.getIsEg(context)) {
			// One of two prompts, chosen at random.
			playRaw(context, rand(R.raw.error_sorry, R.raw.error_try_again));
		} else {
			playRaw(context, rand(R.raw.error_sorry_ch, R.raw.error_try_again_ch));
		}
	}

	public static void playAnswerErrorEn(Context context) {
		playRaw(context, rand(R.raw.error_sorry, R.raw.error_try_again));
	}

	public static void playEgGood(Context context) {
		// Always English, chosen at random from three prompts.
		playRaw(context, rand(R.raw.eg_awesome_girl, R.raw.eg_exllent_girl, R.raw.eg_welldone_girl));
	}

	public static void playEgError(Context context) {
		// A single fixed prompt with no random choice.
		playRaw(context, R.raw.keep_trying);
	}

	/** 复习游戏答对 */
	public static void playFuxiGood(Context context) {
		// Same language-independent random pattern as playFuxiError.
		playRaw(context, rand(R.raw.ts_good_1, R.raw.ts_good_2, R.raw.ts_good_3, R.raw.ts_good_4));
	}

	/** 复习游戏答错 */
	public static void playFuxiError(Context context) {
		playRaw(context, rand(R.raw.ts_error_1, R.raw.ts_error_2, R.raw.ts_error_3, R.raw.ts_error_4));
	}

	/** 鼓掌 */
	public static void playGuzhang(Context context) {
		if (BaseCommon.getIsEg(context)) {
			// The Chinese set is numbered from 0 and the English set from 1; both sets have four
			// clips.
			playRaw(context, rand(R.raw.en_guzhang1, R.raw.en_guzhang2, R.raw.en_guzhang3, R.raw.en_guzhang4));
		} else {
			playRaw(context, rand(R.raw.ch_guzhang0, R.raw.ch_guzhang1, R.raw.ch_guzhang2, R.raw.ch_guzhang3));
		}
	}

	/** 鼓励语，index 为公共音频的编号 17 到 19（得分从低到高） */
	public static void playGuli(Context context, int index) {
		// Indexes outside the commonMedia switch map to 0, which playRaw then passes to
		// MediaPlayer.create.
		playRaw(context, commonMedia(context, index));
	}

	public static void playSuccess(Context context) {
		playRaw(context, lang(context, R.raw.ch_success, R.raw.en_success));
	}

	public static void playOpenBox(Context context) {
		// The resource id is looked up by name through BaseCommon rather than through R.
		playRaw(context, BaseCommon.getMp3Id2(context, "openbox"));
	}

	public static void playGetJinbi(Context context) {
		// Single-shot prompt, separate from the looping SoundPool coin sound below.
		playRaw(context, R.raw.sound_jinbi);
	}

	/************************************ 提示 ************************************/

	/** 请点击这里 */
	public static void playClickHere(Context context) {
		// Every prompt in this group goes through playRaw, so it stops whatever prompt was playing
		// before.
		playRaw(context, lang(context, R.raw.ch_clickhere, R.raw.en_clickhere));
	}

	/** 听一听，点出听到的单词 */
	public static void playClickWordByHear(Context context) {
		playRaw(context, lang(context, R.raw.ch_click_hear, R.raw.en_click_hear));
	}

	/** 听一听，选出听到的字母 */
	public static void playHearZm(Context context) {
		playRaw(context, lang(context, R.raw.ch_select_hear_zm, R.raw.en_select_hear_zm));
	}

	/** 看单词 */
	public static void playLookword(Context context) {
		playRaw(context, lang(context, R.raw.read_look_word_ch, R.raw.read_look_word_en));
	}

	/** 返回重玩 */
	public static void playReplay(Context context) {
		// Language-independent, like playSayit and playThisisaredapple.
		playRaw(context, R.raw.select_return_and_replay);
	}

	public static void playSayit(Context context) {
		playRaw(context, R.raw.en_sayit);
	}

	public static void playThisisaredapple(Context context) {
		playRaw(context, R.raw.thisisaredapple);
	}

	/************************************ 金币音效 ************************************/

	public static void soundPoolInit(Context context) {
		// Cleared first so the new pool's load callback does not start the loop until
		// playJinbiSoundPool asks for it.
		jinbiPlaying = false;
		if (soundPool != null) {
			// Releasing the old pool stops its looping stream and frees its samples; ids from it
			// are no longer valid.
			soundPool.release();
		}
		// At most one stream, so the coin loop never plays on top of itself.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Status 0 means the load succeeded; the id check ignores other samples, and the
				// flag check keeps a stop made during loading in effect.
				if (status == 0 && sampleId == jinbiSoundId && jinbiPlaying) {
					// Loop -1 repeats until stopped; both volumes are 1, priority 0, rate 1.
					jinbiStreamId = pool.play(jinbiSoundId, 1, 1, 0, -1, 1);
				}
			}
		});
		// load returns an id at once and finishes in the background, so the sample can't be played
		// yet.
		jinbiSoundId = soundPool.load(context, R.raw.music_jinbi, 1);
	}

	/** 金币数字跳动时循环播放，stopJinbiSoundPool 停止 */
	public static void playJinbiSoundPool(Context context) {
		// On the first call the pool doesn't exist, so it is built and only the flag is set; the
		// load callback starts the loop once the sample is ready.
		if (soundPool == null) {
			soundPoolInit(context);
			jinbiPlaying = true;
			return;
		}
		jinbiPlaying = true;
		// With an existing pool the sample is played straight away, again looping until stopped.
		jinbiStreamId = soundPool.play(jinbiSoundId, 1, 1, 0, -1, 1);
	}

	public static void stopJinbiSoundPool() {
		// Clearing the flag also cancels a start that is still waiting on the load callback.
		jinbiPlaying = false;
		if (soundPool != null) {
			soundPool.stop(jinbiStreamId);
		}
	}

	/************************************ 公共音频 ************************************/

	/**
	 * 公共音频的编号：7 钱不够、8 钱够了、9 换衣服背景音乐、17 到 19 鼓励语、24 和 25 家长锁提示。
	 */
	private static int commonMedia(Context context, int index) {
		// Resolves an index to a raw resource id; 7, 8 and 17 to 19 depend on the language, the
		// others do not.
		switch (index) {
		case 7:
			return lang(context, R.raw.ch_not_enough_money, R.raw.en_not_enough_money);
		case 8:
			return lang(context, R.raw.ch_has_enough_money, R.raw.en_has_enough_money);
		case 9:
			return R.raw.bg_music_01;
		case 17:
			return lang(context, R.raw.ch_guli_1, R.raw.en_guli_1);
		case 18:
			return lang(context, R.raw.ch_guli_2, R.raw.en_guli_2);
		case 19:
			return lang(context, R.raw.ch_guli_3, R.raw.en_guli_3);
		case 24:
			return R.raw.lock_tips_one;
		case 25:
			return R.raw.lock_tips_two;
		// 0 is not a valid resource id; every caller gets it for an unknown index.
		default:
			return 0;
		}
	}

	/** 配音：设好数据源、还没 prepare 的 MediaPlayer */
	public MediaPlayer getPeiyinMp3(Context context, int index) {
		// The player is returned unprepared, so the caller must prepare it before starting.
		MediaPlayer mp = new MediaPlayer();
		try {
			// Builds an android.resource URI from the package name and the numeric id, for example
			// the package followed by /id for index 9.
			mp.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/"
					+ commonMedia(context, index)));
		} catch (Exception e) {
			// On failure the error is printed and the player is still returned, without a data
			// source.
			e.printStackTrace();
		}
		return mp;
	}

	/** 公共音频的文件路径（从 raw 复制到缓存目录） */
	public static String getCommonMedia(Context context, int index) {
		int resId = commonMedia(context, index);
		// The cache file is named after the resource id, so the Chinese and English clips for one
		// index get separate copies; an existing file is reused without checking its contents.
		File file = new File(context.getCacheDir(), "common_media_" + resId);
		if (!file.exists()) {
			// try-with-resources closes both streams whether the copy succeeds or fails.
			try (InputStream in = context.getResources().openRawResource(resId);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks; read returns -1 at the end, and only the n bytes actually
				// read are written.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Deleting a partial copy makes the next call retry instead of reusing a truncated
				// file.
				file.delete();
			}
		}
		// The path is returned even when the copy failed, in which case no file exists there.
		return file.getPath();
	}

	/** raw 资源的地址 */
	public static String getMediaResource(int resId) {
		return "android.resource://" + R.class.getPackage().getName() + "/" + resId;
	}

	/************************************ SD 卡上的关卡音频 ************************************/

	/** 基础第 4 关，第 index 个单词的第 i 段 */
	public static String getLeve04Mp3(int index, int i) {
		// Joins the prefix directly, so it must already end in a separator; getLeve04Mp3(2, 1)
		// gives path_raz02 followed by level04_2_1.mp3.
		return Constant.path_raz02 + "level04_" + index + "_" + i + ".mp3";
	}

	/** 欧洲第 1 关第 2 部分 */
	public static String getEp1_1Mp3(int i) {
		// All Europe paths share path_reading01; getEp1_1Mp3(3) ends in ep_level1_1_3.mp3.
		return ConstantEp.path_reading01 + "ep_level1_1_" + i + ".mp3";
	}

	/** 欧洲第 1 关第 3 部分 */
	public static String getEp1_2Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level1_2_" + i + ".mp3";
	}

	/** 欧洲第 2 关第 2 部分 */
	public static String getEp2_1Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level2_1_" + i + ".mp3";
	}

	/** 欧洲第 2 关第 3 部分 */
	public static String getEp2_2Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level2_2_" + i + ".mp3";
	}

	/** 欧洲第 3 关第 2 部分 */
	public static String getEp3_1Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level3_1_" + i + ".mp3";
	}

	/** 欧洲第 3 关第 3 部分 */
	public static String getEp3_2Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level3_2_" + i + ".mp3";
	}

	/** 欧洲第 4 关第 2 部分 */
	public static String getEp4_1Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level4_1_" + i + ".mp3";
	}

	/** 欧洲第 4 关第 3 部分 */
	public static String getEp4_2Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level4_2_" + i + ".mp3";
	}

	/** 欧洲第 5 关第 2 部分 */
	public static String getEp5_1Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level5_1_" + i + ".mp3";
	}

	/** 欧洲第 5 关第 3 部分 */
	public static String getEp5_2Mp3(int i) {
		return ConstantEp.path_reading01 + "ep_level5_2_" + i + ".mp3";
	}

	/** 非洲第 1 关第 3 部分 */
	public static String getAfrica1_2Mp3(int i) {
		// Africa paths use path_reading02, and only the _2 files exist here.
		return ConstantEp.path_reading02 + "africa_level1_2_" + i + ".mp3";
	}

	/** 非洲第 2 关第 3 部分 */
	public static String getAfrica2_2Mp3(int i) {
		return ConstantEp.path_reading02 + "africa_level2_2_" + i + ".mp3";
	}

	/** 非洲第 3 关第 3 部分 */
	public static String getAfrica3_2Mp3(int i) {
		return ConstantEp.path_reading02 + "africa_level3_2_" + i + ".mp3";
	}

	/** 非洲第 4 关第 3 部分 */
	public static String getAfrica4_2Mp3(int i) {
		return ConstantEp.path_reading02 + "africa_level4_2_" + i + ".mp3";
	}

	/** 非洲第 5 关第 3 部分 */
	public static String getAfrica5_2Mp3(int i) {
		return ConstantEp.path_reading02 + "africa_level5_2_" + i + ".mp3";
	}

	/** 亚洲第 1 关第 1 部分 */
	public static String getAsia1_0Mp3(int i) {
		// Asia paths use path_reading03, with file suffixes _0, _1 and _2 for the three parts.
		return ConstantEp.path_reading03 + "asia_level1_0_" + i + ".mp3";
	}

	/** 亚洲第 1 关第 2 部分 */
	public static String getAsia1_1Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level1_1_" + i + ".mp3";
	}

	/** 亚洲第 1 关第 3 部分 */
	public static String getAsia1_2Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level1_2_" + i + ".mp3";
	}

	/** 亚洲第 2 关第 1 部分 */
	public static String getAsia2_0Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level2_0_" + i + ".mp3";
	}

	/** 亚洲第 2 关第 2 部分 */
	public static String getAsia2_1Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level2_1_" + i + ".mp3";
	}

	/** 亚洲第 2 关第 3 部分 */
	public static String getAsia2_2Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level2_2_" + i + ".mp3";
	}

	/** 亚洲第 3 关第 1 部分 */
	public static String getAsia3_0Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level3_0_" + i + ".mp3";
	}

	/** 亚洲第 3 关第 2 部分 */
	public static String getAsia3_1Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level3_1_" + i + ".mp3";
	}

	/** 亚洲第 3 关第 3 部分 */
	public static String getAsia3_2Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level3_2_" + i + ".mp3";
	}

	/** 亚洲第 4 关第 1 部分 */
	public static String getAsia4_0Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level4_0_" + i + ".mp3";
	}

	/** 亚洲第 4 关第 2 部分 */
	public static String getAsia4_1Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level4_1_" + i + ".mp3";
	}

	/** 亚洲第 4 关第 3 部分 */
	public static String getAsia4_2Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level4_2_" + i + ".mp3";
	}

	/** 亚洲第 5 关第 2 部分 */
	public static String getAsia5_1Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level5_1_" + i + ".mp3";
	}

	/** 亚洲第 5 关第 3 部分 */
	public static String getAsia5_2Mp3(int i) {
		return ConstantEp.path_reading03 + "asia_level5_2_" + i + ".mp3";
	}

	/** 美洲第 1 关第 1 部分 */
	public static String getAmerica1_0Mp3(int i) {
		// America paths use path_reading04, with the same _0, _1 and _2 pattern as Asia.
		return ConstantEp.path_reading04 + "america_level1_0_" + i + ".mp3";
	}

	/** 美洲第 1 关第 2 部分 */
	public static String getAmerica1_1Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level1_1_" + i + ".mp3";
	}

	/** 美洲第 1 关第 3 部分 */
	public static String getAmerica1_2Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level1_2_" + i + ".mp3";
	}

	/** 美洲第 2 关第 1 部分 */
	public static String getAmerica2_0Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level2_0_" + i + ".mp3";
	}

	/** 美洲第 2 关第 2 部分 */
	public static String getAmerica2_1Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level2_1_" + i + ".mp3";
	}

	/** 美洲第 2 关第 3 部分 */
	public static String getAmerica2_2Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level2_2_" + i + ".mp3";
	}

	/** 美洲第 3 关第 1 部分 */
	public static String getAmerica3_0Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level3_0_" + i + ".mp3";
	}

	/** 美洲第 3 关第 2 部分 */
	public static String getAmerica3_1Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level3_1_" + i + ".mp3";
	}

	/** 美洲第 3 关第 3 部分 */
	public static String getAmerica3_2Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level3_2_" + i + ".mp3";
	}

	/** 美洲第 4 关第 1 部分 */
	public static String getAmerica4_0Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level4_0_" + i + ".mp3";
	}

	/** 美洲第 4 关第 2 部分 */
	public static String getAmerica4_1Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level4_1_" + i + ".mp3";
	}

	/** 美洲第 4 关第 3 部分 */
	public static String getAmerica4_2Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level4_2_" + i + ".mp3";
	}

	/** 美洲第 5 关第 1 部分 */
	public static String getAmerica5_0Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level5_0_" + i + ".mp3";
	}

	/** 美洲第 5 关第 2 部分 */
	public static String getAmerica5_1Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level5_1_" + i + ".mp3";
	}

	/** 美洲第 5 关第 3 部分 */
	public static String getAmerica5_2Mp3(int i) {
		return ConstantEp.path_reading04 + "america_level5_2_" + i + ".mp3";
	}

	/** 第 1 个岛屿的测验 */
	public static String getQuiz01Mp3(int i) {
		// Each quiz uses its own prefix, path_raz01 to path_raz04, in step with its number.
		return Constant.path_raz01 + "quiz01_" + i + ".mp3";
	}

	/** 第 2 个岛屿的测验 */
	public static String getQuiz02Mp3(int i) {
		return Constant.path_raz02 + "quiz02_" + i + ".mp3";
	}

	/** 第 3 个岛屿的测验 */
	public static String getQuiz03Mp3(int i) {
		return Constant.path_raz03 + "quiz03_" + i + ".mp3";
	}

	/** 第 4 个岛屿的测验 */
	public static String getQuiz04Mp3(int i) {
		return Constant.path_raz04 + "quiz04_" + i + ".mp3";
	}

	/** 基础第 5 关 */
	public static String getLevel05Mp3(int i) {
		// Levels 5 and 6 share the path_raz02 prefix with level 4.
		return Constant.path_raz02 + "level05_" + i + ".mp3";
	}

	/** 基础第 6 关 */
	public static String getLevel06newMp3(int i) {
		// The file name is level06_ with no extra suffix.
		return Constant.path_raz02 + "level06_" + i + ".mp3";
	}

	/** 基础第 9 关 */
	public static String getLevel09Mp3(int i) {
		return Constant.path_raz03 + "level09_" + i + ".mp3";
	}

	/** 基础第 10 关 */
	public static String getLevel10Mp3(int i) {
		return Constant.path_raz03 + "level10_" + i + ".mp3";
	}

	/** 基础第 13 关 */
	public static String getLevel13Mp3(int i) {
		return Constant.path_raz04 + "level13_" + i + ".mp3";
	}

	/** 绘本小游戏 3 */
	public static String getGame003Mp3(int i) {
		// Picture-book games share path_reaEbook01 and use four-digit game numbers, for example
		// eg0003_ plus the index.
		return ConstantEbook.path_reaEbook01 + "eg0003_" + i + ".mp3";
	}

	/** 绘本小游戏 5 */
	public static String getGame005Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0005_" + i + ".mp3";
	}

	/** 绘本小游戏 7 */
	public static String getGame007Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0007_" + i + ".mp3";
	}

	/** 绘本小游戏 9 */
	public static String getGame009Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0009_" + i + ".mp3";
	}

	/** 绘本小游戏 10 */
	public static String getGame010Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0010_" + i + ".mp3";
	}

	/** 绘本小游戏 11 */
	public static String getGame011Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0011_" + i + ".mp3";
	}

	/** 绘本小游戏 12 */
	public static String getGame012Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0012_" + i + ".mp3";
	}

	/** 绘本小游戏 13 */
	public static String getGame013Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0013_" + i + ".mp3";
	}

	/** 绘本小游戏 15 */
	public static String getGame015Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0015_" + i + ".mp3";
	}

	/** 绘本小游戏 17 */
	public static String getGame017Mp3(int i) {
		return ConstantEbook.path_reaEbook01 + "eg0017_" + i + ".mp3";
	}

	/** 绘本小游戏 14 */
	public static String getGame14Mp3(int i) {
		// Same eg0014 naming as the other picture-book games.
		return ConstantEbook.path_reaEbook01 + "eg0014_" + i + ".mp3";
	}

	/** sight words */
	public static String getSightwords01Mp3(int i) {
		// These files live in a sightwords subfolder of the picture-book prefix.
		return ConstantEbook.path_reaEbook01 + "sightwords/sw01_" + i + ".mp3";
	}

	/** sight words 的提示 */
	public static String getSightwordsTishiMp3(int i) {
		return ConstantEbook.path_reaEbook01 + "sightwords/sw_tishi_" + i + ".mp3";
	}

	/** 字母大炮游戏：0 到 25 为字母 a 到 z */
	public static String getLettersGameMp3(int i) {
		// For example, the letter c is index 2, so the file is letters_game_2.mp3.
		return ConstantEp.path_letters + "letters_game_" + i + ".mp3";
	}

	/** 魔法服装 */
	public static String getMagicClothMp3(int i) {
		// The subpath starts with a slash, so sdcard_path is expected without a trailing one.
		return Constant.sdcard_path + "/raz_english/magic_game/" + "magic_cloth_" + i + ".mp3";
	}

	/** 舞台剧游戏 1 */
	public static String getWtjGame_1Mp3(int i) {
		// All three stage-play games share the raz_card_video directory and differ only in the
		// game number in the file name.
		return Constant.sdcard_path + "/raz_english/raz_card_video/" + "wutaiju_game_1_" + i + ".mp3";
	}

	/** 舞台剧游戏 2 */
	public static String getWtjGame_2Mp3(int i) {
		return Constant.sdcard_path + "/raz_english/raz_card_video/" + "wutaiju_game_2_" + i + ".mp3";
	}

	/** 舞台剧游戏 3 */
	public static String getWtjGame_3Mp3(int i) {
		return Constant.sdcard_path + "/raz_english/raz_card_video/" + "wutaiju_game_3_" + i + ".mp3";
	}
}
