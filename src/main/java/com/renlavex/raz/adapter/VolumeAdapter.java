/*
 * Shows volumes as a grid of square cells, each with a cover loaded by Universal Image Loader, a
 * title and a status image. The status image compares each volume's update time with the one
 * cached through CacheSp. When nothing is cached yet, it only stores the time; a differing time
 * shows the update icon. Otherwise the volume's own status picks a lock or no image.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Volumes;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

import java.util.List;

public class VolumeAdapter extends BaseAdapter {
     
    private Context context;
    private LayoutInflater inflater;
    private List<Volumes> volumes;
    private ImageLoader imageLoader;
    private int itemSize;
    
    public VolumeAdapter(List<Volumes> volumes, Context context, int screenWidth) {

    	this.volumes = volumes;
        this.context = context;
        // four square cells per row, minus the margins and gaps between them
        itemSize = (screenWidth - dpToPx(context, 15) * 3 - dpToPx(context, 7) *4) / 4;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoader.getInstance();
    }
    
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
    
    @Override
    public int getCount() {
 
        return volumes != null ? volumes.size() : 0;
    }
 
    @Override
    public Object getItem(int position) {
 
        return volumes.get(position);
    }
 
    @Override
    public long getItemId(int position) {
 
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        VolumeViewHolder mHolder = null;
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_albums, null);
			mHolder = new VolumeViewHolder(this);
			mHolder.coverImage = (ImageView) convertView.findViewById(R.id.picture);
			mHolder.statusImage = (ImageView) convertView.findViewById(R.id.ribbon);
			mHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
			convertView.setLayoutParams(params);
			convertView.setTag(mHolder);
		}else {
			mHolder = (VolumeViewHolder) convertView.getTag();
		}
        
        Volumes volume = volumes.get(position);
        
		String path = volume.getPic_url();
		// Called on every bind, so a recycled cell's cover view is handed the current volume's
		// URL.
		imageLoader.displayImage(path, mHolder.coverImage);
        
        String video_id = volume.getId();
        String newStatus = volume.getUpdated_at();
        String cacheStatus = new CacheSp().spGetVideoStatus(context, video_id);
        String status = volume.getStatus();
        
        // Cleared first so a recycled cell does not keep the previous volume's icon.
        mHolder.statusImage.setImageDrawable(null);
        // a changed update time since the last cached one marks the volume as updated
        if (StringBiz.isEmpty(cacheStatus)) {
        	new CacheSp().spSetVideoStatus(context, video_id, newStatus);
		}else if (!StringBiz.isEmpty(newStatus) && !StringBiz.isEmpty(newStatus) && !cacheStatus.equals(newStatus)) {
			status = "-1";
			mHolder.statusImage.setImageResource(R.drawable.icon_play1);
		}
        // Status "1" or "2" shows the lock; "0", any other value, or an empty status leaves the
        // image cleared.
        if (!StringBiz.isEmpty(status) && !status.equals("-1")) {
        	System.out.println("status :"+ status);
        	if (status.equals("0")) {
        		mHolder.statusImage.setImageDrawable(null);
        	}else if(status.equals("1") || status.equals("2")){
        		mHolder.statusImage.setImageResource(R.drawable.lock1);
        	}else {
        		mHolder.statusImage.setImageDrawable(null);
			}
        }
        
        mHolder.titleText.setText(volume.getName());
        return convertView;
    }
 
}
