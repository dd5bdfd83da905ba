/*
 * Shows titled pictures from app resources, one per entry of resIds, and highlights the item at
 * selectedIndex through the row view's selected state. Each bind decodes a fresh bitmap, and the
 * adapter does no caching of its own.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ImageCacheUtil;

public class ResourcePicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int[][] resIds;
    private String[] titles;
    /**
     * -1 matches no position, so nothing is selected. setSelectIndex only stores the value, so a
     * redraw is needed for it to show.
     */
    private int selectedIndex=-1;

    public ResourcePicAdapter(Context context, String[] titles, int[][] resIds) {
        this.context = context;
       
        this.resIds = resIds;
        this.titles = titles;
        
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows resIds, so titles needs at least as many entries or getView throws
        // ArrayIndexOutOfBoundsException.
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SimpleViewHolder holder;
        if (convertView == null) {
            holder = new SimpleViewHolder();
            convertView = inflater.inflate(R.layout.item_resource_pic, null);
            holder.iconImage = ((ImageView) convertView
                    .findViewById(R.id.resource_pic));
            holder.nameText = ((TextView) convertView
                    .findViewById(R.id.resource_icon));
            convertView.setTag(holder);
        } else {
            holder = ((SimpleViewHolder) convertView.getTag());
        }
        
        // 设置选中对象的效果
        if(position==selectedIndex){
        	convertView.setSelected(true);
        }else{
        	convertView.setSelected(false);
        }
        
         holder.nameText.setText(titles[position]);
         
         // 设置图片
         Bitmap icon = loadThumbnail(resIds[position][0]);
         holder.iconImage.setImageBitmap(icon);

        return convertView;
    }

    /**
     * Returns null if decoding yields nothing, throws or runs out of memory, so the row then shows
     * no image; errors are only printed.
     */
    private Bitmap loadThumbnail(int resId) {
        Bitmap thumbnail = null;
        try {
            thumbnail = new ImageCacheUtil().recodeResPic(context, resId);
            if (!(thumbnail == null)) {
                // The target width and height are the bitmap's own, so the result keeps its size.
                thumbnail = ThumbnailUtils.extractThumbnail(thumbnail,
                        thumbnail.getWidth(), thumbnail.getHeight());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        return thumbnail;
    }
    
    public void setSelectIndex(int selectedIndex2) {
    	selectedIndex = selectedIndex2;
	}
}
