/*
 * Loads the comments of one video from video/commentlist, page by page. Each request carries its
 * page number in a CommentListCallback.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.Comments;
import com.lanrator.star.request.RequestParams;

public class CommentListPresenter extends BasePresenter<ModelView<Comments>> {

    public CommentListPresenter(ModelView<Comments> modelView, Context context) {
        super(modelView, context);
    }

    public void loadComments(int video_id) {
        loadCommentPage(-1, 1, video_id);
    }

    /**
     * The cursor is a long, sent with putLong. page and video_id are always sent, so loadComments
     * posts page 1 and video_id with no last_curror.
     */
    public void loadCommentPage(long last_cursor, int page, int video_id) {
        RequestParams params = new RequestParams();
        if (last_cursor != -1) {
            params.putLong("last_curror", last_cursor);
        }
        params.putInt("page", page);
        params.putInt("video_id", video_id);
        request("video/commentlist", params, page);
    }

    private void request(String method, RequestParams params, int page) {
        requestClient.uploadMultipart(method, params, new CommentListCallback(this, context, page));
    }
}
