/*
 * Base of the ListView adapters; subclasses supply getView and read rows through getItem.
 * setDataList keeps the caller's own list, so addDataList and edits made through getDataList
 * change that same list, and null becomes an empty list.
 */
package com.landalix.panda.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters: holds the list (the same list getDataList() hands out) and redraws
 * on every change.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> dataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when rows are added or removed before
        // it.
        return position;
    }
}
