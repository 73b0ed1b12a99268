/*
 * Shows the account balance. MineInfoPresenter loads it in initView and returns it through
 * onGetMineInfo. The button opens BalanceExchangeActivity, and the title's right button opens
 * BalanceRecordActivity. A BusBalanceExchange event only sets isOnResumeUpdate, and the next
 * onResume reloads the balance once and resets the flag.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusBalanceExchange;
import com.landalix.panda.common.manager.TitleManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.impl.MineInfoView;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.mine.presenter.MineInfoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineBalanceActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {

  @BindView(R.id.balance_tv)
  TextView balanceTv;
  @BindView(R.id.button)
  Button button;

  @Override
  public MineInfoPresenter setPresenter() {
    return new MineInfoPresenter(this);
  }

  /**
   * Runs on the main thread and only raises the flag. Several events before the screen returns
   * therefore lead to a single reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventBus(BusBalanceExchange exchange) {
    isOnResumeUpdate = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is cleared before the request, so later resumes without a new event do not refetch.
    if (isOnResumeUpdate) {
      isOnResumeUpdate = false;
      mPresenter.getMineInfo(context);
    }
  }

  @Override
  protected void initView() {
    super.initView();
    mPresenter.setMineInfoView(this);
    titleManager.setTitleTxt("我的余额");
    titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    titleManager.setRightTxt(R.string.exchange_record);
    titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
      @Override
      public void rightOnListener() {
        UIManager.switcher(context, BalanceRecordActivity.class);
      }
    });
    // Initial load. Later reloads happen only through the event flag in onResume.
    mPresenter.getMineInfo(context);

  }

  @Override
  protected boolean enableEventBus() {
    return true;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_mine_balance;
  }

  @Override
  public void onGetMineInfo(MineInfoModel model) {
    // A response without a user leaves the balance and button text unchanged. Otherwise the
    // balance is shown through StringUtils.formatDouble.
    if (model.getJysqUser() != null) {
      button.setText("充值卡兑换");
      balanceTv.setText(StringUtils.formatDouble(model.getJysqUser().getAccountBalance()));
    }
  }

  @Override
  public void onGetUpdateMineInfo(BaseModel model) {

  }

  /**
   * The button is the only bound click target, so the switch has a single case.
   */
  @OnClick(R.id.button)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.button:
        UIManager.switcher(context, BalanceExchangeActivity.class);
        break;
    }
  }

  @Override
  public void onIntegral(MineIntegralModel model) {

  }
}
