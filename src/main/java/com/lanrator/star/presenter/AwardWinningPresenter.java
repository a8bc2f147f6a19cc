/*
 * Posts award_id and award_cateid to the award/winning method. AwardWinningCallback then reports
 * the result to this presenter's view.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.Awardwinning;
import com.lanrator.star.request.RequestParams;

public class AwardWinningPresenter extends BasePresenter<ModelView<Awardwinning>> {

    public AwardWinningPresenter(ModelView<Awardwinning> modelView, Context context) {
        super(modelView, context);
    }

    /**
     * Each call starts a new request with a new callback. Nothing here stops overlapping calls.
     */
    public void loadWinning(int awardId, int awardCateid) {
        RequestParams params = new RequestParams();
        params.putInt("award_id", awardId);
        params.putInt("award_cateid", awardCateid);
        requestClient.uploadMultipart("award/winning", params, new AwardWinningCallback(this, context));
    }

}
