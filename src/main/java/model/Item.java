package model;

import android.graphics.Bitmap;

/**
 * One offer of the configuration's "offers" list: English and Arabic header and sub text, the
 * decoded offer image and the link the offer opens.
 */
public class Item {

    public String offerId;
    public String headerEn;
    public String subTextEn;
    public String headerAr;
    public String subTextAr;
    public Bitmap image;
    public String actionUrl;
}
