/*
 * Shows oil orders in three tabs. Each tab holds an OilOrderListFragment created with its own
 * argument (-1, 0, 1) and is paired by index with its title. TabPagerAdapter supplies both the
 * pages and their titles to the ViewPager, and setupWithViewPager builds the tabs from it.
 */
package com.landalix.panda.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseFragActivity;
import com.landalix.panda.mine.adapter.TabPagerAdapter;
import com.landalix.panda.mine.view.fragment.OilOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OilOrderListActivity extends BaseFragActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titleList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("加油订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.clear();
        titleList.add("全部");
        titleList.add("执行中");
        titleList.add("已完成");
        // Fragments are added in the same order as titleList, so title i labels fragment i.
        fragments.add(OilOrderListFragment.newInstance(-1));
        fragments.add(OilOrderListFragment.newInstance(0));
        fragments.add(OilOrderListFragment.newInstance(1));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them in memory, so switching tabs does not
        // recreate fragments.
        vp.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(vp);
        // Fixed mode shows all three tabs at once without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }
}
