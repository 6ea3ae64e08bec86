/*
 * Shows the ringtones awaiting approval as a two-column grid for the admin. onCreateView inflates
 * the layout, sets up the RecyclerView, then attaches a Firebase Realtime Database listener to
 * DJ_APP/PENDING_DB/RINGTONE. Each callback rebuilds list from that node's children and installs a
 * new AdminSoundAdapter over it. onDestroyView detaches the listener by the same path, so listener
 * and databaseReference must both be set in onCreateView before the view is torn down.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Ring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Sound;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdminRingFragment extends Fragment {
    RecyclerView recyclerView;
    AdminSoundAdapter adapter;
    ValueEventListener listener;
    /**
     * Each onDataChange clears and refills this same list before handing it to a new adapter.
     */
    List<Sound> list;
    DatabaseReference databaseReference;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_ring,container,false);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        list = new ArrayList<>();
        recyclerView = view.findViewById(R.id.ringRecycleAdmin);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        // This runs only after recyclerView is found and configured, because the callback sets the
        // adapter on it.
        getPendingRingtone();



        return view;
    }

    private void getPendingRingtone() {
        // The listener stays attached while the view lives, so onDataChange runs on the first load
        // and again on every change under the pending ringtone node.
        listener = databaseReference.child("DJ_APP/PENDING_DB/RINGTONE").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first stops entries from an earlier snapshot from piling up, so a node
                // with three children yields exactly three items.
                list.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    Sound sound = snapshot.getValue(Sound.class);
                    list.add(sound);

                }
                // getContext() is read when the callback fires, so the adapter gets the fragment's
                // context at that moment.
                adapter = new AdminSoundAdapter(list,getContext(), R.layout.item_sound);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }


        });
    }

    /**
     * The list follows the database only while its view lives; onCreateView listens again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        databaseReference.child("DJ_APP/PENDING_DB/RINGTONE").removeEventListener(listener);
    }
}
