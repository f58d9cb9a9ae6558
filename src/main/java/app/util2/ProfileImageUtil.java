/*
 * Stores and manages a single profile photo at a fixed path in the app's internal files directory,
 * and derives display text (full name, initials, verification label) from a Customer. Saving
 * decodes the source image downsampled, via decodeSampledBitmap and calculateInSampleSize, and
 * writes it as JPEG over the stored file. saveProfileImageAsync runs the same save on a new
 * thread. hasProfileImage, getProfileImageUri and deleteProfileImage all build the same path from
 * PROFILE_IMAGE_FILE.
 */
package app.util2;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import app.cards.TextBuilder;
import lib.ibm.model.Customer;

public class ProfileImageUtil {

    /**
     * The leading slash separates this name from getFilesDir() when the two are
     * string-concatenated.
     */
    public static final String PROFILE_IMAGE_FILE = "/user_profile.jpg";

    public static boolean hasProfileImage(Context context) {
        return new File(context.getFilesDir() + PROFILE_IMAGE_FILE).exists();
    }

    public static String getProfileImageUri(Context context) {
        return TextBuilder.of("file://")
                .append(context.getFilesDir())
                .append(PROFILE_IMAGE_FILE)
                .toString();
    }

    public static String getFullName(Customer customer) {
        return customer.getFirstName() + " " + customer.getLastName();
    }

    /**
     * The profile sheet's status line: whether the bank has verified the customer.
     */
    public static String getUserStatus(Customer customer) {
        return customer.isVerified() ? "Verified" : "Not verified";
    }

    /**
     * Both names must be non-empty; the first character of each is joined and upper-cased,
     * otherwise "" is returned.
     */
    @NonNull
    public static String getInitials(Customer customer) {
        return !org.apache.commons.lang3.StringUtils.isEmpty(customer.getFirstName())
                && !org.apache.commons.lang3.StringUtils.isEmpty(customer.getLastName())
                ? ("" + customer.getFirstName().charAt(0) + customer.getLastName().charAt(0)).toUpperCase()
                : "";
    }

    /**
     * Returns false when no file exists, and otherwise the result of the delete.
     */
    public static boolean deleteProfileImage(Context context) {
        File imageFile = new File(context.getFilesDir() + PROFILE_IMAGE_FILE);
        return imageFile.exists() && imageFile.delete();
    }

    /**
     * Writes JPEG at quality 100; FileOutputStream truncates any earlier file so the new photo
     * replaces it. Exceptions are caught and not rethrown, so callers get no failure signal, and a
     * null decode returns before anything is written.
     */
    public static void saveProfileImage(Context context, String uri) {
        File file = new File(context.getFilesDir() + PROFILE_IMAGE_FILE);
        FileOutputStream out = null;
        try {
            // BitmapFactory.decodeFile takes a file-system path, so uri must be a plain path here.
            Bitmap bitmap = decodeSampledBitmap(uri);
            if (bitmap == null) {
                return;
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * First pass reads only the dimensions into options; the sample size is computed from them and
     * the second pass decodes the reduced bitmap. Returns null if decoding fails.
     */
    public static Bitmap decodeSampledBitmap(String uri) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(uri, options);
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it stay at least 100: for
     * 1000x800, halves are 500x400, the size goes 1, 2, 4, 8 and stops at 8 (62 < 100), giving
     * roughly a 125x100 bitmap. Images up to 100 px each way keep size 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > 100 || width > 100) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= 100 && (halfWidth / inSampleSize) >= 100) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * Starts a fresh thread per call with no callback or result, so completion is not reported to
     * the caller.
     */
    public static void saveProfileImageAsync(Context context, String uri) {
        new Thread(() -> saveProfileImage(context, uri)).start();
    }
}
