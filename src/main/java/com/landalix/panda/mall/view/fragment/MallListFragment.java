/*
 * Builds the mall's category tabs. initView asks the presenter for the category list, and
 * onMallTypeData turns each entry into a tab titled with its valuestr and a MallFragment page
 * keyed by its keystr. The adapter is created only when a list with at least one entry arrives;
 * until then the pager has no adapter and no tabs.
 */
package com.landalix.panda.mall.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.mall.impl.MallListView;
import com.landalix.panda.mall.model.MallTypeModel;
import com.landalix.panda.mall.presenter.MallListPresenter;
import com.landalix.panda.mine.adapter.TabPagerAdapter;
import com.landalix.panda.widget.NumTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class MallListFragment extends BasePresenterFragment<MallListPresenter>  implements MallListView {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    NumTabLayout tabLayout;

    private TabPagerAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titleList;

    @Override
    public MallListPresenter setPresenter() {
        return new MallListPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallListView(this);


        fragments     = new ArrayList<>();
        titleList     = new ArrayList<>();
        titleList.clear();

        mPresenter.getOnMallTypeData(context);

    }

    @Override
    public void onMallTypeData(MallTypeModel mallTypeModel) {
        // An empty category list leaves the pager without an adapter or tabs.
        if(mallTypeModel!=null&&mallTypeModel.getList().size()>0){

            for(int i=0;i<mallTypeModel.getList().size();i++){
                titleList.add(mallTypeModel.getList().get(i).getValuestr());
                // Titles and pages are added at the same index, so tab i always shows the page for
                // category i.
                fragments.add(MallFragment.newInstance(mallTypeModel.getList().get(i).getKeystr()));
            }

            adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titleList);
            vp.setAdapter(adapter);
            // Keeps every category page in memory, so swiping away and back does not recreate the
            // page.
            vp.setOffscreenPageLimit(mallTypeModel.getList().size());
            tabLayout.setupWithViewPager(vp);

            // This is the minimum width of the whole tab strip, not of each tab: a quarter of the
            // screen, for example 270 px on a 1080 px wide screen.
            int minTabWidth = getResources().getDisplayMetrics().widthPixels / 4;
            tabLayout.setMinimumWidth(minTabWidth);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // Scrollable mode lets any number of categories fit in one row.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall_list;
    }
}
