// Stand-in for Firebase Storage's UploadTask: copies a file: Uri's bytes to the object's file under
// the local storage folder in chunks, telling the progress listeners after each, then succeeds.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 256 * 1024;

    public static class TaskSnapshot {
        private final long transferred, total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }

    UploadTask(Uri source, File target) {
        main.post(() -> {
            try {
                // Only file: Uris are read here, and any other scheme fails the task, whereas
                // Firebase's putFile also uploads content: Uris.
                if (!"file".equals(source.getScheme())) throw new IOException("not a file: " + source);
                byte[] bytes = Files.readAllBytes(new File(source.getPath()).toPath());
                target.getParentFile().mkdirs();
                TaskSnapshot snapshot = new TaskSnapshot(0, bytes.length);
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int sent = 0; sent < bytes.length; ) {
                        int n = Math.min(CHUNK, bytes.length - sent);
                        out.write(bytes, sent, n);
                        sent += n;
                        snapshot = new TaskSnapshot(sent, bytes.length);
                        for (OnProgressListener<? super TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
                    }
                }
                succeed(snapshot);
            } catch (IOException e) {
                fail(e);
            }
        });
    }
}
