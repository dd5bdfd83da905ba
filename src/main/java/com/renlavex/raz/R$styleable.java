package com.renlavex.raz;

/**
 * Each int[] lists attribute ids. Each index constant is a position in the array whose name
 * matches its prefix. Reordering an array without renumbering its indices makes every index read a
 * different attribute.
 */
public final class R$styleable
{
  public static final int ActionBar_title = 0;
  /**
   * Equal values across prefixes are not the same attribute. CircleButton_cb_color and
   * ActionBar_title are both 0, but each indexes its own array.
   */
  public static final int CircleButton_cb_color = 0;
  public static final int CircleButton_cb_pressedRingWidth = 1;
  /**
   * Indices for CircleProgressBar run 0 to 22, matching its 23 entries. end_arc = 22 is the last
   * slot, so a new attribute needs a 24th entry and index 23.
   */
  public static final int CircleProgressBar_bottom_content = 11;
  public static final int CircleProgressBar_bottom_content_color = 16;
  public static final int CircleProgressBar_bottom_content_text_size = 18;
  public static final int CircleProgressBar_circle_color = 0;
  public static final int CircleProgressBar_circle_width = 1;
  public static final int CircleProgressBar_current_progress = 12;
  public static final int CircleProgressBar_current_progress_text_size = 19;
  public static final int CircleProgressBar_end_arc = 22;
  public static final int CircleProgressBar_is_set_bottom_content = 9;
  public static final int CircleProgressBar_is_set_mid_content = 8;
  public static final int CircleProgressBar_is_set_top_title = 7;
  public static final int CircleProgressBar_max_progress = 13;
  public static final int CircleProgressBar_mid_progress_color = 15;
  public static final int CircleProgressBar_progress_color1 = 2;
  public static final int CircleProgressBar_progress_color2 = 3;
  public static final int CircleProgressBar_progress_color3 = 4;
  public static final int CircleProgressBar_progress_width = 5;
  public static final int CircleProgressBar_set_high_to_low = 6;
  public static final int CircleProgressBar_start_arc = 21;
  public static final int CircleProgressBar_sweep_angle = 20;
  public static final int CircleProgressBar_top_title = 10;
  public static final int CircleProgressBar_top_title_color = 14;
  public static final int CircleProgressBar_top_title_text_size = 17;
  public static final int CmbEditText_KeyBoardType = 0;
  public static final int CmbEditText_Length = 1;
  public static final int CmbEditText_isPassword = 2;
  /**
   * Index order follows the array, not the name. android_fadingEdgeLength (0) is 16842976, the
   * smallest id, and dividerWidth (3) is the only non-android id.
   */
  public static final int HorizontalListView_android_divider = 1;
  public static final int HorizontalListView_android_fadingEdgeLength = 0;
  public static final int HorizontalListView_android_requiresFadingEdge = 2;
  public static final int HorizontalListView_dividerWidth = 3;
  public static final int MagicTextView_strokeWidth = 0;
  public static final int RoundImageView_borderRadius = 0;
  public static final int RoundImageView_type = 1;
  public static final int RoundProgressBar_max = 5;
  public static final int RoundProgressBar_roundColor = 0;
  public static final int RoundProgressBar_roundProgressColor = 1;
  public static final int RoundProgressBar_roundWidth = 2;
  public static final int RoundProgressBar_style = 7;
  public static final int RoundProgressBar_textColor = 3;
  public static final int RoundProgressBar_textIsDisplayable = 6;
  public static final int RoundProgressBar_textSize = 4;
  public static final int SlideUnlockButton_slideUnlockBackgroundResource = 0;
  public static final int SlideUnlockButton_slideUnlockBlockResource = 1;
  public static final int SlideUnlockButton_unLockState = 2;
  /**
   * Every array is in ascending id order, and the index constants follow that order.
   */
  public static final int[] ActionBar = { 2130771968 };
  public static final int[] CircleButton = { 2130771984, 2130771985 };
  public static final int[] CircleProgressBar = { 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008 };
  public static final int[] CmbEditText = { 2130772009, 2130772010, 2130772011 };
  public static final int[] HorizontalListView = { 16842976, 16843049, 16843685, 2130771969 };
  public static final int[] MagicTextView = { 2130771972 };
  public static final int[] RoundImageView = { 2130771970, 2130771971 };
  public static final int[] RoundProgressBar = { 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
  public static final int[] SlideUnlockButton = { 2130771981, 2130771982, 2130771983 };
}
