/*
 * Turns the user/collects response for one page into view calls. The parsed CollectWrap goes to
 * showEmpty, onModelReceived or onModelLoaded, and a failure goes to onRequestFailed or
 * onRequestError, depending on whether the page is the first.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.CollectWrap;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class CollectCallback extends ResultListener {

    final CollectPresenter presenter;
    final int page;

    CollectCallback(CollectPresenter presenter, Context context, int page) {
        super(context);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        CollectWrap csWrap = new Gson().fromJson(data, CollectWrap.class);
        // Only a first page (page below 2) with no collects counts as empty. An empty later page
        // still reaches onModelLoaded.
        if (page < 2 && csWrap.getCollects().size() == 0) {
            presenter.view.showEmpty();
        } else {
            if (page >= 2) {
                presenter.view.onModelLoaded(csWrap);

            } else {
                presenter.view.onModelReceived(csWrap);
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
