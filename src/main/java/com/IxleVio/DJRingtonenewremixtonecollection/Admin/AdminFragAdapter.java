/*
 * Supplies the two pages of the admin pager. Position 0 builds a fresh AdminRingFragment and
 * position 1 an AdminWallFragment, while names gives both the page count and each tab title, so
 * the two must stay in step.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.Ring.AdminRingFragment;
import com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall.AdminWallFragment;

public class AdminFragAdapter extends FragmentPagerAdapter {
    /**
     * The order must match the branches in getItem: index 0 is the ringtone page and index 1 the
     * wallpaper page.
     */
    String[] names = {"Ringtone","Wallpaper"};
    public AdminFragAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return new AdminRingFragment();
        }else if(position == 1){
            return new AdminWallFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return names[position];
    }
}
