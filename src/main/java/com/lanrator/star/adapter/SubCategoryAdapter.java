/*
 * List adapter for subcategory names, built on BaseListAdapter, which inflates the getLayoutId
 * layout and supplies the holder. bindView sets each name and colours the selected row.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.model.BaseData;

import java.util.List;

public class SubCategoryAdapter extends BaseListAdapter<BaseData.CategorysEntity.SubCategorysEntity> {


    public SubCategoryAdapter(Context context, List<BaseData.CategorysEntity.SubCategorysEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_popwindow;
    }

    @Override
    public View bindView(int position, View view, List<BaseData.CategorysEntity.SubCategorysEntity> list,
            BaseListAdapter<BaseData.CategorysEntity.SubCategorysEntity>.ViewHolder viewHolder) {
        TextView nameView = viewHolder.findView(view, R.id.name);
        nameView.setText(list.get(position).getCate_name());
        // The selected row gets color6 and all others color2.
        if (selectedPosition == position) {
            nameView.setTextColor(context.getResources().getColor(R.color.color6));
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.color2));
        }
        return view;
    }

    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;

    /**
     * Refreshes the whole list so the old row loses its highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
