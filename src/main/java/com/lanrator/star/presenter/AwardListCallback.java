/*
 * Turns the award list response for one requested page into view calls. The parsed AwardList goes
 * to showEmpty, onModelReceived or onModelLoaded, and a failure goes to onRequestFailed or
 * onRequestError, depending on whether the page is the first one.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.AwardList;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class AwardListCallback extends ResultListener {

    final AwardListPresenter presenter;
    final int page;

    AwardListCallback(AwardListPresenter presenter, Context context, int page) {
        super(context);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        AwardList awardList = new Gson().fromJson(data, AwardList.class);
        // Only a first page (page below 2) with no awards counts as empty. An empty later page
        // still reaches onModelLoaded.
        if (page < 2 && awardList.getAwards().size() == 0) {
            presenter.view.showEmpty();
        } else {
            if (page >= 2) {
                presenter.view.onModelLoaded(awardList);
            } else {
                presenter.view.onModelReceived(awardList);
            }
        }
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        if (page <= 1) {
            // Both branches pass -1 in place of the received error code.
            presenter.view.onRequestFailed(response, -1);
        } else {
            presenter.view.onRequestError(response, -1);
        }
    }
}
