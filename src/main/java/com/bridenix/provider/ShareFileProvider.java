/*
 * A content provider that serves files from the app's cache directory by the last segment of the
 * requested URI path. Every other operation returns null or zero.
 */
package com.bridenix.provider;

import androidx.annotation.Nullable;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ShareFileProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath();
        // Keeps only the text after the last slash, so "/a/b/report.pdf" asks for "report.pdf" in
        // the cache directory.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        File directory = getContext().getCacheDir();
        File requestedFile = new File(directory, filename);

        try {
            // Canonical paths resolve links and ".." segments, so a name that leads outside the
            // cache directory fails the prefix check. Appending the separator stops a sibling such
            // as "cache2" from matching "cache".
            String basePath = directory.getCanonicalPath();
            String requestedPath = requestedFile.getCanonicalPath();
            if (!requestedPath.startsWith(basePath + File.separator)) {
                throw new FileNotFoundException(filename);
            }
        } catch (IOException e) {
            // A failure to resolve either path is reported as FileNotFoundException, the only
            // checked exception openFile declares.
            throw new FileNotFoundException(filename);
        }

        // The mode argument is ignored, and the file is always opened read-only.
        return ParcelFileDescriptor.open(requestedFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
