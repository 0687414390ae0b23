/*
 * Lets the user pick an image, crop it with uCrop, preview it and upload it to Firebase Storage,
 * then reports RESULT_OK to the caller once the upload succeeds. The picker opens as soon as the
 * screen is created. Its result goes to startCrop, and the crop result fills imageUri and
 * fileExtension, which the upload button needs before it will upload. The object name is built
 * from pathBase, userId and fileName, taken from the intent, plus the cropped file's extension.
 * The shared idle flag is cleared while an upload runs, and it blocks back navigation and new
 * picks until a failure resets it or success closes the screen.
 */
package com.in.okayrecharge.activities.aeps;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.in.okayrecharge.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Random;

public class AepsKycUploadActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from uCrop's
     * UCrop.REQUEST_CROP result.
     */
    int pickImageRequest = 58776;
    /**
     * Compression quality on uCrop's 0 to 100 scale, applied to the cropped output.
     */
    private int compressQuality = 80;
    ImageView previewImage;
    /**
     * Stays null until a crop result arrives, and the upload button refuses to upload while it is
     * null.
     */
    private Uri imageUri = null;

    /**
     * Appended after a dot to the storage object name, and empty until the crop result sets it.
     */
    String fileExtension = "";
    FirebaseStorage storage = FirebaseStorage.getInstance();
    String fileName = "";
    String userId = "";
    /**
     * Storage folder prefix, which falls back to "admin/kyc" when the intent carries no "pathBase"
     * extra.
     */
    String pathBase;
    /**
     * Set to false when an upload starts and back to true only in the failure callback, because
     * success finishes the activity.
     */
    boolean idle = true;

    /**
     * Deletes each entry directly inside the "camera" folder of the external cache and does
     * nothing when that folder is absent; nested folders are not walked.
     */
    public static void clearCameraCache(Context context) {
        File imageFolder = new File(context.getExternalCacheDir(), "camera");
        if (imageFolder.exists() && imageFolder.isDirectory()) {
            File[] dirFiles = imageFolder.listFiles();
            for (File item : dirFiles) {
                item.delete();
            }
        }
    }

    /**
     * Starts cropping photo
     * @param sourceUri original image uri
     */
    private void startCrop(Uri sourceUri) {
        // The random int prefix keeps repeated crops of the same source from sharing a
        // destination, e.g. "-812_tmp_scan.jpg", and the source display name carries its extension
        // through.
        String cropFileName = new Random().nextInt() + "_tmp_" + getDisplayName(getContentResolver(), sourceUri);
        // The crop output goes to the app's internal cache dir as a file URI, so getFileExtension
        // later takes its path-based branch.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), cropFileName));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(compressQuality);
        options.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        // Free-style cropping lets the user change the crop box's aspect ratio.
        options.setFreeStyleCropEnabled(true);
        // uCrop runs as its own activity, and its result comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .start(this);
    }

    /**
     * Content URIs are resolved through their MIME type, e.g. image/jpeg gives "jpg", and other
     * URIs take the extension from the path's URL form.
     */
    public static String getFileExtension(Context context, Uri uri) {
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    /**
     * Reads the DISPLAY_NAME column from the first row that the content resolver returns for the
     * URI.
     */
    private static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        cursor.close();
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Result for select photo
        if (requestCode == pickImageRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A picked image is cropped first and is stored only after cropping.
            startCrop(data.getData());
        }
        else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            //Attach cropped photo to image view
            imageUri = UCrop.getOutput(data);
            // Shows the cropped file in the preview, which is also the view tapped to pick again.
            com.bumptech.glide.Glide.with(this).load(imageUri).into(previewImage);
            // The extension comes from the cropped file, not from the originally picked one.
            fileExtension = getFileExtension(this, imageUri);
            clearCameraCache(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is refused while an upload is running.
        if (idle) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Upload is in progress. Please wait", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_kyc_upload);
        previewImage = findViewById(R.id.new_post_picture);
        final Button uploadButton = findViewById(R.id.upload_btn);

        // "file" gives the object's base name and "uid" gives the folder under pathBase.
        fileName = getIntent().getStringExtra("file");
        userId = getIntent().getStringExtra("uid");
        pathBase = getIntent().getStringExtra("pathBase");
        if (pathBase == null) {pathBase = "admin/kyc";}

        setTitle("Upload documents");

        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        final TextView statusText = findViewById(R.id.upStatus);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageUri ==null) {
                    Toast.makeText(AepsKycUploadActivity.this, "Select image first.", Toast.LENGTH_SHORT).show();
                } else {
                    // Flips idle before the upload starts, so back presses and preview taps are
                    // refused at once.
                    idle = false;
                    uploadButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);

                    // Builds the object path; e.g. pathBase "admin/kyc", uid "u1", file "pan" and
                    // extension "jpg" give "admin/kyc/u1/pan.jpg".
                    storage.getReference()
                            .child(pathBase+"/"+userId+"/"+fileName + "." + fileExtension)
                            .putFile(imageUri)
                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    // The caller receives RESULT_OK and the screen closes.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    idle = true;
                                    if(e.getMessage().equals("User does not have permission to access this object.")){
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // Restores the upload button with imageUri kept, so the
                                        // same cropped image can be retried.
                                        uploadButton.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.INVISIBLE);
                                        statusText.setVisibility(View.INVISIBLE);
                                        Toast.makeText(AepsKycUploadActivity.this, "Failed. Try again.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // Percentage of bytes sent; e.g. 512000 of 1024000 bytes gives
                                    // 50.0.
                                    double progress = (100.0 * taskSnapshot.getBytesTransferred())/ taskSnapshot.getTotalByteCount();
                                    // The bar truncates while the text rounds, so 49.6 shows the
                                    // bar at 49 and "50%".
                                    progressBar.setProgress((int) progress);
                                    statusText.setText("Uploading... "+ (int) Math.round(progress) + "%");
                                }
                            });
                }

            }
        });


        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new image cannot be chosen while an upload is in flight.
                if (!idle) {
                    Toast.makeText(AepsKycUploadActivity.this, "Upload is in progress.Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    //select photo from gallery
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),
                            pickImageRequest);
                }
            }
        });

        //select photo from gallery
        Intent photoPickerIntent = new Intent();
        // Opens the gallery picker as soon as the screen is created, so the flow starts at
        // selection; tapping the preview reopens it.
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),
                pickImageRequest);

    }
}
