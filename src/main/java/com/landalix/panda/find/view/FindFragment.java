/*
 * Builds the discover tab: a news list under pull-to-refresh, plus three entry rows that open the
 * notice web page, the activity centre (after login) or the full news list. The presenter loads
 * news page 1 on start, on pull-to-refresh and on retry after a network failure, and reports back
 * through onGetNewsData, onGetDataLoading and onNetLoadingFail. Tapping a news item asks the
 * presenter for that item by id, and onOneNew opens the result in OneNewActivity.
 */
package com.landalix.panda.find.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.find.adapter.IndustryConsultAdapter;
import com.landalix.panda.find.impl.FindView;
import com.landalix.panda.find.model.NewsModel;
import com.landalix.panda.find.model.OneNewModel;
import com.landalix.panda.find.presenter.FindPresenter;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.home.view.NewsListActivity;
import com.landalix.panda.home.view.OneNewActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName FindFragment
 */public class FindFragment extends BasePresenterFragment<FindPresenter> implements FindView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.consult_lv)
    ListViewForScrollView consultLv;
    private IndustryConsultAdapter adapter;
    @Override
    protected FindPresenter setPresenter() {
        return new FindPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is registered before any request below is issued, so the presenter has a target
        // for its callbacks.
        mPresenter.setFindView(this);
        titleTxt.setText("发现");
        // Only page 1 is ever requested here, so load-more is turned off.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAllNews(context,1);
                // The spinner closes after a fixed 2000 ms delay, not when the data arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        adapter = new IndustryConsultAdapter(getActivity(),false);
        consultLv.setAdapter(adapter);
        // Each tap sends the item's id to the presenter; the loaded item comes back in onOneNew.
        adapter.setListener((position,id) -> mPresenter.getOneNews(context,id));
        // Keeps the nested list from taking focus inside its scrolling parent.
        consultLv.setFocusable(false);
        mPresenter.initLoadingView();
        mPresenter.getAllNews(context,1);

    }

    @Override
    public void onGetNewsData(NewsModel newsModel) {
        // A null or empty list leaves the items already shown in place instead of clearing them.
        if (newsModel!=null&&newsModel.getList()!=null&&newsModel.getList().size()>0){
            adapter.setDataList(newsModel.getList());
        }
    }

    @Override
    public void onGetDataLoading(boolean isLoaded) {
        // true shows the content and reports success to loadingManager; false only hides the
        // refresh layout and leaves loadingManager alone.
        if (isLoaded){
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        }else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry button asks for the network permission again and reloads page 1.
        loadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                setNetRxPermissions();
                mPresenter.getAllNews(context,1);
            }
        });
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_one;
    }
    @OnClick({R.id.find_notice_ll, R.id.find_act_ll, R.id.industry_consult_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_notice_ll:
                // Opens the notice list in HtmlWebActivity, passing the page title and URL under
                // the keys "title" and "htmlUrl".
                Map<String, Object> map = new HashMap<>();
                map.put("title", "官方公告");
                map.put("htmlUrl", UrlConfig.NOTICELIST);
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
            case R.id.find_act_ll:
                // The activity centre needs a logged-in user; anyone else is sent to
                // RegisterOrLoginActivity.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, ActivitiesCenterActivity.class);
                }
                break;
            case R.id.industry_consult_ll:
                UIManager.switcher(context, NewsListActivity.class);
                break;
            default:
                break;
        }
    }
    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            // requestEach emits one Permission per requested permission; every outcome is ignored,
            // so this only triggers the request. Any exception is printed and swallowed, so the
            // retry still goes on to reload.
            new RxPermissions(context).requestEach(android.Manifest.permission.INTERNET)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                            } else if (permission.shouldShowRequestPermissionRationale) {
                            } else {
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOneNew(OneNewModel oneNewModel) {
        Map<String, Object> map = new HashMap<>();
        // The item's title and content come from getList(), and the content is passed under the
        // "htmlUrl" key.
        map.put("title", oneNewModel.getList().getTitle());
        map.put("htmlUrl", oneNewModel.getList().getContent());
        UIManager.switcher(context, map, OneNewActivity.class);
    }
}
