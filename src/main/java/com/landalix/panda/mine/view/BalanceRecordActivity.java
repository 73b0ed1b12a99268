/*
 * Shows the user's exchange records in a pull-to-refresh list. initView registers this activity
 * with the presenter, sets up the title bar, turns off load-more and asks the presenter for data.
 * The presenter answers through onBalanceRecordData, which either fills the adapter or swaps the
 * list area for the empty-state layout. Each pull sends the same request again, so the whole list
 * is replaced rather than paged.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.mine.adapter.BalanceRecordAdapter;
import com.landalix.panda.mine.impl.BalanceRecordView;
import com.landalix.panda.mine.model.BalanceRecordModel;
import com.landalix.panda.mine.presenter.BalanceRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The recharge cards exchanged for balance.
 */
public class BalanceRecordActivity extends BasePresenterActivity<BalanceRecordPresenter> implements BalanceRecordView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private BalanceRecordAdapter adapter;

    @Override
    public BalanceRecordPresenter setPresenter() {
        return new BalanceRecordPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_balance_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // This must come before the first request below, because the presenter delivers its answer
        // to this view.
        mPresenter.setBalanceRecordView(this);
        titleManager.setTitleTxt("兑换记录");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The records are not paged, so only pull-to-refresh is offered.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 2000 ms, not when the answer arrives.
                refreshlayout.finishRefresh(2000);
                mPresenter.getBalanceRecordData(context);
            }
        });
        adapter = new BalanceRecordAdapter(context);
        lv.setAdapter(adapter);
        mPresenter.getBalanceRecordData(context);
    }

    @Override
    public void onBalanceRecordData(BalanceRecordModel model) {
        // When the list is null or empty, the empty layout replaces the whole refresh layout and
        // the adapter keeps whatever rows it already held.
        if (model.getList() == null || model.getList().size() <= 0) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            adapter.setDataList(model.getList());
        }
    }
}
