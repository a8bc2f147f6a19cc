/*
 * Handles MainFragment's scroll-refresh events. Pull-down and pull-up each build a new video/index
 * request with the current cateId. Pull-down asks for page 1 and resets page, while pull-up
 * increments page first and adds lastCursor. Retry only changes which views are visible, and the
 * empty action shows an empty message.
 */
package com.lanrator.star.fragments;

import android.view.View;

import com.lanrator.star.util.ApiRequest;
import com.lanrator.star.widget.StatePullToRefreshScrollView;

import java.util.HashMap;

class VideoScrollListener implements StatePullToRefreshScrollView.ScrollRefreshListener {
    final MainFragment fragment;

    VideoScrollListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyAction() {
        fragment.scrollRefresh.showEmpty("\u65E0\u6700\u65B0\u4E0A\u4F20\u7684\u4F5C\u54C1");
    }

    @Override
    public void onPullDown() {
        fragment.request = new ApiRequest(fragment, fragment.getActivity());
        fragment.request.setPath("video/index");
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("page", 1);
        hashmap.put("cate_id", fragment.cateId);
        fragment.request.setParams(hashmap);
        fragment.request.send();
        // page is reset after sending, but the request already holds the literal 1, so this order
        // does not change what is sent.
        fragment.page = 1;
    }

    @Override
    public void onPullUp() {
        // Incremented before the request, e.g. page 1 becomes 2 and page 2 is requested.
        fragment.page++;
        fragment.request = new ApiRequest(fragment, fragment.getActivity());
        fragment.request.setPath("video/index");
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("page", fragment.page);
        hashmap.put("cate_id", fragment.cateId);
        hashmap.put("last_curror", fragment.lastCursor);
        fragment.request.setParams(hashmap);
        fragment.request.send();
    }

    @Override
    public void onRetry() {
        // No request is sent on retry; it shows the error state, makes the banner pager visible
        // and hides the placeholder.
        fragment.scrollRefresh.showError();
        fragment.bannerPager.setVisibility(View.VISIBLE);
        fragment.placeholderView.setVisibility(View.GONE);
    }
}
