/*
 * Turns a tap in the rank screen's category popup into a reload of the ranking, writing the label,
 * cateId and loading state straight into the fragment's fields.
 */
package com.lanrator.star.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Handles a pick in the category popup. It always dismisses the popup and resets the refresh view
 * before starting a load. The current sortMode chooses the loader's boolean flag.
 */
class RankCategoryClickListener implements AdapterView.OnItemClickListener {

    private final RankFragment fragment;
    private final PopupWindow popupWindow;

    RankCategoryClickListener(RankFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the fixed all-items entry. It never reads categories.get(0) and sets
        // fragment.cateId back to 0, the overall ranking that the sort popup then reloads.
        if (position == 0) {
            fragment.cateId = 0;
            popupWindow.dismiss();
            fragment.refreshView.showLoading();
            fragment.allText.setText("全部作品");
            // Only sortMode 0 counts as the default order; any other value, 1 or 3 alike, takes
            // the ordered load with true.
            if (fragment.sortMode == 0) {
                fragment.rankLoader.loadRank();
            } else {
                fragment.rankLoader.loadRankByOrder(true);
            }
        } else {
            popupWindow.dismiss();
            fragment.refreshView.showLoading();
            // The tapped row indexes categories directly, so the popup's rows and categories must
            // keep the same order, with row 0 matched by an entry that is never read.
            fragment.allText.setText(fragment.categories.get(position).getCate_name());
            fragment.cateId = fragment.categories.get(position).getCate_id();
            // Same choice as above: sortMode 0 passes false and every other mode passes true, with
            // the category id as the first argument.
            if (fragment.sortMode == 0) {
                fragment.rankLoader.loadRankByCate(fragment.categories.get(position).getCate_id(), false);
            } else {
                fragment.rankLoader.loadRankByCate(fragment.categories.get(position).getCate_id(), true);
            }
        }
    }
}
