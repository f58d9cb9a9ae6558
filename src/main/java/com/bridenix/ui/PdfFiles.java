/*
 * Maps an account id to a PDF named "<accountId>.pdf" in the external cache directory. The same
 * name is exposed three ways: as a File, as a content URL string under the "<package>.provider"
 * authority, and as a share Uri from FileUris under the "<package>.fileprovider" authority.
 * savePdf writes bytes to that same file.
 */
package com.bridenix.ui;

import android.content.Context;
import android.net.Uri;

import support.FileUris;

import strings.StringFormatter;

import app.cards.TextBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfFiles {

    public static File getPdfFile(Context context, String accountId){
        return new File(context.getExternalCacheDir(), StringFormatter.concat(accountId, ".pdf"));
    }

    public static String getPdfContentUrl(Context context, String accountId){
        return TextBuilder.start("content://")
                .append(context.getPackageName())
                .append(".provider/")
                .append(accountId)
                .append(".pdf")
                .toString();
    }

    public static Uri getPdfShareUri(Context context, String accountId){
        return FileUris.getUriForFile(context, context.getPackageName() +
                ".fileprovider", getPdfFile(context, accountId));
    }

    /**
     * Overwrites any existing file for the account. The stream is closed in finally even if write
     * fails, and an IOException leaves no signal to the caller.
     */
    public static void savePdf(Context context, String accountId, byte[] bytes){
        File file = getPdfFile(context, accountId);
        try {
            FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
            try {
                fos.write(bytes);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }
}
