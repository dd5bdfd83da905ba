/*
 * Adapts a list of WearEarMusic to wear music rows, showing each track name, an optional favorite
 * icon and a red title for the selected position. Rows are recycled through MusicItemHolder tags.
 * Each bind attaches a new FavoriteClickListener that carries the row's track and position, so a
 * favorite tap reaches the activity's selectMusic.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.WearEarMusic;

import java.util.List;

/**
 * @Description: 适配器
 */
public class MusicListAdapter extends BaseAdapter {
    //导入当前Activity引用
    final WearEarActivity activity;

    private Context context;
    /**
     * Stored by reference. WearEarHandler clears and refills activity.musics and then calls
     * notifyDataSetChanged on an adapter built from that same list.
     */
    private List<WearEarMusic> musics;
    private LayoutInflater inflater;
    // 标识是否显示收藏夹
    private boolean showFavorite = false;
    // 已选中的项
    private int selectedPosition = -1;

    public MusicListAdapter(WearEarActivity activity, Context context, List musics,
                            boolean showFavorite, int selectedPosition) {
        this.activity = activity;
        this.context = context;
        this.musics = musics;
        this.showFavorite = showFavorite;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position.
        return null != this.musics ? this.musics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MusicItemHolder holder = null;
        if (null == convertView) {
            holder = new MusicItemHolder(this);
            convertView = inflater.inflate(R.layout.wear_music_item, null);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.container);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.title_view);
            holder.favoriteIcon = (ImageView) convertView
                    .findViewById(R.id.favorite_icon);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries its earlier text, icon visibility, listener and color,
            // so each of these is set again below for the new position.
            holder = (MusicItemHolder) convertView.getTag();
        }
        WearEarMusic music = musics.get(position);
        holder.nameView.setText(music.getName());
        if (showFavorite) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }
        // A fresh listener on every bind means a recycled row acts on the track it now shows, not
        // the one it showed before.
        holder.favoriteIcon
                .setOnClickListener(new FavoriteClickListener(this, music, position));
        // Both branches set a color, so a recycled row that was red for another position returns
        // to the plain color.
        if (selectedPosition != position) {
            holder.nameView.setTextColor(Color.parseColor("#d37e32"));
        } else {
            holder.nameView.setTextColor(Color.RED);
        }
        return convertView;
    }

}
