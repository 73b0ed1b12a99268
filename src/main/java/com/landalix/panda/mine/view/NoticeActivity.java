/*
 * Shows the notices that NoticePresenter fetches, with pull-to-refresh enabled and load-more
 * turned off. initView registers the view with the presenter, attaches the adapter and sends the
 * first request, and every refresh repeats that request. onGetNoticeData switches between the list
 * and an empty-state panel depending on whether any notices came back.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.mine.adapter.NoticeListAdapter;
import com.landalix.panda.mine.impl.NoticeView;
import com.landalix.panda.mine.model.NoticeModel;
import com.landalix.panda.mine.presenter.NoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NoticeActivity extends BasePresenterActivity<NoticePresenter> implements NoticeView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private NoticeListAdapter adapter;

    @Override
    public NoticePresenter setPresenter() {
        return new NoticePresenter(this);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setNoticeView(this);
        titleManager.setTitleTxt("官方公告");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 2000 ms, whether or not the request
                // has finished by then.
                refreshlayout.finishRefresh(2000);
                mPresenter.getNoticeData(context);
            }
        });
        adapter = new NoticeListAdapter(NoticeActivity.this);
        lv.setAdapter(adapter);
        mPresenter.getNoticeData(context);
    }



    @Override
    public void onGetNoticeData(NoticeModel model) {
        // Expects a non-null model with a non-null list. An empty list shows the no-data panel and
        // hides the refresh layout.
        if(model.getList().size()<=0){
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // The adapter is updated only when notices arrive. After an empty result the old rows
            // remain in the adapter but are hidden.
            adapter.setDataList(model.getList());
        }
    }
}
