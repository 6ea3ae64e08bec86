/*
 * Drives UploadActivity under Robolectric through picking, uploading and failing. Each test gets
 * its own temporary storage folder, which FirebaseStorage finds through the firebase.storage.dir
 * property, and a three-byte file that every pick returns. pick() answers the activity's
 * ACTION_GET_CONTENT request with that file's URI. Each click that uploads is followed by idle(),
 * so callbacks posted to the main looper run. The result is then read back from the pending
 * wallpaper or ringtone records, from the copied storage object and from the latest toast.
 */
package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Music_Player;
import com.IxleVio.DJRingtonenewremixtonecollection.Upload.UploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class UploadTest extends AppTestSupport {
    UploadActivity activity;
    File picked, storage;

    @Before
    public void openUploadScreen() throws Exception {
        // The property is set before the activity is built because FirebaseStorage reads it on
        // each getReference call, and a StorageReference keeps the folder it was made with.
        storage = Files.createTempDirectory("storage").toFile();
        System.setProperty("firebase.storage.dir", storage.toString());
        picked = File.createTempFile("picked", ".bin");
        // After an upload, the stored object must equal these three bytes byte for byte.
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        activity = Robolectric.setupActivity(UploadActivity.class);
        idle();
    }

    /** Taps the picker view and answers its ACTION_GET_CONTENT with the test's file. */
    void pick(int picker, String type) {
        activity.findViewById(picker).performClick();
        // Robolectric records the started intent instead of running a picker, so the test checks
        // that it asks for content of the given MIME type before answering it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals(type, request.getType());
        // Answers with RESULT_OK and a file URI. StorageReference.putFile later opens that URI
        // through the content resolver, so the file must still exist at upload time; the failure
        // test breaks this by deleting it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    @Test
    public void wallpaperByLinkThenByPickedImageEndsPending() throws Exception {
        ((EditText) activity.findViewById(R.id.imageLink)).setText("file:///android_asset/dpgirl.webp");
        activity.findViewById(R.id.imageUpload).performClick();
        idle();
        // The link is stored as given, with no storage object, and the record carries realpath
        // DJ_APP/WALLPAPER and its own pendingpath.
        List<Map<?, ?>> pending = records(PENDING_WALLPAPER);
        assertEquals(1, pending.size());
        assertEquals("file:///android_asset/dpgirl.webp", pending.get(0).get("img_url"));
        assertEquals("DJ_APP/WALLPAPER", pending.get(0).get("realpath"));
        assertEquals(PENDING_WALLPAPER, pending.get(0).get("pendingpath"));
        assertEquals("Congratulations", ShadowToast.getTextOfLatestToast());
        started(activity, UploadActivity.class);

        ((EditText) activity.findViewById(R.id.imageLink)).setText("");
        // The link was cleared first, so this upload must use the picked image; picking also hides
        // the link field.
        pick(R.id.getImage, "image/*");
        assertEquals(View.GONE, activity.findViewById(R.id.imageLink).getVisibility());
        activity.findViewById(R.id.imageUpload).performClick();
        idle();
        pending = records(PENDING_WALLPAPER);
        assertEquals(2, pending.size());
        // The test does not rely on record order: the upload is whichever of the two records does
        // not point at the asset link.
        Map<?, ?> upload = pending.get(0).get("img_url").toString().contains("android_asset") ? pending.get(1) : pending.get(0);
        // img_url is a file URI to the stored copy, so its path leads to the object inside the
        // storage folder.
        File stored = new File(Uri.parse(upload.get("img_url").toString()).getPath());
        assertEquals("UsersWallpaper", stored.getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
        started(activity, UploadActivity.class);
    }

    @Test
    public void ringtonePickShowsPlayAndUploadAndAnEmptyTitleIsRefused() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager holds the ringtone form. This first pick is answered with
        // RESULT_CANCELED and no data, which must leave play hidden.
        activity.findViewById(R.id.music_selected).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("a cancelled pick changes nothing", View.GONE, activity.findViewById(R.id.play).getVisibility());
        pick(R.id.music_selected, "audio/*");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ringtone_update).getVisibility());

        activity.findViewById(R.id.play).performClick();
        // Play previews the picked file before upload: Music_Player gets its URI as song_Link,
        // with type local.
        Intent play = started(activity, Music_Player.class);
        assertEquals(Uri.fromFile(picked).toString(), play.getStringExtra("song_Link"));
        assertEquals("local", play.getStringExtra("type"));

        // With an empty title the upload stops at validation: the title field shows the error and
        // no pending ringtone is written.
        activity.findViewById(R.id.ringtone_update).performClick();
        idle();
        assertEquals("Title Required !", ((EditText) activity.findViewById(R.id.toneTitle)).getError());
        assertTrue(records(PENDING_RINGTONE).isEmpty());
    }

    @Test
    public void ringtoneByPickedFileThenByLinkEndsPendingInItsCategory() throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        pick(R.id.music_selected, "audio/*");
        ((EditText) activity.findViewById(R.id.toneTitle)).setText("Heart");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(6);
        // Spinner entry 6 ends in realpath LOVE_RINGTONE and entry 0 in DJ_RINGTONE; the double
        // slash is part of the stored string.
        activity.findViewById(R.id.ringtone_update).performClick();
        idle();
        List<Map<?, ?>> pending = records(PENDING_RINGTONE);
        assertEquals(1, pending.size());
        assertEquals("Heart", pending.get(0).get("title"));
        assertEquals("DJ_APP/RINGTONE//LOVE_RINGTONE", pending.get(0).get("realpath"));
        File stored = new File(Uri.parse(pending.get(0).get("track").toString()).getPath());
        assertEquals("userUpload", stored.getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
        // A picked-file ringtone upload ends by starting MainActivity, while the linked one below
        // and the wallpaper uploads start UploadActivity.
        started(activity, MainActivity.class);

        ((EditText) activity.findViewById(R.id.audioLink)).setText("file:///linked.mp3");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(0);
        // The title Heart is kept from the first upload, and this upload's record is found by its
        // track being the typed link.
        activity.findViewById(R.id.ringtone_update).performClick();
        idle();
        pending = records(PENDING_RINGTONE);
        assertEquals(2, pending.size());
        Map<?, ?> linked = pending.get(0).get("track").equals("file:///linked.mp3") ? pending.get(0) : pending.get(1);
        assertEquals("DJ_APP/RINGTONE//DJ_RINGTONE", linked.get("realpath"));
        started(activity, UploadActivity.class);
    }

    @Test
    public void aFailedStepEndsTheDialogWithItsMessageAndWritesNothing() throws Exception {
        // With nothing picked and no link, the activity refuses before any storage call.
        activity.findViewById(R.id.imageUpload).performClick();
        assertFailedWith("Pick a wallpaper or give its link");
        pick(R.id.getImage, "image/*");
        // Deleting the picked file makes putFile fail, and its FileNotFoundException message (the
        // path followed by "(No such file or directory)") is shown as the toast.
        picked.delete();
        activity.findViewById(R.id.imageUpload).performClick();
        assertFailedWith(picked.getPath() + " (No such file or directory)");
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        activity.findViewById(R.id.imageUpload).performClick();
        // putFile copies the file during the click, but the rest runs only at idle(). Emptying
        // storage in between makes getDownloadUrl fail with "Object does not exist".
        emptyStorage();
        assertFailedWith(null);

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        pick(R.id.music_selected, "audio/*");
        ((EditText) activity.findViewById(R.id.toneTitle)).setText("Heart");
        activity.findViewById(R.id.ringtone_update).performClick();
        emptyStorage();
        assertFailedWith(null);
        // The ringtone form fails the same two ways, but the file is deleted only after the
        // storage case, because that case still needs a successful copy.
        picked.delete();
        activity.findViewById(R.id.ringtone_update).performClick();
        assertFailedWith(picked.getPath() + " (No such file or directory)");
        // None of the five refused or failed attempts leaves a pending record.
        assertTrue(records(PENDING_WALLPAPER).isEmpty());
        assertTrue(records(PENDING_RINGTONE).isEmpty());
    }

    /** The upload dialog is gone and a toast tells why; null: the stored object's own message. */
    void assertFailedWith(String message) {
        // idle() comes first so the failure callback has run, closing the dialog and posting the
        // toast.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored-object message ends with the object's path, which differs in each test's
        // folder, so only its start is compared.
        if (message == null) assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Object does not exist"));
        else assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Removes every stored object, as if the store lost them after the upload. */
    void emptyStorage() {
        // Objects sit one folder down in storage, in folders such as UsersWallpaper or userUpload;
        // the files are deleted and the folders kept.
        for (File folder : storage.listFiles()) {
            for (File object : folder.listFiles()) object.delete();
        }
    }
}
