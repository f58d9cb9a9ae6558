package app.sharing;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Builds the app's shareable short links.
 */
public interface AppLinks {

    Task<ShortDynamicLink> createShortLink();

    /**
     * The parts of a share link: the deep link's scheme, authority, four path segments and the
     * query key for the user id, then the dynamic-link domain and the Android and iOS app ids and
     * minimum versions.
     */
    class LinkConfig {
        public final String scheme;
        public final String authority;
        public final String path1;
        public final String path2;
        public final String path3;
        public final String path4;
        public final String userId;
        public final String domain;
        public final String androidPackage;
        public final int androidVersion;
        public final String iosPackage;
        public final String iosVersion;

        public LinkConfig(String scheme, String authority, String path1, String path2, String path3, String path4,
                          String userId, String domain, String androidPackage, int androidVersion,
                          String iosPackage, String iosVersion) {
            this.scheme = scheme;
            this.authority = authority;
            this.path1 = path1;
            this.path2 = path2;
            this.path3 = path3;
            this.path4 = path4;
            this.userId = userId;
            this.domain = domain;
            this.androidPackage = androidPackage;
            this.androidVersion = androidVersion;
            this.iosPackage = iosPackage;
            this.iosVersion = iosVersion;
        }
    }
}
