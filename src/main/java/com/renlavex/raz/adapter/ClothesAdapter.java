/*
 * Backs a grid of clothing cards from parallel arrays indexed by position: thumbnail resource ids,
 * prices, preference keys and product ids. getView uses the price, a stored per-key flag and the
 * purchased JSON to decide whether a card shows its price or a language-specific icon. The same
 * checks decide whether the selected card shows a buy badge. Listeners built on each bind reach
 * back into the package-visible fields to show the loading view and start downloads.
 */
package com.renlavex.raz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ImageCacheUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyImageView;

public class ClothesAdapter extends BaseAdapter {
    private LayoutInflater inflater;   
    /**
     * Set through setSelectIndex; -1 matches no position, so no card is drawn as selected or
     * badged.
     */
    private int selectedIndex = -1;
	private int pendingIndex = -1;   

	/**
	 * clothesKeys, prices and productIds must cover every index of resourceIds. getCount returns
	 * that array's length, and getView indexes the other arrays by the same position.
	 */
	String[] clothesKeys;
  
    private int[] resourceIds;
    String[] prices;
    String[] productIds;
    Context context;
    String purchasedJson;
    
    MediaPlayer mediaPlayer;
    RelativeLayout loadingView;
    Bitmap thumbnail;
    Activity activity;

    public ClothesAdapter(Context c, String[] prices, int[] resourceIds,
			String[] clothesKeys, RelativeLayout loadingView, String[] productIds) {
    	super();
    	context = c;
		this.resourceIds = resourceIds;
		this.prices = prices;
		this.productIds = productIds;
		this.clothesKeys = clothesKeys;
		
		purchasedJson = CommonSharePreferences.getBuyClothesJson(context);
		this.loadingView = loadingView;
		selectedIndex = -1;
		pendingIndex = -1;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Each call starts PeiyinPlayTask on a new plain thread, passing this adapter and the price;
     * nothing here keeps, joins or cancels that thread.
     */
    final void downloadClothes(int id) {
    	Thread newThread = new Thread(new PeiyinPlayTask(this, id));
        newThread.start();
    }
    
    private Bitmap loadThumbnail(int id){
    	Resources res = context.getResources();
		String uriStr = "android.resource://" + res.getResourcePackageName(id)
				+ "/" + res.getResourceTypeName(id) + "/"
				+ res.getResourceEntryName(id);
		Uri imgUri = Uri.parse(uriStr) ;

		Bitmap bitmap = ImageCacheUtil.getResizedBitmap(null, null, context, imgUri,
				70, false);
		return ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }
	

	/**
	 * getCount and getView dereference resourceIds and prices, so the adapter cannot render again
	 * after this call.
	 */
	public void clearData(){
    	resourceIds = null;
    	prices = null;
    	clothesKeys = null;
    }

	/**
	 * Errors from setLooping or prepare are ignored and start is still attempted. The completion
	 * and error listeners are attached only after start returns.
	 */
	public void playAudio() {
		try {
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
		} catch (Exception e) {
		}
		
		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public int getCount() {
        return resourceIds.length;
    }
  
    @Override
    public Object getItem(int index) {
        return index;
    }
  
    @Override
    public long getItemId(int index) {
        return index;
    }

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		CardViewHolder holder = null;

		if (view == null) {
			holder = new CardViewHolder();
			view = inflater.inflate(R.layout.item_clothes, null);
			holder.thumb = (MyImageView) view.findViewById(R.id.thumb);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.badge = (ImageView) view.findViewById(R.id.badge);
			view.setTag(holder);
		} else {
			holder = (CardViewHolder) view.getTag();
		}
		
		// the buy badge is shown only on the selected item that is neither free nor bought
		if (i == selectedIndex) {
			view.setSelected(true);
			if (prices[i].equals("0") || CommonSharePreferences.getBuyClothes(context, clothesKeys[i]) || purchasedJson.contains(productIds[i])) {
				holder.badge.setVisibility(View.INVISIBLE);
			}else {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setImageResource(BaseCommon.getImageViewId(context, "iv_buy"));
			}
		}else {
			view.setSelected(false);
			holder.badge.setVisibility(View.INVISIBLE);
		}

		thumbnail = loadThumbnail(resourceIds[i]);
		holder.thumb.setImageBitmap(thumbnail);
		
		if (!prices[i].equals("0") && !CommonSharePreferences.getBuyClothes(context, clothesKeys[i]) && !purchasedJson.contains(productIds[i])) {
			holder.title.setText(prices[i]);
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
		}else {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			if (Constant.languageType == Constant.LANGUAGE_CHINESE) {
				holder.icon.setImageResource(R.drawable.bottom_view_moreplay_3_zh);
			}else {
				holder.icon.setImageResource(R.drawable.bottom_view_moreplay_3_en);
			}
		}

		// New listeners are made on every bind, so a recycled view's badge and thumbnail act on
		// its current position and holder, not its earlier row.
		holder.thumb.setOnLongClickListener(new LongPressHideListener(this, holder));
		
		holder.badge.setOnClickListener(new BuyClickListener(this, i, holder));

		return view;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public void setSelectIndex(int index){
		this.selectedIndex = index;
	}
	
}
