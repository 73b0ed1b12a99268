/*
 * Shows a paged list of activities in a ListView under a pull-to-refresh layout, with the
 * presenter fetching each page and answering through onGetActivitiesData. initView sets the title,
 * footer and adapter, attaches the refresh and load-more listeners, registers this view with the
 * presenter and requests page 1. currentPage is the shared state: refresh resets it to 1,
 * load-more reuses it, and the callback advances it only after a page that had items.
 */
package com.landalix.panda.find.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.find.adapter.ActivitiesCenterAdapter;
import com.landalix.panda.find.impl.ActivitiesCenterView;
import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.find.presenter.ActivitiesCenterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @ClassName ActivitiesCenterActivity
 * @Description 活动中心
 */public class ActivitiesCenterActivity extends BasePresenterActivity<ActivitiesCenterPresenter> implements ActivitiesCenterView {
    /**
     * Next page to request; it only moves forward in onGetActivitiesData, so load-more asks for
     * the page after the last non-empty one received.
     */
    private int currentPage=1;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ActivitiesCenterAdapter adapter;
    private View footerView;

    @Override
    public ActivitiesCenterPresenter setPresenter() {
        return new ActivitiesCenterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("活动中心");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        footerView = LayoutInflater.from(context).inflate(R.layout.fragment_find_bottom,null);
        list.addFooterView(footerView);
        adapter=new ActivitiesCenterAdapter(context);
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the adapter's data instead of appending
                // to it.
                currentPage=1;
                mPresenter.getActivitiesList(context,currentPage);
                // The spinner is closed after a fixed 2000 ms delay, whether or not the request
                // has answered.
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage is not changed here; if the previous page came back empty it was not
                // advanced, so the same page is requested again.
                mPresenter.getActivitiesList(context,currentPage);
                refreshLayout.finishLoadMore(2000);
            }
        });
        mPresenter.setActivitiesCenterView(this);
        // currentPage is already 1 at this point, so this first reply takes the replace branch in
        // onGetActivitiesData.
        mPresenter.getActivitiesList(context,1);

    }

    @Override
    public void onGetActivitiesData(ActivitiesCenterModel activitiesCenterModel) {
        // Page 1 replaces the list and later pages append to it; a null model changes neither the
        // list nor currentPage.
        if(1==currentPage&&activitiesCenterModel!=null){
            adapter.setDataList(activitiesCenterModel.getList());
        }else if (activitiesCenterModel!=null){
            adapter.addDataList(activitiesCenterModel.getList());
        }
        // Example: page 1 returns 10 items, so currentPage becomes 2 and the next load-more asks
        // for page 2; an empty or null list leaves it unchanged.
        if (activitiesCenterModel!=null&&activitiesCenterModel.getList()!=null&&activitiesCenterModel.getList().size()>0){
            currentPage++;
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_activities_center;
    }
}
