/*
 * RecyclerView adapter that shows award category names as a row of tabs and marks one as selected.
 * The selected index lives in the adapter and starts at 0. Changing it rebinds every row, and
 * onBindViewHolder then sets the text colour and underline for each row. buildViewHolder sets the
 * row's size and margins once per holder, and binding later adjusts only the left margin by
 * position.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.util.DensityUtil;

import java.util.List;

public class AwardNavigationAdapter extends RecyclerView.Adapter<AwardNavigationAdapter.NavigationViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so outside changes
     * appear after a notify.
     */
    private List<BaseData.AwardCategorysEntity> awards;
    Context context;


    public AwardNavigationAdapter(Context context, List<BaseData.AwardCategorysEntity> list) {
        this.context = context;
        this.awards = list;

    }

    /**
     * Starts at 0, so the first category is highlighted before any selection is made; no range
     * check, so a value outside 0..size-1 highlights nothing.
     */
    private int selectedIndex = 0;

    /**
     * notifyDataSetChanged rebinds every visible row, which both clears the old highlight and
     * draws the new one.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }


    @Override
    public AwardNavigationAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Inflating with a null root drops the XML layout params, so RecyclerView params are set here:
     * wrap-content width, 30dp height, 23dp left and 10dp right margins.
     */
    public NavigationViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        LinearLayout nameView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_winning_navigation, null);
        NavigationViewHolder holder = new NavigationViewHolder(nameView);
        holder.layout.setFocusable(true);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(parent.getContext(), 30));
        params.leftMargin = DensityUtil.dip2px(parent.getContext(), 23);
        params.rightMargin = DensityUtil.dip2px(parent.getContext(), 10);
        holder.layout.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        holder.awardName = awards.get(position).getAward_name();
        holder.nameView.setText(awards.get(position).getAward_name());
        // The first row gets a 10dp left margin instead of 23dp; the else branch is needed because
        // recycled holders keep the margin they had at their previous position.
        if(position==0){
            ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).leftMargin=DensityUtil.dip2px(context,10);
        }else{
            ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).leftMargin=DensityUtil.dip2px(context,23);
        }

        holder.nameView.setText(awards.get(position).getAward_name());
        // The selected row gets color6 and a visible underline; other rows get color1 and GONE, so
        // the line takes no space.
        if (selectedIndex == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color6));
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color1));
            holder.lineView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return awards.size();
    }

    public static class NavigationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public String awardName;
        public LinearLayout layout;
        public ImageView lineView;

        /**
         * Caches the name text, underline image and root layout once so binding does no view
         * lookups.
         */
        public NavigationViewHolder(LinearLayout v) {
            super(v);
            layout = v;
            nameView = (TextView) layout.findViewById(R.id.tv_name_win);
            lineView = (ImageView) layout.findViewById(R.id.line_win);
        }

        @Override
        public String toString() {
            return nameView.getText().toString();
        }
    }
}
