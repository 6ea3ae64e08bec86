/*
 * Supplies the seven ringtone category pages to a view pager. getCount and getPageTitle read the
 * names array, and getItem builds a new fragment for each position in that same order. For
 * example, position 2 gives the page titled "Sad Ringtone" and a Sadfrag.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AllRingAdapter extends FragmentPagerAdapter {
    /**
     * The order here must match the switch in getItem. getCount takes this array's length, so each
     * new title also needs a new case.
     */
    String[] names={"DJ Ringtone","Flute Ringtone","Sad Ringtone","Love Ringtone","Punjabi Ringtone","Hindi Ringtone","English Ringtone"};
    public AllRingAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new Djfrag();
            case 1:
                return new Flutefrag();
            case 2:
                return new Sadfrag();
            case 3:
                return new Lovefrag();
            case 4:
                return new Punjabifrag();
            case 5:
                return new Hindifrag();
            case 6:
                return new Englishfrag();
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
