/*
 * Shows a two-column grid of wallpapers that are waiting for approval and keeps it in step with
 * the database. onCreateView builds the empty list and grid, then getWallData attaches a listener
 * to the pending-wallpaper node. Each change reloads the whole list and installs a fresh
 * ImageAdapter. onDestroyView detaches that same listener.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MyPaths;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.Images;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdminWallFragment extends Fragment {

    DatabaseReference databaseReference;
    List<Images> list;
    RecyclerView recyclerView;
    ImageAdapter adapter;
    ValueEventListener listener;

    public AdminWallFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_admin_wall, container, false);

        list = new ArrayList<>();
        databaseReference= FirebaseDatabase.getInstance().getReference();
        recyclerView=v.findViewById(R.id.wallAdminRecycle);
        // Item size does not depend on adapter contents, so RecyclerView can skip relayout of
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        getWallData();

        return v;
    }

    private void getWallData() {
        // The returned listener is stored so onDestroyView can pass the exact same instance to
        // removeEventListener; a different instance would leave this one attached.
        listener = databaseReference.child(MyPaths.PENDING_DB_WALLPAPER).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each snapshot carries every child under the node, not just the changes, so the
                // list is emptied first; without this every update would append duplicates.
                list.clear();
                for(DataSnapshot ds:snapshot.getChildren())
                {
                    // Each child is mapped onto an Images bean, and entries keep the snapshot's
                    // child order.
                    Images images=ds.getValue(Images.class);
                    list.add(images);
                }

                //passing data to adapters

                adapter=new ImageAdapter(getContext(),list,R.layout.image_item);
                // A new adapter is built and set on every change rather than notifying the old
                // one.
                recyclerView.setAdapter(adapter);

            }

            // On a cancelled read nothing happens, so the grid keeps whatever it last showed.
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
        databaseReference.child(MyPaths.PENDING_DB_WALLPAPER).removeEventListener(listener);
    }
}
