/*
 * Fetches the details of one video from video/info and lets VideoDetailCallback report the result
 * to the view.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.ModelCallback;
import com.lanrator.star.model.VideoDetail;
import com.lanrator.star.request.RequestParams;

public class VideoDetailPresenter extends BasePresenter<ModelCallback<VideoDetail>> {

    public VideoDetailPresenter(ModelCallback<VideoDetail> modelCallback, Context context) {
        super(modelCallback, context);
    }

    public void loadVideoDetail(int video_id) {
        RequestParams params = new RequestParams();
        params.putInt("video_id", video_id);
        // Without a logged-in user (userId -1), device_id is sent instead of uid. Each request
        // carries exactly one of the two.
        if (ApiConfig.userId == -1) {
            params.putString("device_id", ApiConfig.deviceId);
        } else {
            params.putInt("uid", ApiConfig.userId);
        }
        requestClient.uploadMultipart("video/info", params, new VideoDetailCallback(this, context));
    }

}
