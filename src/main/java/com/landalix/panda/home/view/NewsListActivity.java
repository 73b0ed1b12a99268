/*
 * Shows a paged list of industry news with pull-to-refresh and load-more, acting as the view that
 * FindPresenter reports back to. initView wires the presenter, the adapter and both refresh
 * listeners, then asks for page 1. onGetNewsData either replaces or extends the adapter's list and
 * advances page, so each later request asks for the next page. Tapping an item asks the presenter
 * for that single article, and onOneNew opens it in OneNewActivity.
 */
package com.landalix.panda.home.view;

import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.find.adapter.IndustryConsultAdapter;
import com.landalix.panda.find.impl.FindView;
import com.landalix.panda.find.model.NewsModel;
import com.landalix.panda.find.model.OneNewModel;
import com.landalix.panda.find.presenter.FindPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BasePresenterActivity<FindPresenter> implements FindView {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private IndustryConsultAdapter adapter;
    /**
     * Number of the next page to fetch. It starts at 1, is reset to 1 on pull-to-refresh and moves
     * forward only after a non-empty page arrives, so an empty response makes the next load-more
     * ask for the same page again.
     */
    private int page = 1;

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setFindView(this);
        titleManager.setTitleTxt("行业资讯");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        adapter = new IndustryConsultAdapter(context, true);
        lv.setAdapter(adapter);
        adapter.setListener(new IndustryConsultAdapter.OnClickListener() {
            @Override
            public void onClick(int position, String id) {
                // Only the item id is used here; the article itself comes back through onOneNew.
                mPresenter.getOneNews(context, id);
            }
        });
        lv.setFocusable(false);
        refresh.setEnableLoadMore(true);//是否启用上拉加载功能
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes onGetNewsData replace the list instead of
                // appending to it.
                page = 1;
                mPresenter.getAllNews(context, page);
                // Closes the indicator after a fixed 2000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page left by the last successful load, e.g. after pages 1 and 2
                // have loaded, page is 3.
                mPresenter.getAllNews(context, page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        mPresenter.getAllNews(context, page);
    }

    @Override
    public FindPresenter setPresenter() {
        return new FindPresenter(context);
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {

    }

    @Override
    public void onNetLoadingFail() {

    }

    @Override
    public void onGetNewsData(NewsModel newsModel) {
        // Null, missing or empty lists are ignored entirely: the adapter keeps its data and page
        // does not advance.
        if (null != newsModel && null != newsModel.getList() && newsModel.getList().size() > 0) {
            if (page == 1) {
                adapter.setDataList(newsModel.getList());
            } else {
                // Appends to the adapter's existing list and hands the combined list back, so
                // earlier pages stay visible.
                List<NewsModel.News> dataList = adapter.getDataList();
                dataList.addAll(newsModel.getList());
                adapter.setDataList(dataList);
            }
            page++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOneNew(OneNewModel oneNewModel) {
        // The item's title and its content string are passed as the extras title and htmlUrl for
        // OneNewActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("title", oneNewModel.getList().getTitle());
        map.put("htmlUrl", oneNewModel.getList().getContent());
        UIManager.switcher(context, map, OneNewActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news_list;
    }
}
