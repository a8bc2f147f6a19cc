/*
 * Sends three per-video actions, collect, support and vote, to separate endpoints. Each action has
 * its own callback, which reports to its own methods on the shared VoteCallback view. Collect and
 * support identify the caller by device_id when ApiConfig.userId is -1 and by uid otherwise.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.VoteCallback;
import com.lanrator.star.request.RequestParams;

public class VideoActionPresenter extends BasePresenter<VoteCallback> {

    public VideoActionPresenter(VoteCallback voteCallback, Context context) {
        super(voteCallback, context);
    }

    public void collectVideo(int video_id, int isCollect) {
        RequestParams params = new RequestParams();
        if (ApiConfig.userId == -1) {
            params.putString("device_id", ApiConfig.deviceId);
        } else {
            params.putInt("uid", ApiConfig.userId);
        }
        params.putInt("video_id", video_id);
        // isCollect is passed through as the is_collect integer without any check on its value.
        params.putInt("is_collect", isCollect);
        requestClient.uploadMultipart("video/collect", params, new CollectVideoCallback(this, context));
    }

    public void supportVideo(int video_id) {
        RequestParams params = new RequestParams();
        if (ApiConfig.userId == -1) {
            params.putString("device_id", ApiConfig.deviceId);
        }else {
            params.putInt("uid", ApiConfig.userId);
        }
        params.putInt("video_id", video_id);
        requestClient.uploadMultipart("video/support", params, new SupportVideoCallback(this, context));
    }

    public void voteVideo(int video_id) {
        RequestParams params = new RequestParams();
        // Voting always sends uid, even when userId is -1, with no device_id branch.
        params.putInt("uid", ApiConfig.userId);
        params.putInt("video_id", video_id);

        requestClient.uploadMultipart("video/vote", params, new VoteVideoCallback(this, context));
    }



}
