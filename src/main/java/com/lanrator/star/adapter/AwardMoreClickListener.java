/*
 * Handles the "more" link of one award subcategory row by opening WinningMoreActivity. The
 * subcategory's name goes in as "category_name" and its category id, parsed to int, as
 * "jd_award_video_category_id". The entity is fixed at construction, so each bound row needs a
 * listener of its own.
 */
package com.lanrator.star.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrator.star.activities.WinningMoreActivity;
import com.lanrator.star.model.Awardwinning;

class AwardMoreClickListener implements View.OnClickListener {

    final AwardWinningAdapter outerAdapter;
    final Awardwinning.AwardSubcategorysEntity entity;
    AwardMoreClickListener(AwardWinningAdapter adapter,Awardwinning.AwardSubcategorysEntity entity) {
        outerAdapter = adapter;

        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outerAdapter.context,WinningMoreActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("category_name",entity.getAward_name());
        // Integer.parseInt throws NumberFormatException if the category id is null or not numeric.
        bundle.putInt("jd_award_video_category_id",Integer.parseInt(entity.getAward_cateid()));
        intent.putExtras(bundle);
        outerAdapter.context.startActivity(intent);
    }
}
