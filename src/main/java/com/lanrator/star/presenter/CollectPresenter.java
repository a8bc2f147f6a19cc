/*
 * Loads one page of collects from user/collects. The caller is identified by uid when
 * ApiConfig.userId is set, and by device_id when it is -1.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.CollectWrap;
import com.lanrator.star.request.RequestParams;

public class CollectPresenter extends BasePresenter<ModelView<CollectWrap>> {

    public CollectPresenter(ModelView<CollectWrap> modelView, Context context) {
        super(modelView, context);
    }

    public void loadFirstPage() {
        loadCollects(-1, 1);
    }

    public void loadCollects(int last_cursor, int p) {
        RequestParams params = new RequestParams();
        // Unlike the award list, page is always sent. last_curror is added only for a cursor other
        // than -1.
        if (last_cursor != -1) {
            params.putInt("last_curror", last_cursor);
        }
        params.putInt("page", p);
        if (ApiConfig.userId == -1) {
            params.putString("device_id", ApiConfig.deviceId);
        } else {
            params.putInt("uid", ApiConfig.userId);
        }

        request("user/collects", params, p);
    }

    /**
     * Each page gets its own CollectCallback carrying the page number, so first-page and
     * later-page results reach different view methods.
     */
    private void request(String method, RequestParams params, int page) {
        requestClient.uploadMultipart(method, params, new CollectCallback(this, context, page));
    }
}
