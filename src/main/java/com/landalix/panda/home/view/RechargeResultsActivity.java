/*
 * Shows a payment-success screen and, as soon as the view is initialised, posts the success on the
 * default EventBus. Either button opens the next screen and then closes this one.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.eventbus.BusPaySuccess;
import com.landalix.panda.common.eventbus.BusRechargeResults;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.mine.view.OilOrderListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值结果: "type" is "0" for a package recharge, "1" for an instant recharge. It closes the
 * recharge screen of that type; its buttons recharge again or show the oil orders.
 */
public class RechargeResultsActivity extends BaseActivity {
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;

    /**
     * Holds 0 or 1 only, as fixed in initView.
     */
    private int rechargeType;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_results;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("充值结果");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Only an exact "0" selects 0. A missing extra gives null, and "0".equals(null) is false,
        // so it falls to 1; "2" also gives 1 and the text 油卡充值支付成功.
        rechargeType = "0".equals(getIntent().getStringExtra("type")) ? 0 : 1;
        statusTv.setText(rechargeType == 0 ? "套餐充值支付成功" : "油卡充值支付成功");
        // Both events are posted each time initView runs, so a recreated activity posts them
        // again.
        EventBus.getDefault().post(new BusPaySuccess());
        EventBus.getDefault().post(new BusRechargeResults(1, rechargeType));
    }

    @OnClick({R.id.recharge_btn, R.id.look_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn://继续充值
                UIManager.switcher(context, rechargeType == 0 ? RechargePackageActivity.class : RechargeActivity.class);
                break;
            case R.id.look_order_btn://查看订单
                UIManager.switcher(context, OilOrderListActivity.class);
                break;
        }
        // finish runs after either branch and for any other id, so this screen always closes once
        // a bound button is tapped.
        finish();
    }
}
