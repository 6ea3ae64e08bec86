/*
 * Checks MainActivity under Robolectric with no database setup. It tests the pager's four page
 * titles and which of them the title strip shows. It also tests that the options menu holds Upload
 * then Admin, and that each one starts its screen.
 */
package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.AdminMainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Upload.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnFourTitledTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        // The first title begins with a space, and the expected text keeps it.
        assertEquals(List.of(" DJ Ringtone", "Trending Wallpaper", "All Category", "More Fun"), titles);

        List<String> shown = new ArrayList<>();
        // Child 0 is taken as the pager's title strip; at page 0 it shows an empty previous slot,
        // the current title and the next one, so the last two titles are not among its texts.
        ViewGroup strip = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) shown.add(((TextView) strip.getChildAt(i)).getText().toString());
        assertEquals(List.of("", " DJ Ringtone", "Trending Wallpaper"), shown);
    }

    @Test
    public void optionsMenuOpensUploadThenAdmin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The PopupMenu only supplies an empty Menu to inflate into, because the test never opens
        // the real options menu.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.viewPager)).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        String[] titles = {"Upload", "Admin"};
        Class<?>[] screens = {UploadActivity.class, AdminMainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle());
            activity.onOptionsItemSelected(menu.getItem(i));
            // getNextStartedActivity consumes the intent, so each loop step sees only the screen
            // its own selection started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
