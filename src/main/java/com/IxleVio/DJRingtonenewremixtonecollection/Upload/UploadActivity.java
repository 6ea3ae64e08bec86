/*
 * Shows the upload screen's tabs from UploadFragAdapter through BaseActivity.setTabs, with only
 * the visible tab's fragment resumed.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Upload;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;

/**
 * Upload screen: a wallpaper tab and a ringtone tab.
 */
public class UploadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(new UploadFragAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
