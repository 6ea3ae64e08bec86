/*
 * Lets the user submit a ringtone for review, either by uploading a picked audio file or by giving
 * a link, with a category from the spinner and a required title. onCreateView wires the views and
 * listeners. The chooser result arrives in onActivityResult, which stores uri and ringtoneUri for
 * later play and upload. The upload button calls audioUpload when the link field is empty and
 * audioUploadFromLink otherwise. Both write a map of title, realpath, pendingpath, track and id
 * under pendingPath/id, and share the fields realPath, pendingPath, toneTitle and mDialog with
 * their async callbacks, which end in success navigation or failed.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.IxleVio.DJRingtonenewremixtonecollection.App_Core.MainActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Music_Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AudioUpFragment extends Fragment {
    TextView uriPath;

    Button play, upload;
    EditText audioLink;
    /**
     * ringtoneUri is the string form of the picked uri; it is shown in uriPath and handed to the
     * player, and stays null until a pick succeeds.
     */
    String ringtoneUri, toneTitle;
    /**
     * Request code passed to the chooser and matched in onActivityResult, so that results from
     * other requests are ignored.
     */
    static final int audioRequest = 1;

    Uri uri;
    EditText titleText;
    ImageView selectAudio;
    /**
     * Both paths are reassigned at the start of each upload and read later inside the async
     * callbacks.
     */
    String realPath = "", pendingPath = "";
    DatabaseReference databaseReference;
    StorageReference storageReference;
    /**
     * Created by each upload attempt before any async step starts; dismissed on success or by
     * failed.
     */
    ProgressDialog mDialog;
    Spinner spinner;

    /**
     * Category names backing the spinner; the selected one becomes the last segment of realPath.
     */
    List<String> list;
    public AudioUpFragment() {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_up, container, false);

        uriPath = view.findViewById(R.id.uriPath);
        play = view.findViewById(R.id.play);
        titleText = view.findViewById(R.id.toneTitle);
        audioLink = view.findViewById(R.id.audioLink);

        MyCTGSpinner(view);

        // Root reference; records are written at pendingPath/id relative to it.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Picked audio files are stored in the "userUpload" folder.
        storageReference = FirebaseStorage.getInstance().getReference("userUpload");

        upload = view.findViewById(R.id.ringtone_update);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), Music_Player.class);
                // Plays the picked content URI locally. ringtoneUri is set only after a successful
                // pick.
                in.putExtra("song_Link", ringtoneUri);
                in.putExtra("title", "Picked title");
                in.putExtra("type","local");
                startActivity(in);

            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = audioLink.getText().toString();
                // Only an exactly empty link field uploads the picked file; any other text, even a
                // single space, is stored as the track with no storage upload.
                if (link.equals("")){
                    audioUpload();
                }else {
                    audioUploadFromLink(link);
                }
            }
        });

        selectAudio = view.findViewById(R.id.music_selected);
        selectAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openAudio();

            }
        });
        return view;
    }

    /**
     * Fills the spinner with seven fixed category names. It must run before any upload, because
     * both upload methods read spinner.getSelectedItem().
     */
    public void MyCTGSpinner(View view) {
        spinner = view.findViewById(R.id.spinner);
        list = new ArrayList<>();
        list.add("DJ_RINGTONE");
        list.add("ENGLISH_RINGTONE");
        list.add("HINDI_RINGTONE");
        list.add("PUNJABI_RINGTONE");
        list.add("SAD_RINGTONE");
        list.add("FLUTE_RINGTONE");
        list.add("LOVE_RINGTONE");


        // simple_spinner_item lays out the closed spinner, and the dropdown resource set next lays
        // out the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

    }

    /**
     * Uploads the picked file to storage, fetches its download URL, then writes a record under the
     * pending path. Each step starts only from the previous step's callback, and a failed step
     * ends the dialog with its message. Expects uri to have been set by a successful pick.
     */
    private void audioUpload() {

        // With "HINDI_RINGTONE" selected, realPath becomes "DJ_APP/RINGTONE//HINDI_RINGTONE"; it
        // is only stored in the record here, while pendingPath is where the record is written.
        realPath = "DJ_APP/RINGTONE//"+spinner.getSelectedItem();
        pendingPath = "DJ_APP/PENDING_DB/RINGTONE";
        toneTitle = titleText.getText().toString();
        // An empty title sets a field error and returns before the dialog or any upload starts.
        if (!toneTitle.equals("")) {
            if (realPath != null && pendingPath != null) {

                mDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
                mDialog.setTitle("Please wait....");
                mDialog.setMessage("Uploading...");
                mDialog.setCancelable(false);
                mDialog.show();

                // The name is the clock in milliseconds plus "user.mp3", so a reading of 12345
                // gives "12345user.mp3"; the suffix is fixed whatever audio type was picked.
                final StorageReference fileName = storageReference.child(System.currentTimeMillis() + "user.mp3");
                fileName.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                        // The download URL is requested only after the upload succeeds, since it
                        // refers to the stored object.
                        fileName.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                            @Override
                            public void onComplete(@NonNull Task<Uri> task) {
                                if (!task.isSuccessful()) {
                                    failed(task.getException());
                                    return;
                                }
                                Uri url = task.getResult();

                                // A random UUID is both the child key and the "id" field, so each
                                // record carries its own key.
                                String id = UUID.randomUUID().toString();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("title", toneTitle);
                                hashMap.put("realpath", realPath);
                                hashMap.put("pendingpath", pendingPath);
                                hashMap.put("track", url.toString());
                                hashMap.put("id", id);

                                // setValue replaces whatever is already at pendingPath/id with
                                // this map.
                                databaseReference.child(pendingPath).child(id).setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()) {

                                            // On success this path opens MainActivity and finishes
                                            // the host activity, then dismisses the dialog.
                                            Intent intent = new Intent(getContext(), MainActivity.class);
                                            startActivity(intent);
                                            Toasty.success(getContext(), "file Uploaded", Toast.LENGTH_SHORT).show();
                                            getActivity().finish();
                                            mDialog.dismiss();

                                        } else {
                                            failed(task.getException());
                                        }
                                    }
                                });

                            }
                        });

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // An upload failure skips the URL and record steps; failed dismisses the
                        // dialog and shows the message.
                        failed(e);
                    }
                });

            }
        } else {
            titleText.setError("Title Required !");
        }

    }

    /**
     * Writes the same record shape as audioUpload, but the track is the typed link and there is no
     * storage step. It also requires a non-empty title and opens UploadActivity on success without
     * finishing the host.
     */
    private void audioUploadFromLink(String link) {

        realPath = "DJ_APP/RINGTONE//"+spinner.getSelectedItem();
        pendingPath = "DJ_APP/PENDING_DB/RINGTONE";
        toneTitle = titleText.getText().toString();
        if (!toneTitle.equals("")) {
            if (realPath != null && pendingPath != null) {

                mDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
                mDialog.setTitle("Please wait....");
                mDialog.setMessage("Uploading...");
                mDialog.setCancelable(false);
                mDialog.show();

                String id = UUID.randomUUID().toString();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("title", toneTitle);
                hashMap.put("realpath", realPath);
                hashMap.put("pendingpath", pendingPath);
                // The link is stored exactly as typed, with no check on its form.
                hashMap.put("track", link);
                hashMap.put("id", id);

                databaseReference.child(pendingPath).child(id).setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            Intent intent = new Intent(getContext(), UploadActivity.class);
                            startActivity(intent);
                            Toasty.success(getContext(), "file Uploaded", Toast.LENGTH_SHORT).show();
                            mDialog.dismiss();

                        } else {
                            failed(task.getException());
                        }
                    }
                });

            }
        } else {
            titleText.setError("Title Required !");
        }

    }

    /**
     * Ends the upload dialog and shows why a step failed.
     */
    private void failed(Exception e) {
        // mDialog is always set here, because both upload methods create it before starting any
        // async step.
        mDialog.dismiss();
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void openAudio() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, audioRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves any earlier uri and ringtoneUri
        // unchanged.
        if (requestCode == audioRequest && resultCode == Activity.RESULT_OK) {
            if (data != null) {


                // uri is what audioUpload later passes to putFile.
                uri = data.getData();
                ringtoneUri = uri.toString();
                uriPath.setText(ringtoneUri);
                // The play and upload buttons are made visible now that there is a file to play or
                // upload.
                play.setVisibility(View.VISIBLE);
                upload.setVisibility(View.VISIBLE);
                selectAudio.setImageResource(R.drawable.ic_play);
                Toast.makeText(getContext(), "You have successfully selected an audio ", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
