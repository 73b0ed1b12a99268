/*
 * Builds a tabbed list of mall orders. Four tab titles and four MallOrderListFragment instances
 * are paired by list index. TabPagerAdapter serves them to a ViewPager, and the TabLayout is
 * linked to that pager. Changing a tab means changing the title and the fragment at the same index
 * together.
 */
package com.landalix.panda.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseFragActivity;
import com.landalix.panda.mine.adapter.TabPagerAdapter;
import com.landalix.panda.mine.view.fragment.MallOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MallOrderListActivity extends BaseFragActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter adapter;
    private List<String> titleList;
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("商城订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.clear();
        titleList.add("全部");
        titleList.add("待发货");
        titleList.add("已发货");
        titleList.add("已完成");

        // Arguments -1, 0, 1 and 2 pair by position with the four titles above; only -1 is marked
        // in the code as meaning all orders.
        fragments.add(MallOrderListFragment.newInstance(-1));//所有
        fragments.add(MallOrderListFragment.newInstance(0));
        fragments.add(MallOrderListFragment.newInstance(1));
        fragments.add(MallOrderListFragment.newInstance(2));

        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every created page alive, so switching
        // tabs does not rebuild fragments.
        vp.setOffscreenPageLimit(3);
        // Takes tab labels from the adapter's page titles and keeps tabs and swipes in step, so it
        // must come after setAdapter.
        tabLayout.setupWithViewPager(vp);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getLayoutRes() {
        // Uses a layout whose name refers to oil orders; it must still contain tab_layout and vp
        // for the bindings to succeed.
        return R.layout.activity_oil_order_list;
    }
}
