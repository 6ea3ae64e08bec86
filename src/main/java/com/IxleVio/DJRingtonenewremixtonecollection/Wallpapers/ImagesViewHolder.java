/*
 * Holds one wallpaper row's ImageView, found once by id image when the row is created, so binding
 * only has to load into it.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;

public class ImagesViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImagesViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }
}
