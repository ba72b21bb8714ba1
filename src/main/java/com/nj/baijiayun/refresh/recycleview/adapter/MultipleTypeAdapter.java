package com.nj.baijiayun.refresh.recycleview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种条目类型的列表适配器，条目的类型和视图由 ItemSource 决定
 */
public class MultipleTypeAdapter extends BaseAdapter {

    /**
     * getItemViewType must return values from 0 to getViewTypeCount() - 1 for view recycling.
     * Recycled views arrive as convertView of the same type.
     */
    public interface ItemSource {
        int getViewTypeCount();

        int getItemViewType(Object item);

        View getView(Object item, View convertView, ViewGroup parent);
    }

    private final ItemSource mSource;
    private final List<Object> mItems = new ArrayList<>();

    public MultipleTypeAdapter(ItemSource source) {
        mSource = source;
    }

    /**
     * Items are copied, so later changes to the caller's list show only after the next setItems. A
     * null list throws.
     */
    public void setItems(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay stable across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mSource.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mSource.getItemViewType(mItems.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mSource.getView(mItems.get(position), convertView, parent);
    }
}
