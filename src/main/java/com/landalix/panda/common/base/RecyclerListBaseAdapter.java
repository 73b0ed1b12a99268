/*
 * Base of the RecyclerView adapters; subclasses make the holders and bind the rows, reading them
 * through getItem. setDataList keeps the list it is given, with null becoming an empty list, and
 * redraws every row.
 */
package com.landalix.panda.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters: holds the list and redraws when it is replaced.
 */
public abstract class RecyclerListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    private List<T> dataList = new ArrayList<>();

    public RecyclerListBaseAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> list) {
        this.dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Binds nothing, so a subclass that shows data must override it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
