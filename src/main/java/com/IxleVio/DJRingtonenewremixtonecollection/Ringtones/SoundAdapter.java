/*
 * Binds a list of Sound records to rows inflated from the layout given at construction, and each
 * row shows its title through SoundViewHolder. Tapping a row starts Music_Player with that sound's
 * track as the song_Link extra and its title as title. getItemCount reads the held list each time,
 * so changes to it show once the adapter is notified.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtones;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists sounds by title. Tapping one plays it in Music_Player.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundViewHolder> {

    /**
     * Used both to inflate rows and to start the player activity.
     */
    protected Context context;
    /**
     * Layout resource id; it must contain a TextView with id soundTitle, which SoundViewHolder
     * looks up.
     */
    protected int layout;
    protected List<Sound> soundList;

    public SoundAdapter(List<Sound> soundList, Context context, int layout) {
        this.soundList = soundList;
        this.context = context;
        this.layout = layout;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        // The record is captured as final for the click listener, so a tap plays the sound that
        // was at this position when the row was bound.
        final Sound sound = soundList.get(position);
        holder.title.setText(sound.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These keys must match the getStringExtra names read in Music_Player.
                Intent intent = new Intent(context, Music_Player.class);
                intent.putExtra("song_Link", sound.getTrack());
                intent.putExtra("title", sound.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return soundList.size();
    }
}
