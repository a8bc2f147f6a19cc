/*
 * Applies a second-level category choice from MainFragment's popup. It schedules the popup to
 * close after 200 ms, marks the tapped row, then sets the header text and cateId, resets page to 1
 * and sends a new video/index request filtered by cate_id. It depends on CategoryClickListener
 * having set selectedIndex and built this list with the extra row at position 0.
 */
package com.lanrator.star.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lanrator.star.util.ApiRequest;

import java.util.HashMap;

class SubCategoryClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;
    final PopupWindow popup;

    SubCategoryClickListener(MainFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        (new Handler()).postDelayed(new DismissPopupTask(this), 200L);
        fragment.subCategoryAdapter.setSelectedPosition(pos);
        // Position 0 is the "all" row. Its title and cateId come from the parent category at
        // selectedIndex.
        if (pos == 0) {
            fragment.classifyView.setText(fragment.categories.get(fragment.selectedIndex).getCate_name());
            fragment.scrollRefresh.showLoading();
            fragment.cateId = fragment.categories.get(fragment.selectedIndex).getCate_id();
            // page returns to 1 so a later pull-up in VideoScrollListener asks for page 2 of this
            // category.
            fragment.page = 1;
            fragment.request = new ApiRequest(fragment, fragment.getActivity());
            fragment.request.setPath("video/index");
            HashMap<String, Object> hashmap = new HashMap<>();
            hashmap.put("page", 1);
            hashmap.put("cate_id", fragment.cateId);
            fragment.request.setParams(hashmap);
            fragment.request.send();
        } else {
            // Row n maps to sub_categorys index n-1 because of the inserted row, e.g. row 3 picks
            // the subcategory at index 2.
            fragment.classifyView.setText(fragment.categories.get(fragment.selectedIndex).getSub_categorys().get(pos - 1).getCate_name());
            fragment.scrollRefresh.showLoading();
            fragment.cateId = fragment.categories.get(fragment.selectedIndex).getSub_categorys().get(pos - 1).getCate_id();
            fragment.page = 1;
            fragment.request = new ApiRequest(fragment, fragment.getActivity());
            fragment.request.setPath("video/index");
            HashMap<String, Object> hashmap = new HashMap<>();
            hashmap.put("page", 1);
            hashmap.put("cate_id", fragment.cateId);
            fragment.request.setParams(hashmap);
            fragment.request.send();
        }
    }
}
