/*
 * Halloween screen whose onCreate only inflates the activity_halloween layout. Its fields hold
 * scale factors set to 1.0, a media player reference that starts null, string type tags, and
 * enabled and paused flags.
 */
package com.renlavex.raz.activity_actions;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;

public class HalloweenActivity extends BaseActivity {

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private MediaPlayer mediaPlayer = null;
	private String tsType = "type_ts";
	private String yanjingType = "type_yanjing";
	private String mianzhaoType = "type_mianzhao";
	private String kuabaoType = "type_kuabao";
	private String syType = "type_sy";
	private String kzType = "type_kz";
	private String xzType = "type_xz";
	private String sy2Type = "type_sy2";
	private String sxmTsType = "type_sxm_ts";
	private String sxmYanjingType = "type_sxm_yanjing";
	private String sxmMianzhaoType = "type_sxm_mianzhao";
	private String sxmKuabaoType = "type_sxm_kuabao";
	private String sxmSyType = "type_sxm_sy";
	private String sxmKzType = "type_sxm_kz";
	private String sxmXzType = "type_sxm_xz";
	private String sxmSy2Type = "type_sxm_sy2";
	/**
	 * enabled starts true and paused starts false; nothing in this class changes either one.
	 */
	private boolean enabled = true;
	private boolean paused = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_halloween);
	}

}
