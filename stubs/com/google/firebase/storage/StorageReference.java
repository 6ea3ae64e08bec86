// Stand-in for Firebase Storage (not served): one object, kept as a file in the storage folder.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(path.isEmpty() ? file : new File(file, path));
    }

    /** Copies the bytes behind uri (a file or content URI, opened by the app's own resolver) into this object. */
    public UploadTask putFile(Uri uri) {
        if (uri == null) throw new IllegalArgumentException("uri cannot be null");
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist: " + file));
        return Tasks.forResult(Uri.fromFile(file));
    }
}
