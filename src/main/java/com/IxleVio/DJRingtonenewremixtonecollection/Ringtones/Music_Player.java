/*
 * Plays one track on a screen of its own. onCreate shows the title, hands the URI to a MediaPlayer
 * and prepares it asynchronously, and the prepared listener then starts playback and enables the
 * button. The button switches the same player between pause and start, and onDestroy releases it.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Ringtones;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;

import java.io.IOException;

/**
 * Plays the track of extra "song_Link" (a web, file or content URI) under the title of extra
 * "title", with one play/pause button.
 */
public class Music_Player extends BaseActivity {
    /**
     * Created in onCreate and released in onDestroy; the button's click listener uses it between
     * those two points.
     */
    MediaPlayer mediaPlayer;
    TextView songTitle;
    Button playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        songTitle = findViewById(R.id.songTitle);
        playPause = findViewById(R.id.playPause);
        songTitle.setText(getIntent().getStringExtra("title"));

        mediaPlayer = new MediaPlayer();
        // Playback starts only when asynchronous preparation completes; this callback starts it,
        // labels the button Pause and enables it.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playPause.setText("Pause");
                playPause.setEnabled(true);
            }
        });
        try {
            mediaPlayer.setDataSource(this, Uri.parse(getIntent().getStringExtra("song_Link")));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "This track can't be played", Toast.LENGTH_SHORT).show();
        }

        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying picks the direction: a playing track is paused and labelled Play,
                // otherwise start is called and the label becomes Pause.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPause.setText("Play");
                } else {
                    mediaPlayer.start();
                    playPause.setText("Pause");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources when the screen is destroyed, before the superclass
        // teardown.
        mediaPlayer.release();
        super.onDestroy();
    }
}
