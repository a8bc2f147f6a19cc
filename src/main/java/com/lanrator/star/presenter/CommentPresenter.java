/*
 * Posts a new comment for a video to video/comment under the current ApiConfig.userId.
 * CommentCallback reports the outcome to the ActionCallback view.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.ActionCallback;
import com.lanrator.star.request.RequestParams;

public class CommentPresenter extends BasePresenter<ActionCallback> {

    public CommentPresenter(ActionCallback actionCallback, Context context) {
        super(actionCallback, context);
    }

    /**
     * 提交评论
     * @param video_id 视频Id
     * @param comment 评论内容
     */
    public void postComment(int video_id, String comment) {
        RequestParams params = new RequestParams();
        // uid is sent as it stands, even when userId is -1. There is no device_id branch here.
        params.putInt("uid", ApiConfig.userId);
        params.putInt("video_id", video_id);
        params.putString("comment", comment);
        requestClient.uploadMultipart("video/comment", params, new CommentCallback(this, context));
    }

}
