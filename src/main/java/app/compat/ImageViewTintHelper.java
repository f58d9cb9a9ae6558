/*
 * Static wrappers that set and read an ImageView's image tint list and tint mode by forwarding
 * each call straight to the ImageView.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageViewTintHelper {
    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private ImageViewTintHelper() {
    }

    public static void setImageTintList(@NonNull ImageView imageView, @Nullable ColorStateList tintList) {
        imageView.setImageTintList(tintList);

    }

    public static void setImageTintMode(@NonNull ImageView imageView, @Nullable PorterDuff.Mode tintMode) {
        imageView.setImageTintMode(tintMode);
    }

    @Nullable
    public static ColorStateList getImageTintList(@NonNull ImageView imageView) {
        return imageView.getImageTintList();
    }

    @Nullable
    public static PorterDuff.Mode getImageTintMode(@NonNull ImageView imageView) {
        return imageView.getImageTintMode();
    }
}
