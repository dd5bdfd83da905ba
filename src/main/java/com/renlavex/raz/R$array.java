package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R$array {
	/**
	 * Type 0x08 marks array resources. Entries 0 to 9 are declared in numeric order, ending at
	 * umeng_update_demo_array.
	 */
	public static final int baby_age = 0x7f080000;
	public static final int magic_select_item = 0x7f080001;
	public static final int magic_select_item2=0x7f080002;
	public static final int magic_select_item0=0x7f080003;
	public static final int magic_select_item0_2=0x7f080004;
	public static final int options=0x7f080005;
	public static final int arr_onoff=0x7f080006;
	public static final int arr_rank=0x7f080007;
	public static final int arr_details=0x7f080008;
	public static final int umeng_update_demo_array=0x7f080009;
	
}
