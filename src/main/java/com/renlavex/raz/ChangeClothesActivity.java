/*
 * Runs a dress-up shop screen for two characters, picked by lailaiMode, where items are listed by
 * category, bought with coins kept in preferences, and drawn in layered image slots. onCreate
 * reads screen size and saved state, then binds views. loadItems fills parallel arrays from the
 * ItemCatalog table for the current mode and category, then rebuilds the list adapter. A list
 * click leads to checkPurchase, which either fills the buy panel or records the item as worn.
 * Confirming the panel calls purchaseSelected, which deducts coins and saves the purchase.
 * loadLastBought then redraws every slot from the per-type last-worn indexes.
 */
package com.renlavex.raz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.adapter.ClothesAdapter;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ImageCacheUtil;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.ItemCatalog;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ImageManager;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

/**
 * Screen size, density and the width and height fields come from BaseActivity. Slot sizes and
 * positions are computed from them through LayoutParameters.
 */
public class ChangeClothesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initScreenScale. Every preference, resource and bitmap call here goes through
     * it, so it must be set before initViews runs.
     */
    Context context;

    private ImageView backButton;
    private RelativeLayout topBanner;
    TextView coinText;
    private HorizontalListView clothesListView;
    private RadioGroup categoryGroup;

    private RadioButton categoryTab0;
    private RadioButton categoryTab1;
    private RadioButton categoryTab2;
    private RadioButton categoryTab3;

    private RadioButton modeLailaiTab;
    private RadioButton modeShixiaomeiTab;

    // =============== 各层衣服的显示位置 ===============
    private ImageView slotW;
    /**
     * Base slots positioned by layoutSlots from fixed body-layout rows, as is slotW. slotX exists
     * only in lailai mode and is hidden in shixiaomei mode.
     */
    private ImageView slotX;
    private ImageView slotY;
    private ImageView slotZ;
    private ImageView slotA;
    private ImageView slotB;
    /**
     * Shows the last-worn item of the type_ts type; showSlotC sets its image and layout.
     */
    private ImageView dressedItem;
    private ImageView slotD;
    private ImageView slotF;
    private ImageView slotG;
    private ImageView slotH;

    private VideoBiz videoBiz;

    // =============== 当前类别：0-3 对应四个标签页 ===============
    int category = 0;

    /**
     * Copy of the type_ts last-worn index, refreshed by each loadLastBought call.
     */
    private int lastBoughtIndex;// 最后购买记录

    private int maxCoins = 100000;

    private float widthScale = 1f;

    /**
     * Passed to every getClothesParams call here, together with offsetY, clothesScale, density and
     * widthScale.
     */
    private int offsetX = 0;// 偏移量
    private int offsetY = 0;// 偏移量

    private float clothesScale = 1f;

    /**
     * Cached coin balance. checkPurchase re-reads it from preferences before comparing it with a
     * price, and purchaseSelected writes it back after deducting.
     */
    private int coins = 10000;// 现有金币数

    // 来赖
    private String typeTs = "type_ts";
    /**
     * Preference keys for the last-worn index of each slot type. The sxm set below mirrors this
     * set, so each mode keeps its own outfit record.
     */
    private String typeYanjing = "type_yanjing";
    private String typeMianzhao = "type_mianzhao";
    private String typeKuabao = "type_kuabao";
    private String typeSy = "type_sy";
    private String typeKz = "type_kz";
    private String typeXz = "type_xz";
    private String type_sy2 = "type_sy2";

    // 拾小美
    private String typeSxmTs = "type_sxm_ts";// 拾小美套装标记
    /**
     * Same slot types as the lailai keys above, stored under separate keys for shixiaomei mode.
     */
    private String typeSxmYanjing = "type_sxm_yanjing";
    private String typeSxmMianzhao = "type_sxm_mianzhao";
    private String typeSxmKuabao = "type_sxm_kuabao";
    private String typeSxmSy = "type_sxm_sy";
    private String typeSxmKz = "type_sxm_kz";
    private String typeSxmXz = "type_sxm_xz";
    private String typeSxmSy2 = "type_sxm_sy2";

    // 购买流程变量
    private String[] itemNames;
    /**
     * The arrays below are parallel and indexed by list position. loadItems rebuilds them whenever
     * the mode or category changes, and checkPurchase and purchaseSelected read them by that same
     * position.
     */
    private int[] itemImageIds;
    private String[] itemDescs;
    RelativeLayout itemPanel;
    ImageView coinIcon;
    ImageView buyCancelIcon;
    ImageView buyConfirmIcon;
    ImageView buyPriceIcon;
    TextView buyPriceText;
    ClothesAdapter clothesAdapter;
    /**
     * List position used by purchaseSelected. It must match the item shown in the buy panel when
     * confirm is pressed.
     */
    int selectedIndex = 0;
    /**
     * Cleared by showNotEnoughCoins, so confirm only closes the panel when coins are short;
     * showBuyPrompt sets it back to true.
     */
    boolean canBuy = true;

    /**
     * Filled only when category is 0, from column 3 of the set table. For other categories its
     * entries stay 0, and only tab 0 reads them.
     */
    int[] itemTypes;// 购买衣服的类型
    private String[] itemCodes;// 购买衣服的编码

    private MediaPlayer bgmPlayer = null;
    private MediaPlayer sfxPlayer = null;

    /**
     * Persisted through CommonSharePreferences; chooses which ItemCatalog tables and preference
     * keys every method uses.
     */
    boolean lailaiMode = true;// 来赖=true，拾小美=false

    LevelBundle dressBean;
    private float viewScaleX = 1;
    private float viewScaleY = 1;

    private String lastText = "";

    /**
     * Set to true by syncBoughtItems when it adds at least one purchase from the server JSON.
     */
    boolean isChange = false;
    int clickedIndex = -1;
    int previousIndex = -1;

    /**
     * Stored JSON text of items bought through the server. checkPurchase treats an item as owned
     * when this text contains its code. Loaded in initScreenScale and reloaded in syncBoughtItems.
     */
    private String buyClothesJson = "";

    /**
     * Handler bound to this activity. It is created as the object is built, so it runs on the
     * thread that creates the activity.
     */
    Handler uiHandler = new ChangeClothesHandler(this);

    // ################################################## 事件
    // ############################################################

    /**
     * 监听键盘是否按下
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through releaseAndFinish so the music player is released before the activity
        // closes; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * loadItems must run before clothesAdapter.notifyDataSetChanged, because on the first resume
     * the adapter is only created inside loadItems. When logged in and online, it calls
     * consumeAsync with zero coins and then getClothes, before redrawing the outfit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadItems();

        if (User.isLogin(context)) {
            if (new MyToast().hasInternetConnection(context)) {
                consumeAsync(0);
                getClothes();
            }

        }
        loadLastBought();
        clothesAdapter.notifyDataSetChanged();

        try {
            if (bgmPlayer != null) {
                bgmPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks ImageManager to build the dressing picture on each pause, so it reflects the outfit as
     * last shown. Then it releases the keep-screen-on flag and pauses both music sources.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ImageManager imageManager = new ImageManager();
        imageManager.generateDressingPic(context);

        getWindow().getDecorView().setKeepScreenOn(false);

        try {
            pauseBgm();
        } catch (Exception e) {
        }
        MediaCommon.pauseMediaplay();
    }

    /**
     * initScreenScale has to come first, because initViews needs context, scale factors, coins and
     * lailaiMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_clothes);

        initScreenScale();

        initViews();
    }

    /**
     * Scales are relative to a 1280x720 design. For example, a 1920x1080 screen gives viewScaleX =
     * 1920 / 1280 = 1.5 and viewScaleY = 1080 / 720 = 1.5. widthScale takes the same value as
     * viewScaleX.
     */
    private void initScreenScale() {
        viewScaleX = (float) width / 1280;
        viewScaleY = (float) height / 720;

        // 以1280x720为基础
        widthScale = (float) width / 1280;

        context = this;
        category = 0;
        coins = CommonSharePreferences.getMyJinbi(context);
        lailaiMode = CommonSharePreferences.getLailaiOrShixiaomei(context);
        buyClothesJson = CommonSharePreferences.getBuyClothesJson(context);
    }

    /**
     * 初始化所有的控件
     */
    private void initViews() {

        // Binds views and listeners, positions the coin text and base slots, selects the saved
        // mode tab, and draws the saved outfit. The list adapter is not built here; onResume
        // builds it through loadItems.
        topBanner = (RelativeLayout) findViewById(R.id.top_banner);
        CommonBitmap.changeDrawable(context, topBanner, R.drawable.changeclothes_background);

        backButton = (ImageView) findViewById(R.id.change_clothes_back);
        backButton.setOnClickListener(this);
        videoBiz = new VideoBiz();
        videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, viewScaleX, viewScaleY);

        coinText = (TextView) findViewById(R.id.coin);

        categoryTab0 = (RadioButton) findViewById(R.id.btn_tab0);
        categoryTab0.setOnClickListener(this);

        categoryTab1 = (RadioButton) findViewById(R.id.btn_tab1);
        categoryTab1.setOnClickListener(this);

        categoryTab2 = (RadioButton) findViewById(R.id.btn_tab2);
        categoryTab2.setOnClickListener(this);

        categoryTab3 = (RadioButton) findViewById(R.id.btn_tab3);
        categoryTab3.setOnClickListener(this);

        slotW = (ImageView) findViewById(R.id.save_zips_slot_w);
        CommonBitmap.changeDrawable(context, slotW, R.drawable.changeclothes_box);
        slotX = (ImageView) findViewById(R.id.save_zips_slot_x);
        slotY = (ImageView) findViewById(R.id.save_zips_slot_y);
        slotZ = (ImageView) findViewById(R.id.save_zips_slot_z);
        slotA = (ImageView) findViewById(R.id.save_zips_slot_a);
        slotB = (ImageView) findViewById(R.id.save_zips_slot_b);
        dressedItem = (ImageView) findViewById(R.id.save_zips_slot_c);
        slotD = (ImageView) findViewById(R.id.save_zips_slot_d);

        categoryGroup = (RadioGroup) findViewById(R.id.category);

        modeLailaiTab = (RadioButton) findViewById(R.id.btn_lailai);
        modeShixiaomeiTab = (RadioButton) findViewById(R.id.btn_shixiaomei);
        modeLailaiTab.setOnClickListener(this);
        modeShixiaomeiTab.setOnClickListener(this);
        slotF = (ImageView) findViewById(R.id.save_zips_slot_f);
        slotG = (ImageView) findViewById(R.id.save_zips_slot_g);
        slotH = (ImageView) findViewById(R.id.save_zips_slot_h);
        itemPanel = (RelativeLayout) findViewById(R.id.buy_info_pop);
        coinIcon = (ImageView) findViewById(R.id.buy_coin_icon);
        CommonBitmap.changeDrawable(context, coinIcon, R.drawable.all_buy_haveenough);
        buyCancelIcon = (ImageView) findViewById(R.id.buy_cancel_icon);
        buyConfirmIcon = (ImageView) findViewById(R.id.buy_confirm_icon);
        buyPriceIcon = (ImageView) findViewById(R.id.buy_price_icon);
        buyPriceText = (TextView) findViewById(R.id.buy_price_text);

        itemPanel.setVisibility(View.INVISIBLE);
        buyCancelIcon.setOnClickListener(this);
        buyConfirmIcon.setOnClickListener(this);

        layoutCoinText();
        layoutSlots();

        clothesListView = (HorizontalListView) findViewById(R.id.horizontalListView);

        // The coin balance read in initScreenScale is shown before any purchase.
        coinText.setText(coins + "");
        categoryTab0.setFocusable(true);
        categoryTab0.requestFocus();

        // Checks and focuses the tab that matches the saved mode without calling switchMode, so
        // the saved category and outfit are not reloaded a second time.
        if (lailaiMode) {

            modeLailaiTab.setChecked(true);
            modeLailaiTab.setFocusable(true);
            modeLailaiTab.requestFocus();
        } else {
            modeShixiaomeiTab.setChecked(true);
            modeShixiaomeiTab.setFocusable(true);
            modeShixiaomeiTab.requestFocus();
        }

        loadLastBought();

        // Passes 9 to getPeiyinMp3 to get the looping background track; playBgm then prepares and
        // starts it.
        bgmPlayer = new MediaCommon().getPeiyinMp3(context, 9);
        playBgm();

        MedalManager.fetchMedals(context, true);
    }

    /** 切换来赖/拾小美 */
    private void switchMode(boolean lailaiMode) {
        // Saves the mode first, so the preference reads in loadLastBought use the new mode's keys.
        CommonSharePreferences.setLailaiOrShixiaomei(context, lailaiMode);
        this.lailaiMode = lailaiMode;

        loadLastBought();
        // layoutSlots runs after loadLastBought and resets slotX visibility and the default
        // images. The block below therefore applies the slotX and slotB visibility rule again.
        layoutSlots();

        if (this.lailaiMode) {
            // 来赖最后穿的是第6件套装时隐藏X槽
            if (CommonSharePreferences.getLastBuyClothes(context, typeTs) == 6) {
                // Same rule as showSlotC: in lailai mode, a saved type_ts index of 6 hides slotX
                // and slotB.
                slotX.setVisibility(View.INVISIBLE);
                slotB.setVisibility(View.INVISIBLE);
            } else {

                slotX.setVisibility(View.VISIBLE);
                slotB.setVisibility(View.VISIBLE);
            }
        } else {
            slotX.setVisibility(View.INVISIBLE);
            slotB.setVisibility(View.VISIBLE);
        }

        // Switching mode always returns to category 0. The tab is checked and the list reloaded so
        // that itemTypes and itemCodes match the new mode's tables.
        categoryTab0.setFocusable(true);
        categoryTab0.requestFocus();
        categoryGroup.check(categoryTab0.getId());
        category = 0;
        loadItems();
    }

    /**
     * 显示购买提示
     * 
     * @param price
     *            价格
     */
    private void showBuyPrompt(int price, int itemIndex) {
        // Fills the buy panel for an affordable item: normal coin art, price in gray, the cancel
        // button shown, and the item's image from itemImageIds at itemIndex. This method does not
        // change itemPanel visibility.
        canBuy = true;
        buyCancelIcon.setVisibility(View.VISIBLE);
        buyPriceIcon.setVisibility(View.VISIBLE);
        buyPriceText.setBackgroundResource(R.drawable.all_coinbg);
        buyPriceText.setTextColor(Color.GRAY);
        buyPriceText.setText(price + "");
        Bitmap coinBitmap = loadBitmap(R.drawable.all_buy_haveenough);
        coinIcon.setImageBitmap(coinBitmap);

        buyConfirmIcon.setImageBitmap(loadBitmap(R.drawable.all_buy_)); // 改变按钮背景

        Bitmap priceBitmap = loadBitmap(itemImageIds[itemIndex]);
        buyPriceIcon.setImageBitmap(priceBitmap);
    }

    /**
     * Fills the buy panel with the shortfall instead of the price. For example, 500 coins against
     * a price of 800 shows 300. The cancel button and item icon are hidden, and canBuy is false,
     * so confirm only closes the panel.
     */
    private void showNotEnoughCoins(int need) {
        canBuy = false;
        buyCancelIcon.setVisibility(View.INVISIBLE);
        buyPriceIcon.setVisibility(View.INVISIBLE);
        buyPriceText.setBackgroundResource(BaseCommon.getImageViewId(context, "iv_buy_buzu"));
        buyPriceText.setTextColor(Color.WHITE);
        buyPriceText.setText(need + "");

        // 改变金币图片
        Bitmap coinBitmap = loadBitmap(BaseCommon.getImageViewId(context, "iv_buy_nomoney_bg"));
        coinIcon.setImageBitmap(coinBitmap);

        // 改变按钮背景
        Bitmap buyOkBitmap = loadBitmap(R.drawable.all_buy_ok);
        buyConfirmIcon.setImageBitmap(buyOkBitmap);
    }

    /** 购买判断：未购买则弹出购买提示，已购买则记录为当前穿戴 */
    final boolean checkPurchase(int theTab, int value) {

        // Column 1 of each shop row is parsed as the price and column 2 is the purchase flag key.
        // On tab 0 the slot type comes from itemTypes: 0 or 2 maps to the ts key, 1 to yanjing, 3
        // to mianzhao, 4 to kuabao. Any other value leaves type as initialized. Both return
        // statements return true.
        int price = 0;
        String name_key = "";
        String type = "";

        if (lailaiMode) {

            if (theTab == 0) {
                price = Integer.parseInt(ItemCatalog.tsShopItems[value][1]);
                name_key = ItemCatalog.tsShopItems[value][2];
                if (itemTypes[value] == 0 || itemTypes[value] == 2) {
                    type = typeTs;
                } else if (itemTypes[value] == 1) {
                    type = typeYanjing;
                } else if (itemTypes[value] == 3) {
                    type = typeMianzhao;
                } else if (itemTypes[value] == 4) {
                    type = typeKuabao;
                }
            } else if (theTab == 1) {
                price = Integer.parseInt(ItemCatalog.syShopItems[value][1]);
                name_key = ItemCatalog.syShopItems[value][2];
                type = typeSy;
            } else if (theTab == 2) {
                price = Integer.parseInt(ItemCatalog.kzShopItems[value][1]);
                name_key = ItemCatalog.kzShopItems[value][2];
                type = typeKz;
            } else if (theTab == 3) {
                price = Integer.parseInt(ItemCatalog.xzShopItems[value][1]);
                name_key = ItemCatalog.xzShopItems[value][2];
                type = typeXz;
            }

        } else {

            if (theTab == 0) {
                price = Integer.parseInt(ItemCatalog.xmShopBundles[value][1]);
                name_key = ItemCatalog.xmShopBundles[value][2];
                if (itemTypes[value] == 0 || itemTypes[value] == 2) {
                    type = typeSxmTs;
                } else if (itemTypes[value] == 1) {
                    type = typeSxmYanjing;
                } else if (itemTypes[value] == 3) {
                    type = typeSxmMianzhao;
                } else if (itemTypes[value] == 4) {
                    type = typeSxmKuabao;
                }

            } else if (theTab == 1) {
                price = Integer.parseInt(ItemCatalog.xmShopItems[value][1]);
                name_key = ItemCatalog.xmShopItems[value][2];
                type = typeSxmSy;
            } else if (theTab == 2) {
                price = Integer.parseInt(ItemCatalog.xmShopRows[value][1]);
                name_key = ItemCatalog.xmShopRows[value][2];
                type = typeSxmKz;
            } else if (theTab == 3) {
                price = Integer.parseInt(ItemCatalog.xmShopExtras[value][1]);
                name_key = ItemCatalog.xmShopExtras[value][2];
                type = typeSxmXz;
            }
        }

        // Items with a price of zero or less skip the ownership check and are recorded as worn at
        // once. An item is unowned only when its preference flag is false and the server JSON text
        // does not contain its code.
        if (price > 0) {
            if (!CommonSharePreferences.getBuyClothes(context, name_key) && !buyClothesJson.contains(itemCodes[value])) {
                // 未购买
                coins = CommonSharePreferences.getMyJinbi(context);
                if (coins >= price) {
                    showBuyPrompt(price, value);
                } else {
                    showNotEnoughCoins(price - coins);
                }
                return true;
            }

        }

        // Owned or free items become the last-worn index for their type; loadLastBought later
        // draws them from this record.
        CommonSharePreferences.setLastBuyClothes(context, type, value);

        if (lailaiMode) {
            // 与所选 type_kz 冲突的 type_sy 记录清除
            if (type == typeKz && CommonSharePreferences.getLastBuyClothes(context, typeSy) == 4) {
                CommonSharePreferences.setLastBuyClothes(context, typeSy, -1);
            }
        } else {
            // 与所选 type_sxm_kz 冲突的 type_sxm_sy 记录清除
            if (type == typeSxmKz && (CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 12 || CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 11 || CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 8)) {
                CommonSharePreferences.setLastBuyClothes(context, typeSxmSy, -1);
            }
        }

        return true;
    }

    /** 购买操作：扣除金币并记录购买与穿戴 */
    private void purchaseSelected() {
        // Works on selectedIndex and the category field, not parameters, so both must still
        // describe the item shown in the buy panel. It reads the same columns as checkPurchase,
        // plus column 4 as the exchange code.
        int price = 0;
        String name_key = "";
        String exchange_code = "";
        String type = "";

        int index = selectedIndex;
        if (lailaiMode) {
            if (category == 0) {
                price = Integer.parseInt(ItemCatalog.tsShopItems[index][1]);
                name_key = ItemCatalog.tsShopItems[index][2];
                if (itemTypes[index] == 0 || itemTypes[index] == 2) {
                    type = typeTs;
                } else if (itemTypes[index] == 1) {
                    type = typeYanjing;
                } else if (itemTypes[index] == 3) {
                    type = typeMianzhao;
                } else if (itemTypes[index] == 4) {
                    type = typeKuabao;
                }
                exchange_code = ItemCatalog.tsShopItems[index][4];
            } else if (category == 1) {
                price = Integer.parseInt(ItemCatalog.syShopItems[index][1]);
                name_key = ItemCatalog.syShopItems[index][2];
                type = typeSy;
                exchange_code = ItemCatalog.syShopItems[index][4];
            } else if (category == 2) {
                price = Integer.parseInt(ItemCatalog.kzShopItems[index][1]);
                name_key = ItemCatalog.kzShopItems[index][2];
                type = typeKz;
                exchange_code = ItemCatalog.kzShopItems[index][4];
            } else if (category == 3) {
                price = Integer.parseInt(ItemCatalog.xzShopItems[index][1]);
                name_key = ItemCatalog.xzShopItems[index][2];
                type = typeXz;
                exchange_code = ItemCatalog.xzShopItems[index][4];
            }
        } else {
            if (category == 0) {
                price = Integer.parseInt(ItemCatalog.xmShopBundles[index][1]);
                name_key = ItemCatalog.xmShopBundles[index][2];
                if (itemTypes[index] == 0 || itemTypes[index] == 2) {
                    type = typeSxmTs;
                } else if (itemTypes[index] == 1) {
                    type = typeSxmYanjing;
                } else if (itemTypes[index] == 3) {
                    type = typeSxmMianzhao;
                } else if (itemTypes[index] == 4) {
                    type = typeSxmKuabao;
                }
                exchange_code = ItemCatalog.xmShopBundles[index][4];
            } else if (category == 1) {
                price = Integer.parseInt(ItemCatalog.xmShopItems[index][1]);
                name_key = ItemCatalog.xmShopItems[index][2];
                type = typeSxmSy;
                exchange_code = ItemCatalog.xmShopItems[index][4];
            } else if (category == 2) {
                price = Integer.parseInt(ItemCatalog.xmShopRows[index][1]);
                name_key = ItemCatalog.xmShopRows[index][2];
                type = typeSxmKz;
                exchange_code = ItemCatalog.xmShopRows[index][4];
            } else if (category == 3) {
                price = Integer.parseInt(ItemCatalog.xmShopExtras[index][1]);
                name_key = ItemCatalog.xmShopExtras[index][2];
                type = typeSxmXz;
                exchange_code = ItemCatalog.xmShopExtras[index][4];
            }
        }

        // No lower-bound check happens here; purchaseSelected relies on canBuy, which
        // showBuyPrompt sets only when coins were at least the price. For example, 1200 coins and
        // a price of 800 leave 400.
        coins -= price;
        CommonSharePreferences.setMyJinbi(context, coins);
        CommonSharePreferences.setBuyClothes(context, name_key);
        CommonSharePreferences.setLastBuyClothes(context, type, index);

        if (lailaiMode) {
            // 与所选 type_kz 冲突的 type_sy 记录清除
            if (type == typeKz && CommonSharePreferences.getLastBuyClothes(context, typeSy) == 6) {
                CommonSharePreferences.setLastBuyClothes(context, typeSy, -1);
            }
        } else {
            // 与所选 type_sxm_kz 冲突的 type_sxm_sy 记录清除
            if (type == typeSxmKz && (CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 14 || CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 13 || CommonSharePreferences.getLastBuyClothes(context, typeSxmSy) == 10)) {
                CommonSharePreferences.setLastBuyClothes(context, typeSxmSy, -1);
            }
        }

        coinText.setText(coins + "");

        // 已登录且联网时提交消费与兑换，离线时记下待扣金币
        if (User.isLogin(context) && new MyToast().hasInternetConnection(context)) {
            consumeAsync(price);
            if (!exchange_code.equals("")) {
                exchangeAsync(exchange_code);
            }
        }
        // When logged in but offline, the negative amount is stored with setAddCoin instead of
        // being sent.
        if (User.isLogin(context) && !new MyToast().hasInternetConnection(context)) {
            CommonSharePreferences.setAddCoin(context, 0 - price);
        }
    }

    /**
     * 更换标签页及按钮的事件
     */
    @Override
    public void onClick(View v) {

        // The four category tabs only set category here; the shared check at the end reloads the
        // list once for any of them.
        if (v == categoryTab0) {
            category = 0;
        } else if (v == categoryTab1) {
            category = 1;
        } else if (v == categoryTab2) {
            category = 2;
        } else if (v == categoryTab3) {
            category = 3;
        } else if (v == backButton) {
            releaseAndFinish();
        } else if (v == buyCancelIcon) {
            itemPanel.setVisibility(View.INVISIBLE);
        } else if (v == buyConfirmIcon) {
            // Confirm always hides the panel. The purchase and the list highlight happen only when
            // canBuy is still true.
            itemPanel.setVisibility(View.INVISIBLE);
            if (canBuy) {
                purchaseSelected();
                clothesAdapter.setSelectIndex(selectedIndex);
                clothesAdapter.notifyDataSetChanged();
            }
        } else if (v == modeLailaiTab) {
            switchMode(true);
        } else if (v == modeShixiaomeiTab) {
            switchMode(false);
        }

        if (v == categoryTab0 || v == categoryTab1 || v == categoryTab2 || v == categoryTab3) {
            loadItems();
        }

    }

    /**
     * Builds an android.resource URI from the resource's package, type and entry names. That URI
     * goes to ImageCacheUtil.getResizedBitmap with 70 as the height argument. extractThumbnail is
     * then called with the bitmap's own width and height.
     */
    private Bitmap loadBitmap(int id) {
        // 获取资源图片
        Resources r = context.getResources();
        Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(id) + "/" + r.getResourceTypeName(id) + "/" + r.getResourceEntryName(id));
        int defaultHeight = 70;
        Bitmap bitmap = ImageCacheUtil.getResizedBitmap(null, null, context, uri, defaultHeight, false);
        Bitmap newbitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
        return newbitmap;
    }

    /**
     * The item count comes from the table for the current mode and category; a category outside 0
     * to 3 leaves the count at 0 and yields an empty list. In each row, column 0 gives the image
     * id, column 1 the name entry, column 2 the description, column 4 the code, and column 3 the
     * type on tab 0 only.
     */
    private void loadItems() {
        int itemCount = 0;
        if (lailaiMode) {
            if (category == 0) {
                itemCount = ItemCatalog.tsShopItems.length;
            } else if (category == 1) {
                itemCount = ItemCatalog.syShopItems.length;
            } else if (category == 2) {
                itemCount = ItemCatalog.kzShopItems.length;
            } else if (category == 3) {
                itemCount = ItemCatalog.xzShopItems.length;
            }
        } else {
            if (category == 0) {
                itemCount = ItemCatalog.xmShopBundles.length;
            } else if (category == 1) {
                itemCount = ItemCatalog.xmShopItems.length;
            } else if (category == 2) {
                itemCount = ItemCatalog.xmShopRows.length;
            } else if (category == 3) {
                itemCount = ItemCatalog.xmShopExtras.length;
            }
        }

        // 当前类别物品的名字、图片、描述、编码
        itemNames = new String[itemCount];
        itemImageIds = new int[itemCount];
        itemDescs = new String[itemCount];
        itemTypes = new int[itemCount];// 设置购买item对应的类型
        itemCodes = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {

            if (lailaiMode) {
                if (category == 0) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.tsShopItems[i][0]);
                    itemNames[i] = ItemCatalog.tsShopItems[i][1];
                    itemDescs[i] = ItemCatalog.tsShopItems[i][2];
                    itemCodes[i] = ItemCatalog.tsShopItems[i][4];
                    itemTypes[i] = Integer.parseInt(ItemCatalog.tsShopItems[i][3]);
                } else if (category == 1) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.syShopItems[i][0]);
                    itemNames[i] = ItemCatalog.syShopItems[i][1];
                    itemDescs[i] = ItemCatalog.syShopItems[i][2];
                    itemCodes[i] = ItemCatalog.syShopItems[i][4];
                } else if (category == 2) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.kzShopItems[i][0]);
                    itemNames[i] = ItemCatalog.kzShopItems[i][1];
                    itemDescs[i] = ItemCatalog.kzShopItems[i][2];
                    itemCodes[i] = ItemCatalog.kzShopItems[i][4];
                } else if (category == 3) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.xzShopItems[i][0]);
                    itemNames[i] = ItemCatalog.xzShopItems[i][1];
                    itemDescs[i] = ItemCatalog.xzShopItems[i][2];
                    itemCodes[i] = ItemCatalog.xzShopItems[i][4];
                }
            } else {
                if (category == 0) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.xmShopBundles[i][0]);
                    itemNames[i] = ItemCatalog.xmShopBundles[i][1];
                    itemDescs[i] = ItemCatalog.xmShopBundles[i][2];
                    itemCodes[i] = ItemCatalog.xmShopBundles[i][4];
                    itemTypes[i] = Integer.parseInt(ItemCatalog.xmShopBundles[i][3]);
                } else if (category == 1) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.xmShopItems[i][0]);
                    itemNames[i] = ItemCatalog.xmShopItems[i][1];
                    itemDescs[i] = ItemCatalog.xmShopItems[i][2];
                    itemCodes[i] = ItemCatalog.xmShopItems[i][4];
                } else if (category == 2) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.xmShopRows[i][0]);
                    itemNames[i] = ItemCatalog.xmShopRows[i][1];
                    itemDescs[i] = ItemCatalog.xmShopRows[i][2];
                    itemCodes[i] = ItemCatalog.xmShopRows[i][4];
                } else if (category == 3) {
                    itemImageIds[i] = BaseCommon.getBaowuImageViewId(context, ItemCatalog.xmShopExtras[i][0]);
                    itemNames[i] = ItemCatalog.xmShopExtras[i][1];
                    itemDescs[i] = ItemCatalog.xmShopExtras[i][2];
                    itemCodes[i] = ItemCatalog.xmShopExtras[i][4];
                }
            }
        }

        // Arrays are fully filled before the adapter is rebuilt, because the new adapter is given
        // these arrays.
        refreshAdapter();
    }

    /**
     * Clears and refreshes the old adapter before replacing it, ignoring any exception. A new
     * ClothesAdapter is then built from the current arrays and itemPanel, and the item click
     * listener is attached again.
     */
    private void refreshAdapter() {
        try {
            if (clothesAdapter != null) {
                clothesAdapter.clearData();
                clothesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

        clothesAdapter = new ClothesAdapter(getApplicationContext(), itemNames, itemImageIds, itemDescs, itemPanel, itemCodes);
        clothesAdapter.setActivity(this);
        clothesListView.setAdapter(clothesAdapter);

        // 购物流程
        clothesListView.setOnItemClickListener(new ChangeClothesItemClickListener(this));
    }

    /********************
     * 
     * 自动控制坐标
     * 
     ********************/
    private void layoutCoinText() {
        // Places the coin text from entry 2 of BoxLayouts.scrollRects, with the screen scales but
        // no shrinking.
        videoBiz.setViewPositionNoSuoxiao(coinText, 2, BoxLayouts.scrollRects, viewScaleX, viewScaleY);

    }

    /** 根据布局参数表设置各底层位置 */
    private void layoutSlots() {

        // Lailai mode uses rows 0 to 3 of llBodyLayouts for slotW, slotX, slotY and slotB.
        // Shixiaomei mode uses rows 0 to 2 of llBodyLayoutsSxm for slotW, slotY and slotB, and
        // hides slotX. In each row, columns 3 and 4 are passed first, then columns 1 and 2.
        if (lailaiMode) {
            slotW.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayouts[0][3]), Integer.parseInt(ItemCatalog.llBodyLayouts[0][4]), Integer.parseInt(ItemCatalog.llBodyLayouts[0][1]), Integer.parseInt(ItemCatalog.llBodyLayouts[0][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotX.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayouts[1][3]), Integer.parseInt(ItemCatalog.llBodyLayouts[1][4]), Integer.parseInt(ItemCatalog.llBodyLayouts[1][1]), Integer.parseInt(ItemCatalog.llBodyLayouts[1][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotY.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayouts[2][3]), Integer.parseInt(ItemCatalog.llBodyLayouts[2][4]), Integer.parseInt(ItemCatalog.llBodyLayouts[2][1]), Integer.parseInt(ItemCatalog.llBodyLayouts[2][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotB.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayouts[3][3]), Integer.parseInt(ItemCatalog.llBodyLayouts[3][4]), Integer.parseInt(ItemCatalog.llBodyLayouts[3][1]), Integer.parseInt(ItemCatalog.llBodyLayouts[3][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotX.setVisibility(View.VISIBLE);
        } else {
            slotW.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[0][3]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[0][4]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[0][1]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[0][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotY.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[1][3]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[1][4]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[1][1]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[1][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotB.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[2][3]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[2][4]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[2][1]), Integer.parseInt(ItemCatalog.llBodyLayoutsSxm[2][2]), density, widthScale, offsetX, offsetY, clothesScale));
            slotX.setVisibility(View.INVISIBLE);
        }
        // Resets the default images of the base slots for the mode. Any call here therefore
        // replaces what was drawn there before.
        if (lailaiMode) {
            // 加载默认图片
            slotX.setImageBitmap(loadBitmap(R.drawable.kuaidian0_zhipin));
            slotY.setImageBitmap(loadBitmap(R.drawable.kuaidian0_kouzi));
            slotB.setImageBitmap(loadBitmap(R.drawable.kuaidian0_zhipengkouzi));
        } else {
            slotY.setImageBitmap(loadBitmap(R.drawable.kuaidian0_xiuzhen));
            slotB.setImageBitmap(loadBitmap(R.drawable.kuaidian0_xiuzhen_caidai));
        }

    }

    /** 显示C槽 dressedItem（type_ts 的最后穿戴） */
    final void showSlotC(int value) {
        // slotB is made visible first, so an earlier hide is undone unless the lailai index is 6.
        // An index of -1 means nothing is saved and shows the empty image. Otherwise dressedItem
        // takes its layout and image from that row of tsLayouts, or sxmTsLayouts in shixiaomei
        // mode.
        slotB.setVisibility(View.VISIBLE);
        if (value == -1) {// 没有购买的话，显示空座
            dressedItem.setImageBitmap(loadBitmap(R.drawable.empty));
            slotB.setVisibility(View.VISIBLE);
        } else {
            if (lailaiMode) {
                dressedItem.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.tsLayouts[value][3]), Integer.parseInt(ItemCatalog.tsLayouts[value][4]), Integer.parseInt(ItemCatalog.tsLayouts[value][1]), Integer.parseInt(ItemCatalog.tsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                dressedItem.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.tsLayouts[value][0])));
                if (value == 6) {// 第6件时隐藏X槽和B槽
                    slotX.setVisibility(View.INVISIBLE);
                    slotB.setVisibility(View.INVISIBLE);
                } else {
                    slotX.setVisibility(View.VISIBLE);
                    slotB.setVisibility(View.VISIBLE);
                }
            } else {
                dressedItem.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmTsLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                dressedItem.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmTsLayouts[value][0])));
                slotX.setVisibility(View.INVISIBLE);
                slotB.setVisibility(View.VISIBLE);
            }

        }
    }

    /** 显示G槽 slot_g（type_yanjing 的最后穿戴） */
    final void showSlotG(int value) {
        // The yanjing items come from the same tab-0 list as the sets, so their saved index points
        // into the same tsLayouts or sxmTsLayouts table. An index of -1 shows the empty image and
        // keeps the old layout.
        if (value == -1) {// 没有购买的话，显示空座
            slotG.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotG.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.tsLayouts[value][3]), Integer.parseInt(ItemCatalog.tsLayouts[value][4]), Integer.parseInt(ItemCatalog.tsLayouts[value][1]), Integer.parseInt(ItemCatalog.tsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotG.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.tsLayouts[value][0])));
            } else {
                slotG.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmTsLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotG.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmTsLayouts[value][0])));
            }

        }
    }

    /** 显示H槽 slot_h（type_kuabao 的最后穿戴） */
    final void showSlotH(int value) {

        // Kuabao items use the tab-0 table in the same way; an index of -1 shows only the empty
        // image.
        if (value == -1) {// 没有购买的话，显示空座
            slotH.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotH.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.tsLayouts[value][3]), Integer.parseInt(ItemCatalog.tsLayouts[value][4]), Integer.parseInt(ItemCatalog.tsLayouts[value][1]), Integer.parseInt(ItemCatalog.tsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotH.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.tsLayouts[value][0])));
            } else {
                slotH.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmTsLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotH.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmTsLayouts[value][0])));
            }

        }
    }

    /** 显示F槽 slot_f（type_mianzhao 的最后穿戴） */
    final void showSlotF(int value) {

        // Mianzhao items use the tab-0 table in the same way; an index of -1 shows only the empty
        // image.
        if (value == -1) {// 没有购买的话，显示空座
            slotF.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotF.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.tsLayouts[value][3]), Integer.parseInt(ItemCatalog.tsLayouts[value][4]), Integer.parseInt(ItemCatalog.tsLayouts[value][1]), Integer.parseInt(ItemCatalog.tsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotF.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.tsLayouts[value][0])));
            } else {
                slotF.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmTsLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmTsLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotF.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmTsLayouts[value][0])));
            }

        }
    }

    /** 按最后购买记录显示各层服装 */
    final void loadLastBought() {
        // Reads all seven last-worn indexes under the current mode's keys, then draws each slot.
        // showSlotC runs first, and it is the only one of these that changes slotX and slotB
        // visibility.
        int typeTsLastBuy;
        int typeYanjingLastBuy;
        int typeMianzhaoLastBuy;
        int typeKuabaoLastBuy;
        int typeSyLastBuy;
        int typeKzLastBuy;
        int typeXzLastBuy;

        if (lailaiMode) {
            lastBoughtIndex = CommonSharePreferences.getLastBuyClothes(context, typeTs);
            typeTsLastBuy = lastBoughtIndex;
            typeYanjingLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeYanjing);
            typeMianzhaoLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeMianzhao);
            typeKuabaoLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeKuabao);
            typeSyLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSy);
            typeKzLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeKz);
            typeXzLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeXz);
        } else {
            lastBoughtIndex = CommonSharePreferences.getLastBuyClothes(context, typeSxmTs);
            typeTsLastBuy = lastBoughtIndex;
            typeYanjingLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmYanjing);
            typeMianzhaoLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmMianzhao);
            typeKuabaoLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmKuabao);
            typeSyLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmSy);
            typeKzLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmKz);
            typeXzLastBuy = CommonSharePreferences.getLastBuyClothes(context, typeSxmXz);
        }

        showSlotC(typeTsLastBuy);
        showSlotG(typeYanjingLastBuy);
        showSlotF(typeMianzhaoLastBuy);
        showSlotH(typeKuabaoLastBuy);
        showSlotA(typeSyLastBuy);
        showSlotZ(typeKzLastBuy);
        showSlotD(typeXzLastBuy);
    }

    /** 显示Z槽 slot_z（type_kz 的最后穿戴） */
    final void showSlotZ(int value) {

        // Kz items use their own tables, kzLayouts or sxmKzLayouts, indexed by the saved tab-2
        // position; -1 shows the empty image.
        if (value == -1) {// 没有购买的话，显示空座
            slotZ.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotZ.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.kzLayouts[value][3]), Integer.parseInt(ItemCatalog.kzLayouts[value][4]), Integer.parseInt(ItemCatalog.kzLayouts[value][1]), Integer.parseInt(ItemCatalog.kzLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotZ.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.kzLayouts[value][0])));
            } else {
                slotZ.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmKzLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmKzLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmKzLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmKzLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotZ.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmKzLayouts[value][0])));
            }

        }

    }

    /** 显示A槽 slot_a（type_sy 的最后穿戴） */
    final void showSlotA(int value) {

        // Sy items use syLayouts or sxmSyLayouts, indexed by the saved tab-1 position; -1 shows
        // the empty image.
        if (value == -1) {// 没有购买的话，显示空座
            slotA.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotA.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.syLayouts[value][3]), Integer.parseInt(ItemCatalog.syLayouts[value][4]), Integer.parseInt(ItemCatalog.syLayouts[value][1]), Integer.parseInt(ItemCatalog.syLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotA.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.syLayouts[value][0])));
            } else {
                slotA.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmSyLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmSyLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmSyLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmSyLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotA.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmSyLayouts[value][0])));
            }

        }

    }

    /** 显示D槽 slot_d（type_xz 的最后穿戴） */
    final void showSlotD(int value) {

        // Xz items use xzLayouts or sxmXzLayouts, indexed by the saved tab-3 position; -1 shows
        // the empty image.
        if (value == -1) {// 没有购买的话，显示空座
            slotD.setImageBitmap(loadBitmap(R.drawable.empty));
        } else {
            if (lailaiMode) {
                slotD.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.xzLayouts[value][3]), Integer.parseInt(ItemCatalog.xzLayouts[value][4]), Integer.parseInt(ItemCatalog.xzLayouts[value][1]), Integer.parseInt(ItemCatalog.xzLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotD.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.xzLayouts[value][0])));
            } else {
                slotD.setLayoutParams(LayoutParameters.getClothesParams(Integer.parseInt(ItemCatalog.sxmXzLayouts[value][3]), Integer.parseInt(ItemCatalog.sxmXzLayouts[value][4]), Integer.parseInt(ItemCatalog.sxmXzLayouts[value][1]), Integer.parseInt(ItemCatalog.sxmXzLayouts[value][2]), density, widthScale, offsetX, offsetY, clothesScale));
                slotD.setImageBitmap(loadBitmap(BaseCommon.getBaowuImageViewId(context, ItemCatalog.sxmXzLayouts[value][0])));
            }

        }

    }

    /*
     * ###################### 音频处理 ######################
     */

    private void pauseBgm() {
        // Safe to call after releaseAndFinish has set the player to null; any error from pause is
        // ignored.
        try {
            if (bgmPlayer != null) {
                bgmPlayer.pause();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Each step has its own try, so a failure in setLooping or prepare does not stop the attempt
     * to start. The completion and error listeners are attached only if start does not throw.
     */
    private void playBgm() {
        try {
            bgmPlayer.setLooping(true);
        } catch (Exception e) {
        }
        try {
            bgmPlayer.prepare();

        } catch (Exception e) {
        }
        try {
            bgmPlayer.start();
            bgmPlayer.setOnCompletionListener(new ChangeClothesCompletionListener(this));
            bgmPlayer.setOnErrorListener(new ChangeClothesErrorListener(this));

        } catch (Exception e) {
        }
    }

    /**
     * 释放背景音乐并关闭页面
     */
    private void releaseAndFinish() {
        // Setting the player to null after release lets later null checks in onResume and pauseBgm
        // skip it.
        try {
            if (bgmPlayer != null) {
                bgmPlayer.release();
                bgmPlayer = null;
            }
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * Passes index before flag to the task constructor, which is the reverse of this method's own
     * parameter order.
     */
    final void startItemTask(int position, boolean flag, int index) {

        new ChangeClothesModifyCoinTask(this, position, index, flag).execute();
    }

    /**
     * Starts a ChangeClothesProfileTask with the given coin amount. onResume passes zero and
     * purchaseSelected passes the price.
     */
    private void consumeAsync(int coins) {

        new ChangeClothesProfileTask(this, coins).execute();
    }

    /**
     * Starts a ChangeClothesSaveItemsTask with one item's exchange code, sent after an online
     * purchase.
     */
    private void exchangeAsync(String str_change) {

        new ChangeClothesSaveItemsTask(this, str_change).execute();
    }

    /**
     * Starts a ChangeClothesLoadItemsTask; onResume runs it only when logged in and online.
     */
    private void getClothes() {

        new ChangeClothesLoadItemsTask(this).execute();
    }

    /**
     * 把已兑换的物品同步到本地购买记录
     */
    final void syncBoughtItems() {

        // Reads dressBean.order, so dressBean must be set before this runs.
        int row = ItemCatalog.itemInfo.length;

        int cloth_count = dressBean.order.length;

        // Reloads the JSON first, so later checkPurchase calls see the newly stored text.
        buyClothesJson = CommonSharePreferences.getBuyClothesJson(context);

        int change_count = 0;
        for (int i = 0; i < row; i++) {
            // Rows already flagged as bought are skipped. A row is flagged when the JSON text
            // contains the string form of column 0 of the matching itemCodeIndex row. The flag key
            // is column 1 of itemInfo.
            if (CommonSharePreferences.getBuyClothes(context, ItemCatalog.itemInfo[i][1])) {
                continue;
            }

            if (buyClothesJson.contains(String.valueOf(ItemCatalog.itemCodeIndex[i][0]))) {
                CommonSharePreferences.setBuyClothes(context, ItemCatalog.itemInfo[i][1]);
                isChange = true;
                change_count++;
            }
        }

        if (!lastText.equals("")) {

        }
    }
}
