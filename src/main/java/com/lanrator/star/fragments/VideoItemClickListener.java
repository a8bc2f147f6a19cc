/*
 * Opens FilmDetailsActivity for the tapped video, reading fragment.videos at the click position,
 * so the list's rows must follow that list's order with no header offset. The id is passed through
 * the static ApiConfig.videoId, with the name and is_video value as the tvName and showP extras.
 */
package com.lanrator.star.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.config.ApiConfig;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;

    VideoItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ApiConfig.videoId = fragment.videos.get(pos).getVideo_id();
        Intent intent = new Intent(fragment.getActivity(), FilmDetailsActivity.class)
                .putExtra("tvName", fragment.videos.get(pos).getName())
                .putExtra("showP", fragment.videos.get(pos).getIs_video());
        fragment.startActivity(intent);
    }
}
