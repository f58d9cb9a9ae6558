// Stand-in for the image cropper library com.bridenix.imagecropper (not served): the second name
// under which callers start a crop; same as CropImage.
package com.bridenix.imagecropper;

import android.net.Uri;

public final class ImageCropper {

    private ImageCropper() {
    }

    public static class CropImageBuilder extends CropImage.CropImageBuilder {

        public CropImageBuilder(Uri source) {
            super(source);
        }
    }
}
