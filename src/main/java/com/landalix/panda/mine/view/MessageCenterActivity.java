/*
 * Message center screen with two entries: the message list and the official notice page. The
 * activity registers itself with MessageCenterPresenter. On each onResume it asks for the latest
 * notice and the newest message, which arrive through the two callbacks. Because the fetch is in
 * onResume, coming back from MessageActivity refreshes the title and the count badge.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.mine.impl.MessageCenterView;
import com.landalix.panda.mine.model.MessageCenterModel;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.presenter.MessageCenterPresenter;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterActivity extends BasePresenterActivity<MessageCenterPresenter> implements MessageCenterView {

  @BindView(R.id.notice_new_tv)
  TextView noticeNewTv;
  @BindView(R.id.msg_new_tv)
  TextView msgNewTv;
  @BindView(R.id.msg_no_tv)
  TextView msgNoTv;


  @Override
  public MessageCenterPresenter setPresenter() {
    return new MessageCenterPresenter(this);
  }

  @Override
  protected void initView() {
    super.initView();

    mPresenter.setMessageCenterView(this);

    titleManager.setTitleTxt("消息中心");
    titleManager.setLeftLayout(0, R.mipmap.back_left_img);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Placed in onResume rather than initView so the data is fetched on first display and again
    // each time the screen returns to the front.
    mPresenter.getMessageCenterData(context);
    mPresenter.getNewMessage(context);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_msg_center;
  }

  @OnClick({R.id.msg_ll, R.id.notice_ll})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both clickable rows route here, and the view id decides which screen opens.
      case R.id.msg_ll:
        UIManager.switcher(context, MessageActivity.class);
        break;
      case R.id.notice_ll: //公告
        // The notice page is HtmlWebActivity, opened with a title and a URL passed in a map under
        // the keys "title" and "htmlUrl".
        Map<String, Object> map = new HashMap<>();
        map.put("title", "官方公告");
        map.put("htmlUrl", UrlConfig.NOTICELIST);
        UIManager.switcher(context, map, HtmlWebActivity.class);
        break;
    }
  }

  @Override
  public void onGetMessageCenterData(MessageCenterModel model) {
    // A null model or null notice leaves the previous notice title on screen.
    if (model != null && model.getJysqNotice() != null) {
      noticeNewTv.setText(model.getJysqNotice().getTitle());
    }
  }

  @Override
  public void onGetNewMessage(MessageNewModel model) {
    if (model != null && model.getTitle() != null) {
      msgNewTv.setText(model.getTitle());
    }
    // A nonzero count shows the badge with the number, so 3 becomes "3". A zero count or a null
    // model hides the badge and clears its text.
    if (model != null && model.getCount() != 0) {
      msgNoTv.setVisibility(View.VISIBLE);
      msgNoTv.setText(model.getCount() + "");
    }else {
      msgNoTv.setVisibility(View.GONE);
      msgNoTv.setText("");
    }
  }
}
