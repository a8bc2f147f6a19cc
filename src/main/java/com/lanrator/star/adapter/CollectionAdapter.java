/*
 * Binds CollectWrap.CollectsEntity items to item_mycollection_listitem rows. Each row gets a 125
 * by 75 dp thumbnail loaded by Picasso, the name, the category text and a badge that shows the
 * mark name for videos or "书画" otherwise.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;
import com.lanrator.star.model.CollectWrap;
import com.lanrator.star.util.DensityUtil;

import java.util.List;

public class CollectionAdapter extends BaseListAdapter<CollectWrap.CollectsEntity> {
    public CollectionAdapter(Context context, List<CollectWrap.CollectsEntity> collectsEntities) {
        super(context, collectsEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mycollection_listitem;
    }

    @Override
    public View bindView(int i, View view, List<CollectWrap.CollectsEntity> collectsEntities, ViewHolder holder) {
        ImageView iv_pic = holder.findView(view, R.id.videoPic);
        TextView tv_name = holder.findView(view, R.id.videoName);
        TextView tv_category = holder.findView(view, R.id.videoContent);
        TextView tvShow = holder.findView(view, R.id.tv_show);


        // is_video must be a numeric string: 1 picks the mark name, any other number picks "书画",
        // and text or null makes Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(collectsEntities.get(i).getIs_video()) == 1) {
            tvShow.setText(collectsEntities.get(i).getMark_name());
        } else {
            tvShow.setText("书画");
        }

        // Each bind starts a new Picasso load into the recycled ImageView, which replaces any load
        // still pending for that view, and default_background is shown until the new image
        // arrives.
        Picasso.with(context).load(collectsEntities.get(i).getThumb_path())
                .placeholder(R.drawable.default_background)
                .resize(DensityUtil.dip2px(context, 125.0F), DensityUtil.dip2px(context, 75.0F))
                .into(iv_pic);
        tv_name.setText(collectsEntities.get(i).getName());
        tv_category.setText(collectsEntities.get(i).getCategory());
        return view;

    }


}
