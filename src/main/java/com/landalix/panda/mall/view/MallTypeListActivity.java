/*
 * Lists the products of one mall category in a two-column grid. initView reads the category id and
 * title from the launching intent, sets up pull-to-refresh and the grid, then asks the presenter
 * for data. The presenter replies through onMallTypeData, which either fills the adapter or shows
 * an empty placeholder.
 */
package com.landalix.panda.mall.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.adapter.MallTypeAdapter;
import com.landalix.panda.mall.impl.MallTypeListView;
import com.landalix.panda.mall.presenter.MallTypeListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MallTypeListActivity extends BasePresenterActivity<MallTypeListPresenter> implements MallTypeListView {

    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private MallTypeAdapter adapter;
    /**
     * These defaults apply only when there is no intent; getStringExtra returns null for a missing
     * extra, so an intent lacking "id" or "name" replaces them with null.
     */
    private String id = "";
    private String name = "商城";

    @Override
    public MallTypeListPresenter setPresenter() {
        return new MallTypeListPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_type_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallTypeListView(this);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
        }

        titleManager.setTitleTxt(name);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        refresh.setEnableLoadMore(false);
        // A pull re-requests the same category, and the refresh indicator closes after 2000 ms
        // whether or not the data has arrived.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getMallTypeData(context, id);
                refreshlayout.finishRefresh(2000);
            }
        });
        adapter = new MallTypeAdapter(context);
        // Two spans in vertical orientation place two items in each row.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mallRv.setLayoutManager(manager);
        mallRv.setAdapter(adapter);

        mPresenter.getMallTypeData(context, id);
    }

    @Override
    public void onMallTypeData(HomeMallModel model) {
        // A non-empty list replaces the adapter's data; otherwise the placeholder is shown and the
        // whole refresh layout is hidden, leaving earlier adapter data in place but out of sight.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            adapter.setDataList(model.getList());
        } else {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }
}
