/*
 * Applies the choice from the rank sort popup. Row 0 selects vote order, and any other row selects
 * like order. In either case the popup closes, the static ApiConfig.sortByVote flag and the header
 * text change, the list shows loading while RankPresenter reloads, and sortMode records 0 or 1.
 */
package com.lanrator.star.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;

class RankSortClickListener implements AdapterView.OnItemClickListener {
    final RankFragment fragment;
    final PopupWindow popup;

    RankSortClickListener(RankFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        popup.dismiss();
        if (pos == 0) {
            // sortByVote is a static field, so its value outlives this fragment and is seen by any
            // other code that reads it.
            ApiConfig.sortByVote = true;
            fragment.selectText.setText(fragment.getString(R.string.vote_number));
            // cateId 0 reloads the overall ranking. Any other cateId is reloaded by category, with
            // the flag false for votes and true for likes.
            if (fragment.cateId == 0) {
                fragment.refreshView.showLoading();
                fragment.rankLoader.loadRank();
            } else {
                fragment.refreshView.showLoading();
                fragment.rankLoader.loadRankByCate(fragment.cateId, false);
            }
            fragment.sortMode = 0;
        } else {
            ApiConfig.sortByVote = false;
            fragment.selectText.setText(fragment.getString(R.string.good_number));
            if (fragment.cateId == 0) {
                fragment.refreshView.showLoading();
                // For the overall ranking, like order goes through loadRankByOrder(true) instead
                // of loadRank.
                fragment.rankLoader.loadRankByOrder(true);
            } else {
                fragment.refreshView.showLoading();
                fragment.rankLoader.loadRankByCate(fragment.cateId, true);
            }
            // sortMode is set after the load starts; only the vote or like choice, not this field,
            // decides which load runs.
            fragment.sortMode = 1;
        }
    }
}
