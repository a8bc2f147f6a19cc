/*
 * Binds each award to an item_praise row: the award's logo is loaded as a banner as wide as the
 * screen and 115dp tall, and the award's name becomes the title. BaseListAdapter reuses rows, so
 * every view set here must be set again on each bind to keep an earlier award's data from showing.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;
import com.lanrator.star.model.AwardList;
import com.lanrator.star.util.DensityUtil;
import com.lanrator.star.util.MyLog;

import java.util.List;

/**
 * 奖项列表adapter
 */
public class AwardListAdapter extends BaseListAdapter<AwardList.AwardsEntity> {


    public AwardListAdapter(Context context, List<AwardList.AwardsEntity> awardsEntities) {
        super(context, awardsEntities);
    }

    public AwardListAdapter(Context context, List<AwardList.AwardsEntity> awardsEntities, int layoutId) {
        super(context, awardsEntities, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_praise;
    }

    @Override
    public View bindView(int i, View view, List<AwardList.AwardsEntity> awardsEntities, ViewHolder holder) {
        DisplayMetrics dm;
        // Screen width in pixels, read on every bind and used as the banner's target width.
        dm = context.getResources().getDisplayMetrics();
        ImageView imageBanner = holder.findView(view, R.id.image_banner);
        TextView tvTitle = holder.findView(view, R.id.tv_title);
        AwardList.AwardsEntity entity = awardsEntities.get(i);
        MyLog.e(entity.getAward_logo());
        // A null logo skips the image load, and a recycled row drops the earlier award's logo.
        if (entity.getAward_logo()!=null) {
        // While the logo loads, Picasso shows default_background, then scales the image to screen
        // width by the pixel value of 115dp.
        Picasso.with(context).load(entity.getAward_logo())//获取banner图片
                .placeholder(R.drawable.default_background)
                .resize(dm.widthPixels, DensityUtil.dip2px(context, 115.0F))
                .into(imageBanner);
        } else {
            Picasso.with(context).cancelRequest(imageBanner);
            imageBanner.setImageResource(R.drawable.default_background);
        }
        tvTitle.setText(entity.getAward_name());
        return view;
    }
}
