/*
 * Turns the video/search response for one page into view calls. The parsed VideoWrap goes to
 * showEmpty, onModelReceived or onModelLoaded, and a failure goes to onRequestFailed or
 * onRequestError, depending on the page.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class VideoSearchCallback extends ResultListener{

    final VideoSearchPresenter presenter;
    final int page;

    VideoSearchCallback(VideoSearchPresenter presenter, Context context, int page) {
        super(context);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        VideoWrap videoWrap = new Gson().fromJson(data, VideoWrap.class);
        // Only a first page (page below 2) with no videos counts as empty. An empty later page
        // still reaches onModelLoaded.
        if (page < 2 && videoWrap.getVideos().size() == 0) {
            presenter.view.showEmpty();
        } else {
            if (page >= 2) {
                presenter.view.onModelLoaded(videoWrap);
            } else {
                presenter.view.onModelReceived(videoWrap);
            }
        }
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        // Both branches pass -1 in place of the received error code.
        if (page <= 1) {
            presenter.view.onRequestFailed(response, -1);
        } else {
            presenter.view.onRequestError(response, -1);
        }
    }
}
