/*
 * Handles a tap in the first-level category list of MainFragment's popup. Row 0 closes the popup,
 * clears the category filter and sends a page 1 video/index request. Any other row fills the
 * second list with that category's subcategories behind a made-up entry with cate_id -1 and leaves
 * the popup open, so SubCategoryClickListener can finish the choice.
 */
package com.lanrator.star.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lanrator.star.R;
import com.lanrator.star.adapter.SubCategoryAdapter;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.util.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;
    final PopupWindow popup;

    CategoryClickListener(MainFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Only one row stays highlighted: the tapped view gets the selected colour and the
        // previous one gets color4 back.
        if (fragment.selectedCategoryView != view) {
            view.setBackgroundResource(R.color.select_bg);
            if (fragment.selectedCategoryView != null)
                fragment.selectedCategoryView.setBackgroundResource(R.color.color4);
            fragment.selectedCategoryView = view;
        }
        if (pos == 0) {
            popup.dismiss();
            fragment.scrollRefresh.showLoading();
            // cateId 0 with no cate_id parameter asks for the unfiltered list, and
            // VideoScrollListener sends this 0 on later pulls.
            fragment.cateId = 0;
            fragment.classifyView.setText("\u5168\u90E8\u4F5C\u54C1");
            // page goes back to 1 so a later pull-up asks for page 2 of the unfiltered list.
            fragment.page = 1;
            fragment.request = new ApiRequest(fragment, fragment.getActivity());
            fragment.request.setPath("video/index");
            HashMap<String, Object> hashmap = new HashMap<>();
            hashmap.put("page", 1);
            fragment.request.setParams(hashmap);
            fragment.request.send();
        } else {
            // A new list is used so inserting the extra entry leaves the category's own
            // sub-category list unchanged.
            List<BaseData.CategorysEntity.SubCategorysEntity> list = new ArrayList<>(0);
            list.addAll(fragment.categories.get(pos).getSub_categorys());
            BaseData.CategorysEntity.SubCategorysEntity allEntry = new BaseData.CategorysEntity.SubCategorysEntity();
            allEntry.setCate_id(-1);
            allEntry.setCate_name("\u5168\u90E8");
            // Inserting at index 0 shifts every real subcategory down one row, so row n maps to
            // sub_categorys index n-1 in SubCategoryClickListener.
            list.add(0, allEntry);
            // The adapter is created on the first such tap and reused after, with later taps only
            // swapping its items.
            if (fragment.subCategoryAdapter != null) {
                fragment.subCategoryAdapter.setItems(list);
            } else {
                fragment.subCategoryAdapter = new SubCategoryAdapter(fragment.getActivity(), list);
                fragment.secondList.setAdapter(fragment.subCategoryAdapter);
            }
            fragment.categoryAdapter.setSelectedPosition(pos);
            // SubCategoryClickListener reads selectedIndex to resolve the parent category.
            fragment.selectedIndex = pos;
        }
    }
}
