/*
 * Shows mall products in swipeable tabs, one per product category. initView sets the title bar,
 * creates empty page and title lists, and asks the presenter for categories. The presenter answers
 * through onMallTypeData, which fills both lists in parallel and wires up the pager and tab strip.
 */
package com.landalix.panda.mall.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseFragActivity;
import com.landalix.panda.mall.impl.MallListView;
import com.landalix.panda.mall.model.MallTypeModel;
import com.landalix.panda.mall.presenter.MallListPresenter;
import com.landalix.panda.mall.view.fragment.MallFragment;
import com.landalix.panda.mine.adapter.TabPagerAdapter;
import com.landalix.panda.widget.NumTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MallListActivity extends BaseFragActivity implements MallListView {
    @BindView(R.id.tab_layout)
    NumTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private MallListPresenter mPresenter;
    private TabPagerAdapter adapter;
    /**
     * Pages and tab titles are kept in the same order, so index i of each belongs to one category.
     */
    private List<Fragment> fragments;
    private List<String> titleList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new MallListPresenter(context);
        mPresenter.setMallListView(this);

        titleManager.setTitleTxt("商城");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.clear();

        mPresenter.getOnMallTypeData(context);
    }

    @Override
    public void onMallTypeData(MallTypeModel mallTypeModel) {
        // A null model or an empty list leaves the pager without an adapter. Entries are appended,
        // so each call adds to whatever earlier calls put in the lists.
        if (mallTypeModel != null && mallTypeModel.getList().size() > 0) {
            for (int i = 0; i < mallTypeModel.getList().size(); i++) {
                titleList.add(mallTypeModel.getList().get(i).getValuestr());
                fragments.add(MallFragment.newInstance(mallTypeModel.getList().get(i).getKeystr()));
            }
            adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
            vp.setAdapter(adapter);
            // The limit equals the page count, so every page stays alive; with 3 categories, all 3
            // fragments are retained while swiping.
            vp.setOffscreenPageLimit(mallTypeModel.getList().size());
            tabLayout.setupWithViewPager(vp);
            // Minimum width is a quarter of the screen, so 1080 px gives 270 px; scrollable mode
            // lets extra tabs scroll sideways.
            int width = getResources().getDisplayMetrics().widthPixels;
            tabLayout.setMinimumWidth(width / 4);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
