/*
 * Starts background upload tasks only when MyToast reports an internet connection; offline calls
 * return silently, with no message or retry. Each method builds one task and runs it on a new
 * thread, so it returns before the upload ends.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

public class CommonUploadLevelBiz {
	/**
	 * 提交测试结果
	 * @param context
	 * @param videoPath
	 */
	public static void uploadTestLevel(Context context,String videoPath){
		MyToast myToast = new MyToast();
		boolean hasInternetConnection=myToast.hasInternetConnection(context);
		if(hasInternetConnection){
			Thread thread=new Thread(new TestValueTask(context,videoPath));
			thread.start();
		}
	}

	public static void uploadCountryLevel(Context context){
		MyToast myToast = new MyToast();
		boolean hasInternetConnection=myToast.hasInternetConnection(context);
		if(hasInternetConnection){
			Thread thread=new Thread(new CountryLevelTask(context));
			thread.start();
		}
	}
	
	/**
	 * 更新基础级别----关卡
	 */
	public static void uploadBasicLevel(Context context){
		MyToast myToast = new MyToast();
		boolean hasInternetConnection=myToast.hasInternetConnection(context);
		if(hasInternetConnection){
			// The video path is read from CacheSp on the calling thread, before the task starts.
			String videoPath = new CacheSp().spGetBasicVideo(context);
			Thread thread=new Thread(new SaveBasicLevelTask(context,videoPath));
			thread.start();
		}
	}
}
