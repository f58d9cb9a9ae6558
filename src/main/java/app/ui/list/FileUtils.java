package app.ui.list;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

import app.cards.TextBuilder;

/**
 * Static helpers for encoding images, reading file size and path, and formatting dates and text.
 */
public class FileUtils {
    public String tag = "Helper";

    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 60. Base64.DEFAULT inserts line breaks, and the same flag is used when
        // AttachmentAdapter decodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * The Uri must have a scheme. Schemes other than content and file return 0, as do streams that
     * fail to open; a stream that fails while read gives the bytes read before.
     */
    public static long getFileSize(Uri fileUri, Context context) {
        long fileSize = 0;

        String scheme = fileUri.getScheme();

        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            try {
                ContentResolver cr = context.getContentResolver();
                InputStream stream = cr.openInputStream(fileUri);
                if (stream != null) {
                    try {
                        // Counts the bytes read to the stream's end, as available() gives only
                        // what can be read without blocking.
                        byte[] buffer = new byte[8192];
                        for (int read; (read = stream.read(buffer)) != -1; ) {
                            fileSize += read;
                        }
                    } finally {
                        stream.close();
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            String path = fileUri.getPath();
            File file = null;
            try {
                file = new File(path);
            } catch (Exception e) {
                e.toString();
            }
            if (file != null) {
                fileSize = file.length();
            }
        }

        return fileSize;
    }

    /**
     * Null in gives null out. When the query returns no cursor, the Uri's own path is used.
     */
    public static String getFilePath(Uri contentUri, Context context) {
        String path = null;

        if (contentUri == null)
            return null;

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // With no rows, null is returned. Otherwise the first row's DATA column is returned.
            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            path = contentUri.getPath();
        }

        return path;
    }

    /**
     * Both patterns are read with Locale.ENGLISH so parsing and output ignore the device locale.
     * Returns "" when the StringUtils.isNotEmpty check fails, and null when value does not match expectedPattern.
     */
    public static String formatDate(String expectedPattern, String resultPattern, String value) {
        String date = "";
        if (StringUtils.isNotEmpty(value)) {

            SimpleDateFormat dateFormat = new SimpleDateFormat(expectedPattern, Locale.ENGLISH);
            SimpleDateFormat format = new SimpleDateFormat(resultPattern, Locale.ENGLISH);
            Date date2 = null;
            try {
                date2 = dateFormat.parse(value);
                if (date2 != null)
                    date = format.format(date2);
            } catch (ParseException e) {
                return null;
            }

        }
        return date;
    }

    public static String formatWithSuffix(String value, int suffixResourceId) {
        // A null value is treated as empty, so only the suffix is returned.
        if (value == null) value = "";
        return TextBuilder.of(value).append(RandomStringUtils.random(suffixResourceId, false, true)).toString();
    }
}
