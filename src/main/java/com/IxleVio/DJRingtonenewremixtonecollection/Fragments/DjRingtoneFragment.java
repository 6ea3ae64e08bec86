/*
 * Shows all DJ ringtones in a two-column staggered grid, reshuffled on every database change.
 * onCreateView shows a loading dialog, sets up the grid and starts a Firebase value listener. The
 * first callback, whether data or error, dismisses the dialog, and errors show the database
 * message as a toast. onDestroyView removes the listener through the reference and handle stored
 * when it was added.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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

public class DjRingtoneFragment extends Fragment {

    RecyclerView recyclerView;
    List<Sound>  soundList;
    DatabaseReference databaseReference;
    SoundAdapter adapter;
    ValueEventListener listener;
    /**
     * Dismissed in both callbacks. Later change events call dismiss again on the already closed
     * dialog.
     */
    ProgressDialog mDialog;

    public DjRingtoneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_dj_ringtone, container, false);

        // The dialog is shown before the query starts. It is dismissed once onDataChange brings
        // the first data, even an empty node, or the read fails. Being cancelable lets the user
        // close it with back.
        mDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        mDialog.setMessage("Loading...");
        mDialog.setCancelable(true);
        mDialog.show();


        soundList=new ArrayList<>();
        recyclerView=view.findViewById(R.id.trackrecycle);
        recyclerView.setHasFixedSize(true);
        // Two spans in vertical orientation, so items fill two columns and the grid scrolls
        // downwards.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // Lets the layout move items between columns to close the gaps that uneven item heights
        // leave.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);


      // Called after the layout manager is set, so the adapter built in the callback lands in a
      // configured grid.
      getDataReady();

        return view;
    }

    private void getDataReady() {

        databaseReference= FirebaseDatabase.getInstance().getReference("DJ_APP/RINGTONE/DJ_RINGTONE");
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first so each event replaces the list instead of appending a second copy
                // of the node.
                soundList.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    Sound sound = snapshot.getValue(Sound.class);
                    soundList.add(sound);

                }
                // The dialog closes on every data event, including a node with no children, which
                // yields an empty grid.
                mDialog.dismiss();
                // Reshuffled on each change, so the order shown differs from the database order
                // and from the previous event.
                Collections.shuffle(soundList);
                adapter=new SoundAdapter(soundList, getContext(), R.layout.item_sound);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                mDialog.dismiss();
                // Shows the database error text in a long toast. The grid keeps whatever adapter
                // it already had, or none.
                Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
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
