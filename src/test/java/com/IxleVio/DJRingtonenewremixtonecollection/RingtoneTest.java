/*
 * Robolectric tests of the ringtone screens over a database emptied before each test. Records are
 * written with put, screens are opened through Robolectric, and row titles are read with titles.
 * The tests check that the DJ tab and each category list only their own records and follow later
 * changes, and that category tiles start RingSingleActivity with ctg and name extras. They also
 * check that lists stop updating once their view is gone, and that Music_Player plays and pauses.
 */
package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category.MoreRingMainTrendingActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category.RingSingleActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Music_Player;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class RingtoneTest extends AppTestSupport {
    /**
     * Database path of the DJ category, written by several tests.
     */
    static final String DJ = "DJ_APP/RINGTONE/DJ_RINGTONE";

    @Test
    public void djTabListsEverySoundOnceDataComesAndFollowsChanges() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // An empty database still delivers a data event, and that event must close the loading
        // dialog.
        assertFalse("an empty node is data too: loading ends", ShadowDialog.getLatestDialog().isShowing());

        put(DJ, "a", "title", "Bass", "track", "file:///a.mp3");
        put(DJ, "b", "title", "Drop", "track", "file:///b.mp3");
        // The sad record is a control that must not appear in the DJ list.
        put("DJ_APP/RINGTONE/SAD_RINGTONE", "c", "title", "Tears", "track", "file:///c.mp3");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("Bass", "Drop"), titles(activity.findViewById(R.id.trackrecycle)));

        // Removing one record at its path must shrink the open list without reopening it.
        FirebaseDatabase.getInstance().getReference(DJ).child("a").removeValue();
        idle();
        assertEquals(List.of("Drop"), titles(activity.findViewById(R.id.trackrecycle)));
    }

    @Test
    public void allCategoryTabOpensEachCategoryAndShowsTheDjStrip() {
        put(DJ, "a", "title", "Bass", "track", "file:///a.mp3");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        assertEquals(List.of("Bass"), titles(activity.findViewById(R.id.toneRecycle)));

        // tiles and names pair by index: tile i must start RingSingleActivity with ctg
        // DJ_APP/RINGTONE/<NAME>_RINGTONE and name "<Name> Ringtone", so the Punjabi tile gives
        // DJ_APP/RINGTONE/PUNJABI_RINGTONE and "Punjabi Ringtone".
        int[] tiles = {R.id.eng_ctg, R.id.dj_ctg, R.id.hindi_ctg, R.id.flute_ctg, R.id.sad_ctg, R.id.love_ctg, R.id.pujabi_ctg};
        String[] names = {"English", "Dj", "Hindi", "Flute", "Sad", "Love", "Punjabi"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            Intent intent = started(activity, RingSingleActivity.class);
            assertEquals("DJ_APP/RINGTONE/" + names[i].toUpperCase() + "_RINGTONE", intent.getStringExtra("ctg"));
            assertEquals(names[i] + " Ringtone", intent.getStringExtra("name"));
        }
        // The trending strip's more link opens the DJ category, and moreRing opens the
        // all-categories screen.
        activity.findViewById(R.id.moreringtrend).performClick();
        assertEquals(DJ, started(activity, RingSingleActivity.class).getStringExtra("ctg"));
        activity.findViewById(R.id.moreRing).performClick();
        started(activity, MoreRingMainTrendingActivity.class);
    }

    @Test
    public void listsWhoseViewIsGoneStopFollowingTheDatabase() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        RecyclerView djTab = main.get().findViewById(R.id.trackrecycle);
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingSingleActivity.class).putExtra("ctg", DJ);
        ActivityController<RingSingleActivity> single = Robolectric.buildActivity(RingSingleActivity.class, intent).setup();
        ActivityController<MoreRingMainTrendingActivity> all = Robolectric.buildActivity(MoreRingMainTrendingActivity.class).setup();
        idle();
        // The first three are ringtone lists on live screens; the last two, trendRecycle and
        // top_imageRecycle, are wallpaper lists in MainActivity.
        List<RecyclerView> lists = List.of(main.get().findViewById(R.id.toneRecycle), single.get().findViewById(R.id.ringRecycle),
                all.get().findViewById(R.id.ringRecycle), main.get().findViewById(R.id.trendRecycle),
                main.get().findViewById(R.id.top_imageRecycle));

        put(DJ, "a", "title", "Bass", "track", "file:///a.mp3");
        // The DJ tab list, whose view was dropped, misses the new record, while the three live
        // lists receive it.
        assertEquals("paged away", 0, djTab.getAdapter().getItemCount());
        for (RecyclerView list : lists.subList(0, 3)) assertEquals(1, list.getAdapter().getItemCount());

        // Once destroyed, the screens must stop listening: the new DJ record and the new wallpaper
        // must change none of the captured lists.
        main.pause().stop().destroy();
        single.pause().stop().destroy();
        all.pause().stop().destroy();
        put(DJ, "b", "title", "Drop", "track", "file:///b.mp3");
        put("DJ_APP/WALLPAPER", "w1", "img_url", "file:///android_asset/dpgirl.webp");
        // The first three lists, the ringtone ones, must stay at 1, and the wallpaper lists must
        // stay at 0.
        for (RecyclerView list : lists) assertEquals(lists.indexOf(list) < 3 ? 1 : 0, list.getAdapter().getItemCount());
    }

    @Test
    public void oneCategoryListsOnlyItsSoundsAndATapPlaysOne() {
        put(DJ, "a", "title", "Bass", "track", "file:///a.mp3");
        put("DJ_APP/RINGTONE/SAD_RINGTONE", "c", "title", "Tears", "track", "file:///c.mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingSingleActivity.class)
                .putExtra("ctg", "DJ_APP/RINGTONE/SAD_RINGTONE").putExtra("name", "Sad Ringtone");
        RingSingleActivity activity = Robolectric.buildActivity(RingSingleActivity.class, intent).setup().get();
        idle();
        assertEquals("Sad Ringtone", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.ringRecycle);
        assertEquals(List.of("Tears"), titles(list));

        // The tapped row must start Music_Player with the record's track as song_Link and its
        // title as title.
        list.getChildAt(0).performClick();
        Intent play = started(activity, Music_Player.class);
        assertEquals("file:///c.mp3", play.getStringExtra("song_Link"));
        assertEquals("Tears", play.getStringExtra("title"));
    }

    @Test
    public void allCategoriesScreenHasSevenTabsEachListingItsCategory() {
        // Order matters: tab i must list categories[i], and each category holds one record titled
        // with its own name.
        String[] categories = {"DJ", "FLUTE", "SAD", "LOVE", "PUNJABI", "HINDI", "ENGLISH"};
        for (String category : categories) {
            put("DJ_APP/RINGTONE/" + category + "_RINGTONE", category, "title", category, "track", "file:///x.mp3");
        }
        MoreRingMainTrendingActivity activity = Robolectric.setupActivity(MoreRingMainTrendingActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(7, adapter.getCount());
        for (int i = 0; i < 7; i++) {
            pager.setCurrentItem(i);
            idle();
            // The first word of the page title, upper-cased, names the category, so a title "Sad
            // Ringtone" gives SAD.
            String category = adapter.getPageTitle(i).toString().split(" ")[0].toUpperCase();
            assertEquals(categories[i], category);
            // Only the class of getItem's result is used; the fragment actually shown is found by
            // that class among the manager's fragments.
            Class<?> page = adapter.getItem(i).getClass();
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == page) shown = fragment;
            }
            assertEquals(List.of(category), titles(shown.getView().findViewById(R.id.ringRecycle)));
        }
    }

    @Test
    public void musicPlayerShowsTheTitleAndPlaysAndPauses() throws Exception {
        // A real temp file gives a file URI. Once it is registered with addMediaInfo, with a 1000
        // ms duration and no preparation delay, Robolectric's player prepares it on the next idle.
        File track = File.createTempFile("tone", ".mp3");
        Files.write(track.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.fromFile(track);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the MediaPlayer that Music_Player makes, so the test can
        // check its state.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Music_Player.class)
                .putExtra("song_Link", uri.toString()).putExtra("title", "Tears");
        Music_Player activity = Robolectric.buildActivity(Music_Player.class, intent).setup().get();
        idle();

        assertEquals("Tears", ((TextView) activity.findViewById(R.id.songTitle)).getText().toString());
        // After idling, preparation has finished and the prepared listener has started playback.
        assertTrue(player[0].isPlaying());
        Button playPause = activity.findViewById(R.id.playPause);
        // Each click must switch the same player between paused and playing.
        playPause.performClick();
        assertFalse(player[0].isPlaying());
        playPause.performClick();
        assertTrue(player[0].isPlaying());
    }
}
