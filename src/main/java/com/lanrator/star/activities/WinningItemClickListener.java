/*
 * Handles a tap on a category tab in WinningActivity. It stores the tapped adapter position as the
 * activity's selectedIndex, highlights that tab, looks up the category's id and asks the presenter
 * to reload the winners for the current award and that category. It writes the activity's shared
 * selectedIndex and categoryId fields, which WinningRefreshListener reads again later.
 */
package com.lanrator.star.activities;

import android.view.View;

import com.lanrator.star.adapter.AwardNavigationAdapter;

class WinningItemClickListener implements View.OnClickListener {

    final WinningListAdapter winningAdapter;
    final AwardNavigationAdapter.NavigationViewHolder holder;

    WinningItemClickListener(WinningListAdapter adapter, AwardNavigationAdapter.NavigationViewHolder viewHolder) {
        winningAdapter = adapter;
        holder = viewHolder;

    }

    @Override
    public void onClick(View v) {
        // Order matters: selectedIndex is set first, then used to highlight the tab and pick the
        // category whose awards are reloaded.
        winningAdapter.outerActivity.selectedIndex = holder.getAdapterPosition();
        winningAdapter.setSelectedIndex(winningAdapter.outerActivity.selectedIndex);
        winningAdapter.outerActivity.categoryId = winningAdapter.outerActivity.awardCategories.get(winningAdapter.outerActivity.selectedIndex).getAward_cateid();
        winningAdapter.outerActivity.presenter.loadWinning(winningAdapter.outerActivity.awardId, winningAdapter.outerActivity.categoryId);
    }
}
