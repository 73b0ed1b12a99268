/*
 * Runs the oil-card recharge screen: the user's cards are shown in a horizontal gallery, the
 * denominations (list type "1") in a grid and the packages (list type "0") in a three-column
 * RecyclerView. Gallery selection and grid clicks keep viewPagerPos and rechargePos up to date,
 * and the confirm button turns those two indices into an order request. The reply reaches
 * onGetRecharge, which opens the checkout with the order number. EventBus events reload the cards
 * after one is added and close the screen after a matching recharge result, while the presenter
 * reports loading, success and failure through onGetDataLoading and onNetLoadingFail.
 */
package com.landalix.panda.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusAddOil;
import com.landalix.panda.common.eventbus.BusRechargeResults;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.home.adapter.MyOilPagerRechargeAdapter;
import com.landalix.panda.home.adapter.RechargeAdapter;
import com.landalix.panda.home.adapter.SetMealAdapter;
import com.landalix.panda.home.impl.RechargeView;
import com.landalix.panda.home.model.DialogOilPlanTime;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.RechargeOrderModel;
import com.landalix.panda.home.presenter.RechargePresenter;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.view.AddOilCardActivity;
import com.landalix.panda.widget.GridViewForScrollView;
import com.landalix.panda.widget.layoutmanager.DividerGridItemDecoration;
import com.landalix.panda.widget.layoutmanager.GalleryLayoutManager;
import com.landalix.panda.widget.layoutmanager.ScaleTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class RechargeActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView, AdapterView.OnItemClickListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.gv)
    GridViewForScrollView gv;//充值面额
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;//添加的油卡
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;

    private RechargeAdapter adapter;//面额
    private SetMealAdapter setMealAdapter;
    private MyOilPagerRechargeAdapter oilAdapter;//我的油卡
    /**
     * Last non-empty card list received; it stays null until one arrives, and the confirm button
     * reads the selected card from it.
     */
    private MineModel mineModel;
    /**
     * Last non-empty denomination list (type "1"), used by the confirm button; package lists never
     * set it.
     */
    private HomeModel model;//充值面额数据
    /**
     * Index into the mineModel card list. It is updated by gallery selection and read when the
     * confirm button builds an order.
     */
    private int viewPagerPos = 0;//充值油卡的位置
    /**
     * Index into model.getList1(). It is changed by clicks on the denomination grid and reset when
     * the list loads.
     */
    private int rechargePos = 0;//充值套餐的位置

    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults busRechargeResults) {
        // Closes the screen only when both status and recharge type equal 1; any other result
        // leaves it open.
        if (busRechargeResults.getStatus() == 1 && busRechargeResults.getRechargeType() == 1 && context != null) {
            finish();
        }
    }

    //添加油卡
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil busAddOil) {
        // Reloads the card gallery after a card is added, so the new card can be picked without a
        // manual refresh.
        mPresenter.getOilListData(context);

    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRechargeView(this);
        titleManager.setTitleTxt("油卡充值");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        refresh.setEnableLoadMore(false);//是否启用上拉加载功能
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads cards and denominations only; the package list (type
                // "0") is requested once, in initView.
                mPresenter.getOilListData(context);//获取油卡数据
                mPresenter.getRechargeListData(context, "1");
                // Closes the indicator after a fixed 2000 ms, whether or not the responses have
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });


        GalleryLayoutManager mGalleryLayoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        mGalleryLayoutManager.attach(oilPageRv, 0);
        mGalleryLayoutManager.setItemTransformer(new ScaleTransformer());
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        oilPageRv.setAdapter(oilAdapter);


        //充值
        adapter = new RechargeAdapter(this);
        gv.setAdapter(adapter);

        //套餐
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(context, Utils.dip2px(context, 15), R.color.transparent);
        rv.addItemDecoration(decoration);
        // setMealAdapter is still null here. The packages adapter is created and attached when the "0"
        // list arrives.
        rv.setAdapter(setMealAdapter);
        // Shows the loading view first; onGetDataLoading later swaps it for the content on
        // success, or keeps it up on failure.
        mPresenter.initLoadingView();
        mPresenter.getOilListData(context);//获取油卡数据
        mPresenter.getRechargeListData(context, "1");
        mPresenter.getRechargeListData(context, "0");
        gv.setOnItemClickListener(this);

        // Keeps viewPagerPos equal to the gallery's selected card, so the order uses that card.
        mGalleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                viewPagerPos = position;
            }
        });

    }

    //油卡数据
    @Override
    public void onGetOilListData(MineModel model) {
        // Only a non-empty list replaces mineModel; otherwise the gallery is hidden and the
        // add-card row is shown in its place.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            mineModel = model;
            oilPageRv.setVisibility(View.VISIBLE);
            addOilCardLl.setVisibility(View.GONE);
            oilAdapter.setDataList(model.getList());
        } else {
            oilPageRv.setVisibility(View.GONE);
            addOilCardLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetCouponsListData(CouponsListModel couponsListModel) {

    }

    @Override
    public void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime) {

    }

    //充值数据
    @Override
    public void onGetRechargeList(HomeModel model, String type) {

        // The same callback serves both list types: "1" fills the denomination grid, and any other
        // value is treated as the package list.
        if ("1".equals(type)) {
            if (model != null && model.getList1() != null && model.getList1().size() > 0) {
                this.model = model;
                adapter.setDataList(model.getList1());
            }
            // This runs even when the list is null or empty, in which case the adapter keeps its
            // previous data. The highlighted denomination is the one ordered.
            rechargePos = 0;
            setSelectItem(0);

        } else {
            //套餐
            if (model != null && model.getList1() != null && model.getList1().size() > 0) {

                List<HomeModel.HomeRecharge> arrays = new ArrayList<>();
                // Keeps at most the first two packages: a list of 5 yields 2 items, and a list of
                // 1 yields 1.
                for (int i = 0; i < 2 && i < model.getList1().size(); i++) {
                    arrays.add(model.getList1().get(i));
                }
                // Each package response gets a new adapter, replacing the previous one and its
                // stored index.
                setMealAdapter = new SetMealAdapter(arrays);
                rv.setAdapter(setMealAdapter);

                setMealAdapter.notifyDataSetChanged();

                // Starts at -1, which matches no position, until a tap stores the tapped position.
                setMealAdapter.setIndex(-1);
                setMealAdapter.setOnItemClickListener((adapter, view, position) -> {
                    setMealAdapter.setIndex(position);
                    setMealAdapter.notifyDataSetChanged();

                    // The package screen receives the tapped position as setitem and a fixed
                    // adviceMoney of 500; an analytics event is recorded before switching.
                    Map<String, Object> map = new HashMap<>();
                    map.put("adviceMoney", 500);
                    map.put("setitem", position);
                    MobclickAgent.onEvent(context, "llOilCardMore", "oil");
                    UIManager.switcher(context, map, RechargePackageActivity.class);

                });
            }
        }


    }

    //充值
    @Override
    public void onGetRecharge(RechargeOrderModel model) {
        // Without an order number nothing happens: no toast and no navigation.
        if (model != null && model.getOrderNo() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", model.getOrderNo());
            UIManager.switcher(context, map, RechargeCheckStandActivity.class);
        }
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // Success shows the refreshable content; failure hides it and puts the loading view back.
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    public void onNetLoadingFail() {
        try {
            // The retry callback reloads cards and denominations but not packages. Any exception
            // thrown while showing the failure view is printed and swallowed.
            appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {

                @Override
                public void onConfirm() {
                    mPresenter.getOilListData(context);//获取油卡数据
                    mPresenter.getRechargeListData(context, "1");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the clicked grid position first, so the order placed by the confirm button
        // matches the highlighted denomination.
        rechargePos = position;
        setSelectItem(position);
    }

    /**
     * 将页面结果转交给友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void setSelectItem(int selectItem) {

        // clearStates receives the chosen index, and the grid is redrawn so the highlight moves to
        // it.
        adapter.clearStates(selectItem);
        adapter.notifyDataSetChanged();


    }

    @OnClick({R.id.add_oil_card_ll, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_oil_card_ll:
                // Without a login the user is sent to the login screen, and this activity is
                // finished instead of being left underneath.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                    return;
                }
                UIManager.switcher(context, AddOilCardActivity.class);
                break;
            case R.id.sure_btn:
                // Taps that Utils.isFastClick reports as too quick are ignored.
                if (Utils.isFastClick()) return;
                if (!BaseApplication.getInstance().isLogin()) {
                    DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            UIManager.switcher(context, RegisterOrLoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // Denominations must be loaded first, otherwise rechargePos has nothing to index.
                if (model == null || model.getList1() == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                // With no cards, the user is told to add one instead of placing an order.
                if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
                    // The order is built from the selected card's id and card number, an empty
                    // string and the selected denomination's id; e.g. viewPagerPos 1 and
                    // rechargePos 2 send the second card with the third denomination.
                    mPresenter.getRecharge(context,
                            mineModel.getList().get(viewPagerPos).getId(),
                            mineModel.getList().get(viewPagerPos).getOliCardNo(),
                            "",
                            model.getList1().get(rechargePos).getId());
                } else {
                    ToastManager.showToast(context, "请添加油卡");
                }
                break;
        }
    }
}
