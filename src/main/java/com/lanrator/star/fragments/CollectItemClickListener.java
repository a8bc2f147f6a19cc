/*
 * Opens FilmDetailsActivity for the tapped collected video. The id goes through the static
 * ApiConfig.videoId rather than the intent, and the name and is_video value travel as the tvName
 * and showP extras.
 */
package com.lanrator.star.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.CollectWrap;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectFragment fragment;

    CollectItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        CollectWrap.CollectsEntity collectsEntity = (CollectWrap.CollectsEntity) parent.getAdapter().getItem(pos);
        // video_id is a String here and must parse as a decimal int, or parseInt throws
        // NumberFormatException and no screen opens.
        ApiConfig.videoId = Integer.parseInt(collectsEntity.getVideo_id());
        Intent intent = new Intent(fragment.getActivity(), FilmDetailsActivity.class);
        intent.putExtra("tvName", collectsEntity.getName());
        intent.putExtra("showP", collectsEntity.getIs_video());
        fragment.startActivity(intent);
    }
}
