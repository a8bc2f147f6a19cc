/*
 * Requests the award list through the shared ApiClient. Each request gets its own
 * AwardListCallback carrying the page number, so the callback knows which page it answers.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.AwardList;
import com.lanrator.star.request.RequestParams;

public class AwardListPresenter extends BasePresenter<ModelView<AwardList>> {

    public AwardListPresenter(ModelView<AwardList> modelView, Context context) {
        super(modelView, context);
    }

    public void loadFirstPage() {
        loadAwardList(-1, 1);
    }

    public void loadAwardList(int last_cursor, int p) {
        RequestParams params = new RequestParams();
        // With -1 as the cursor no parameters are sent at all. loadFirstPage therefore posts
        // nothing, and the callback still treats the answer as page 1.
        if (last_cursor != -1) {
            params.putInt("last_curror", last_cursor);
            params.putInt("page", p);
        }
        request("award/awardlist", params, p);
    }

    public void request(String method, RequestParams params, int page) {
        requestClient.uploadMultipart(method, params, new AwardListCallback(this, context, page));
    }
}
