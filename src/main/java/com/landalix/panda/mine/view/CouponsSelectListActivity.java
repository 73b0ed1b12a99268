/*
 * Lets the user pick one coupon for a package recharge. initView reads the recharge terms from the
 * intent, passes them to the adapter and asks the presenter for matching coupons. onGetCouponsData
 * fills the list and marks the coupon whose id matches the one passed in. A tap on a coupon that
 * the data allows returns that coupon to the caller and closes the screen; a tap on any other
 * coupon only shows a toast.
 */
package com.landalix.panda.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.mine.adapter.CouponsSelectListAdapter;
import com.landalix.panda.mine.impl.CouponsSelectView;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.presenter.CouponsSelectPresenter;

/**
 * 选择优惠券: the coupons for the package recharge's amount ("inputMoney"), package
 * ("limitPacketName", "goodsId") and months; "id" is the coupon chosen before. A picked coupon goes
 * back with result 101, "redId" and "redMoney".
 */
public class CouponsSelectListActivity extends BasePresenterActivity<CouponsSelectPresenter> implements CouponsSelectView {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private CouponsSelectListAdapter adapter;
    /**
     * Read from the intent, and 0 when the caller set no amount.
     */
    private double inputMoney;
    private String limitPacketName;
    private String goodsId;
    private String months;
    private String id;

    @Override
    public CouponsSelectPresenter setPresenter() {
        return new CouponsSelectPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_select_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setCouponsSelectView(this);
        titleManager.setTitleTxt("选择优惠券");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        inputMoney = intent.getDoubleExtra("inputMoney", 0);
        // A null name becomes an empty string before it reaches the adapter; goodsId, months and
        // id stay null when they are absent.
        limitPacketName = intent.getStringExtra("limitPacketName") == null ? "" : intent.getStringExtra("limitPacketName");
        goodsId = intent.getStringExtra("goodsId");
        months = intent.getStringExtra("months");
        // Id of the coupon chosen earlier, compared with each loaded coupon. When it is null, no
        // coupon matches it, so none is marked.
        id = intent.getStringExtra("id");
        adapter = new CouponsSelectListAdapter(context, inputMoney, limitPacketName, months, id);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                CouponsListModel.CouponsListData data = adapter.getItem(position);
                // noUse is set on the coupons this recharge can use.
                if (!data.getNoUse()) {
                    ToastManager.showToast(context, "该优惠券不满足使用条件");
                    return;
                }
                // The tapped row is marked and redrawn before the result is set, even though the
                // screen closes right after.
                adapter.clearStates(position);
                adapter.notifyDataSetChanged();
                Intent result = new Intent();
                result.putExtra("redId", data.getId());
                result.putExtra("redMoney", data.getMoney());
                // setResult has to come before finish for the caller to receive the coupon id and
                // amount.
                setResult(101, result);
                finish();
            }
        });
        // The amount is sent as a string, so 100.0 becomes "100.0". limitPacketName goes only to
        // the adapter and is not part of this request.
        mPresenter.getCouponsData(context, String.valueOf(inputMoney), goodsId, months);
    }

    @Override
    public void onGetCouponsData(CouponsListModel model) {
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            lv.setVisibility(View.VISIBLE);
            noDataLl.setVisibility(View.GONE);
            adapter.setDataList(model.getList());
            // The coupon chosen before is marked.
            for (int i = 0; i < model.getList().size(); i++) {
                // The null check keeps coupons without an id from matching. If several coupons
                // share the chosen id, each of them is marked.
                if (model.getList().get(i).getId() != null && model.getList().get(i).getId().equals(id)) {
                    adapter.clearStates(i);
                }
            }
            // A single redraw after all the marks are set.
            adapter.notifyDataSetChanged();
        } else {
            // When the answer is null or empty, the list is hidden and the adapter keeps any
            // earlier rows.
            lv.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
        }
    }
}
