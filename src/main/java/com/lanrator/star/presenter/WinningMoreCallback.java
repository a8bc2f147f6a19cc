/*
 * Turns the award/getmore response for one page into view calls. A first page goes to
 * onModelReceived and a later page to onModelLoaded.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.WinningMore;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class WinningMoreCallback extends ResultListener {

    final WinningMorePresenter presenter;
    final int page;

    WinningMoreCallback(WinningMorePresenter presenter, Context context, int page) {
        super(context);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        WinningMore winningMore = new Gson().fromJson(data, WinningMore.class);
        // There is no empty check here: page 1 or below always reaches onModelReceived, even with
        // no items.
        if (page <= 1) {
            presenter.view.onModelReceived(winningMore);
        } else {
            presenter.view.onModelLoaded(winningMore);
        }
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        // Unlike the other paged callbacks, the real error code is passed on rather than -1.
        if (page <= 1) {
            presenter.view.onRequestFailed(response, errorCode);
        } else {
            presenter.view.onRequestError(response, errorCode);
        }
    }
}
