/*
 * Binds each award subcategory to an item_awad_winning row showing its name, a "more" link and an
 * embedded UnGridView of its videos. The "more" link opens the full list through
 * AwardMoreClickListener. The grid, through AwardVideoGridAdapter, shows at most two videos, and
 * taps on them go to AwardVideoItemClickListener, which opens the video's detail screen.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.model.Awardwinning;
import com.lanrator.star.widget.UnGridView;

import java.util.List;

/**
 * 奖项得主（全部）的adapter
 */
public class AwardWinningAdapter extends BaseListAdapter<Awardwinning.AwardSubcategorysEntity> {


    public AwardWinningAdapter(Context context, List<Awardwinning.AwardSubcategorysEntity> awardSubcategorysEntities) {
        super(context, awardSubcategorysEntities);
    }

    public AwardWinningAdapter(Context context, List<Awardwinning.AwardSubcategorysEntity> awardSubcategorysEntities, int layoutId) {
        super(context, awardSubcategorysEntities, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_awad_winning;
    }

    @Override
    public View bindView(int i, View view, List<Awardwinning.AwardSubcategorysEntity> awardSubcategorysEntities, ViewHolder holder) {
        TextView tvTname = holder.findView(view, R.id.tv_tname);//名称
        TextView tvGengduo = holder.findView(view, R.id.tv_gengduo);//更多
        UnGridView contentGrid = holder.findView(view, R.id.gridview);
        Awardwinning.AwardSubcategorysEntity entity = awardSubcategorysEntities.get(i);
        tvTname.setText(entity.getAward_name());
        //更多点击事件
        tvGengduo.setOnClickListener(new AwardMoreClickListener(this,entity));

        final List<Awardwinning.AwardSubcategorysEntity.AwardVideosEntity> videos = entity.getAward_videos();

        // A null or empty video list hides the grid. Otherwise the grid gets a new adapter on
        // every bind, which replaces whatever a recycled row held before.
        if (videos == null || videos.size() == 0) {
            contentGrid.setVisibility(View.GONE);
        } else {
            contentGrid.setVisibility(View.VISIBLE);
            AwardVideoGridAdapter gridAdapter = new AwardVideoGridAdapter(context, videos);
            contentGrid.setAdapter(gridAdapter);
            contentGrid.setOnItemClickListener(new AwardVideoItemClickListener(this));
        }

        return view;
    }
}
