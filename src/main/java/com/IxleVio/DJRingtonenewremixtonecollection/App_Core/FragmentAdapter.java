/*
 * Supplies the four pages of the main tab pager and their titles from one names array.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.Fragments.CtgFragment;
import com.IxleVio.DJRingtonenewremixtonecollection.Fragments.DjRingtoneFragment;
import com.IxleVio.DJRingtonenewremixtonecollection.Fragments.MoreAppsFragment;
import com.IxleVio.DJRingtonenewremixtonecollection.Fragments.WallPaperFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Array order is tab order, and its length sets the page count.
     */
    String[] names={" DJ Ringtone","Trending Wallpaper","All Category", "More Fun"};


    public FragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to ringtones, wallpapers, categories and more apps, in that order;
        // any other position returns null.
        if(position==0){

            return new DjRingtoneFragment();

        }else if(position==1){

            return new WallPaperFragment();
        }else if(position==2){

            return new CtgFragment();

        }
        else if(position==3){

            return new MoreAppsFragment();

        }

        return null;
    }

    @Override
    public int getCount() {
        // Returns 4, so the pager only asks for positions 0 to 3, each of which getItem covers.
        return names.length;
    }


    @Nullable
    @Override

    public CharSequence getPageTitle(int position) {
        // Indexes the same array, so a title always matches its position in getItem.
        return names[position];
    }
}
