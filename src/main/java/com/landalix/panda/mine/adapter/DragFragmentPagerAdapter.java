/*
 * A pager adapter base that remembers the view of the page the pager last made primary, taking a
 * fragment page's root view. getPrimaryItem returns null before any page is made primary, and may
 * return null while that fragment has no view.
 */
package com.landalix.panda.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

abstract class DragFragmentPagerAdapter extends FragmentPagerAdapter {

    private View mCurrentView;

    DragFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {
            mCurrentView = ((Fragment) object).getView();
        }
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
