/*
 * Shows a full-screen splash with an animated checkmark, fading an overlay in on start and out
 * before dismissal. onCreate inflates the layout and finds the overlay, and onStart sizes the
 * image to the display and starts the drawable. dismiss reverses the overlay fade and closes the
 * window only after that fade ends.
 */
package com.bridenix.ui.comp;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bridenix.R;
import com.bridenix.ui.CheckmarkDrawable;

import app.dialog.ProgressDialog;

public class SplashDialog extends ProgressDialog 
{
	public Activity activity;
	public CheckmarkDrawable loadingDrawable;
	public View overlay;

	public SplashDialog(@NonNull Activity activity)
	{
		super(activity, R.style.SplashDialog);
		this.activity = activity;
	}
	
	@Override
	public void dismiss()
	{
		// loadingDrawable is only created in onStart, so dismiss expects the dialog to have been
		// started.
		loadingDrawable.stopAnimation();
		animateOverlayAlpha(0.9f, 0).addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// A window closed with its activity meanwhile is gone already.
				if (getWindow().getDecorView().isAttachedToWindow())
					SplashDialog.super.dismiss();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor areas.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setContentView(R.layout.dialog_splash);
		// Back presses and outside touches cannot close the splash.
		setCancelable(false);

		// Must come after setContentView, since findViewById searches the inflated layout.
		overlay = findViewById(R.id.overlay);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        
        int height = size.y;
        ImageView image = (ImageView) findViewById(R.id.splash_image);        
        ViewGroup.LayoutParams params =  image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);

		// A new drawable is created on every start.
		loadingDrawable = new CheckmarkDrawable(activity);
		loadingDrawable.startAnimation();
		image.setImageDrawable(loadingDrawable);
		
		animateOverlayAlpha(0, 0.9f);
	}

	private void updateOverlayAlpha(ValueAnimator animation)
	{
		overlay.setAlpha((float) animation.getAnimatedValue());
	}

	public final ValueAnimator animateOverlayAlpha(float from, float to)
	{
		// Returned already running; the caller can still attach listeners, since the animation
		// ends on a later frame.
		ValueAnimator anim = ValueAnimator.ofFloat(from, to);
		anim.addUpdateListener(a -> updateOverlayAlpha(a));
		anim.start();
		return anim;
	}
}
