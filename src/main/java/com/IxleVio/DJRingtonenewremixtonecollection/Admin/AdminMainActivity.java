/*
 * Shows the admin screen as tabs by handing an AdminFragAdapter to BaseActivity.setTabs, so only
 * the visible tab's fragment is resumed under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;

/**
 * Admin screen: pending ringtones and wallpapers, one tab each.
 */
public class AdminMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(new AdminFragAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
