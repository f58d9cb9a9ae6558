// Stand-in for the image cropper library com.bridenix.imagecropper (not served): the options of a
// crop started with CropImage.CropImageBuilder.
package com.bridenix.imagecropper;

public class CropImageOptions {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
}
