package support;

import androidx.core.content.FileProvider;

/**
 * The support library's file provider helpers (content URIs for shared files) under the name the
 * screens import; the static methods are FileProvider's.
 */
public class FileUris extends FileProvider {
}
