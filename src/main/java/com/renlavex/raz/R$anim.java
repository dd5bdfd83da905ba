package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R$anim {
	/**
	 * Each value is an Android resource id of the form 0xPPTTEEEE: package 0x7f, type 0x04 for
	 * every animation here, then the entry index. alpha_scale_translate is entry 0, and the ids
	 * run without gaps to star at 0x22, which is 34.
	 */
	public static final int alpha_scale_translate = 0x7f040000;
	/**
	 * These are compile-time constants, so callers are compiled with the number itself. A changed
	 * value only reaches classes that are recompiled.
	 */
	public static final int always_rotate=0x7f040001;
	public static final int animal_yuanbao=0x7f040002;
	public static final int back_scale=0x7f040003;
	public static final int bird=0x7f040004;
	public static final int bottle=0x7f040005;
	public static final int box_shake=0x7f040006;
	public static final int car=0x7f040007;
	public static final int click_yuanbao=0x7f040008;
	public static final int cmbkb_push_bottom_in=0x7f040009;
	public static final int cmbkb_push_bottom_out=0x7f04000a;
	public static final int coloregg_newyear=0x7f04000b;
	public static final int cycle=0x7f04000c;
	public static final int cycle_2=0x7f04000d;
	public static final int cycle_7=0x7f04000e;
	public static final int dapao=0x7f04000f;
	public static final int dog=0x7f040010;
	public static final int flop=0x7f040011;
	public static final int front_scale=0x7f040012;
	public static final int iv_rotate=0x7f040013;
	public static final int pendulum_anim=0x7f040014;
	public static final int push_down=0x7f040015;
	public static final int push_left_in=0x7f040016;
	public static final int push_left_out=0x7f040017;
	public static final int push_right_in=0x7f040018;
	public static final int push_right_out=0x7f040019;
	public static final int push_up=0x7f04001a;
	public static final int push_up_in_1=0x7f04001b;
	public static final int push_up_out_1=0x7f04001c;
	public static final int rotate=0x7f04001d;
	public static final int shake=0x7f04001e;
	public static final int shake_2=0x7f04001f;
	public static final int shake_y=0x7f040020;
	public static final int smoke=0x7f040021;
	public static final int star =0x7f040022;
}
