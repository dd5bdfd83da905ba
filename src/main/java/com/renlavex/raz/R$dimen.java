package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R$dimen {
	/**
	 * Dimension ids use type 0x0b. activity_horizontal_margin is entry 2, not 0, because the first
	 * two entries belong to the cmbkb_ fields declared at the end.
	 */
	public static final int activity_horizontal_margin = 0x7f0b0002;
	public static final int activity_vertical_margin = 0x7f0b0003;
	public static final int thumnail_default_width = 0x7f0b0004;
	public static final int thumnail_default_height = 0x7f0b0005;
	/**
	 * thumnail_default_width2 (0x06) follows the height (0x05), not the width (0x04).
	 */
	public static final int thumnail_default_width2=0x7f0b0006;
	public static final int menu_title=0x7f0b0007;
	public static final int menu_title_padding=0x7f0b0008;
	public static final int menu_entries_text=0x7f0b0009;
	public static final int menu_entries_title=0x7f0b000a;
	public static final int menu_entries_sides_padding=0x7f0b000b;
	public static final int menu_entries_top_down_padding=0x7f0b000c;
	public static final int menu_entries_top_down_radio_padding=0x7f0b000d;
	public static final int body_padding_medium = 0x7f0b000e;
	public static final int body_padding_large = 0x7f0b000f;
	public static final int text_size_small = 0x7f0b0010;
	public static final int text_size_medium = 0x7f0b0011;
	public static final int text_size_large = 0x7f0b0012;
	public static final int text_size_xlarge = 0x7f0b0013;
	public static final int speaker_image_size = 0x7f0b0014;
	public static final int speaker_image_padding=0x7f0b0015;
	public static final int vendor_image_size=0x7f0b0016;
	public static final int actionbar_height=0x7f0b0017;
	public static final int actionbar_item_height=0x7f0b0018;
	public static final int actionbar_item_width=0x7f0b0019;
	public static final int txt_edit=0x7f0b001a;
	public static final int txt_to_buy=0x7f0b001b;
	public static final int txt_to_buy_width=0x7f0b001c;
	public static final int txt_money=0x7f0b001d;
	public static final int txt_money_name=0x7f0b001e;
	public static final int mall_original_price=0x7f0b001f;
	public static final int mall_price=0x7f0b0020;
	public static final int comment_left=0x7f0b0021;
	public static final int comment_bottom = 0x7f0b0022;
	public static final int comment_head_left = 0x7f0b0023;
	public static final int tv_size = 0x7f0b0024;
	public static final int txt = 0x7f0b0025;
	/**
	 * 0x7f0b0000 is entry 0, the lowest dimension id, even though it is declared last. From 0x02
	 * the entries run without gaps to txt at 0x25.
	 */
	public static final int cmbkb_key_height=0x7f0b0000;
	public static final int cmbkb_key_height_qwerty=0x7f0b0001;
}
