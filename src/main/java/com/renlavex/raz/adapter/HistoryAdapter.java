/*
 * Lists watch-history entries, one row per VideoHistory. Each row shows the album name joined to
 * the entry name. When a positive numeric play time is stored, a progress line built from it is
 * shown too. Rows are recycled through a HistoryViewHolder tag, so each bind sets the progress
 * line's visibility afresh.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.VideoHistory;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.BaseCommon;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
     
    private Context context;
    private LayoutInflater inflater;
    private List<VideoHistory> histories;
    
    public HistoryAdapter(List<VideoHistory> histories, Context context) {

    	this.histories = histories;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount() {
 
        return histories != null ? histories.size() : 0;
    }
 
    @Override
    public Object getItem(int position) {
 
        return histories.get(position);
    }
 
    @Override
    public long getItemId(int position) {
 
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        HistoryViewHolder mHolder = null;
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album, null);
			mHolder = new HistoryViewHolder(this);
			mHolder.titleText = (TextView) convertView.findViewById(R.id.name);
			mHolder.progressText = (TextView) convertView.findViewById(R.id.progress);
			convertView.setTag(mHolder);
		}else {
			mHolder = (HistoryViewHolder) convertView.getTag();
		}
        
        VideoHistory history = histories.get(position);
        
        String albumName = history.getAlbumsName();
        String title = history.getName();
        String playTime = history.getPlayTime();
        
        // Integer.valueOf runs only after the empty, numeric and "0" checks. The shown text is the
        // fixed prefix followed by BaseCommon.minutesAndSeconds of that value.
        if (!StringBiz.isEmpty(playTime) && new BaseCommon().isNumeric(playTime) && !playTime.equals("0")) {
        	int time = Integer.valueOf(playTime);
            String progress = BaseCommon.minutesAndSeconds(time);
            mHolder.progressText.setVisibility(View.VISIBLE);
            mHolder.progressText.setText("观看到 "+progress);
		}else {
			mHolder.progressText.setVisibility(View.GONE);
		}
        
        // The two names are joined with no separator; a null name becomes the text "null" through
        // string concatenation.
        mHolder.titleText.setText(albumName + title);
        return convertView;
    }
 
}
