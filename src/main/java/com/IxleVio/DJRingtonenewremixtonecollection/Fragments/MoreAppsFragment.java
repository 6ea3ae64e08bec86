/*
 * Shows promotional tiles: each image loads with Glide, and a tap opens the store page of a
 * package. onCreateView binds each of the five image views to one index. setImage loads the image
 * for that index and captures the index for the click handler.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.IxleVio.DJRingtonenewremixtonecollection.MoreApps.AppData;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Five fixed tiles linking to store pages. Index i pairs image AppData.imgLink[i] with package
 * AppData.pkgName[i].
 */
public class MoreAppsFragment extends Fragment {


     public MoreAppsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_more_apps, container, false);

        // Indices 0 to 4 are hard-coded, so both AppData arrays need at least five entries or this
        // throws ArrayIndexOutOfBoundsException.
        setImage(view.findViewById(R.id.addid1), AppData.imgLink[0], 0);
        setImage(view.findViewById(R.id.addid2), AppData.imgLink[1], 1);
        setImage(view.findViewById(R.id.addid3), AppData.imgLink[2], 2);
        setImage(view.findViewById(R.id.addid4), AppData.imgLink[3], 3);
        setImage(view.findViewById(R.id.addid5), AppData.imgLink[4], 4);

        return view;
    }

    /**
     * aLink is treated as a local file path and wrapped into a file URI, not fetched as a web
     * address.
     */
    void setImage(ImageView aImageView, String aLink, final int aPos){


        // The party drawable shows until the image loads. fitCenter scales the image to fit the
        // tile while keeping its aspect ratio.
        Glide.with(getContext()).load(Uri.fromFile(new File(aLink))).apply(new RequestOptions().placeholder(R.drawable.party).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(aImageView);
        aImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The package name is appended as the id query value. For a package "a.b" the URL
                // ends with details?id=a.b, and ACTION_VIEW lets the system pick an app that
                // handles it.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+AppData.pkgName[aPos]));
                startActivity(intent);
            }


        });
    }


}
