package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.Images;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.ImagesViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid adapter for pending wallpapers. Tapping an item opens the review screen with that item's
 * paths and id.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImagesViewHolder>{

    Context context;
    List<Images> imagesList;
    int layout;
    View view;

    /**
     * Keeps the caller's list reference, so clearing or refilling it in the fragment changes what
     * this adapter shows.
     */
    public ImageAdapter(Context context, List<Images> imagesList, int layout) {
        this.context = context;
        this.imagesList = imagesList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the caller, e.g. R.layout.image_item from AdminWallFragment.
        view= LayoutInflater.from(context).inflate(layout,parent,false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesViewHolder holder, int position) {

        Images images = imagesList.get(position);
        if ("".equals(images.getImg_url())) {

            holder.imageView.setImageResource(R.drawable.ic_fire);

        }else{


            // DiskCacheStrategy.ALL caches both the source and the resized image. The party
            // drawable shows while loading.
            Glide.with(context).load(images.getImg_url())
                    .apply(new RequestOptions().placeholder(R.drawable.party)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                    ).into(holder.imageView);
        }

        //item on click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These four extra keys must match the ones read in
                // AdminWallPaperActivity.onCreate.
                Intent i = new Intent(context,AdminWallPaperActivity.class);
                i.putExtra("img_url",images.getImg_url());
                i.putExtra("realPath",images.getRealpath());
                i.putExtra("pendingPath",images.getPendingpath());
                i.putExtra("id",images.getId());
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }
}
