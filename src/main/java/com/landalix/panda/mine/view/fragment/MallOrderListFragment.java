/*
 * Shows one status tab of the mall orders as a paged, pull-to-refresh list. newInstance stores the
 * status in the arguments, and initView reads it back and asks for page 1. onGetMallOrderData
 * replaces the rows on page 1, appends them on later pages and moves currentPage forward only when
 * a page brought rows. Pull-to-refresh and an event-bus post both reset to page 1, while load-more
 * asks for whatever page currentPage names.
 */
package com.landalix.panda.mine.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.mine.adapter.MallOrderListAdapter;
import com.landalix.panda.mine.impl.MallOrderView;
import com.landalix.panda.mine.model.MallOrderListModel;
import com.landalix.panda.mine.presenter.MallOrderListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the mall orders, paged: status -1 all, else the send status 0 waiting for delivery,
 * 1 sent, 2 completed.
 */
public class MallOrderListFragment extends BasePresenterFragment<MallOrderListPresenter> implements MallOrderView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private MallOrderListAdapter adapter;
    /**
     * Stays -1 when no arguments arrive, which the class comment reads as all orders.
     */
    private int status = -1;
    /**
     * The next page to request. It starts at 1 and grows by one after each non-empty answer, so
     * load-more needs no increment of its own.
     */
    private int currentPage = 1;

    public static MallOrderListFragment newInstance(int status) {
        MallOrderListFragment fragment = new MallOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MallOrderListPresenter setPresenter() {
        return new MallOrderListPresenter(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * The list adapter posts the answer of a successful delete: the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BaseModel model) {
        // The subscription is by type, so every BaseModel posted while this fragment is registered
        // reloads the tab. Because currentPage is set to 1, the answer replaces the rows.
        currentPage = 1;
        mPresenter.getMallOrderData(context, status, currentPage);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallOrderView(this);
        // Without arguments, the status stays -1.
        if (getArguments() != null) {
            status = getArguments().getInt("status", -1);
        }
        adapter = new MallOrderListAdapter(context);
        lv.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the page first makes the answer replace the rows instead of appending
                // to them.
                currentPage = 1;
                mPresenter.getMallOrderData(context, status, currentPage);
                // The indicator closes after a fixed 2000 ms, whatever happens to the answer.
                refreshlayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // currentPage already points one past the last loaded page. For example, after
                // pages 1 and 2 have loaded, it is 3.
                mPresenter.getMallOrderData(context, status, currentPage);
                refreshlayout.finishLoadMore(2000);
            }
        });
        mPresenter.getMallOrderData(context, status, currentPage);
    }

    @Override
    public void onGetMallOrderData(MallOrderListModel model) {
        // When page 1 comes back null or empty, the adapter still receives that list, and the
        // empty layout replaces the refresh layout.
        if ((model.getList() == null || model.getList().size() <= 0) && 1 == currentPage) {
            adapter.setDataList(model.getList());
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else if (model.getList() != null) {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            if (1 == currentPage) {
                adapter.setDataList(model.getList());
            } else {
                adapter.addDataList(model.getList());
            }
            // For example, if page 1 returns 10 rows, currentPage becomes 2; if page 2 then
            // returns none, it stays at 2.
            if (model.getList().size() > 0) {
                currentPage++;
            }
        }
    }
}
