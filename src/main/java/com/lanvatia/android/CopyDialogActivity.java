/*
 * Shows the copy_dialog layout and, once the content view is set, starts CopyAssetsTask with this
 * activity to do the copy.
 */
package com.lanvatia.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renlavex.raz.R;

/**
 * 下载完语音引擎包后显示的等待框：把引擎文件拷贝到应用的外部文件目录（CopyAssetsTask），
 * 拷贝结束后关闭。
 */
public class CopyDialogActivity extends Activity
{
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_dialog);
		mContext = this;
		new CopyAssetsTask(this).execute();
	}
}
