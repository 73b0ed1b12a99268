/*
 * Shows the mall's goods in a two-column staggered grid. MallPresenter loads the list once when
 * the screen opens and again on each pull-to-refresh. Its result arrives in
 * onMallViewData(HomeMallModel), which creates the adapter on the first non-empty result and swaps
 * the data on later ones. Tapping an item opens MallDetailsActivity with that item's id. The other
 * presenter callbacks change nothing on screen.
 */
package com.landalix.panda.mall.view;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.adapter.GoodsAdapter;
import com.landalix.panda.mall.impl.MallView;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallModel;
import com.landalix.panda.mall.model.MallTypeModel;
import com.landalix.panda.mall.presenter.MallPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 商城
 */
public class MallActivity extends BasePresenterActivity<MallPresenter> implements MallView {

    /**
     * Filled by MallActivity_ViewBinding from the layout returned by getLayoutRes, and cleared
     * again on unbind.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;

    /**
     * Stays null until the first non-empty list arrives. Its null state is what decides between
     * creating an adapter and replacing its data.
     */
    private GoodsAdapter goodsAdapter;
    MallTypeModel mallTypeModel;
    List<TextView> typeList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_one;
    }

    @Override
    public MallPresenter setPresenter() {
        return new MallPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this screen with the presenter before the first request, so the result
        // callbacks have a receiver.
        mPresenter.setMallView(this);
        titleManager.setTitleTxt("商城");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Only pull-to-refresh is enabled, so the whole list is reloaded each time and never
        // paged.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallListData(context);
                // Closes the refresh indicator after a fixed 2000 ms delay. The delay is not tied
                // to when the request finishes.
                refreshLayout.finishRefresh(2000);
            }
        });
        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPresenter.getMallListData(context);
    }

    /**
     * @desc 获取商城列表回调
     **/
    @Override
    public void onMallViewData(HomeMallModel data) {
        // A null or empty result is ignored, so the grid keeps showing the previous list.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // The items are copied into a new list, so the adapter does not hold the model's own
            // list.
            List<HomeMallModel.Mall> list = new ArrayList<>();
            list.addAll(data.getList());
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsAdapter(list);
                goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Map<String, Object> map = new HashMap<>();
                    // Reads the id from the adapter's current data. After setNewData, a position
                    // therefore maps into the refreshed list.
                    map.put("id", goodsAdapter.getData().get(position).getId());
                    UIManager.switcher(context, map, MallDetailsActivity.class);
                });
                mallRv.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.setNewData(list);
            }
        }
    }

    @Override
    public void onMallViewData(MallModel data) {
        // Only reads the size; nothing is shown from this model.
        if (data != null && data.getList() != null) {
            data.getList().size();
        }
    }

    @Override
    public void onMallBannerData(MallBannerModel data) {

    }

    @Override
    public void onMallTypeData(MallTypeModel data) {

    }
}
