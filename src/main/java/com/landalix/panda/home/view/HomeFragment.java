/*
 * Builds the home screen: a pull-to-refresh page with an image banner, a vertical notice ticker, a
 * row of top menu items, recharge package cards and a once-a-day pop-up dialog. initView registers
 * this fragment with HomePresenter, fires the data requests and builds the menu. The presenter
 * reports back through the HomeView callbacks (onGetHomeBannerData, onGetHomeLoopData and the
 * rest), and each callback fills its own section. Refresh and network-failure retry both stop the
 * ticker and repeat the same four requests. Most click paths send logged-out users to
 * RegisterOrLoginActivity before opening any other screen.
 */
package com.landalix.panda.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.ServiceConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.manager.BannerGlideImageLoader;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.DateUtils;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.adapter.OilSetMealAdapter;
import com.landalix.panda.home.adapter.PackageAdapter;
import com.landalix.panda.home.adapter.VerticalBannerAdapter;
import com.landalix.panda.home.impl.HomeView;
import com.landalix.panda.home.model.HomeAppPop;
import com.landalix.panda.home.model.HomeBannerModel;
import com.landalix.panda.home.model.HomeLoopModel;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.HomeVerticalLoopModel;
import com.landalix.panda.home.presenter.HomePresenter;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mall.model.MallDetailsModel;
import com.landalix.panda.mall.view.MallDetailsActivity;
import com.landalix.panda.mall.view.OilCardForActivity;
import com.landalix.panda.widget.LayoutHomeNewAd;
import com.landalix.panda.widget.LayoutHomePreferential;
import com.landalix.panda.widget.LayoutHomeTimeLimitFlag;
import com.landalix.panda.widget.VerticalBanner.VerticalBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BasePresenterFragment<HomePresenter> implements HomeView {
    @BindView(R.id.home_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vertical_banner)
    VerticalBannerView verticalBanner;
    /**
     * Replaced by a new adapter on every loop response that yields at least one entry.
     */
    private VerticalBannerAdapter adapter;
    @BindView(R.id.trTopMenu)
    LinearLayout trTopMenu;
    /**
     * Menu labels from R.array.top_menu; position i here matches icons[i] and the switch in
     * onClickMenu.
     */
    private List<String> stringsTopMenu;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.rvPackage)
    RecyclerView rvPackage;
    @BindView(R.id.iv_activity_capsule)
    ImageView ivActivityCapsule;//新人活动
    /**
     * Goods id set by onGetMallGoodsqyyk and passed to MallDetailsActivity by top menu position 3.
     * It stays null until that response has been handled, and that menu item opens nothing till then.
     */
    private String sqyykid;
    @BindView(R.id.layout_home_new_ad)
    LayoutHomeNewAd newPandaExclusive;
    @BindView(R.id.layoutHomeTimeLimitFlag)
    LayoutHomeTimeLimitFlag layoutHomeTimeLimitFlag;
    @BindView(R.id.layoutHomePreferential)
    LayoutHomePreferential layoutHomePreferential;
    /**
     * Holds at most one pop-up: onGetHomeAppPop dismisses and drops any earlier one before
     * building another.
     */
    private Dialog HomePopDialog;
    /**
     * Icon for each top menu position, in the same order as R.array.top_menu; position 3 also gets
     * the bubble badge.
     */
    private int[] icons = new int[]{R.mipmap.get_oil_card, R.mipmap.oil_card_recharge, R.mipmap.action_center, R.mipmap.card_qyyk};
    private OilSetMealAdapter oilSetMealAdapter;

    @Override
    protected HomePresenter setPresenter() {
        return new HomePresenter(context);
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_home;
    }

    /**
     * Passes a fixed adviceMoney of 500, unlike onClickOilCard, which takes the amount from a
     * package.
     */
    @OnClick(R.id.tvMore)
    void tvMore() {
        if (!BaseApplication.getInstance().isLogin()) {
            UIManager.switcher(context, RegisterOrLoginActivity.class);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("adviceMoney", 500);
        MobclickAgent.onEvent(context, "llOilCardMore", "oil");
        UIManager.switcher(context, map, RechargePackageActivity.class);
    }

    /**
     * 新人活动
     */
    @OnClick(R.id.iv_activity_capsule)
    void ivlink() {
        if (!BaseApplication.getInstance().isLogin()) {
            UIManager.switcher(context, RegisterOrLoginActivity.class);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "新人活动");
        // Opens the same page as top menu position 2, but only for logged-in users.
        map.put("htmlUrl", ServiceConfig.getRootUrl() + "/hykweb/index/redPacket2.html");
        UIManager.switcher(context, map, HtmlWebActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before the requests below so the presenter has a view to deliver their results
        // to.
        mPresenter.setHomeView(this);
        refresh.setEnableLoadMore(false);
        // A refresh repeats the four data requests but not the pop-up request, so the daily dialog
        // is only checked when the view is created.
        refresh.setOnRefreshListener(refreshLayout -> {
            // The ticker is stopped first; onGetHomeLoopData starts it again only if the new data
            // has entries, so an empty response leaves it stopped.
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
            mPresenter.getMallGoodsqyyk(context);
            // Closes the refresh header after a fixed 2000 ms delay instead of waiting for any of
            // the responses.
            refreshLayout.finishRefresh(2000);
        });
        mPresenter.initLoadingView();
        mPresenter.getHomeAppPopImg(context);
        mPresenter.getHomeBanner(context);
        mPresenter.getHomeLoop(context);
        mPresenter.getHomeRecharge(context);
        mPresenter.getMallGoodsqyyk(context);
        // Each label inflates one item view that is added to trTopMenu in array order.
        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu));
        for (int i = 0, size = stringsTopMenu.size(); i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            // Weight 1 makes every menu item take an equal share of the row.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView imageView = view.findViewById(R.id.iv);
            TextView textView = view.findViewById(R.id.tv);
            ImageView iv_hot = view.findViewById(R.id.iv_bubble);
            // Only position 3 shows the bubble image; the others keep the visibility set in the
            // layout.
            if (i == 3)
                iv_hot.setVisibility(View.VISIBLE);
            textView.setText(stringsTopMenu.get(i));
            GlideApp.with(context).load(icons[i]).into(imageView);

            // A copy of i that the click lambda can capture, since the loop variable itself
            // changes.
            int finalI = i;
            view.setOnClickListener(v -> {
                // Logs the visible label as the analytics event id under the "TopMenu" label
                // before handling the click.
                MobclickAgent.onEvent(context, "" + textView.getText().toString(), "TopMenu");
                onClickMenu(finalI);
            });
            trTopMenu.addView(view);
        }

        // The package list scrolls vertically, one card per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPackage.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        // The capsule is visible only to logged-out users; checking on every resume hides it again
        // after a login elsewhere.
        if(!BaseApplication.getInstance().isLogin())
            ivActivityCapsule.setVisibility(View.VISIBLE);
        else
            ivActivityCapsule.setVisibility(View.GONE);
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // The daily pop-up goes with the screen.
        if (HomePopDialog != null) {
            HomePopDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // A successful load shows the page and clears the loading state; a failure hides the whole
        // refresh layout and leaves the loading manager showing its failure view.
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetHomeBannerData(HomeBannerModel model) {
        // Does nothing on a null or empty list, so the banner keeps whatever it showed before.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            List<String> homeBannerList = new ArrayList<>();
            homeBannerList.clear();
            // Image URLs are collected in list order, so a banner position indexes straight back
            // into model.getList().
            for (int i = 0; i < model.getList().size(); i++) {
                homeBannerList.add(model.getList().get(i).getBannerImg());
            }
            // Each image stays on screen for 3000 ms.
            banner.setImages(homeBannerList).setImageLoader(new BannerGlideImageLoader()).setDelayTime(3000).start();
            //轮播图点击监听
            banner.setOnBannerListener(position -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", model.getList().get(position).getTitle());
                map.put("htmlUrl", model.getList().get(position).getUrl());
                // Share fields are passed only when the item has a non-empty share URL.
                if (!StringUtils.isEmpty(model.getList().get(position).getShareUrl())) {
                    map.put("shareTitle", model.getList().get(position).getShareTitle());
                    map.put("shareSonTitle", model.getList().get(position).getShareSonTitle());
                    map.put("shareUrl", model.getList().get(position).getShareUrl());
                    map.put("shareImg", model.getList().get(position).getShareImg());
                }

                UIManager.switcher(context, map, HtmlWebActivity.class);
            });
        }
    }

    @Override
    public void onGetHomeLoopData(HomeLoopModel model) {
        // Entries are added in a fixed order: the single notice, then the notice list, then the
        // recharge entries.
        List<HomeVerticalLoopModel> loopModelList = new ArrayList<>();
        loopModelList.clear();
        // The single notice is added only when both its id and its title are present.
        if (model.getJysqNotice() != null && model.getJysqNotice().getId() != null && model.getJysqNotice().getTitle() != null) {
            loopModelList.add(new HomeVerticalLoopModel(0, model.getJysqNotice().getId(), model.getJysqNotice().getTitle()));
        }
        if (model.getJysqNoticeList() != null) {
            for (HomeLoopModel.NoticeListBean list : model.getJysqNoticeList()) {
                loopModelList.add(new HomeVerticalLoopModel(0, list.getId(), list.getTitle()));
            }
        }
        if (model.getList() != null && model.getList().size() > 0) {
            for (int i = 0; i < model.getList().size(); i++) {
                // Recharge entries use type 1 and id "0", which sets them apart from the type 0
                // notices; the text joins the user phone and the goods id.
                loopModelList.add(new HomeVerticalLoopModel(1, "0", "用户" + model.getList().get(i).getUserPhone() + "充值了" + model.getList().get(i).getGoodsId()));
            }
        }

        // An empty result leaves the previous adapter in place.
        if (!loopModelList.isEmpty()) {
            adapter = new VerticalBannerAdapter(context, loopModelList);
            verticalBanner.setAdapter(adapter);
            verticalBanner.start();
        }

    }

    @Override
    public void onGetHomeRechargeData(HomeModel model) {
        // The click listeners capture this model, so a click always resolves against the response
        // that built the list, even if a newer one has arrived since.
        if (model != null && model.getRetrunremai() != null && model.getRetrunremai().size() > 0) {
            PackageAdapter packageAdapter = new PackageAdapter(model.getRetrunremai());
            rvPackage.setAdapter(packageAdapter);
            packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child views and the whole item do the same thing: request fresh recharge
                    // data, then open the package screen.
                    mPresenter.getHomeRecharge(context);
                    onClickOilCard(model.getRetrunremai().get(position), true);
                }
            });
            packageAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                mPresenter.getHomeRecharge(context);
                onClickOilCard(model.getRetrunremai().get(position), true);
            });
        }
        // Each of the three promo widgets is filled and made clickable only when its section is
        // present; a missing section leaves the widget as it was.
        if (model != null && model.getNewPandaExclusive() != null) {
            newPandaExclusive.initData(model);
            newPandaExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getHomeRecharge(context);
                    onClickOilCard(model.getNewPandaExclusive(), true);
                }
            });
        }
        if (model != null && model.getTimeLimitFlag() != null) {
            layoutHomeTimeLimitFlag.initData(model);
            layoutHomeTimeLimitFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getHomeRecharge(context);
                    onClickOilCard(model.getTimeLimitFlag(), true);
                }
            });
        }
        if (model != null && model.getPreferential() != null) {
            layoutHomePreferential.initData(model);
            layoutHomePreferential.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getHomeRecharge(context);
                    onClickOilCard(model.getPreferential(), true);
                }
            });
        }
    }

    @Override
    public void onGetHomeAppPop(HomeAppPop imgUrlModel) {
        // Nothing happens unless the response has a popup with an image.
        if (imgUrlModel.getPandaPopup() != null && imgUrlModel.getPandaPopup().getAppImg() != null) {
            if (HomePopDialog != null) {
                HomePopDialog.dismiss();
                HomePopDialog = null;
            }
            //从Sp中取出上次弹窗的日期，并将其变成String类型
            String date = SpUtils.get(context, "date", "").toString();
            //将Date类型转化为时间格式的String类型
            String str = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            //如果记录的日期和当前日期不是同一天,那么就弹窗
            if (!str.equals(date)) {
                // Clicking the dialog image opens its page only when the popup has a URL.
                HomePopDialog = DialogManager.getHomePopDialog(context, imgUrlModel.getPandaPopup().getAppImg(), v -> {
                    if (imgUrlModel.getPandaPopup().getUrl() != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("title", imgUrlModel.getPandaPopup().getTitle());
                        map.put("htmlUrl", imgUrlModel.getPandaPopup().getUrl());
                        UIManager.switcher(context, map, HtmlWebActivity.class);
                    }
                });
                HomePopDialog.show();
                // The date is stored only after the dialog has been shown, so a skipped dialog
                // does not use up the day.
                SpUtils.put(context, "date", str);//将String类型的date存入到Sp中
            }
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action asks for the network permission, then repeats the same four requests as
        // a pull-to-refresh.
        loadingManager.networkFail(() -> {
            setNetRxPermissions();
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
            mPresenter.getMallGoodsqyyk(context);
        });
    }

    @Override
    public void onGetMallGoodsqyyk(MallDetailsModel model) {

        // Sets the id that top menu position 3 passes to MallDetailsActivity.
        this.sqyykid = model.getJysqMallGoods().getId();
    }


    /**
     * Positions 0, 1 and 3 require a login; position 2 opens the web page without one. The return
     * inside a case ends the method before the break.
     */
    private void onClickMenu(int position) {
        switch (position) {
            case 0: {
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, OilCardForActivity.class);
            }
            break;
            case 1: {
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, RechargeActivity.class);
            }
            break;
            case 2: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", "新人活动");
                map.put("htmlUrl", ServiceConfig.getRootUrl() + "/hykweb/index/redPacket2.html");
                UIManager.switcher(context, map, HtmlWebActivity.class);
            }
            break;
            case 3: {
                // Nothing opens until the goods id has arrived.
                if (sqyykid == null) return;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", sqyykid);
                UIManager.switcher(context, map, MallDetailsActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens RechargePackageActivity for one package after logging the parameters; logged-out users
     * go to login instead. Every caller in this class passes shouye as true.
     */
    private void onClickOilCard(HomeModel.HomeRecharge model, boolean shouye) {
        if(!BaseApplication.getInstance().isLogin()){
            UIManager.switcher(context, RegisterOrLoginActivity.class);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", model.getId());
        // Keeps a floor of 100: an adviceMoney1 of 80 sends 100, 100 sends 100, and 250 sends 250.
        if (model.getAdviceMoney1() > 100) {
            map.put("adviceMoney", model.getAdviceMoney1());
        } else {
            map.put("adviceMoney", 100);
        }
        map.put("isHandpick", shouye);
        if (shouye) {
            map.put("homeRecharge",model);//首页参数
        }
        map.put("discount", model.getDiscount());
        // The analytics event takes only string values, so each value is converted with toString
        // and a null becomes the marker "stringObjectEntry:null".
        Map<String,String> mapKeyValue = new HashMap<>();
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            mapKeyValue.put(stringObjectEntry.getKey() , stringObjectEntry.getValue() != null ? stringObjectEntry.getValue().toString() : "stringObjectEntry:null");
        }
        MobclickAgent.onEvent(context,"voucher_center" , mapKeyValue);
        // Added after the event is logged, so "activity" goes to the next screen but not into
        // analytics.
        map.put("activity", true);
        UIManager.switcher(context, map, RechargePackageActivity.class);
    }

    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            //申请网络权限
            new RxPermissions(context).requestEach(Manifest.permission.INTERNET).subscribe(permission -> {
                if (permission.granted) {
                    ToastManager.showToast(context, "用户同意网络权限");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastManager.showToast(context, "用户未同意网络权限");
                } else {
                    ToastManager.showToast(context, "用户未同意网络权限");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
