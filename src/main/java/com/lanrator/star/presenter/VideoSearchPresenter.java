/*
 * Searches videos by keyword through video/search, one page per request. Each request carries its
 * page number in a VideoSearchCallback.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.request.RequestParams;

public class VideoSearchPresenter extends BasePresenter<ModelView<VideoWrap>> {

    public VideoSearchPresenter(ModelView<VideoWrap> modelView, Context context) {
        super(modelView, context);
    }

    public void searchVideos(String keyword) {
        searchVideoPage(-1, 1, keyword);
    }

    public void searchVideoPage(int lastVideoId, int page, String keyword) {
        RequestParams params = new RequestParams();
        // last_video_id and page are sent only together, and only for a last id other than -1. A
        // first search therefore sends just the keyword, and the callback still treats it as page
        // 1.
        if (lastVideoId != -1) {
            params.putInt("last_video_id", lastVideoId);
            params.putInt("page", page);
        }
        params.putString("keyword", keyword);
        request("video/search", params, page);
    }


    private void request(String method, RequestParams params, int page) {
        requestClient.uploadMultipart(method, params, new VideoSearchCallback(this, context, page));
    }
}
