/*
 * Picasso calls this when an image load fails; it passes the exception to Objects.toString and
 * ignores the returned string.
 */
package app.util3;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class PicassoErrorListener implements Picasso.Listener {
    @Override
    public final void onImageLoadFailed( Picasso picasso, Uri uri, Exception e) {
        Objects.toString(e);
    }
}
