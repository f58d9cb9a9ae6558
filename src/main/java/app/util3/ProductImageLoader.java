/*
 * Lazily created singleton that owns a Picasso instance and an in-memory product list. The Picasso
 * instance is built with PicassoErrorListener and has logging on. Products can be searched by id,
 * and their image paths are loaded into ImageViews. getInstance builds the object on first use
 * from the caller's application context, and later calls return that same object whatever context
 * they pass.
 */
package app.util3;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaProduct;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import app.banking.TlsConfig;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

public class ProductImageLoader {
    public static ProductImageLoader instance;
    public Picasso picasso;
    public List<KsaProduct> products = new ArrayList<>();

    public static void logError(Picasso picasso, Uri uri, Exception e) {
        Objects.toString(e);
    }

    public static void logLoadError(Picasso picasso, Uri uri, Exception e) {
        Objects.toString(e);
    }

    public ProductImageLoader(Context context) {
        picasso = new Picasso.Builder(context)
                .listener(new PicassoErrorListener()).build();
        picasso.setLoggingEnabled(true);
    }

    public final OkHttpClient buildConfig(Context context) {
        TlsConfig tlsConfig = new TlsConfig(context, R.raw.onlineksabankfabcom);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(tlsConfig.socketFactory, tlsConfig.trustManager);
        return builder.build();
    }

    public static ProductImageLoader getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ProductImageLoader(context.getApplicationContext());
            return instance;
        }
        return instance;
    }

    public void addProduct(KsaProduct product) {
        products.add(product);
    }

    public List<KsaProduct> getProducts() {
        return products;
    }

    /**
     * Linear scan that returns the first product whose id equals productCode, or null;
     * Objects.equals lets a null code match a product with a null id.
     */
    public KsaProduct findProduct(String productCode) {
        for (KsaProduct product : products)
            if (Objects.equals(productCode, product.getId()))
                return product;
        return null;
    }

    public void loadImage(KsaProduct target, ImageView view) {
        // StringUtils.isNotEmpty is false for null and "", so a missing image path loads nothing
        // and leaves the view as it is.
        if (target == null || !StringUtils.isNotEmpty(target.getImageUrl()))
            return;
        picasso.load(target.getImageUrl()).into(view);
    }

    public void loadBackground(KsaProduct target, ImageView view) {
        if (target == null || !StringUtils.isNotEmpty(target.getCurrency()))
            return;
        picasso.load(target.getCurrency()).into(view);
    }

    public void setProducts(List<KsaProduct> products) {
        // Stores the caller's list itself, so later changes to that list show up here, and
        // addProduct writes into it.
        this.products = products;
    }
}
