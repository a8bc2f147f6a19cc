/*
 * Parses the video/info response into a VideoDetail and passes it to the ModelCallback view.
 * Errors go to onRequestFailed with the original code.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.VideoDetail;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class VideoDetailCallback extends ResultListener {

    final VideoDetailPresenter presenter;

    VideoDetailCallback(VideoDetailPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        // The superclass handler always runs before the view is told.
        super.onData(data);
        VideoDetail videoDetail = new Gson().fromJson(data, VideoDetail.class);
        presenter.view.onModelReceived(videoDetail);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestFailed(response, errorCode);
    }
}
