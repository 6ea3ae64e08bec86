/*
 * Binds pending ringtones for the admin grid, reusing SoundAdapter's list, context and view
 * holder. Each row shows its title. A tap opens AdminRingtoneActivity with the sound's track link,
 * title, real and pending paths and id as extras, which are the keys that activity reads.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Ring;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Sound;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.SoundAdapter;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.SoundViewHolder;

import java.util.List;

public class AdminSoundAdapter extends SoundAdapter {

    public AdminSoundAdapter(List<Sound> soundList, Context context, int layout) {
        super(soundList, context, layout);
    }

    /**
     * This builds an adapter with no list, context or layout; only the three-argument constructor
     * supplies the data that onBindViewHolder reads.
     */
    public AdminSoundAdapter() {
        super(null, null, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {

        final Sound sound = soundList.get(position);
        final String trackLink = sound.getTrack();
        holder.title.setText(sound.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled and is closed by the runnable posted below after
                // 5000 ms, whether or not the new activity has appeared.
                final ProgressDialog mDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
                mDialog.setMessage("Loading...");
                mDialog.setCancelable(false);
                mDialog.show();
                Intent intent = new Intent(context, AdminRingtoneActivity.class);
                intent.putExtra("song_Link", trackLink);
                intent.putExtra("title", sound.getTitle());
                intent.putExtra("realPath", sound.getRealpath());
                intent.putExtra("pendingPath", sound.getPendingpath());
                intent.putExtra("id", sound.getId());

                context.startActivity(intent);
                Toast.makeText(context, " track link is " + trackLink, Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mDialog.dismiss();
                    }
                }, 5000);
            }
        });
    }


}
