/*
 * Shows the Punjabi ringtone category in a staggered two-column grid fed live from the Firebase
 * Realtime Database. onCreateView inflates the view, prepares the grid and an empty list, and
 * calls getDataReady to register a value listener on the category's fixed path. Each callback
 * rebuilds the list from the snapshot's children, shuffles it and sets a new SoundAdapter.
 * onDestroyView removes that listener once the view is torn down.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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

public class Punjabifrag extends Fragment {

    RecyclerView ringRecycle;
    DatabaseReference databaseReference;
    List<Sound> soundList;
    SoundAdapter adapter;
    /**
     * Retained so onDestroyView can unregister it.
     */
    ValueEventListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all_ring, container, false);
        ringRecycle = view.findViewById(R.id.ringRecycle);
        ringRecycle.setHasFixedSize(true);
        // The layout places items in two vertical columns, and each item takes its own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        ringRecycle.setLayoutManager(staggeredGridLayoutManager);
        // Set before getDataReady, since the callback clears and refills this list.
        soundList = new ArrayList<>();
        getDataReady();
        return view;
    }

    private void getDataReady() {

        databaseReference = FirebaseDatabase.getInstance().getReference("DJ_APP/RINGTONE/PUNJABI_RINGTONE");
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing prevents the list from growing on each callback: 8 children always give
                // 8 items.
                soundList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Sound sound = snapshot.getValue(Sound.class);
                    soundList.add(sound);
                }
                // Shuffling on every update means positions are not stable between changes.
                Collections.shuffle(soundList);
                adapter = new SoundAdapter(soundList, getContext(),R.layout.item_sound);
                ringRecycle.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The list follows the database only while its view lives; onCreateView listens again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        databaseReference.removeEventListener(listener);
    }
}
