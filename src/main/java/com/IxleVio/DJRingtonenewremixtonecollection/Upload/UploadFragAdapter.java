/*
 * Feeds a view pager with two upload pages, the wallpaper form at position 0 and the ringtone form
 * at position 1. It creates a new fragment for each request and takes the tab titles and page
 * count from the names array.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class UploadFragAdapter extends FragmentPagerAdapter {
    /**
     * The order must match the positions used in getItem.
     */
    String names []={"Wallpaper","Ringtone"};

    public UploadFragAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0){
            return new WallpaperUpFragment();
        }else if (position == 1){
            return new AudioUpFragment();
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
