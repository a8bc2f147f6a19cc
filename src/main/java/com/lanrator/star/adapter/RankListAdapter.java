/*
 * Binds RankVideos items to item_rank rows: a rank badge for the first three positions, title,
 * category, thumbnail, a media badge, and one of two counts chosen by the static
 * ApiConfig.sortByVote flag. Rows are recycled, so each branch sets the badge text and background
 * and toggles both count pairs, which stops an earlier row's state from leaking. The badge depends
 * only on the list index, so the list must already be in rank order.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.RankVideos;
import com.lanrator.star.util.DensityUtil;
import com.lanrator.star.util.MyLog;

import java.util.List;

/**
 * 排行列表adapter
 */
public class RankListAdapter extends BaseListAdapter<RankVideos> {

    public RankListAdapter(Context context, List<RankVideos> rankVideoses, int layoutId) {
        super(context, rankVideoses, layoutId);
    }

    public RankListAdapter(Context context, List<RankVideos> rankVideoses) {
        super(context, rankVideoses);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rank;
    }

    @Override
    public View bindView(int i, View view, List<RankVideos> rankVideoses, ViewHolder holder) {
        // Every view comes from the holder's cache, so findViewById runs only the first time a
        // row's views are looked up.
        TextView tv_rank = holder.findView(view, R.id.tv_rank);
        ImageView imgfilm = holder.findView(view, R.id.image_film);
        TextView tv_title = holder.findView(view, R.id.tv_title);
        TextView tv_category = holder.findView(view, R.id.tv_type_content);
        TextView tv_demand = holder.findView(view, R.id.tv_demand);
        TextView tv_demandnum = holder.findView(view, R.id.tv_demandnum);
        TextView tv_good = holder.findView(view, R.id.tv_good);
        TextView tv_goodNum = holder.findView(view, R.id.tv_goodNum);
        TextView tv_show = holder.findView(view, R.id.tv_show);
        //前三名显示名次文字和专属颜色，其余不显示文字，只设置背景色
        if (i == 0) {
            tv_rank.setText(R.string.first);
            tv_rank.setBackgroundResource(R.color.first);
        } else if (i == 1) {
            tv_rank.setText(R.string.second);
            tv_rank.setBackgroundResource(R.color.second);
        } else if (i == 2) {
            tv_rank.setText(R.string.third);
            tv_rank.setBackgroundResource(R.color.third);
        } else {
            // From the fourth row on, a recycled row's badge text is cleared and the neutral background is set.
            tv_rank.setText("");
            tv_rank.setBackgroundResource(R.color.color4);
        }
        // The item is read only after the badge is set, because the badge depends on position
        // alone and not on the item's data.
        RankVideos rankVideos = rankVideoses.get(i);
        tv_title.setText(rankVideos.getName());
        tv_category.setText(rankVideos.getCategory());
        // ApiConfig.sortByVote picks which count is shown: the vote number when true, the
        // support number otherwise. The other pair is hidden, so a recycled row never shows both.
        if (ApiConfig.sortByVote) {
            tv_demandnum.setVisibility(View.VISIBLE);
            tv_demand.setVisibility(View.VISIBLE);
            tv_demandnum.setText(rankVideos.getVote_number());
            tv_good.setVisibility(View.GONE);
            tv_goodNum.setVisibility(View.GONE);
        } else {
            MyLog.e("getSupport_number"+rankVideos.getSupport_number());
            tv_goodNum.setText(rankVideos.getSupport_number());
            tv_good.setVisibility(View.VISIBLE);
            tv_goodNum.setVisibility(View.VISIBLE);
            tv_demand.setVisibility(View.GONE);
            tv_demandnum.setVisibility(View.GONE);
        }


        // is_video is parsed on every bind: 1 shows the mark name, any other number shows "书画",
        // and a non-numeric or null value throws NumberFormatException.
        if (Integer.parseInt(rankVideoses.get(i).getIs_video()) == 1) {
            tv_show.setText(rankVideoses.get(i).getMark_name());
        } else {
            tv_show.setText("书画");
        }

        // A non-null path loads a 120 by 72 dp thumbnail, with default_background shown until it
        // arrives.
        if (rankVideos.getThumb_path() != null) {
            Picasso.with(context).load(rankVideos.getThumb_path())
                    .resize(DensityUtil.dip2px(context, 120.0F), DensityUtil.dip2px(context, 72.0F))
                    .placeholder(R.drawable.default_background)
                    .into(imgfilm);
        } else {
            // A recycled row drops the earlier item's thumbnail.
            Picasso.with(context).cancelRequest(imgfilm);
            imgfilm.setImageResource(R.drawable.default_background);
        }

        return view;
    }
}
