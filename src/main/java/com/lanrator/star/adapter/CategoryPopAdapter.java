/*
 * Adapter for category rows in a popup, showing each category's name in an item_first_popwindow
 * row.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.model.BaseData;

import java.util.List;

public class CategoryPopAdapter extends BaseListAdapter<BaseData.CategorysEntity> {

    private int selectedPosition = 0;

    /**
     * Takes a raw List, so element types are not checked here; an element that is not a
     * CategorysEntity fails with ClassCastException when its row is bound.
     */
    public CategoryPopAdapter(Context context, List list) {
        super(context, list);

    }

    /**
     * Stores the position and asks the list to redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_popwindow;
    }

    @Override
    public View bindView(int i, View view, List<BaseData.CategorysEntity> categorysEntities, ViewHolder holder) {
        TextView mTv_name = holder.findView(view, R.id.name);
        mTv_name.setText(categorysEntities.get(i).getCate_name());

        return view;
    }

}
