/*
 * Runs a four-page onboarding tutorial driven by swipes. Swipes on the left, panel and bottom
 * areas move pageIndex within 0 to 3, mirrored for non-English locales, and call
 * animatePageChange. That method plays an exit animation, then refreshPage writes the page's texts
 * and image resources into the view model's LiveData, which the observers from setupListeners copy
 * into the views. Finally startEntryAnimation slides and rotates the images back in. Next, skip
 * and back presses are forwarded to the view model.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.banking.LanguageManager;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AnimationEndListener;
import com.bridenix.ui.comp.SwipeTouchListener;
import com.bridenix.ui.comp.TutorialBreadCrumbs;

public abstract class OnboardingActivity<VM extends OnboardingViewModel> extends BaseActivity<VM> {
    /**
     * Shared by the rotation and translation animators for entry and exit; the text fades use the
     * inherited medium and long durations instead.
     */
    public static final int ANIMATION_DURATION_MS = 700;

    public View leftTouchArea;

    public ViewGroup container;

    public View rightTouchArea;

    public View tutorialPanel;

    public Button nextButton;

    public Button skipButton;

    public TextView titleText;

    public TextView descriptionText;

    public TutorialBreadCrumbs breadCrumbs;

    public ImageView logoView;

    public ImageView firstImage;

    public ImageView secondImage;

    /**
     * Whichever of firstImage or secondImage the current page rotates; refreshPage switches it,
     * and both rotate callbacks act on it.
     */
    public ImageView currentImage;

    public View bottomTouchArea;

    /**
     * Only the exact saved value "en" counts as English; every other language reverses the swipe
     * direction.
     */
    public boolean englishLocale;

    // pages 0 to 3
    public int pageIndex = 0;
    /**
     * Translations move the images by one full width. Example: with 1080, a forward change slides
     * them from 0 to -1080, then back in from 1080 to 0.
     */
    public int screenWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onboarding;
    }

    @Override
    public void initViews() {
        logoView = findViewById(R.id.logo_image);
        container = findViewById(R.id.container);
        leftTouchArea = findViewById(R.id.left_touch_area);
        rightTouchArea = findViewById(R.id.right_touch_area);
        tutorialPanel = findViewById(R.id.tutorial_panel);
        nextButton = findViewById(R.id.next_button);
        skipButton = findViewById(R.id.skip_button);
        titleText = findViewById(R.id.title_text);
        descriptionText = findViewById(R.id.description_text);
        breadCrumbs = findViewById(R.id.bread_crumbs);
        firstImage = findViewById(R.id.first_image);
        secondImage = findViewById(R.id.second_image);
        bottomTouchArea = findViewById(R.id.bottom_touch_area);
    }

    @Override
    public void onPrepare() {
        // Invokes the next listener the view model received through setReviewNextListener; no page
        // is rendered here.
        viewModel.triggerNext();
    }

    @Override
    public void setupListeners() {

        // Because these observers push LiveData into the views, refreshPage only writes view model
        // data for the screen to update.
        viewModel.getTitleData().observe( this, titleText::setText);

        viewModel.getDescription().observe( this, descriptionText::setText);

        viewModel.getPageIndexData().observe( this, breadCrumbs::setSelectedIndex);

        viewModel.getFirstImageRes().observe( this, firstImage::setImageResource);

        viewModel.getSecondImageRes().observe( this, secondImage::setImageResource);

    }

    @Override
    public void setupContent() {
        // Set before any page change because refreshPage resets this image's rotation before
        // switching.
        currentImage = firstImage;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize (size);
        screenWidth = size.x;

        ViewUtils.setOnClickListener(nextButton, this::onNextClicked);

        englishLocale = "en".equals(LanguageManager.getSavedLanguage(this));

        SwipeTouchListener onswipeListener = new SwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // Swipes are ignored while the tutorial panel is hidden.
                if (tutorialPanel.getVisibility() == View.VISIBLE) {
                    // In English a left swipe advances up to page 3, otherwise it goes back down
                    // to page 0; either way offset 1 is passed, so images always leave to the
                    // left.
                    if (englishLocale) {
                        if (pageIndex + 1 < 4) {
                            pageIndex++;
                            animatePageChange(1);
                        }
                    } else {
                        if (pageIndex - 1 >= 0) {
                            pageIndex--;
                            animatePageChange(1);
                        }
                    }
                }
            }

            @Override
            public void onSwipeRight() {
                // Mirror of onSwipeLeft: offset -1 makes images leave to the right and enter from
                // the left, whether the index rose or fell.
                if (tutorialPanel.getVisibility() == View.VISIBLE) {
                    if (englishLocale) {
                        if (pageIndex - 1 >= 0) {
                            pageIndex--;
                            animatePageChange(-1);
                        }
                    } else {
                        if (pageIndex + 1 < 4) {
                            pageIndex++;
                            animatePageChange(-1);
                        }

                    }
                }
            }
        };

        // One listener instance serves all three areas, so a swipe on any of them moves the page.
        leftTouchArea.setOnTouchListener(onswipeListener);
        tutorialPanel.setOnTouchListener(onswipeListener);
        bottomTouchArea.setOnTouchListener(onswipeListener);

        ViewUtils.setOnClickListener(skipButton, this::onSkipClicked);

    }

    @Override
    public TRANSITION getEnterTransition() {
        return TRANSITION.START;
    }

    @Override
    public TRANSITION getExitTransition() {
        return TRANSITION.START;
    }

    private void onSkipClicked(View v) {
        viewModel.requestCall();
    }

    private void onNextClicked(View v) {
        viewModel.triggerRegister();
    }

    public final void startEntryAnimation(int offset) {
        // Example with offset 1: rotation runs from 45 to 0 degrees with a strong overshoot
        // (tension 5), translation from screenWidth to 0 with a mild one (tension 1), both over
        // 700 ms.
        ValueAnimator rAnimator = ValueAnimator.ofFloat(offset * 45, 0);
        rAnimator.setInterpolator( new OvershootInterpolator( 5f));
        rAnimator.setDuration(ANIMATION_DURATION_MS);
        rAnimator.addUpdateListener( this::onEntryRotate );
        rAnimator.start();

        ValueAnimator tAnimator = ValueAnimator.ofFloat(screenWidth * offset, 0);
        tAnimator.setInterpolator( new OvershootInterpolator( 1f));
        tAnimator.setDuration(ANIMATION_DURATION_MS);
        tAnimator.addUpdateListener( this::onEntryTranslate );
        tAnimator.start();

        Animation titleFadeInAnimation = new AlphaAnimation( 0.0f, 1.0f);
        titleFadeInAnimation.setDuration( mediumAnimDuration);
        // Fill-after keeps the end alpha, so texts stay visible after fading in and stay hidden
        // after the exit fade until the next fade-in.
        titleFadeInAnimation.setFillAfter( true);
        titleText.startAnimation( titleFadeInAnimation);

        Animation descFadeInAnimation = new AlphaAnimation( 0.0f, 1.0f);
        descFadeInAnimation.setDuration( longAnimDuration);
        descFadeInAnimation.setFillAfter( true);
        descriptionText.startAnimation( descFadeInAnimation);
    }

    public final void animatePageChange(int offset) {
        // The exit animation is skipped when offset is 0, or positive with pageIndex at 0; from
        // the swipe handlers that happens only when a non-English left swipe goes back from page
        // 1.
        if ((offset > 0 && pageIndex > 0) || offset < 0) {
            // Exit mirrors entry: offset 1 rotates from 0 to -45 and translates from 0 to
            // -screenWidth.
            ValueAnimator resetRotateAnimator = ValueAnimator.ofFloat(0, offset * -45);
            resetRotateAnimator.setInterpolator( new AccelerateDecelerateInterpolator());
            resetRotateAnimator.setDuration(ANIMATION_DURATION_MS);
            resetRotateAnimator.addUpdateListener( this::onExitRotate);
            resetRotateAnimator.start();

            ValueAnimator resetTranslateAnimator = ValueAnimator.ofFloat(0, screenWidth * -offset);
            resetTranslateAnimator.setInterpolator( new AccelerateInterpolator());
            resetTranslateAnimator.setDuration(ANIMATION_DURATION_MS);
            resetTranslateAnimator.addUpdateListener( this::onExitTranslate);
            // Only the translation animator carries the end listener, so the content changes once,
            // after the images have left the screen.
            resetTranslateAnimator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // refreshPage must run first so currentImage already points at the new page's
                    // image when the entry rotation starts.
                    refreshPage();
                    startEntryAnimation(offset);
                }
            });
            resetTranslateAnimator.start();

            Animation titleFadeOutAnimation = new AlphaAnimation( 1.0f, 0.0f);
            titleFadeOutAnimation.setDuration( mediumAnimDuration);
            titleFadeOutAnimation.setFillAfter( true);
            titleText.startAnimation( titleFadeOutAnimation);

            Animation descFadeOutAnimation = new AlphaAnimation( 1.0f, 0.0f);
            descFadeOutAnimation.setDuration( longAnimDuration);
            descFadeOutAnimation.setFillAfter( true);
            descriptionText.startAnimation( descFadeOutAnimation);
        } else {
            refreshPage();
            startEntryAnimation(offset);
        }
    }

    public final void refreshPage() {
        // An index outside 0 to 3 changes no content but still publishes pageIndex.
        if (pageIndex == 0) {
            viewModel.getTitleData().setValue(getString(R.string.onboarding_title_0));
            viewModel.getDescription().setValue(getString(R.string.onboarding_description_0));
            viewModel.getFirstImageRes().setValue(R.drawable.onboarding_first_image_0);
            viewModel.getSecondImageRes().setValue(R.drawable.onboarding_second_image_0);
            // The outgoing image's rotation is reset before currentImage is reassigned; otherwise
            // it would stay tilted at the exit angle.
            currentImage.setRotation(0);
            currentImage = firstImage;
            // Both pivot axes are fractions of the measured width, which is 0 until layout has
            // run.
            currentImage.setPivotX(0.5f * currentImage.getMeasuredWidth());
            currentImage.setPivotY(0.5f * currentImage.getMeasuredWidth());
        } else if (pageIndex == 1) {
            viewModel.getTitleData().setValue(getString(R.string.onboarding_title_1));
            viewModel.getDescription().setValue(getString(R.string.onboarding_description_1));
            viewModel.getFirstImageRes().setValue(R.drawable.onboarding_first_image_1);
            viewModel.getSecondImageRes().setValue(R.drawable.onboarding_second_image_1);
            currentImage.setRotation(0);
            currentImage = firstImage;
            // Page 1 pivots off-centre: a 400-pixel-wide image turns about (254, 178).
            currentImage.setPivotX(0.635f * currentImage.getMeasuredWidth());
            currentImage.setPivotY(0.445f * currentImage.getMeasuredWidth());
        } else if (pageIndex == 2) {
            viewModel.getTitleData().setValue(getString(R.string.onboarding_title_2));
            viewModel.getDescription().setValue(getString(R.string.onboarding_description_2));
            viewModel.getFirstImageRes().setValue(R.drawable.onboarding_first_image_2);
            viewModel.getSecondImageRes().setValue(R.drawable.onboarding_second_image_2);
            currentImage.setRotation(0);
            // Page 2 is the only page that rotates secondImage.
            currentImage = secondImage;
            currentImage.setPivotX(0.5f * currentImage.getMeasuredWidth());
            currentImage.setPivotY(0.5f * currentImage.getMeasuredWidth());
        } else if (pageIndex == 3) {
            viewModel.getTitleData().setValue(getString(R.string.onboarding_title_3));
            viewModel.getDescription().setValue(getString(R.string.onboarding_description_3));
            viewModel.getFirstImageRes().setValue(R.drawable.onboarding_first_image_3);
            viewModel.getSecondImageRes().setValue(R.drawable.onboarding_second_image_3);
            currentImage.setRotation(0);
            currentImage = firstImage;
            currentImage.setPivotX(0.5f * currentImage.getMeasuredWidth());
            currentImage.setPivotY(0.5f * currentImage.getMeasuredWidth());
        }
        // Moves the bread crumbs through the observer registered in setupListeners.
        viewModel.getPageIndexData().setValue(pageIndex);
    }

    private void onEntryRotate(ValueAnimator animation) {
        currentImage.setRotation( (float) animation.getAnimatedValue());
    }

    private void onEntryTranslate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        // Both images get the same offset, so they slide as one unit.
        secondImage.setTranslationX( value);
        firstImage.setTranslationX( value);
    }

    private void onExitRotate(ValueAnimator animation) {
        currentImage.setRotation( (float) animation.getAnimatedValue());
    }

    private void onExitTranslate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        secondImage.setTranslationX( value);
        firstImage.setTranslationX( value);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press does not finish the activity here; the view model's
        // cancel action decides the outcome.
        viewModel.invokeCancel();
    }
}
