// Stand-in for the image cropper library com.bridenix.imagecropper (not served): starts the crop
// screen (CropImageActivity) and reads its result. The screen picks an image when no Uri is given,
// lets the user place a square crop window and returns the cropped JPEG's file Uri with RESULT_OK;
// when removal is allowed it offers it and returns RESULT_REMOVE (206).
package com.bridenix.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int RESULT_REMOVE = 206;
    static final String EXTRA_SOURCE = "com.bridenix.imagecropper.SOURCE";
    static final String EXTRA_REMOVABLE = "com.bridenix.imagecropper.REMOVABLE";
    static final String EXTRA_GUIDELINES = "com.bridenix.imagecropper.GUIDELINES";
    static final String EXTRA_RESULT = "com.bridenix.imagecropper.RESULT";

    private CropImage() {
    }

    /** The result of a finished crop screen. */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
        return new ActivityResult(uri);
    }

    /** Same as getActivityResult. */
    public static ActivityResult getResult(Intent data) {
        return getActivityResult(data);
    }

    /** What the crop screen returned: the cropped image's Uri (null when none). */
    public static final class ActivityResult {
        public final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }
    }

    /** Starts a crop of the image at the Uri (null: the user picks one). */
    public static class CropImageBuilder {

        public final Uri source;
        public final CropImageOptions options = new CropImageOptions();

        public CropImageBuilder(Uri source) {
            this.source = source;
        }

        /** Opens the crop screen for a result; removable offers removing the current image. */
        public void start(Activity activity, boolean removable, int requestCode) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_REMOVABLE, removable);
            intent.putExtra(EXTRA_GUIDELINES, options.guidelines.name());
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
