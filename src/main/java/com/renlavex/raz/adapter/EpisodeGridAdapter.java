/*
 * Fills a grid of numbered episode cells from a list of Items. Each cell shows its 1-based
 * position and a red border, using the selected variant only at selectedIndex. Cell size is
 * computed once in the constructor from the screen width. Recycled cells keep the holder and
 * layout params they were given when inflated.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Items;
import com.renlavex.raz.biz.VideoBiz;

import java.util.List;

public class EpisodeGridAdapter extends BaseAdapter {
 
    private Context context;
    private LayoutInflater inflater;
    private List<Items> episodes;
    int itemSize;
    /**
     * Public so callers can move the selection; -1 matches no cell, and a change appears only when
     * getView runs again.
     */
    public int selectedIndex = -1;
    private float horizontalSpacing = 0;
    private float verticalSpacing = 0;
    
    public EpisodeGridAdapter(List<Items> episodes, Context context, int screenWidth, float horizontal_spacing, float vertical_spacing, int index) {
        
        this.episodes = episodes;
        this.context = context;
        // five square cells per row, minus the margins and gaps between them
        itemSize = (screenWidth - dpToPx(context, 15) * 4 - dpToPx(context, 7) *5) / 5;
        selectedIndex = index;
        inflater = LayoutInflater.from(this.context);
        horizontalSpacing = horizontal_spacing;
        verticalSpacing = vertical_spacing;
    }
    
    /**
     * Adds 0.5 before the int cast to round to the nearest pixel; at density 2.75, 7 dp is 19.25 +
     * 0.5 = 19.75, giving 19.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
    
    @Override
    public int getCount() {
 
        return episodes != null ? episodes.size() : 0;
    }
 
    @Override
    public Object getItem(int position) {
 
        return episodes.get(position);
    }
 
    @Override
    public long getItemId(int position) {
 
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        EpisodeViewHolder mHolder = null;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_episode, null);
        	mHolder = new EpisodeViewHolder(this);
			mHolder.background = (RelativeLayout) convertView.findViewById(R.id.item_episode_ll);
			mHolder.numberText = (TextView) convertView.findViewById(R.id.item_epsode_tv);
			// Only newly inflated cells get the background params from VideoBiz with the stored
			// spacings and the itemSize square, so these are not recomputed on rebind.
			mHolder.background.setLayoutParams(new VideoBiz().setAlbumsSelParams(104, 81, 7, 0, 0f, 0, horizontalSpacing, verticalSpacing));
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
			convertView.setLayoutParams(params);
			convertView.setTag(mHolder);
        }else {
			mHolder = (EpisodeViewHolder) convertView.getTag();
		}
        
        mHolder.numberText.setText((position + 1)+"");
        if (selectedIndex == position) {
        	mHolder.background.setBackgroundResource(R.drawable.fat_r_red_selected_border);
		}else {
			mHolder.background.setBackgroundResource(R.drawable.fat_r_red_border);
		}
        
        return convertView;
    }
 
}
