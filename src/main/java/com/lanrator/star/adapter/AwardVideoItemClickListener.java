/*
 * Opens FilmDetailsActivity for a video tapped in a subcategory grid bound by AwardWinningAdapter.
 * It reads the tapped video from the grid's adapter and stores its id in the static
 * ApiConfig.videoId. The video's name goes in as the "tvName" extra and its is_video flag as
 * "showP", and the activity is started from the adapter's context.
 */
package com.lanrator.star.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.Awardwinning;

class AwardVideoItemClickListener implements AdapterView.OnItemClickListener {

    final AwardWinningAdapter outerAdapter;

    AwardVideoItemClickListener(AwardWinningAdapter awardWinningAdapter) {
        outerAdapter = awardWinningAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Awardwinning.AwardSubcategorysEntity.AwardVideosEntity videosEntity = (Awardwinning.AwardSubcategorysEntity.AwardVideosEntity) parent.getAdapter().getItem(position);//从GridView的适配器取出点击的条目
        // The video id goes through the static ApiConfig.videoId, not the intent; a non-numeric
        // id throws NumberFormatException.
        ApiConfig.videoId = Integer.parseInt(videosEntity.getVideo_id());
        Intent intent = new Intent(outerAdapter.context, FilmDetailsActivity.class);
        intent.putExtra("tvName", videosEntity.getName());
        intent.putExtra("showP", videosEntity.getIs_video());
        // Starts the activity from the adapter's context, which is also where the list inflates
        // its rows.
        outerAdapter.context.startActivity(intent);
    }
}
