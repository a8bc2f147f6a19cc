/*
 * Fetches the video ranking from a single endpoint, video/rank, in three forms: with no
 * parameters, by category plus order, or by order alone. Each form has its own callback class, but
 * all of them parse a Rank and call the same view methods.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelCallback;
import com.lanrator.star.model.Rank;
import com.lanrator.star.request.RequestParams;
import com.lanrator.star.util.MyLog;

public class RankPresenter extends BasePresenter<ModelCallback<Rank>> {

    public RankPresenter(ModelCallback<Rank> modelCallback, Context context) {
        super(modelCallback, context);
    }

    public void loadRank() {
        RequestParams params = new RequestParams();
        requestClient.uploadMultipart("video/rank", params, new RankDefaultCallback(this, context));
    }

    public void loadRankByCate(int cate_id, boolean isSupport) {
        RequestParams params = new RequestParams();
        MyLog.e("cate_id" + cate_id);
        params.putInt("cate_id", cate_id);
        // isSupport picks the order value: true sends support and false sends vote. Once a
        // category is given, an order is always sent with it.
        if (isSupport) {
            params.putString("order", "support");
        } else {
            params.putString("order", "vote");
        }

        requestClient.uploadMultipart("video/rank", params, new RankCateCallback(this, context));
    }

    public void loadRankByOrder(boolean isSupport) {
        RequestParams params = new RequestParams();
        // The same true/false mapping as loadRankByCate, but no cate_id is sent.
        if (isSupport) {
            params.putString("order", "support");
        } else {
            params.putString("order", "vote");
        }
        requestClient.uploadMultipart("video/rank", params, new RankOrderCallback(this, context));
    }

}
