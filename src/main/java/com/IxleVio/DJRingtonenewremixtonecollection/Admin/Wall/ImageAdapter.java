/*
 * Admin version of the wallpaper grid adapter. Each cell opens AdminWallPaperActivity for its
 * entry.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.Images;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.ImagesViewHolder;

import java.util.List;

public class ImageAdapter extends com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.ImageAdapter {

    public ImageAdapter(Context context, List<Images> imagesList, int layout) {
        super(context, imagesList, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesViewHolder holder, int position) {

        Images images = imagesList.get(position);
        // A URL equal to the empty string shows a fixed icon; any other value, null included, uses
        // the parent's binding.
        if ("".equals(images.getImg_url())) {

            holder.imageView.setImageResource(R.drawable.ic_fire);

        }else{
            super.onBindViewHolder(holder, position);
        }

        //item on click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,AdminWallPaperActivity.class);
                // These extra keys must match the ones AdminWallPaperActivity reads with
                // getStringExtra.
                i.putExtra("img_url",images.getImg_url());
                i.putExtra("realPath",images.getRealpath());
                i.putExtra("pendingPath",images.getPendingpath());
                i.putExtra("id",images.getId());
                context.startActivity(i);

            }
        });

    }
}
