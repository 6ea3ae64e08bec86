/*
 * Lets an admin approve or decline one pending wallpaper. The image URL, target path, pending path
 * and id arrive as intent extras, with the keys that the admin ImageAdapter writes. Approving
 * copies the entry to its real path and removes the pending copy. Declining only removes the
 * pending copy. Both then open AdminMainActivity.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Wall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.AdminMainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class AdminWallPaperActivity extends BaseActivity {

    /**
     * Four values read once from the launching intent in onCreate; each is null if its extra is
     * absent.
     */
    String img_url;
    String realPath;
    String pendingPath;
    String id;

    ImageView preview;
    Button approved, decline;
    DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_ringtone);

        img_url = getIntent().getStringExtra("img_url");
        realPath = getIntent().getStringExtra("realPath");
        pendingPath = getIntent().getStringExtra("pendingPath");
        id = getIntent().getStringExtra("id");

        databaseReference = FirebaseDatabase.getInstance().getReference();
        preview = findViewById(R.id.mainPrev);
        approved = findViewById(R.id.approve);
        decline = findViewById(R.id.decline);

        // Shows a placeholder drawable until the image loads; ALL caches both the source and the
        // resized result on disk.
        Glide.with(getApplicationContext()).load(img_url).apply(new RequestOptions().placeholder(R.drawable.party).
                diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(preview);

        approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The approved record holds only the URL and id, keyed under realPath/id.
                HashMap<String, String> assign = new HashMap<>();
                assign.put("img_url", img_url); //put the image Link
                assign.put("id", id);


                // setValue replaces anything already stored at realPath/id.
                databaseReference.child(realPath).child(id).setValue(assign).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        // The pending entry is removed only after the write succeeds, so a failed
                        // write leaves it in the queue; on failure the screen stays as it is.
                        if (task.isSuccessful()) {
                            databaseReference.child(pendingPath).child(id).removeValue();
                            Intent intent = new Intent(getApplicationContext(), AdminMainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

            }
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decline does not wait for the removal to complete before opening the main
                // screen.
                databaseReference.child(pendingPath).child(id).removeValue();
                Intent intent = new Intent(getApplicationContext(), AdminMainActivity.class);
                startActivity(intent);
            }
        });
    }
}
