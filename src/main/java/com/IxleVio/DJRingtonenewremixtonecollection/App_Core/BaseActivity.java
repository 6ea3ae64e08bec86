package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.R;

/**
 * Common AppCompat base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows the adapter's pages as titled tabs filling the screen.
     */
    protected void setTabs(FragmentPagerAdapter adapter) {
        setContentView(R.layout.activity_tabs);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
    }
}
