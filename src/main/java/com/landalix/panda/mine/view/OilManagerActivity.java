/*
 * Lists the user's oil cards through OilManagerPresenter, with a footer row for adding a card. The
 * list is requested in initView, on pull-to-refresh, on each BusAddOil event and after a
 * successful delete. onGetOilData keeps the last non-empty model so that deleteOilCard can turn a
 * row position into a card id. The footer sends logged-out users to login instead of the add-card
 * screen.
 */
package com.landalix.panda.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusAddOil;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mine.adapter.OilManagerAdapter;
import com.landalix.panda.mine.impl.OilManagerView;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.presenter.OilManagerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilManagerActivity extends BasePresenterActivity<OilManagerPresenter> implements OilManagerView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OilManagerAdapter adapter;
    private View footerView;
    /**
     * Set to 1 when the latest result held at least one card, and to 0 otherwise.
     */
    private int oilFlag = 0;
    /**
     * Last result that contained cards. A null or empty result does not replace it.
     */
    private MineModel model;

    @Override
    public OilManagerPresenter setPresenter() {
        return new OilManagerPresenter(this);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil obean){
        mPresenter.getOilManagerListData(context);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOilManagerView(this);
        titleManager.setTitleTxt("油卡管理");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getOilManagerListData(context);
                // The indicator closes after a fixed 2000 ms, independent of the request.
                refreshlayout.finishRefresh(2000);
            }
        });
        // Inflated with a null parent, so the layout_* attributes on the footer's root are not
        // applied.
        footerView = LayoutInflater.from(context).inflate(R.layout.activity_oil_list_bottom, null);
        // The footer is added before setAdapter, which older ListView versions require.
        lv.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login and this screen closes, so the add-card
                // screen is never opened.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                    return;
                }
                UIManager.switcher(context, AddOilCardActivity.class);
            }
        });

        adapter = new OilManagerAdapter(context);
        lv.setAdapter(adapter);
        mPresenter.getOilManagerListData(context);
    }
    public void deleteOilCard(int position){
        // Assumes that a result with cards has arrived and that position indexes into that saved
        // list. For example, position 0 deletes the first card of the last non-empty load.
        mPresenter.getDeleteOilCard(context,model.getList().get(position).getId());
    }
    @Override
    public void onGetOilData(MineModel model) {
        if (model == null || model.getList() == null || model.getList().size() <= 0) {
            oilFlag = 0;
        } else {
            oilFlag = 1;
            this.model = model;
        }
        // Passes null to the adapter when the model is null, and otherwise passes the list even if
        // it is empty.
        adapter.setDataList(model == null ? null : model.getList());
    }

    @Override
    public void onDeleteOilCard() {
        ToastManager.showToast(context,"删除成功");
        // Re-fetches the list after a delete. The saved model changes only if cards remain.
        mPresenter.getOilManagerListData(context);
    }
}
