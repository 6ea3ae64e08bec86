/*
 * Checks which images the wallpaper lists and the More Fun tiles display. Records are written with
 * put before MainActivity starts. Each ImageView is matched to an asset by comparing its top-left
 * pixel with that of every .webp asset. Glide decodes off the main thread, so awaitImages
 * alternates sleeping with idle() before any view is read.
 */
package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.MoreApps.AppData;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.WallPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperTest extends AppTestSupport {
    /**
     * This is the name returned for the placeholder drawable, and it sorts after the asset names
     * used here.
     */
    static final String PARTY = "party";

    @Before
    public void twoWallpapers() {
        // Every test starts with these two wallpaper records, whose img_url values are bundled
        // assets.
        put("DJ_APP/WALLPAPER", "w1", "img_url", "file:///android_asset/dpgirl.webp");
        put("DJ_APP/WALLPAPER", "w2", "img_url", "file:///android_asset/bookframe.webp");
    }

    @Test
    public void trendingTabShowsEveryWallpaperFromItsUrlAndThePlaceholderForOneThatDoesNotLoad() throws Exception {
        // A file URI to a file that does not exist fails to load, so the third item shows the
        // placeholder and the sorted list ends in party.
        put("DJ_APP/WALLPAPER", "w3", "img_url", new File("missing.webp").toURI().toString());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(List.of("bookframe", "dpgirl", PARTY), shown(activity.findViewById(R.id.trendRecycle)));
    }

    @Test
    public void homeStripShowsTheWallpapersWithAdSlotsHiddenAndMoreOpensAllWallpapers() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        // Page 2 holds the home strip. The ad templates are expected to be GONE; the AdLoader here
        // never calls its listener.
        assertEquals(List.of("bookframe", "dpgirl"), shown(activity.findViewById(R.id.top_imageRecycle)));
        assertEquals(View.GONE, activity.findViewById(R.id.my_template1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_template2).getVisibility());

        activity.findViewById(R.id.moreWall).performClick();
        Intent intent = started(activity, WallPaperActivity.class);
        // The intent from the More click is replayed into a new WallPaperActivity, so that
        // activity sees the same extras.
        WallPaperActivity more = Robolectric.buildActivity(WallPaperActivity.class, intent).setup().get();
        idle();
        assertEquals(List.of("bookframe", "dpgirl"), shown(more.findViewById(R.id.trendRecycle)));
    }

    @Test
    public void moreFunTilesShowTheAssetImagesAndOpenTheirStorePages() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle();
        // Tiles addid1 to addid5 pair by index with AppData.imgLink and AppData.pkgName. Each
        // expected name is the link with //android_asset/ and .webp removed, and each click opens
        // the Play Store details page for that package.
        int[] tiles = {R.id.addid1, R.id.addid2, R.id.addid3, R.id.addid4, R.id.addid5};
        // Images are awaited once for all five tiles, before the loop.
        awaitImages();
        for (int i = 0; i < tiles.length; i++) {
            ImageView tile = activity.findViewById(tiles[i]);
            assertEquals(AppData.imgLink[i].replace("//android_asset/", "").replace(".webp", ""), name(tile));
            tile.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + AppData.pkgName[i], intent.getDataString());
        }
    }

    /** Which image each item of the list shows once Glide is done, sorted. */
    static List<String> shown(RecyclerView list) throws Exception {
        laidOut(list);
        awaitImages();
        List<String> names = new ArrayList<>();
        // Only the children the RecyclerView has attached are read, so items outside its laid-out
        // area are not counted.
        for (int i = 0; i < list.getChildCount(); i++) names.add(name(list.getChildAt(i).findViewById(R.id.image)));
        // Sorting in natural order makes the result independent of adapter order.
        names.sort(null);
        return names;
    }

    static void awaitImages() throws Exception {
        // Twenty rounds of 100 ms give the loads about two seconds, and idle() after each sleep
        // runs what they posted to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** The asset whose colour the view shows, or "party" for the placeholder. */
    static String name(ImageView view) throws Exception {
        // This expects a BitmapDrawable; any other drawable type throws ClassCastException. Pixel
        // (0,0) is the only comparison key.
        int shown = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
        // The placeholder is recognised by the party drawable's pixel at (32,32), which is checked
        // before any asset.
        if (shown == BitmapFactory.decodeResource(view.getResources(), R.drawable.party).getPixel(32, 32)) return PARTY;
        // Only .webp files at the asset root are compared, and the first match wins, so assets
        // sharing a top-left colour give the first one listed.
        for (String asset : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (!asset.endsWith(".webp")) continue;
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                if (BitmapFactory.decodeStream(in).getPixel(0, 0) == shown) return asset.replace(".webp", "");
            }
        }
        // unknown fails the caller's list comparison.
        return "unknown";
    }
}
