/*
 * Opens the app on the tabs of FragmentAdapter, laid out by BaseActivity.setTabs, and adds an
 * options menu from R.menu.main_menu. Choosing the item with id upload starts UploadActivity, id
 * admin starts AdminMainActivity, and any other item goes to the superclass.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.AdminMainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Upload.UploadActivity;

/**
 * Launcher screen: the four main tabs, with an options menu leading to the upload and admin
 * screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.upload) {
            startActivity(new Intent(this, UploadActivity.class));
            // Returning true marks the selection as handled, so it is not passed further.
            return true;
        } else if (item.getItemId() == R.id.admin) {
            startActivity(new Intent(this, AdminMainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
