/*
 * Keeps a 29-character binary learning-progress string through CacheSp and syncs it to a server on
 * background threads. Local updates merge by bitwise OR or set a single digit to 1, so a bit once
 * set stays set. Each update is saved before it is uploaded. Uploads and the purchase fetch are
 * skipped when there is no connection.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

public class DataBiz {
	/**
	 * 获取购买信息
	 */
	public void getPurchasesList(Context context) {
		MyToast myToast = new MyToast();
		boolean hasInternetConnection = myToast.hasInternetConnection(context);
		if (!hasInternetConnection) {
			// Offline, the user gets a toast instead of the fetch.
			myToast.showTextToast(context, "网络异常，请先检查网络是否连接");
		} else {
			Thread buyInfo = new Thread(new BuyInfoTask(this,context));
			buyInfo.start();
		}
	}

	/**
	 * 上传字母学习进度到服务器
	 */
	public void uploadLetterLearningProgress(Context context,String string) {
		MyToast myToast = new MyToast();
		boolean hasInternetConnection = myToast.hasInternetConnection(context);
		if (hasInternetConnection) {
			Thread letterLearningProgress = new Thread(
					new LearningProgressTask(this,context,string));
			letterLearningProgress.start();

		}
	}

	/**
	 * 学习进度字符串逻辑或操作获取最新进度
	 */
	public String stringOrOperation(String learningProgress, String operation) {
		
		// Both strings are parsed as base-2 ints, so an empty or non-binary string makes parseInt
		// throw NumberFormatException.
		int a = Integer.parseInt(learningProgress, 2);
		int b = Integer.parseInt(operation, 2);
		int or = a | b;
		String Or = Integer.toBinaryString(or);
		
		String zero = "";
		int length = Or.length();
		// toBinaryString drops leading zeros, so the result is padded back to 29 characters.
		// Example: "101" | "010" = 7 gives "111", and 26 zeros are prepended.
		if (length < 29) {
			int n = 29 - length;
			for (int i = 0; i < n; i++) {
				zero += "0";
			}
		}
		return zero + Or;
	}

	/**
	 * 存储最新进度到本地
	 */
	public void processLetterLearningProgress(Context context,String string) {

		CacheSp sp = new CacheSp();
		String sp_progress = sp.spGetLetterLearningProgress(context);
		String progress = "";
		if (StringBiz.isEmpty(string)) {
			progress = "";
		} else {

			progress = stringOrOperation(sp_progress, string);
			sp.spSetLetterLearningProgress(context, progress);
			// Uploads only when the merged, padded result differs from the incoming string,
			// meaning the stored copy held bits it lacked or the incoming string was not 29
			// characters long.
			if (!StringBiz.isEmpty(progress) && !progress.equals(string)) {
				uploadLetterLearningProgress(context,progress);
			}
		}

	}

	/**
	 * 判断当前学习点是否学习过
	 */
	public boolean judgmentLetterLearningProgress(Context context,String string) {
		boolean result = true;
		CacheSp sp = new CacheSp();
		String progress = sp.spGetLetterLearningProgress(context);
		if (!StringBiz.isEmpty(progress) && progress.length() == 29) {

			// Returns false as soon as any single character equals string, so only a one-character
			// argument can match; a stored progress not 29 long leaves the result true.
			for (int i = 0; i < progress.length(); i++) {
				String currentLetterLearningProgress = progress.substring(i,
						i + 1);
				if (!StringBiz.isEmpty(currentLetterLearningProgress)
						&& currentLetterLearningProgress.equals(string)) {
					result = false;
					return result;
				}
			}
		}
		return result;

	}

	// 将进度中下标为type的一位置为1，有变化时保存并上传
	public void uploadProgress(Context context, int type){
		CacheSp sp = new CacheSp();
		String oldProgress = sp.spGetLetterLearningProgress(context);
		if (!StringBiz.isEmpty(oldProgress) && oldProgress.length() == 29) {
			StringBuffer newProgress = new StringBuffer(oldProgress);
			// type must be 0 to 28 to replace exactly one digit inside the 29-character string.
			newProgress.replace(type, type + 1, "1");
			if(!oldProgress.equals(newProgress.toString())) {
				sp.spSetLetterLearningProgress(context, newProgress.toString());
				uploadLetterLearningProgress(context, newProgress.toString());
			}
		}
	}
}
