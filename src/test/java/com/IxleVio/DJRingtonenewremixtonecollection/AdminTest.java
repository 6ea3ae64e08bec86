/*
 * Robolectric tests of the admin flow, run over the database that AppTestSupport empties before
 * each test. Pending records are written under DJ_APP/PENDING_DB and the admin screen is opened. A
 * list row is tapped to start a review screen, and approve or decline is checked by reading the
 * database paths back. The last test follows a ringtone and a wallpaper from the upload screen
 * through approval to the lists users see.
 */
package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.AdminMainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Admin.Ring.AdminRingtoneActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall.AdminWallPaperActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category.Lovefrag;
import com.IxleVio.DJRingtonenewremixtonecollection.Upload.UploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class AdminTest extends AppTestSupport {

    /**
     * Writes a pending ringtone shaped like an upload: realpath names the category that approval
     * moves it to, here the sad one, and pendingpath names where it sits now.
     */
    static void pendingRingtone(String id, String title) {
        put(PENDING_RINGTONE, id, "title", title, "track", "file:///" + id + ".mp3",
                "realpath", "DJ_APP/RINGTONE//SAD_RINGTONE", "pendingpath", PENDING_RINGTONE);
    }

    /** Taps item i of the admin list and opens the review screen it asks for. */
    static <T extends android.app.Activity> T review(AdminMainActivity admin, int list, int i, Class<T> screen) {
        // laidOut makes the list create its rows so child i exists; the click only records an
        // intent, which started checks and returns, and buildActivity then really creates the
        // review screen from it.
        laidOut(admin.findViewById(list)).getChildAt(i).performClick();
        T activity = Robolectric.buildActivity(screen, started(admin, screen)).setup().get();
        // Runs the main looper's pending work, such as database callbacks, before the screen is
        // handed back.
        idle();
        return activity;
    }

    @Test
    public void ringtoneTabListsPendingAndApproveMovesOneToItsCategory() {
        pendingRingtone("r1", "Tears");
        AdminMainActivity admin = Robolectric.setupActivity(AdminMainActivity.class);
        idle();
        // titles sorts, so expected lists are alphabetical whatever order the database gives.
        assertEquals(List.of("Tears"), titles(admin.findViewById(R.id.ringRecycleAdmin)));
        // Written after the screen is open, the second record must appear without reopening, so
        // the list follows database changes.
        pendingRingtone("r2", "Rain");
        assertEquals(List.of("Rain", "Tears"), titles(admin.findViewById(R.id.ringRecycleAdmin)));

        // Row 0 is whichever record the list puts first, so the id is read from the review intent
        // instead of assuming r1 or r2.
        AdminRingtoneActivity review = review(admin, R.id.ringRecycleAdmin, 0, AdminRingtoneActivity.class);
        String id = review.getIntent().getStringExtra("id");
        review.findViewById(R.id.approve).performClick();
        idle();
        // The exact map comparison shows that the approved copy keeps only id, title and track,
        // dropping realpath and pendingpath.
        List<Map<?, ?>> approved = records("DJ_APP/RINGTONE/SAD_RINGTONE");
        assertEquals(1, approved.size());
        assertEquals(Map.of("id", id, "title", review.getIntent().getStringExtra("title"), "track", "file:///" + id + ".mp3"), approved.get(0));
        // Of the two pending ringtones one remains, and the admin list shrinks to match.
        assertEquals(1, records(PENDING_RINGTONE).size());
        assertEquals(1, titles(admin.findViewById(R.id.ringRecycleAdmin)).size());
        // After approving, the review screen must start AdminMainActivity.
        started(review, AdminMainActivity.class);
    }

    @Test
    public void declineRemovesAPendingRingtoneOnly() {
        pendingRingtone("r1", "Tears");
        AdminMainActivity admin = Robolectric.setupActivity(AdminMainActivity.class);
        idle();
        AdminRingtoneActivity review = review(admin, R.id.ringRecycleAdmin, 0, AdminRingtoneActivity.class);
        review.findViewById(R.id.decline).performClick();
        idle();
        assertTrue(records(PENDING_RINGTONE).isEmpty());
        // Declining must not copy the record into any ringtone category.
        assertTrue(records("DJ_APP/RINGTONE").isEmpty());
        started(review, AdminMainActivity.class);
    }

    @Test
    public void wallpaperTabApprovesAndDeclines() {
        for (String id : new String[]{"dpgirl", "bookframe"}) {
            put(PENDING_WALLPAPER, id, "img_url", "file:///android_asset/" + id + ".webp",
                    "realpath", "DJ_APP/WALLPAPER", "pendingpath", PENDING_WALLPAPER);
        }
        AdminMainActivity admin = Robolectric.setupActivity(AdminMainActivity.class);
        ((ViewPager) admin.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        AdminWallPaperActivity review = review(admin, R.id.wallAdminRecycle, 0, AdminWallPaperActivity.class);
        String approvedId = review.getIntent().getStringExtra("id");
        review.findViewById(R.id.approve).performClick();
        idle();
        // The approved wallpaper keeps only id and img_url, whichever of the two records row 0
        // held.
        assertEquals(List.of(Map.of("id", approvedId, "img_url", "file:///android_asset/" + approvedId + ".webp")),
                records("DJ_APP/WALLPAPER"));
        started(review, AdminMainActivity.class);

        // Row 0 now holds the other record, since the approved one left the pending list.
        review = review(admin, R.id.wallAdminRecycle, 0, AdminWallPaperActivity.class);
        review.findViewById(R.id.decline).performClick();
        idle();
        assertTrue(records(PENDING_WALLPAPER).isEmpty());
        // Declining the second record empties the pending node and leaves the one approved
        // wallpaper in place.
        assertEquals(1, records("DJ_APP/WALLPAPER").size());
    }

    @Test
    public void uploadedThenApprovedRingtoneAndWallpaperShowToUsers() throws Exception {
        UploadActivity upload = Robolectric.setupActivity(UploadActivity.class);
        ((EditText) upload.findViewById(R.id.imageLink)).setText("file:///android_asset/dpgirl.webp");
        // The wallpaper is submitted from tab 0, then the pager moves to tab 1 for the ringtone
        // form, where spinner position 6 is expected to choose the love category that Lovefrag
        // later lists.
        upload.findViewById(R.id.imageUpload).performClick();
        ((ViewPager) upload.findViewById(R.id.viewPager)).setCurrentItem(1);
        ((EditText) upload.findViewById(R.id.toneTitle)).setText("Heart");
        ((EditText) upload.findViewById(R.id.audioLink)).setText("file:///heart.mp3");
        ((Spinner) upload.findViewById(R.id.spinner)).setSelection(6);
        upload.findViewById(R.id.ringtone_update).performClick();
        idle();

        AdminMainActivity admin = Robolectric.setupActivity(AdminMainActivity.class);
        idle();
        // Each admin list holds only one pending record here, so row 0 is the upload.
        review(admin, R.id.ringRecycleAdmin, 0, AdminRingtoneActivity.class).findViewById(R.id.approve).performClick();
        ((ViewPager) admin.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        review(admin, R.id.wallAdminRecycle, 0, AdminWallPaperActivity.class).findViewById(R.id.approve).performClick();
        idle();

        // Lovefrag is added straight to MainActivity so its list can be read without opening the
        // all-categories screen.
        Lovefrag love = new Lovefrag();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.getSupportFragmentManager().beginTransaction().add(love, null).commitNow();
        idle();
        assertEquals(List.of("Heart"), titles(love.getView().findViewById(R.id.ringRecycle)));
        // The trending wallpaper list in MainActivity must show the approved dpgirl image.
        assertEquals(List.of("dpgirl"), WallpaperTest.shown(main.findViewById(R.id.trendRecycle)));
    }
}
