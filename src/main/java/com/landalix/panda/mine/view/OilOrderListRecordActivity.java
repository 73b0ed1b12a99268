/*
 * Shows paged order records for one oil card, whose id comes from the intent extra "oilCardId".
 * currentPage drives the paging. A refresh resets it to 1 and reloads, and load-more requests
 * currentPage. onGetOrderListData replaces the adapter data for page 1 and appends it for later
 * pages, advancing the page only after a non-empty result.
 */
package com.landalix.panda.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.mine.adapter.OrderListAdapter;
import com.landalix.panda.mine.impl.OrderListView;
import com.landalix.panda.mine.model.OrderListModel;
import com.landalix.panda.mine.presenter.OilOrderListRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OilOrderListRecordActivity extends BasePresenterActivity<OilOrderListRecordPresenter> implements OrderListView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private OrderListAdapter adapter;
    /**
     * Keeps "" only when there is no intent. With an intent lacking the extra, getStringExtra
     * yields null.
     */
    private String oilCardId = "";
    /**
     * Number of the next page to request, starting at 1.
     */
    private int currentPage = 1;

    @Override
    public OilOrderListRecordPresenter setPresenter() {
        return new OilOrderListRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOrderListView(this);
        titleManager.setTitleTxt("订单记录");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            oilCardId = intent.getStringExtra("oilCardId");
        }
        adapter = new OrderListAdapter(context);
        lv.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currentPage = 1;
                mPresenter.getOrderListData(context,oilCardId,currentPage);
                // The indicator closes after a fixed 2000 ms, regardless of when data arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // currentPage is not incremented here. onGetOrderListData advances it once data
                // arrives, so a request that returns nothing leaves the page number as it was.
                mPresenter.getOrderListData(context,oilCardId,currentPage);
                refreshlayout.finishLoadMore(2000);
            }
        });
        // The first load requests page 1, with the card id read above.
        mPresenter.getOrderListData(context,oilCardId,currentPage);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_order_record;
    }

    @Override
    public void onGetOrderListData(OrderListModel model) {
        // The no-data view shows only for an empty or missing first page. An empty later page keeps
        // the list and leaves currentPage unchanged, so the next load-more asks for the same page.
        if ((model.getList() == null || model.getList().size() <= 0) && 1 == currentPage) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces whatever the adapter held, so a refresh discards rows appended
            // earlier.
            if (1 == currentPage) {
                adapter.setDataList(model.getList());
            } else {
                adapter.addDataList(model.getList());
            }
            // For example, page 1 with 10 rows sets currentPage to 2. A load-more then appends
            // page 2 and moves it to 3.
            if(model.getList() != null && model.getList().size() > 0){
                currentPage++;
            }
        }
    }
}
