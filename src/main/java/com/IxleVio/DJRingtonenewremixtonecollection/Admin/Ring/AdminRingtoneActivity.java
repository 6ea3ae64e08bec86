/*
 * Lets the admin approve or decline one pending ringtone whose details arrive as intent extras.
 * Approve writes a map of title, track and id under realPath/id. Only after that write succeeds
 * does it delete the entry under pendingPath/id and return to AdminMainActivity. Decline deletes
 * the pending entry and returns at once, without writing anything. Both paths need realPath,
 * pendingPath and id in the intent, because they form the database keys.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Admin.Ring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.IxleVio.DJRingtonenewremixtonecollection.Admin.AdminMainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.BaseActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class AdminRingtoneActivity extends BaseActivity {
    String type, musicLink,id,title,realPath, pendingPath;
    DatabaseReference databaseReference;
    Button approved,decline;
    ImageView tonePreview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_ringtone);
        type = getIntent().getStringExtra("type");
        // The key is song_Link, the same key AdminSoundAdapter puts, and musicLink becomes the
        // track field of the approved record.
        musicLink = getIntent().getStringExtra("song_Link");
        title = getIntent().getStringExtra("title");
         realPath = getIntent().getStringExtra("realPath");
         pendingPath = getIntent().getStringExtra("pendingPath");
         id = getIntent().getStringExtra("id");

        databaseReference = FirebaseDatabase.getInstance().getReference();
        tonePreview = findViewById(R.id.mainPrev);
        approved = findViewById(R.id.approve);
        decline = findViewById(R.id.decline);


        approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("title", title);
                map.put("track", musicLink);
                map.put("id", id);
                databaseReference.child(realPath).child(id).setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // On a failed write nothing else happens, so the pending entry stays in
                        // place and the activity stays open.
                        if (task.isSuccessful()){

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
                // The removal is not awaited, so navigation starts whatever its outcome.
                databaseReference.child(pendingPath).child(id).removeValue();
                Intent intent = new Intent(getApplicationContext(), AdminMainActivity.class);
                startActivity(intent);
            }
        });
    }



}
