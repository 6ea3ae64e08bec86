package com.IxleVio.DJRingtonenewremixtonecollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the screen tests: an empty database before each, records written as the app writes
 * them, and what a list shows. Bitmaps are real (native graphics), so an image's colours can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestSupport {
    static final String PENDING_RINGTONE = "DJ_APP/PENDING_DB/RINGTONE";
    static final String PENDING_WALLPAPER = "DJ_APP/PENDING_DB/WALLPAPER";

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes {keys[i]: values[i]} under path/id, as the app's upload and approve screens do. */
    static void put(String path, String id, String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        FirebaseDatabase.getInstance().getReference().child(path).child(id).setValue(map);
        idle();
    }

    /** The records now under path, each a map of its keys. */
    static List<Map<?, ?>> records(String path) {
        List<Map<?, ?>> records = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                records.clear();
                for (DataSnapshot child : snapshot.getChildren()) records.add(child.getValue(Map.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return records;
    }

    /** The list laid out tall enough to hold all its items as children. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The texts of a list's items, sorted. */
    static List<String> titles(RecyclerView list) {
        laidOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.soundTitle)).getText().toString());
        }
        titles.sort(null);
        return titles;
    }

    static Intent started(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
