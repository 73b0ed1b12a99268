/*
 * Personal center screen. It shows the logged-in account in masked form, loads user info through
 * MineInfoPresenter, and keeps the returned model. The QR code entry uses that model and shows the
 * inviter id. Clicks lead to settings, the address list, the QR code screen, or logging out, which
 * also closes this screen. onGetUpdateMineInfo only shows a toast.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.impl.MineInfoView;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.mine.presenter.MineInfoPresenter;

import java.util.HashMap;
import java.util.Map;

public class MineCenterActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {

  @BindView(R.id.phone_tv)
  TextView phoneTv;
  @BindView(R.id.invitation_tv)
  TextView invitationTv;
  /**
   * Stays null until onGetMineInfo delivers a response that has a user; the QR code entry checks
   * it before use.
   */
  private MineInfoModel model;

  @Override
  public MineInfoPresenter setPresenter() {
    return new MineInfoPresenter(this);
  }

  @Override
  protected void initView() {
    super.initView();
    mPresenter.setMineInfoView(this);
    titleManager.setTitleTxt("个人中心");
    titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    String account = BaseApplication.getInstance().getAccount();
    // An empty account shows "--" instead of the masked value.
    if (!StringUtils.isEmpty(account)) {
      phoneTv.setText(StringUtils.hideNoUserPhone(account));
    } else {
      phoneTv.setText("--");
    }
    mPresenter.getMineInfo(context);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_mine_center;
  }

  @OnClick({R.id.address_edt, R.id.set_ll, R.id.my_img_code_ll, R.id.exit_btn, R.id.invitation_ll})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.exit_btn:
        // Logs out through BaseApplication, then finish closes this screen.
        BaseApplication.getInstance().exitLogin(context);
        finish();
        break;
      case R.id.set_ll:
        UIManager.switcher(context, AppSettingActivity.class);
        break;
      case R.id.address_edt:
        UIManager.switcher(context, AddressListActivity.class);
        break;
      case R.id.my_img_code_ll:
        // Taps before the data arrives, or when the qrcode is empty, do nothing.
        if (model != null && model.getJysqUser() != null && !StringUtils.isEmpty(model.getJysqUser().getQrcode())) {
          Map<String, Object> map = new HashMap<>();
          // The QR code value is passed to MineImgCodeActivity under the key "qrcode".
          map.put("qrcode", model.getJysqUser().getQrcode());
          UIManager.switcher(context, map, MineImgCodeActivity.class);
        }
        break;
      default:
        break;
    }

  }


  @Override
  public void onGetMineInfo(MineInfoModel model) {
    if (model.getJysqUser() != null) {
      // The model is saved only when it has a user, so a response without one keeps the earlier
      // model.
      this.model=model;//保存
      // An empty inviter id leaves whatever the invitation text already shows.
      if (!StringUtils.isEmpty(model.getJysqUser().getInviterId())) {
        invitationTv.setText(model.getJysqUser().getInviterId());
      }
    }
  }

  @Override
  public void onGetUpdateMineInfo(BaseModel model) {
    // Shows the same toast for every update callback, whatever the response contains.
    ToastManager.showToast(context, "修改成功");
  }

  @Override
  public void onIntegral(MineIntegralModel model) {

  }
}
