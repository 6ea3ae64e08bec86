/*
 * Lets the user submit a wallpaper for review, either by uploading a picked image or by giving an
 * image link. The chooser result arrives in onActivityResult, which stores uri, previews the
 * decoded bitmap and hides the link field. The upload click shows the shared mDialog first, then
 * calls wallpaperUpload when the link text is empty and wallpaperUploadFromLink otherwise. Both
 * write img_url, id, realpath and pendingpath under pendingPath/id, open UploadActivity on
 * success, and route any failed step to failed.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

public class WallpaperUpFragment extends Fragment {
    Button uploadImage;
    ImageView getImage;
    EditText imageLink;
    /**
     * Request code passed to the chooser and matched in onActivityResult.
     */
    static final int IMAGE_REQUEST_CODE = 2;
    Uri uri;
    /**
     * imgLinkstr is read from the link field on each upload click and used as img_url by the link
     * path.
     */
    String realPath = "", pendingPath = "", imgLinkstr;
    StorageReference storageReference;
    DatabaseReference databaseReference;
    ProgressDialog mDialog;
    TextView topText;

    public WallpaperUpFragment() {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_wallpaper_up, container, false);

        getImage = view.findViewById(R.id.getImage);
        imageLink = view.findViewById(R.id.imageLink);
        uploadImage = view.findViewById(R.id.imageUpload);
        topText = view.findViewById(R.id.topText);

        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Picked images are stored under the "UsersWallpaper" folder.
        storageReference = FirebaseStorage.getInstance().getReference().child("UsersWallpaper");

        getImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocalImage();
            }
        });

        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the branch is chosen, and both branches dismiss it
                // after their record write succeeds or a step fails.
                mDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
                mDialog.setTitle("Please wait....");
                mDialog.setMessage("Uploading...");
                mDialog.setCancelable(false);
                mDialog.show();
                imgLinkstr = imageLink.getText().toString();
                if (imgLinkstr.equals("")) {   // No link given, upload the picked image
                    wallpaperUpload();
                } else {
                    wallpaperUploadFromLink();
                }
            }
        });
        return view;
    }

    /**
     * Relies on the click handler having already shown mDialog and set imgLinkstr. It skips
     * storage and records the typed link as img_url.
     */
    private void wallpaperUploadFromLink() {

        realPath = "DJ_APP/WALLPAPER";
        pendingPath = "DJ_APP/PENDING_DB/WALLPAPER";

        // The random UUID is both the child key and the "id" field.
        String id = UUID.randomUUID().toString();
        HashMap<String, String> values = new HashMap<>();
        values.put("img_url", imgLinkstr);
        values.put("id", id);
        values.put("realpath", realPath);
        values.put("pendingpath", pendingPath);

        databaseReference.child(pendingPath).child(id).setValue(values).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Toasty.success(getContext(), "Congratulations", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getContext(), UploadActivity.class);
                    startActivity(i);
                    mDialog.dismiss();
                } else {
                    failed(task.getException());
                }
            }
        });


    }


    /**
     * Uploads the picked image, or asks for one when none was picked. The steps run in order:
     * storage upload, then download URL, then the pending record, each started from the previous
     * success callback; a failed step ends the dialog with its message.
     */
    private void wallpaperUpload() {
        // With nothing picked, no async step will run to close the dialog the click handler
        // opened, so it is dismissed here before returning.
        if (uri == null) {
            mDialog.dismiss();
            Toast.makeText(getContext(), "Pick a wallpaper or give its link", Toast.LENGTH_SHORT).show();
            return;
        }

        realPath = "DJ_APP/WALLPAPER";
        pendingPath = "DJ_APP/PENDING_DB/WALLPAPER";
        // The name is the clock in milliseconds plus "user.png", for example "12345user.png"; the
        // suffix is fixed whatever image type was picked.
        final StorageReference image = storageReference.child(System.currentTimeMillis() + "user.png");
        image.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                image.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(Task<Uri> task) {
                        // The id is made before the success check, and only a successful URL fetch
                        // uses it.
                        String id = UUID.randomUUID().toString();

                        if (task.isSuccessful()) {
                            Uri url = task.getResult();
                            HashMap<String, String> images = new HashMap<>();
                            images.put("img_url", url.toString());
                            images.put("id", id);
                            images.put("realpath", realPath);
                            images.put("pendingpath", pendingPath);

                            // The record goes to pendingPath/id, next to records of the link path.
                            databaseReference.child(pendingPath).child(id).setValue(images).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toasty.success(getContext(), "Congratulations", Toast.LENGTH_LONG).show();
                                        Intent i = new Intent(getContext(), UploadActivity.class);
                                        startActivity(i);
                                        mDialog.dismiss();
                                    } else {
                                        failed(task.getException());
                                    }
                                }
                            });

                        } else {
                            failed(task.getException());
                        }
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A storage failure skips the URL and record steps.
                failed(e);
            }
        });
    }

    /**
     * Ends the upload dialog and shows why a step failed.
     */
    private void failed(Exception e) {
        // mDialog is always set by the click handler before either upload path runs.
        mDialog.dismiss();
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void getLocalImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves any earlier uri and preview
        // unchanged.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;

            if (data != null) {
                uri = data.getData();

                try {
                    // The bitmap is decoded only for the preview; the upload reads uri, not this
                    // bitmap.
                    InputStream stream = getActivity().getApplicationContext().getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    // The link field is cleared as it is hidden, so the upload takes the picked
                    // image.
                    imageLink.setText("");
                    imageLink.setVisibility(View.GONE);
                    topText.setText("Press Upload button to to share your Wallpaper");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                getImage.setImageBitmap(bitmap);

            }

        }
    }
}
