package com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers;

import android.os.Bundle;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Fragments.WallPaperFragment;

/**
 * All wallpapers on a screen of their own, shown by the same fragment as the Trending Wallpaper
 * tab.
 */
public class WallPaperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WallPaperFragment()).commit();
    }
}
