/*
 * Shows a successful payment result for a mall order and offers two exits, recharge or the mall
 * order list, and each exit closes this screen.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.view.RechargeActivity;
import com.landalix.panda.mine.view.MallOrderListActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述：商城订单支付结果
 */
public class RechargeMallResultsActivity extends BaseActivity {

    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_mall_results;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("支付结果");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The status text is always set to success; no payment data is read here.
        statusTv.setText("支付成功");
    }

    /**
     * Each button finishes this screen after switching, so Back does not return to the result.
     */
    @OnClick({R.id.recharge_btn, R.id.look_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                UIManager.switcher(context, RechargeActivity.class);
                finish();
                break;
            case R.id.look_order_btn:
                UIManager.switcher(context, MallOrderListActivity.class);
                finish();
                break;
        }
    }
}
