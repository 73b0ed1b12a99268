/*
 * Shows one category of mall goods in a two-column staggered grid. newInstance stores the category
 * key, initView reads it into mallTypeId, wires pull-to-refresh and asks the presenter for the
 * list, and the presenter answers through onMallViewData(HomeMallModel). The first non-empty
 * answer creates the adapter, whose item clicks open MallDetailsActivity; later answers replace
 * its data. EventBus events also drive it: a BusMallOrder finishes the hosting screen and a posted
 * BaseModel reloads the list.
 */
package com.landalix.panda.mall.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.eventbus.BusMallOrder;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.adapter.GoodsAdapter;
import com.landalix.panda.mall.impl.MallView;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallModel;
import com.landalix.panda.mall.model.MallTypeModel;
import com.landalix.panda.mall.presenter.MallPresenter;
import com.landalix.panda.mall.view.MallDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desciption 商城
 */
public class MallFragment extends BasePresenterFragment<MallPresenter> implements MallView {

    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Empty until initView fills it from the arguments; every list request sends this value.
     */
    private String mallTypeId = "";
    private GoodsAdapter goodsAdapter;
    List<TextView> typeList;
    MallTypeModel mallTypeModel;


    /**
     * flag becomes mallTypeId, which is sent with every list request. initView reads it back with
     * "" as fallback.
     */
    public static MallFragment newInstance(String flag) {
        MallFragment fragment = new MallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MallPresenter setPresenter() {
        return new MallPresenter(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallOrder busMallOrder) {
        // finish() is called on context, so the whole hosting screen closes, not only this
        // fragment.
        context.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BaseModel baseModel) {

        // Reloads the current category and then shows the refresh header through autoRefresh.
        mPresenter.getMallListData(context,mallTypeId);

        refresh.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallView(this);
        // A fragment not created through newInstance has no arguments, so this line would throw; a
        // missing "flag" key gives "".
        mallTypeId = getArguments().getString("flag", "");

        // Only pull-down refresh is enabled; each refresh reloads the whole list, with no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallListData(context,mallTypeId);
                // The header closes after 2000 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mPresenter.getMallListData(context,mallTypeId);
    }

    @Override
    public void onMallViewData(MallModel mallModel) {

    }


    @Override
    public void onMallBannerData(MallBannerModel mallBannerModel) {

    }

    @Override
    public void onMallTypeData(MallTypeModel mallTypeModel) {

    }

    @Override
    public void onMallViewData(HomeMallModel homeMallModel) {
        // A null, missing or empty list returns early, so an empty response never clears items
        // already shown.
        if(homeMallModel!=null&&homeMallModel.getList()!=null&&homeMallModel.getList().size()>0){
            List<HomeMallModel.Mall> list = new ArrayList<>();
            // The adapter gets its own list instead of the model's list.
            list.addAll(homeMallModel.getList());
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsAdapter(list);
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Map<String, Object> map = new HashMap<>();
                        // Reads the id from the adapter's current data, so after setNewData a
                        // click maps to the replaced items; the id goes to the details screen
                        // under the key "id".
                        map.put("id", goodsAdapter.getData().get(position).getId());
                        UIManager.switcher(context, map, MallDetailsActivity.class);
                    }
                });
                mallRv.setAdapter(goodsAdapter);

            } else
                goodsAdapter.setNewData(list);
        }
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall;
    }
}
