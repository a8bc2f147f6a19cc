/*
 * BaseAdapter that fills a grid of videos, each cell a MyImageView with a thumbnail, a title and a
 * tag label. Cells are reused through a holder stored in the view's tag, and each thumbnail is
 * sized from the screen width at a 5:3 ratio. addVideos and clearVideos change the constructor's
 * list in place and refresh, so together they can append pages or replace the content.
 */
package com.lanrator.star.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.util.DensityUtil;
import com.lanrator.star.widget.MyImageView;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    /**
     * The caller's list itself, changed in place by addVideos and clearVideos.
     */
    private List<VideoWrap.VideosEntity> videos;
    private Context context;


    public VideoGridAdapter(List<VideoWrap.VideosEntity> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder viewHolder = null;
        // A new cell gets its holder stored in the tag; a reused cell gets it back from the tag
        // and skips the view lookups.
        if (convertView == null) {
            viewHolder = new VideoViewHolder();
            convertView = new MyImageView(context);
            viewHolder.initViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }
        // Needs an Activity context for the cast to reach the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (dm.widthPixels) / 2 - DensityUtil.dip2px(context, 15);
        // Divides before multiplying, so a width of 495 gives 99 * 3 = 297.
        int height = width / 5 * 3;

        Picasso.with(context).load(videos.get(position).getThumb_path()).placeholder(R.drawable.default_background).resize(width, height).into(viewHolder.imageView);
        viewHolder.titleView.setText(videos.get(position).getName());
        // A parsed value of 1 shows the mark name, and any other number shows the fixed label;
        // non-numeric text throws NumberFormatException.
        if (Integer.parseInt(videos.get(position).getIs_video()) == 1) {
            viewHolder.tagView.setText(videos.get(position).getMark_name());
        } else {
            viewHolder.tagView.setText("书画");
        }
        return convertView;
    }

    public void addVideos(List<VideoWrap.VideosEntity> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, so the caller's list is emptied as well.
     */
    public void clearVideos() {
        videos.clear();
        notifyDataSetChanged();
    }

    public class VideoViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView tagView;

        public void initViews(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.video_title);
            tagView = (TextView) view.findViewById(R.id.tv_show);
        }
    }
}
