/*
 * Handles the base/data response. The JSON is parsed into BaseData, stored through AppPrefs and
 * then given to the view. Errors go to onRequestError with their code unchanged.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;
import com.lanrator.star.util.AppPrefs;

class BaseDataCallback extends ResultListener {

    final BaseDataPresenter presenter;

    BaseDataCallback(BaseDataPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        BaseData baseData = new Gson().fromJson(data, BaseData.class);
        // When parsing yields null, nothing is saved and the view gets no call at all.
        if (baseData != null) {
            // The data is stored before onDataLoaded is called, so the save has already been made
            // when the view is notified.
            AppPrefs.saveBaseData(presenter.context, baseData);
            presenter.view.onDataLoaded(baseData);
        }
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestError(response, errorCode);
    }
}
