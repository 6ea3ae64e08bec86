/*
 * Shows one ringtone category, chosen by the caller, as a two-column staggered grid fed live from
 * the Firebase Realtime Database. onCreate reads the database path from the "ctg" extra and the
 * title from the "name" extra, and puts the title in the toolbar. It then prepares the grid and an
 * empty list, and getDataReady listens on that path. Each callback refills the list from the
 * snapshot's children, shuffles it and sets a new SoundAdapter, and onDestroy removes the
 * listener.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Sound;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.SoundAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RingSingleActivity extends BaseActivity {
    RecyclerView ringRecycle;
    DatabaseReference databaseReference;
    List<Sound> soundList;
    SoundAdapter adapter;
    ValueEventListener listener;
    /**
     * Both fields are read from the launching intent in onCreate. path must be set before
     * getDataReady passes it to getReference.
     */
    String path ;String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_single);

        path=getIntent().getStringExtra("ctg");
        name=getIntent().getStringExtra("name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title view is looked up from the toolbar's root view, so a view with this id is
        // found anywhere in the window's hierarchy, not only inside the toolbar.
        TextView category = toolbar.getRootView().findViewById(R.id.name);
        category.setText(name);
        setSupportActionBar(toolbar);
        ringRecycle=findViewById(R.id.ringRecycle);
        ringRecycle.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        ringRecycle.setLayoutManager(staggeredGridLayoutManager);
        // Created before getDataReady because the callback clears and fills it.
        soundList = new ArrayList<>();
        getDataReady();
    }

    private void getDataReady() {

        databaseReference = FirebaseDatabase.getInstance().getReference(path);
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first leaves exactly the current children, so a change from 3 children
                // to 4 gives 4 items, not 7.
                soundList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Sound sound = snapshot.getValue(Sound.class);
                    soundList.add(sound);
                }
                // The list is reshuffled on every update, so positions change whenever the data
                // does.
                Collections.shuffle(soundList);
                adapter = new SoundAdapter(soundList, RingSingleActivity.this,R.layout.item_sound);
                ringRecycle.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached only when the activity is destroyed, so updates keep arriving
        // while the activity sits in the background.
        databaseReference.removeEventListener(listener);
    }
}
