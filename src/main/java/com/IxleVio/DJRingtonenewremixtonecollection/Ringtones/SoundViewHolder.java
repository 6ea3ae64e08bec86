/*
 * Holds one sound row's title TextView, found once by id soundTitle when the row is created, so
 * binding sets text without searching again.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtones;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;

public class SoundViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public SoundViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.soundTitle);
    }
}
