/*
 * Shows every wallpaper in a two-column staggered grid, in an order reshuffled on each database
 * change. onCreateView inflates the layout into the view field. getTrendsData reads that field,
 * configures the grid and starts a Firebase value listener that rebuilds the adapter on every
 * change. onDestroyView removes that listener through the stored reference and handle.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.ImageAdapter_Ctg;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.Images;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallPaperFragment extends Fragment {

    /**
     * Stored so getTrendsData can find the grid, so it must be assigned before that call.
     */
    View view;
    RecyclerView trendRecycle;
    List<Images> imagesList;
    DatabaseReference reference;
    ImageAdapter_Ctg imageAdapter;
    ValueEventListener listener;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    public WallPaperFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         view=inflater.inflate(R.layout.fragment_trending, container, false);

        getTrendsData();

        return view;
    }

    private void getTrendsData() {
        // A new list for each created view. The listener clears and refills this same instance.
        imagesList=new ArrayList<>();

        trendRecycle=view.findViewById(R.id.trendRecycle);
        trendRecycle.setHasFixedSize(true);
        // Asks the grid to keep a cached bitmap of its drawing, at a quality the system picks
        // automatically.
        trendRecycle.setDrawingCacheEnabled(true);
        trendRecycle.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // Keeps up to six items that scrolled off screen still bound, so scrolling back to them
        // needs no rebind.
        trendRecycle.setItemViewCacheSize(6);
        // Two spans in vertical orientation, so items fill two columns and the grid scrolls
        // downwards.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout move items between columns to close the gaps that uneven image heights
        // leave.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        trendRecycle.setLayoutManager(staggeredGridLayoutManager);

        reference= FirebaseDatabase.getInstance().getReference("DJ_APP/WALLPAPER");
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Cleared first so each event replaces the list rather than appending to it.
                imagesList.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    Images images = snapshot.getValue(Images.class);
                    imagesList.add(images);
                }
                // Reshuffled on each event. With wallpapers A, B, C the grid may show B, A, C and
                // reorder again on the next change.
                Collections.shuffle(imagesList);
                // A new adapter for each event, using the image_item layout.
                imageAdapter=new ImageAdapter_Ctg(getContext(),imagesList,R.layout.image_item);
                trendRecycle.setAdapter(imageAdapter);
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
        // Removes the listener from the same reference, with the same handle, that getTrendsData
        // stored.
        reference.removeEventListener(listener);
    }
}
