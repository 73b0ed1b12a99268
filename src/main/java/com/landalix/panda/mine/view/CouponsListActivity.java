/*
 * Lists the user's coupons. initView registers this view with the presenter, sets up the title
 * bar, attaches the adapter and sends one request. The presenter's answer comes back in
 * onGetCouponsData, which either fills the list or shows the empty layout.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.mine.adapter.CouponsListAdapter;
import com.landalix.panda.mine.impl.CouponsListView;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.presenter.CouponsListPresenter;

/**
 * The user's coupons with their status and expiry; an unused one leads to the home tab.
 */
public class CouponsListActivity extends BasePresenterActivity<CouponsListPresenter> implements CouponsListView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private CouponsListAdapter adapter;

    @Override
    public CouponsListPresenter setPresenter() {
        return new CouponsListPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The callback is registered before the request so the answer has a view to go to.
        mPresenter.setCouponsListView(this);
        titleManager.setTitleTxt("我的优惠券");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        adapter = new CouponsListAdapter(context);
        lv.setAdapter(adapter);
        mPresenter.getCouponsListData(context);
    }

    @Override
    public void onGetCouponsData(CouponsListModel model) {
        // A null model, a null list and an empty list all lead to the empty layout. In that case
        // only the list is hidden, and the adapter keeps any earlier rows.
        if (model == null || model.getList() == null || model.getList().size() <= 0) {
            noDataLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            adapter.setDataList(model.getList());
        }
    }
}
