/*
 * Shows the in-site message list with pull-to-refresh and an empty placeholder. initView registers
 * the activity with MessageListPresenter and requests the list, which arrives in onGetMessageData.
 * The title's right button and taps on rows with status "0" send update requests.
 * onGetUpdateMessage then reloads the whole list. pos remembers the last tapped row so the adapter
 * state can be reapplied on a pull.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.TitleManager;
import com.landalix.panda.mine.adapter.MessageListAdapter;
import com.landalix.panda.mine.impl.MessageListView;
import com.landalix.panda.mine.model.MessageListModel;
import com.landalix.panda.mine.presenter.MessageListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageActivity extends BasePresenterActivity<MessageListPresenter> implements MessageListView {

  @BindView(R.id.lv)
  ListView lv;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.no_data_ll)
  LinearLayout noDataLl;
  private MessageListAdapter adapter;
  /**
   * Index of the most recently tapped row. It starts at 0 and is passed to adapter.setStates on
   * each pull-to-refresh.
   */
  private int pos = 0;

  @Override
  public MessageListPresenter setPresenter() {
    return new MessageListPresenter(this);
  }

  @Override
  protected void initView() {
    super.initView();
    mPresenter.setMessageListView(this);
    titleManager.setTitleTxt("站内信");
    titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    titleManager.setRightTxt(R.string.all_read);
    titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
      @Override
      public void rightOnListener() {
        // Any result reported through onGetUpdateMessage triggers a full reload of the list.
        mPresenter.getUpdateMessageData();
      }
    });
    // Only pulling down is supported; the list is loaded whole, without paging.
    refresh.setEnableLoadMore(false);
    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getMessageListData();
        // setStates is skipped when the adapter holds no rows, so the remembered index is not
        // applied to an empty list.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
          adapter.setStates(pos);
        }

        // Ends the refresh indicator after 2000 ms, whether or not the list request has returned.
        refreshLayout.finishRefresh(2000);
      }
    });
    // The refresh listener above reads adapter, which is assigned here in initView before the user
    // can pull.
    adapter = new MessageListAdapter(context);
    lv.setAdapter(adapter);
    mPresenter.getMessageListData();
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The row state is updated and redrawn before the tap is recorded in pos.
        toggleRow(position);
        pos = position;
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
          MessageListModel.MessageList item = adapter.getItem(position);
          // A request is sent for the tapped item's id only when its status is exactly "0"; a null
          // status sends nothing.
          if (item.getMessStatus() != null && item.getMessStatus().equals("0")) {
            mPresenter.getUpdateOneMessageData(item.getId());
          }
        }
      }
    });
  }

  /**
   * Passes the tapped index to the adapter, then notifyDataSetChanged makes the ListView redraw
   * its rows with the new state.
   */
  private void toggleRow(int i) {
    adapter.clearStates(i);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_msg_list;
  }


  @Override
  public void onGetMessageData(MessageListModel model) {
    // An empty result shows the placeholder and hides the refresh layout; a non-empty one swaps
    // them back and loads the rows.
    if (model.getList().size() <= 0) {
      noDataLl.setVisibility(View.VISIBLE);
      refresh.setVisibility(View.GONE);
    }else {
      noDataLl.setVisibility(View.GONE);
      refresh.setVisibility(View.VISIBLE);
      adapter.setDataList(model.getList());

    }
  }

  @Override
  public void onGetUpdateMessage(BaseModel model) {
    mPresenter.getMessageListData();
  }
}
