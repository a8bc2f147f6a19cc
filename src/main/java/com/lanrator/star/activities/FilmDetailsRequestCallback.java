/*
 * Request listener for the film-details screen. On success it parses the response as VideoDetail
 * and shows its comment count on the comment button; errors are left to ResultListener.
 */
package com.lanrator.star.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.R;
import com.lanrator.star.model.VideoDetail;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class FilmDetailsRequestCallback extends ResultListener {

    final FilmDetailsActivity activity;

    FilmDetailsRequestCallback(FilmDetailsActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onData(String data)
    {
        super.onData(data);

        // Only the comment number is used here; the parsed object is not stored on the activity.
        VideoDetail videoDetail = new Gson().fromJson(data, VideoDetail.class);
        activity.setCountButtonText(String.valueOf(videoDetail.getComment_number()), activity.commentButton, activity.getString(R.string.comment_btn));
    }

    @Override
    public void onError(ApiResponse errorResponse, int errorCode)
    {
        super.onError(errorResponse, errorCode);
    }
}
