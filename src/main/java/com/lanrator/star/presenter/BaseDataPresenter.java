/*
 * Stands apart from BasePresenter: it keeps its own view and context, and builds a fresh ApiClient
 * on every call to fetch base/data with no parameters.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.DataCallback;
import com.lanrator.star.request.ApiClient;
import com.lanrator.star.request.RequestParams;

public class BaseDataPresenter {

    /**
     * Package-visible so BaseDataCallback can pass it to AppPrefs.
     */
    Context context;

    DataCallback view;

    public BaseDataPresenter(DataCallback view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadBaseData() {
        new ApiClient(context).uploadMultipart("base/data", new RequestParams(), new BaseDataCallback(this, context));
    }
}
