/*
 * Category tab adapter for WinningActivity: it reuses AwardNavigationAdapter's holder construction
 * and adds a click listener to each new holder, so tab taps reach the activity.
 */
package com.lanrator.star.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrator.star.adapter.AwardNavigationAdapter;

import java.util.List;

class WinningListAdapter extends AwardNavigationAdapter {

    final WinningActivity outerActivity;

    WinningListAdapter(WinningActivity activity, Context context, List list) {
        super(context, list);
        outerActivity = activity;

    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);//重写父类的方法，添加监听器
    }

    @Override
    public NavigationViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        NavigationViewHolder holder = super.buildViewHolder(parent, viewType);

        // Each holder gets its own listener bound to that holder, so a tap reads the holder's
        // current adapter position rather than its position at creation.
        holder.itemView.setOnClickListener(new WinningItemClickListener(this,holder));
        return holder;
    }
}
