/*
 * Creates a shareable short link for the current customer with Firebase Dynamic Links.
 * createShortLink builds a deep-link URI from LinkConfig and wraps it in a dynamic link with
 * Android and iOS package names and minimum versions. It then asks the service to shorten that
 * long link. The result is an asynchronous Task, so callers read the short link when the Task
 * completes.
 */
package app.sharing;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import javax.inject.Inject;

import lib.ibm.model.Customer;

public class ShortLinkBuilder implements AppLinks {

    public static final String TAG = "v7.b";

    public Customer model;
    public LinkConfig config;

    @Inject
    public ShortLinkBuilder(Customer model, LinkConfig config) {
        this.model = model;
        this.config = config;
    }

    @Override
    public Task<ShortDynamicLink> createShortLink() {
        String location = model.getNationality();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(config.scheme)
                .authority(config.authority)
                .appendPath(config.path1)
                .appendPath(config.path2)
                .appendPath(config.path3)
                .appendPath(config.path4)
                .appendQueryParameter(config.userId, location);
        Uri shareUri = builder.build();
        shareUri.toString();

        DynamicLink link = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(shareUri)
                .setDomainUriPrefix(config.domain)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(config.androidPackage)
                        .setMinimumVersion(config.androidVersion)
                        .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(config.iosPackage)
                        .setMinimumVersion(config.iosVersion)
                        .build())
                .buildDynamicLink();

        // buildDynamicLink above only assembles the long URI locally; this second builder sends it
        // to the shortening service.
        return FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(link.getUri())
                .buildShortDynamicLink();
    }
}
