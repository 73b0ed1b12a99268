package com.landalix.panda.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters: holds the list (the same list getDates() hands out) and redraws
 * on every change.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> dates = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    public void setDates(List<T> dates) {
        this.dates = dates == null ? new ArrayList<T>() : dates;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            dates.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDates() {
        return dates;
    }

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public T getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
