/*
 * Shows every ringtone category as a tab of AllRingAdapter through BaseActivity.setTabs, with only
 * the visible tab's fragment resumed under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;

/**
 * All ringtone categories, one tab each.
 */
public class MoreRingMainTrendingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(new AllRingAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
