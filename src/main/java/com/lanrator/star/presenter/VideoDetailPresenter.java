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
        if (ApiConfig.selectedPosition == -1) {
            params.putString("device_id", ApiConfig.userToken);
        } else {
            params.putInt("uid", ApiConfig.selectedPosition);
        }
        requestClient.uploadMultipart("video/info", params, new VideoDetailCallback(this, context));
    }

}
