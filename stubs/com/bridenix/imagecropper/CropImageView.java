// Stand-in for the image cropper library com.bridenix.imagecropper (not served): holds the
// guideline modes of the crop window.
package com.bridenix.imagecropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's thirds lines are drawn. */
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
