/*
 * Grid adapter that shows at most two videos of an award subcategory, each as a MyImageView tile
 * with thumbnail, badge text and name.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrator.star.model.Awardwinning;
import com.lanrator.star.widget.MyImageView;

import java.util.List;

public class AwardVideoGridAdapter extends BaseAdapter {

    private Context context;
    private List<Awardwinning.AwardSubcategorysEntity.AwardVideosEntity> videos;

    public AwardVideoGridAdapter(Context context, List<Awardwinning.AwardSubcategorysEntity.AwardVideosEntity> videos) {
        this.videos  = videos;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Limits the count to two: 0 or 1 videos are shown as they are, and 3 or more show only
        // the first 2. addVideos grows the list, but the grid still shows no more than two.
        return videos.size() <= 1 ? videos.size() : 2;
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new MyImageView is built on every call, and the view handed in for reuse is ignored.
        MyImageView item = new MyImageView(context);
        item.setImage(videos.get(i).getThumb_path());
        // An is_video of 1 shows the video's mark name as the badge and any other number shows
        // "书画"; a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(videos.get(i).getIs_video())==1){
            item.setTVShowText(videos.get(i).getMark_name());
        }else item.setTVShowText("书画");
        item.setText(videos.get(i).getName());

        return item;
    }

    public void addVideos(List<Awardwinning.AwardSubcategorysEntity.AwardVideosEntity> moreVideos) {
        // Appends to the very list passed to the constructor, so the caller's list changes too.
        videos.addAll(moreVideos);
        notifyDataSetChanged();
    }
}
