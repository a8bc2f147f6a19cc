/*
 * Generic ListView adapter over a list of Modle items. On first use, getView inflates the
 * subclass's getLayoutId layout and stores a ViewHolder as the row's tag; on reuse it takes that
 * holder back from the tag, and both paths end in the subclass's bindView. Each mutator changes
 * the held list in place and calls notifyDataSetChanged so the list redraws. The list is the
 * caller's own reference, so changes show on both sides.
 */
package com.lanrator.star.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrator.star.model.Modle;

import java.util.List;

/**
 * Base for list adapters: subclasses give the row layout and bind each row in bindView through a
 * per-row view cache.
 */
public abstract class BaseListAdapter<T extends Modle> extends BaseAdapter {
    protected Context context;
    private List<T> items;
    private LayoutInflater inflater;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }
    /**
     * Appends to the held list in place, so that list must be mutable, and the caller's list
     * object changes too.
     */
    public void addAll(List<T> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void setItems(List<T> items) {
        // Swaps the reference; every later mutator acts on this new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addItemAt(T t, int index) {
        items.add(index, t);
        notifyDataSetChanged();
    }

    /**
     * Replaces by removing then inserting, so index must be within 0..size-1 or remove throws
     * IndexOutOfBoundsException.
     */
    public void setItemAt(T t, int index) {
        items.remove(index);
        items.add(index, t);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the row is not attached here; the ListView adds the
            // returned view itself.
            convertView = inflater.inflate(getLayoutId(), null);

            // The holder rides on the row's tag, so a recycled row brings its cached child views
            // back with it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return bindView(position, convertView, items, holder);
    }

    public abstract int getLayoutId();

    public abstract View bindView(int i, View view, List<T> list, ViewHolder holder);

    public class ViewHolder {
        /**
         * Maps a view id to its child view inside this one row; each row has a separate cache.
         */
        public SparseArray<View> viewCache = new SparseArray<View>();

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View view, int id) {
            View containedView = viewCache.get(id);

            if (containedView == null) {
                View childView = view.findViewById(id);
                viewCache.put(id, childView);
                return (T) childView;
            } else {
                return (T) containedView;
            }
        }
    }
}
