/*
 * Loads the user's points through MineInfoPresenter. The result comes back in onIntegral, which
 * writes the balance to a text view and to SpUtils under "point", and hands the records to the
 * adapter. initView sends the first request. A BusBalanceExchange event only sets
 * isOnResumeUpdate, so that reload waits for the next onResume. The title's right action and the
 * shopping button each open another screen and finish this one.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusBalanceExchange;
import com.landalix.panda.common.manager.TitleManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.mall.view.MallListActivity;
import com.landalix.panda.mine.adapter.IntegralUsageRecordAdapter;
import com.landalix.panda.mine.impl.MineInfoView;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.mine.presenter.MineInfoPresenter;
import com.landalix.panda.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Points screen: shows the current balance and its usage records, and requests them again
 * after a balance-exchange event.
 */
public class MineIntegralActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.rvIntegralUsageRecord)
    RecyclerView rvIntegralUsageRecord;
    private IntegralUsageRecordAdapter adapter;
    /**
     * Handed to the adapter at creation. onIntegral sends later records through adapter.setNewData
     * and never touches this field.
     */
    private List<MineIntegralModel.pointList> pointLists;

    @Override
    public MineInfoPresenter setPresenter() {
        return new MineInfoPresenter(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusBalanceExchange evbean){
        isOnResumeUpdate = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later resume with no new event does not
        // fetch again.
        if(isOnResumeUpdate){
            isOnResumeUpdate = false;
            mPresenter.getIntegralUsage(context);
        }
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view must be registered before the getIntegralUsage call at the end of initView,
        // because the result is delivered through onIntegral.
        mPresenter.setMineInfoView(this);
        titleManager.setTitleTxt("我的积分");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        titleManager.setRightTxt(R.string.main_tab_integralmall);
        titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                MainActivity.startMainWithTab(context,2);
                finish();
            }
        });
        pointLists = new ArrayList<>();
        adapter = new IntegralUsageRecordAdapter(pointLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvIntegralUsageRecord.setLayoutManager(layoutManager);
        rvIntegralUsageRecord.addItemDecoration(new DividerGridItemDecoration(context, 1, R.color.line_dedede));
        rvIntegralUsageRecord.setAdapter(adapter);
        mPresenter.getIntegralUsage(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_integral;
    }

    @OnClick(R.id.tvShopping)
    void onClick(View view){
        // Only tvShopping is bound to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.tvShopping:{
                UIManager.switcher(context,MallListActivity.class);
                finish();
            }break;
        }
    }

    /**
     * Left empty because this screen uses only the points callback of MineInfoView.
     */
    @Override
    public void onGetMineInfo(MineInfoModel model) {

    }

    @Override
    public void onGetUpdateMineInfo(BaseModel model) {

    }

    @Override
    public void onIntegral(MineIntegralModel model) {
        // A null model leaves the displayed balance and list unchanged.
        if (model != null) {
            tvIntegral.setText(String.valueOf(model.getPoint()));
            // The same balance shown on screen is also stored under the key "point".
            SpUtils.put(context, "point", model.getPoint());
            adapter.setNewData(model.getPointList());
        }
    }
}
