/*
 * Shows a fixed set of full-screen guide images in a ViewPager, with one pre-inflated page per
 * image. Tapping any page but the last moves to the next page. Tapping the last page stores false
 * under "first_enter", opens MainActivity and closes the guide.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.manager.CPResourceUtil;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager vp;
    /**
     * Number of pages. Images are looked up by the names guide01 through guide04, so raising this
     * count needs matching image resources.
     */
    private static final int PAGE_SIZE = 4;
    /**
     * Pages are inflated once and reused, and the adapter re-adds these same view objects each
     * time the pager asks for them.
     */
    private List<View> viewList;

    @Override
    protected boolean enabledImmersionBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        viewList = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            viewList.add(View.inflate(context, R.layout.activity_guide_item, null));
        }
        vp.setAdapter(new GuidePageAdapter());
    }

    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a page to its key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = viewList.get(position);
            ImageView imageView = view.findViewById(R.id.imgGuide);
            // The image is resolved by name: position 0 gives "guide01" and position 3 gives
            // "guide04".
            imageView.setImageResource(CPResourceUtil.getMipmapId(context, "guide0" + (position + 1)));
            // With four pages, only position 3 takes this branch, so its listener is the one that
            // ends the guide.
            if (position == viewList.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.put(context, "first_enter", false);
                        UIManager.switcher(context, MainActivity.class);
                        finish();
                    }
                });
            } else if (position < viewList.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < viewList.size() - 1) {
                            vp.setCurrentItem(position + 1);
                        }
                    }
                });
            } else {
                View btnEnter = view.findViewById(R.id.btnEnter);
                if (position == getCount() - 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.put(context, "first_enter", false);
                        UIManager.switcher(context, MainActivity.class);
                        finish();
                    }
                });

            }
            // The cached view can be added again only because destroyItem removed it from the
            // container first.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(viewList.get(position));
        }
    }
}
