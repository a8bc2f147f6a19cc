/*
 * Opens FilmDetailsActivity for the award video tapped in WinningMoreActivity's list. The tapped
 * row's item is read from the list's adapter and its video id is stored in ApiConfig.videoId. Its
 * name is passed as the "tvName" extra and its is_video flag as "showP".
 */
package com.lanrator.star.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.WinningMore;

class WinningMoreItemClickListener implements AdapterView.OnItemClickListener {

    final WinningMoreActivity outerActivity;

    WinningMoreItemClickListener(WinningMoreActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter to return WinningMore.AwardVideosEntity items; any
        // other item type throws ClassCastException.
        WinningMore.AwardVideosEntity videosEntity = (WinningMore.AwardVideosEntity) parent.getAdapter().getItem(position);
        // The video id goes through the static ApiConfig.videoId, not the intent; a non-numeric
        // id throws NumberFormatException here.
        ApiConfig.videoId = Integer.parseInt(videosEntity.getVideo_id());
        Intent intent = new Intent(outerActivity, FilmDetailsActivity.class)
                .putExtra("tvName", videosEntity.getName())
                .putExtra("showP", videosEntity.getIs_video());
        outerActivity.startActivity(intent);
    }
}
