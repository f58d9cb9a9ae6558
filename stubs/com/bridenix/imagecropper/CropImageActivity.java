// Stand-in for the image cropper library com.bridenix.imagecropper (not served): its crop screen.
// Without a source Uri it first asks the system for an image; the user drags the square crop window
// and confirms; the crop is saved as a JPEG in the cache folder and its file Uri returned.
package com.bridenix.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    private ImageView imageView;
    private CropOverlayView overlay;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlay = new CropOverlayView(this);
        String guidelines = getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            overlay.guidelines = CropImageView.Guidelines.valueOf(guidelines);
        }
        overlay.setOnTouchListener((view, event) -> moveWindow(event));
        frame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        root.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        addButton(buttons, getString(android.R.string.cancel), () -> finishWith(RESULT_CANCELED, null));
        if (getIntent().getBooleanExtra(CropImage.EXTRA_REMOVABLE, false)) {
            addButton(buttons, "Remove", () -> finishWith(CropImage.RESULT_REMOVE, null));
        }
        addButton(buttons, getString(android.R.string.ok), this::crop);
        root.addView(buttons);
        setContentView(root);
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeWindow());

        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    private void addButton(LinearLayout bar, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(view -> action.run());
        bar.addView(button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                load(data.getData());
            } else {
                finishWith(RESULT_CANCELED, null);
            }
        }
    }

    private void load(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            finishWith(RESULT_CANCELED, null);
            return;
        }
        imageView.setImageBitmap(bitmap);
        placeWindow();
    }

    /** The image's corners in view pixels. */
    private float[] imagePoints() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        imageView.getImageMatrix().mapPoints(points);
        return points;
    }

    private void placeWindow() {
        if (bitmap != null && imageView.getWidth() > 0) {
            overlay.setBounds(imagePoints(), imageView.getWidth(), imageView.getHeight());
            overlay.invalidate();
        }
    }

    private boolean moveWindow(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF window = overlay.getCropWindowRect();
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            if (bitmap == null) {
                return true;
            }
            float[] points = imagePoints();
            RectF image = new RectF(points[0], points[1], points[0], points[1]);
            for (int index = 2; index + 1 < points.length; index += 2) {
                image.union(points[index], points[index + 1]);
            }
            dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
            dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
            window.offset(dx, dy);
            overlay.setCropWindowRect(window);
            overlay.invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void crop() {
        if (bitmap == null) {
            return;
        }
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        RectF area = overlay.getCropWindowRect();
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(area.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWith(RESULT_CANCELED, null);
            return;
        }
        finishWith(RESULT_OK, Uri.fromFile(file));
    }

    private void finishWith(int resultCode, Uri result) {
        Intent data = new Intent();
        if (result != null) {
            data.setData(result);
            data.putExtra(CropImage.EXTRA_RESULT, result);
        }
        setResult(resultCode, data);
        finish();
    }
}
