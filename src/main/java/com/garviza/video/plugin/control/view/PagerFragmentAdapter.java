/*
 * Fragment pager backed by two parallel lists of fragments and titles that grow together in
 * addFragment and empty together in clearFragments, each change notifying the pager. Item ids come
 * from SpecialCloudAndSDFragment2 creation times, with the current time used for any other
 * fragment.
 */
package com.garviza.video.plugin.control.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private static final String TAG = "FragmentAdapter";
    /**
     * fragments and titles share indexes; position i in one matches position i in the other.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position is not checked; outside 0..getCount()-1 the list throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds the fragment tag from this id, so a stable id lets an
        // existing fragment be reused; the fallback timestamp changes between calls.
        Fragment item = getItem(position);
        if (item instanceof SpecialCloudAndSDFragment2) {
            long fragmentId = ((SpecialCloudAndSDFragment2) item).getCreateTimeMillis();
            LogUtil.d(TAG, "getItemId fragment id = " + fragmentId);
            return fragmentId;
        }
        LogUtil.s(TAG, "getItemId fragment class not expected, return timestamp");
        return System.currentTimeMillis();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public void clearFragments() {
        this.fragments.clear();
        this.titles.clear();
        super.notifyDataSetChanged();
    }
}
