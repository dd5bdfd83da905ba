package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R$attr {
	/**
	 * Attribute ids take type 0x01, so title, as entry 0, is 0x7f010000. The values run unbroken
	 * to isPassword at 0x2b, which makes 44 attributes in all.
	 */
	public static final int title = 0x7f010000;
	public static final int dividerWidth = 0x7f010001;
	public static final int borderRadius = 0x7f010002;
	public static final int type = 0x7f010003;
	public static final int strokeWidth = 0x7f010004;
	public static final int roundColor = 0x7f010005;
	public static final int roundProgressColor = 0x7f010006;
	public static final int roundWidth = 0x7f010007;
	public static final int textColor = 0x7f010008;
	public static final int textSize = 0x7f010009;
	public static final int max = 0x7f01000a;
	public static final int textIsDisplayable = 0x7f01000b;
	public static final int style = 0x7f01000c;
	public static final int slideUnlockBackgroundResource = 0x7f01000d;
	public static final int slideUnlockBlockResource = 0x7f01000e;
	public static final int unLockState = 0x7f01000f;
	/**
	 * The spacing of the source changes from here on but the numbering does not: cb_color follows
	 * unLockState (0x0f) as 0x10.
	 */
	public static final int cb_color=0x7f010010;
	public static final int cb_pressedRingWidth=0x7f010011;
	public static final int circle_color=0x7f010012;
	public static final int circle_width=0x7f010013;
	public static final int progress_color1=0x7f010014;
	public static final int progress_color2=0x7f010015;
	public static final int progress_color3=0x7f010016;
	public static final int progress_width=0x7f010017;
	public static final int	set_high_to_low=0x7f010018;
	public static final int is_set_top_title=0x7f010019;
	public static final int is_set_mid_content=0x7f01001a;
	public static final int is_set_bottom_content=0x7f01001b;
	public static final int top_title=0x7f01001c;
	public static final int bottom_content=0x7f01001d;
	public static final int current_progress=0x7f01001e;
	public static final int max_progress=0x7f01001f;
	public static final int top_title_color=0x7f010020;
	public static final int mid_progress_color=0x7f010021;
	public static final int bottom_content_color=0x7f010022;
	public static final int top_title_text_size=0x7f010023;
	public static final int bottom_content_text_size=0x7f010024;
	public static final int current_progress_text_size=0x7f010025;
	public static final int sweep_angle=0x7f010026;
	public static final int start_arc=0x7f010027;
	public static final int end_arc=0x7f010028;
	/**
	 * At runtime the value identifies the attribute, not the field name. Renaming a field only
	 * changes how Java code refers to it.
	 */
	public static final int KeyBoardType=0x7f010029;
	public static final int Length=0x7f01002a;
	public static final int isPassword=0x7f01002b;
}
