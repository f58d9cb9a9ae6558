/*
 * Holds one attachment's data: bitmap, path, title, progress, description, MIME type and Uri.
 * Every field is public and also has a plain getter and setter, so state can change through either
 * route with no checks. AttachmentAdapter reads path as Base64 image bytes and title as the shown
 * name.
 */
package app.ui.list;

import android.graphics.Bitmap;
import android.net.Uri;

public class Attachment {
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public float getProgress() {
        return progress;
    }

    public String getDescription() {
        return description;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap bitmap;
    public String path;
    public String title;
    public float progress;
    public String description;
    public String mimeType;
    public Uri uri;

    /**
     * Leaves every field at its default: null references and 0 progress.
     */
    public Attachment() {

    }


    /**
     * Sets four fields; bitmap, mimeType and uri stay null until their setters run.
     */
    public Attachment(String title, String path, float progress, String description) {
        this.title = title;
        this.path = path;
        this.progress = progress;
        this.description = description;
    }
}
