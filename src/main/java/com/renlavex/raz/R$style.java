package com.renlavex.raz;

/**
 * Style ids referenced by field name. Each value must equal the id the packaged resources give
 * that style; a value edited here alone no longer points at its style.
 */
public final class R$style
{
  /**
   * Unrelated to the R$styleable.ActionBar array; the two share only a name.
   */
  public static final int ActionBar = 2131492928;
  public static final int ActionBarHomeItem = 2131492930;
  public static final int ActionBarHomeLogo = 2131492931;
  /**
   * Fields are ordered by name, not value. ActionBarItem (2131492929) sits between ActionBar
   * (2131492928) and ActionBarHomeItem (2131492930), so a neighbouring line says nothing about a
   * neighbouring id.
   */
  public static final int ActionBarItem = 2131492929;
  public static final int ActionBarProgressBar = 2131492932;
  public static final int AppBaseTheme = 2131492868;
  public static final int AppTheme = 2131492869;
  /**
   * The 90 fields take the 90 consecutive values 2131492864 through 2131492953, one each. A new
   * style therefore needs a value outside that run, or two names resolve to one style.
   */
  public static final int CMBAnimBottom = 2131492864;
  public static final int CmbDialogStyle = 2131492867;
  public static final int CmbDialogStyleBottom = 2131492866;
  public static final int CmbDialogStyleBottomDark = 2131492865;
  public static final int CommonDialog = 2131492907;
  public static final int ContentOverlay = 2131492890;
  public static final int DashboardButton = 2131492927;
  public static final int Dialog = 2131492923;
  public static final int DialogTransparent = 2131492933;
  public static final int MyDialogStyle = 2131492885;
  public static final int PushOutNIn = 2131492891;
  public static final int SampleAppsTheme = 2131492908;
  public static final int Transparent = 2131492892;
  public static final int Transparent2 = 2131492894;
  public static final int Transparent3 = 2131492893;
  public static final int TransparentFullScreen = 2131492895;
  /**
   * Uppercase names sort before lowercase ones, which is why badge comes after
   * TransparentFullScreen.
   */
  public static final int badge = 2131492900;
  public static final int bridge_pic = 2131492897;
  public static final int centerHorizontalParams = 2131492943;
  public static final int commentsPurchaseDesParams = 2131492944;
  public static final int coupon_des_params = 2131492941;
  public static final int demo_btn = 2131492911;
  public static final int demo_layout = 2131492910;
  public static final int dialogstyle = 2131492896;
  public static final int editAttribute = 2131492889;
  public static final int flow_test_pay_border_layout = 2131492913;
  public static final int flow_test_pay_edittext = 2131492915;
  public static final int flow_test_pay_layout = 2131492912;
  public static final int flow_test_pay_textview = 2131492914;
  public static final int fullScreen = 2131492870;
  public static final int gameHomeStarParams = 2131492948;
  public static final int gameStarBearBottomWordParams = 2131492951;
  public static final int gameStarBearWordParams = 2131492950;
  public static final int gameStarStroke = 2131492952;
  public static final int gameStarWordSel = 2131492953;
  public static final int halftransparent = 2131492901;
  public static final int halftransparent2 = 2131492902;
  public static final int kuaidi_params = 2131492940;
  public static final int layoutCenterVertical = 2131492878;
  public static final int left22top5 = 2131492882;
  public static final int left5top5 = 2131492881;
  public static final int leftControl = 2131492887;
  public static final int levelAGameProblemParams = 2131492942;
  public static final int mallBookDesParams = 2131492947;
  public static final int mallPriceParams = 2131492946;
  public static final int mall_detail_address_params = 2131492936;
  public static final int mall_phone_params = 2131492935;
  public static final int mall_receiver_params = 2131492934;
  public static final int marginLeft10 = 2131492875;
  public static final int marginTop20 = 2131492899;
  public static final int matchMatch = 2131492904;
  public static final int matchParent = 2131492872;
  public static final int matchParentAndWrapContent = 2131492871;
  public static final int matchParentAndWrapContent_right25Top5 = 2131492883;
  public static final int matchParentAndWrapContent_top10 = 2131492888;
  public static final int matchWrap = 2131492873;
  public static final int newdialog = 2131492909;
  public static final int onlineUserNum = 2131492906;
  public static final int order_bottom_params = 2131492938;
  public static final int recordErrorWordParams = 2131492945;
  public static final int sdw_79351b = 2131492920;
  public static final int sdw_white = 2131492919;
  public static final int styleBack = 2131492905;
  public static final int text_14_666666 = 2131492918;
  public static final int text_15_666666_sdw = 2131492922;
  public static final int text_15_ffffff_sdw = 2131492921;
  public static final int text_16_666666 = 2131492917;
  public static final int text_18_ffffff = 2131492916;
  public static final int tvColorAndSize18 = 2131492876;
  public static final int tvColorAndSize22 = 2131492877;
  public static final int tvColorWaterBlueAndSize22 = 2131492884;
  public static final int tvProperties = 2131492879;
  public static final int tvPropertiesRight = 2131492880;
  public static final int viewLineParams = 2131492949;
  public static final int view_params = 2131492937;
  public static final int wearAlbum = 2131492924;
  public static final int wearPointAlbum = 2131492926;
  public static final int wearTxtAlbum = 2131492925;
  public static final int weight1_0 = 2131492898;
  public static final int wheel_anim = 2131492939;
  public static final int width60 = 2131492886;
  public static final int wrapContent = 2131492874;
  public static final int wrapWrap = 2131492903;
}
