/*
 * Binds a list of Images records to rows inflated from the layout given at construction, and loads
 * each img_url into the row's ImageView through Glide. The party drawable fills the view until the
 * image arrives, and the item count follows the held list.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows each wallpaper's img_url through Glide, with the party drawable while it loads.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImagesViewHolder> {

    protected Context context;
    protected List<Images> imagesList;
    /**
     * Layout resource id; it must contain an ImageView with id image, which ImagesViewHolder looks
     * up.
     */
    protected int layout;

    public ImageAdapter(Context context, List<Images> imagesList, int layout) {
        this.context = context;
        this.imagesList = imagesList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesViewHolder holder, int position) {
        // DiskCacheStrategy.ALL keeps both the fetched source and the resized result on disk, so
        // rebinding a row reloads it from disk; fitCenter scales the image to fit inside the view
        // and keeps its aspect ratio.
        Glide.with(context).load(imagesList.get(position).getImg_url())
                .apply(new RequestOptions().placeholder(R.drawable.party)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                ).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }
}
