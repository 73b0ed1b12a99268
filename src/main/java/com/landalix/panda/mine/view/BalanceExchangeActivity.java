/*
 * Reads the card number and the password, checks that both are filled in, and hands them to the
 * presenter. onBalanceExchange then toasts success, posts the event and closes the screen. All
 * validation happens here, so the presenter only receives non-empty values.
 */
package com.landalix.panda.mine.view;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusBalanceExchange;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.utils.AppUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.impl.BalanceExchangeView;
import com.landalix.panda.mine.presenter.BalanceExchangePresenter;
import com.landalix.panda.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Exchanges a recharge card (number and password) for account balance. Success posts
 * BusBalanceExchange, so the balance and the points screens read again.
 */
public class BalanceExchangeActivity extends BasePresenterActivity<BalanceExchangePresenter> implements BalanceExchangeView {

    @BindView(R.id.card_no_edt)
    ClearEditText cardNoEdt;
    @BindView(R.id.password_edt)
    ClearEditText passwordEdt;

    @Override
    public BalanceExchangePresenter setPresenter() {
        return new BalanceExchangePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_balance_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setBalanceExchangeView(this);
        titleManager.setTitleTxt("充值卡兑换");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // The keyboard is hidden before validation, so it closes whether or not the input passes.
        AppUtils.hideSoftKeyboard(context);
        // All spaces are removed, so a number typed in groups such as 1234 5678 is sent as
        // 12345678. The password is only trimmed at its ends and keeps any inner spaces.
        String cardNo = cardNoEdt.getText().toString().replace(" ", "");
        String password = passwordEdt.getText().toString().trim();
        // Checked in order: a missing card number is reported before the password is looked at.
        if (StringUtils.isEmpty(cardNo)) {
            ToastManager.showToast(context, "请输入充值卡号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastManager.showToast(context, "请输入充值卡密码");
            return;
        }
        mPresenter.getBalanceExchange(context, cardNo, password);
    }

    @Override
    public void onBalanceExchange(BaseModel model) {
        ToastManager.showToast(context, "兑换成功");
        // The event carries no data; subscribers learn only that an exchange succeeded.
        EventBus.getDefault().post(new BusBalanceExchange());
        finish();
    }
}
