/*
 * Welfare screen: it sets its title, wires pull-to-refresh, and on start asks the presenter for
 * the home mall list and the activities list. The presenter reports back through onGetDataLoading,
 * which shows or hides the content, onNetLoadingFail, which shows a retry view, and
 * onGetActivitiesData, which fills the activity list. Clicking "more events" opens the activities
 * centre, and the product image or the "get more" text opens MallActivity.
 */
package com.landalix.panda.mall.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.find.adapter.ActivitiesCenterAdapter;
import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.find.view.ActivitiesCenterActivity;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.impl.WelfareView;
import com.landalix.panda.mall.presenter.WelfarePresenter;
import com.landalix.panda.mall.view.MallActivity;
import com.landalix.panda.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * @desciption 福利
 */
public class WelfareFragment extends BasePresenterFragment<WelfarePresenter> implements WelfareView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.lvFsv)
    ListViewForScrollView lvFsv;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.mall_refresh)
    SmartRefreshLayout mallRefresh;
    private ActivitiesCenterAdapter activitiesCenterAdapter;

    private boolean[] isPermissionType = {false, false, false, false, false}; //是否授权类型
    //是否允许提示权限
    private boolean isPermissionShowRequest = false, isPermissionStop = false;

    @Override
    protected WelfarePresenter setPresenter() {
        return new WelfarePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setWelfareView(this);

        titleTxt.setText("福利");

        mallRefresh.setEnableLoadMore(false);
        mallRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the mall list; the activities list is reloaded only
                // from the retry view.
                mPresenter.getHomeMallList(context);
                // The header closes after 2000 ms regardless of when the response arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        mPresenter.initLoadingView();

        mPresenter.getHomeMallList(context);

        mPresenter.getActListData(context);

        activitiesCenterAdapter = new ActivitiesCenterAdapter(context);
        lvFsv.setAdapter(activitiesCenterAdapter);
    }

    @Override
    public void onGetHomeMallData(HomeMallModel homeMallModel) {

    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // Only success calls networkSuccess on the loading manager; on failure the content is just
        // hidden.
        if (isSuccess) {
            mallRefresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else
            mallRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action always asks for the network permission again, but it reloads both lists
        // only for a logged-in user.
        loadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                setNetRxPermissions();
                if(BaseApplication.getInstance().isLogin()){
                    mPresenter.getHomeMallList(context);
                    mPresenter.getActListData(context);
                }

            }
        });
    }


    @Override
    public void onGetActivitiesData(ActivitiesCenterModel model) {
        // A null, missing or empty list keeps the activities already shown.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            activitiesCenterAdapter.setDataList(model.getList());
            // Scrolls back to the top so the refreshed content is shown from its start.
            nsv.smoothScrollTo(0,0);
        }
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare;
    }


    /**
     * 获取网络权限
     */
    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            // requestEach emits one Permission result per requested permission, here only
            // INTERNET; an exception while asking is printed and swallowed.
            new RxPermissions(context).requestEach(Manifest.permission.INTERNET)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted) {
                                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.llMoreEvent, R.id.tvShopping, R.id.ivShopping})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id because one method serves all three bound views.
        switch (view.getId()) {
            case R.id.llMoreEvent: //更多活动
                UIManager.switcher(context, ActivitiesCenterActivity.class);
                break;
            // The product image and the "get more" text share one case, so both open MallActivity.
            case R.id.ivShopping: //产品列表
            case R.id.tvShopping: //获取更多
                UIManager.switcher(context, MallActivity.class);
                break;
        }
    }

}
