/*
 * Loads the further winners of one award and category from award/getmore, page by page. Each
 * request carries its page number in a WinningMoreCallback.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.WinningMore;
import com.lanrator.star.request.RequestParams;

public class WinningMorePresenter extends BasePresenter<ModelView<WinningMore>> {

    public WinningMorePresenter(ModelView<WinningMore> modelView, Context context) {
        super(modelView, context);
    }

    public void loadWinningMore(int awardId, int awardCateid) {
        loadWinningMorePage(awardId, awardCateid, -1, 1);
    }

    public void loadWinningMorePage(int awardId, int awardCateid, int last_cursor, int page) {
        RequestParams params = new RequestParams();
        // last_curror and page go out only together, and only for a cursor other than -1. award_id
        // and award_cateid are always sent.
        if (last_cursor != -1) {
            params.putInt("last_curror", last_cursor);
            params.putInt("page", page);
        }
        params.putInt("award_id", awardId);
        params.putInt("award_cateid", awardCateid);
        // page still reaches the callback even when it was not sent, so a first call with page 1
        // ends in onModelReceived.
        requestClient.uploadMultipart("award/getmore", params, new WinningMoreCallback(this, context, page));
    }
}
