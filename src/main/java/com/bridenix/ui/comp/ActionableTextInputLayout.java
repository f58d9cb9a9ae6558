/*
 * Wraps one EditText child in a box and a floating hint label that it draws itself on the canvas.
 * When the EditText is added, addView builds three more views around it: an error TextView below
 * it, an action ImageButton at its end and a start-icon button before it. It also hooks focus and
 * text listeners to the EditText. Focus changes start two animators: one shrinks or restores the
 * start icon's width, the other moves hintOffset, which onDraw reads to scale and place the label
 * and to fade the stroke behind it. Error, password-toggle and enabled changes adjust paints or
 * icons, then redraw or re-run the hint animation.
 */
package com.bridenix.ui.comp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridenix.R;

import colors.ColorUtils;

import app.config2.ViewUtils;

import fonts.FontLoader;

/**
 * Most methods dereference editText, actionButton, errorView or startIconView, so they need the
 * EditText child to be added first.
 */
public class ActionableTextInputLayout extends RelativeLayout {

  public static final float HINT_SCALE_ONE = 1.0F;
  public static final float HINT_GAP = 4.0F;
  /**
   * onDraw multiplies hintOffset by this ratio, so a fully floated label is drawn at 1 - 0.4 = 0.6
   * of its resting size.
   */
  public static final float LABEL_SHRINK_RATIO = 0.4F;
  public static final int HINT_SHIFT_OFFSET = 9;
  public static final int HINT_HEIGHT_FACTOR = 56;
  public static final int HINT_TOP_OFFSET = 15;
  public float density;
  /**
   * Holds 1 when the configuration's layout direction is left-to-right (0), otherwise -1. It is
   * used as a sign on horizontal offsets and arc sweeps.
   */
  public final int layoutDirection;
  public final Paint strokePaint = new Paint();
  public final Paint fillPaint = new Paint();
  public final Paint hintPaint = new Paint();
  public int boxBackgroundColor;
  public int strokeColor;
  public int hintColorFocused;
  /**
   * A multiplier of density, used as the stroke width while the field is focused; unfocused
   * strokes use 1dp.
   */
  public float strokeWidth = 2.0F;
  /**
   * When true, refreshPasswordState masks the text and shows the passwordHiddenIcon.
   */
  public boolean passwordVisible;
  public boolean passwordToggleEnabled;
  public ImageButton actionButton;
  public View startIconView;
  public View.OnClickListener actionClickListener;
  public int startIconRes;
  /**
   * The last nonzero start-icon width seen before a collapse; animateIconWidth expands back to it.
   */
  public int savedIconWidth;
  /**
   * Stays empty until onDraw measures hintText into it; a zero width or height here means the
   * label has not been measured yet.
   */
  public Rect hintBounds = new Rect();
  public Rect hintTextBounds = new Rect();
  public String hintText;
  /**
   * Current vertical shift of the label in pixels. It is 0 at rest and equals the full travel
   * computed in animateHint once the label has floated.
   */
  public int hintOffset;
  public boolean hasError;
  /**
   * Set when animateHint runs before the label is measured, so that onDraw can replay the
   * animation after measuring.
   */
  public boolean pendingHintUpdate;
  public String defaultHint;
  public View.OnFocusChangeListener focusChangeListener;
  public boolean outlined;
  public EditText editText;
  public TextView errorView;
  public int actionIconRes;
  /**
   * Both arrays are refilled on every onDraw and also read by getHintTop.
   */
  public int[] windowLocation = new int[2];
  public int[] editLocation = new int[2];
  public Context context;

  public ActionableTextInputLayout(Context ctx) {
    this(ctx, null, 0);
  }

  public ActionableTextInputLayout(Context ctx, AttributeSet attrs) {
    this(ctx, attrs, 0);
  }

  public ActionableTextInputLayout(Context ctx, AttributeSet attrs, int styleRes) {
    super(ctx, attrs, styleRes);
    context = ctx;

    density = ctx.getResources().getDisplayMetrics().density;
    layoutDirection =
        ctx.getResources().getConfiguration().getLayoutDirection() == 0 ? 1 : -1;

    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ActionableTextInputLayout, 0, 0);
    hintText = (String) ta.getText(R.styleable.ActionableTextInputLayout_hint);
    defaultHint = (String) ta.getText(R.styleable.ActionableTextInputLayout_emptyHint);
    // The two branches make both hint strings non-null, because onDraw passes them to
    // getTextBounds; a missing emptyHint copies the hint.
    if (hintText == null) {
      hintText = "";
    }
    if (defaultHint == null) {
      defaultHint = hintText;
    }
    startIconRes = ta.getResourceId(R.styleable.ActionableTextInputLayout_startIcon, 0);
    actionIconRes = ta.getResourceId(R.styleable.ActionableTextInputLayout_actionIcon, 0);
    strokeWidth = ta.getFloat(R.styleable.ActionableTextInputLayout_focusedStrokeWidth, 2.0F);
    boxBackgroundColor =
        ta.getColor(R.styleable.ActionableTextInputLayout_boxBackgroundColor, ctx.getResources().getColor(android.R.color.transparent));
    // The finally block recycles the TypedArray even if loading the font or resolving a theme
    // attribute throws.
    try {
      TypedValue tv = new TypedValue();
      Resources.Theme theme = ctx.getTheme();
      theme.resolveAttribute(R.attr.inputFontFamily, tv, true);
      int defFontId = tv.resourceId;
      Typeface typeface = Typeface.create(FontLoader.getFont(ctx, defFontId), 0);
      theme.resolveAttribute(R.attr.inputHintColor, tv, true);
      // An explicit hintColor attribute wins; otherwise the theme's inputHintColor value is used.
      // strokeColor then falls back to this hint color.
      hintColorFocused = ta.getColor(R.styleable.ActionableTextInputLayout_hintColor, tv.data);
      strokeColor = ta.getColor(R.styleable.ActionableTextInputLayout_strokeColor, hintColorFocused);
      outlined = ta.getBoolean(R.styleable.ActionableTextInputLayout_outlined, true);

      strokePaint.setColor(strokeColor);
      strokePaint.setAntiAlias(true);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(1.0F * density);
      hintPaint.setTextSize(16.0F * density);
      hintPaint.setAntiAlias(true);
      hintPaint.setColor(hintColorFocused);
      hintPaint.setTypeface(typeface);
      // Label x positions are computed from the start edge, so the alignment follows the layout
      // direction.
      hintPaint.setTextAlign(isLeftToRight() ? Paint.Align.LEFT : Paint.Align.RIGHT);
      fillPaint.setColor(boxBackgroundColor);
      fillPaint.setAntiAlias(true);
      fillPaint.setStyle(Paint.Style.FILL);
    } finally {
      ta.recycle();
    }
    setPaddingRelative((int) (8.0F * density), (int) (10.0F * density), (int) (8.0F * density), 0);
  }

  /**
   * Static accessor to the error view, used by the setError animation listener.
   */
  public static TextView getErrorView(ActionableTextInputLayout v) {
    return v.errorView;
  }

  private float getHintBottom() {
    // The baseline for the resting label: the EditText bottom, capped at 56dp below its top, minus
    // 9dp. Example at density 2 with top 20 and bottom 140: min(140, 132) - 18 = 114.
    return Math.min(editText.getBottom(), editText.getTop() + 56.0F * density) - density * 9.0F;
  }

  private float getHintTop() {
    // Outlined mode starts from the top stroke's y, which is the EditText's window y minus this
    // view's window y minus 4px. It then subtracts 40% of the label height and adds 1dp. Filled
    // mode uses the EditText top plus 15dp. The window arrays hold zeros until the first onDraw.
    float hintTop =
        outlined
            ? editLocation[1]
                - windowLocation[1]
                - 4.0F
                - 0.4F * hintBounds.height()
            : editText.getTop();
    return hintTop + (outlined ? 1.0F : 15.0F) * density;
  }

  private void onEditFocusChanged(View view, boolean hasFocus) {
    // Collapses or restores the start icon and moves the label before the outer listener hears of
    // the change.
    animateIconWidth(hasFocus);
    animateHint();
    if (focusChangeListener != null) {
      focusChangeListener.onFocusChange(view, hasFocus);
    }
  }

  private void onOffsetAnimation(ValueAnimator anim) {
    int offset = (int) anim.getAnimatedValue();
    // Moves hintBounds by the old offset minus the new one; only its position changes, so its
    // height, which the layout math uses, stays the same.
    hintBounds.offset(0, hintOffset - offset);
    hintOffset = offset;
    invalidate();
  }

  private void onActionClicked(View.OnClickListener l, View v) {
    // In toggle mode the click only flips masking and the supplied listener is not called.
    if (passwordToggleEnabled) {
      passwordVisible = !passwordVisible;
      refreshPasswordState();
    } else {
      l.onClick(actionButton);
    }
  }

  private void onAlphaAnimation(ValueAnimator anim) {
    int alpha = (int) anim.getAnimatedValue();
    actionButton.setImageAlpha(alpha);
  }

  private void onIconClicked(View v) {
    actionClickListener.onClick(actionButton);
  }

  private void onWidthAnimation(ValueAnimator anim) {
    // Each frame writes the animated width into the icon's layout params, which makes the layout
    // pass run again.
    int width = (int) anim.getAnimatedValue();
    ViewGroup.LayoutParams params = startIconView.getLayoutParams();
    params.width = width;
    startIconView.setLayoutParams(params);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // The views created below are a TextView and ImageButtons, not EditTexts, so adding them
    // through this override does not re-enter this branch.
    if (child instanceof EditText) {
      editText = (EditText) child;
      editText.addTextChangedListener(new ActionableTextInputWatcher(this));
      ViewUtils.setOnFocusChangeListener(
          child,
          (v, f) -> onEditFocusChanged(v, f));
      // A fixed id lets the RelativeLayout rules below refer to the EditText.
      child.setId(R.id.input_edit_text);
      int transparentColor = ColorUtils.getColor(getContext(), android.R.color.transparent);
      child.setBackgroundColor(transparentColor);
      setBackgroundColor(transparentColor);

      errorView = new TextView(getContext());
      RelativeLayout.LayoutParams p1 =
          new RelativeLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT);
      // Rules BELOW the EditText (3) and ALIGN_PARENT_START (20).
      p1.addRule(3, child.getId());
      p1.addRule(20);
      errorView.setText("");
      // Starts GONE so it takes no space until setError shows it.
      errorView.setVisibility(View.GONE);
      errorView.setGravity(Gravity.START);
      errorView.setTextAppearance(R.style.InputErrorText);
      errorView.setPaddingRelative(0, 0, 0, (int) (density * 2.0F));
      errorView.setLayoutParams(p1);
      addView((View) errorView);

      actionButton = new ImageButton(getContext());
      actionButton.setId(R.id.input_action_button);
      RelativeLayout.LayoutParams p2 =
          new RelativeLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT);
      // ALIGN_PARENT_END (21), with the top and bottom aligned to the EditText (6 and 8), so the
      // button spans the field's height at the end edge.
      p2.addRule(21);
      p2.addRule(6, child.getId());
      p2.addRule(8, child.getId());
      p2.setMarginEnd((int) (density * 4.0F));
      actionButton.setBackgroundColor(transparentColor);
      actionButton.setPaddingRelative(
          (int) (4.0F * density), 0, (int) (4.0F * density), 0);
      actionButton.setImageResource(actionIconRes);
      actionButton.setLayoutParams(p2);
      addView((View) actionButton);

      // The icon must exist before the rules below, which read its id; END_OF the icon (17) and
      // START_OF the action button (16) place the EditText between them.
      startIconView = createIconButton(child);
      RelativeLayout.LayoutParams childParams =
          (RelativeLayout.LayoutParams) child.getLayoutParams();
      childParams.addRule(17, startIconView.getId());
      childParams.addRule(16, actionButton.getId());
      child.setLayoutParams(childParams);
    }
  }

  public EditText getEditText() {
    return editText;
  }

  public String getHint() {
    return hintText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  public View createIconButton(View child) {
    ImageButton btn = new ImageButton(getContext());
    btn.setId(R.id.input_start_icon);
    RelativeLayout.LayoutParams p =
        new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    p.addRule(20);
    p.addRule(6, child.getId());
    p.addRule(8, child.getId());
    p.setMarginEnd((int) (density * 4.0F));
    // Without a start icon the padding stays zero, so the button can measure to no width.
    btn.setPaddingRelative((startIconRes != 0) ? (int) (4.0F * density) : 0, 0,
        (startIconRes != 0) ? (int) (4.0F * density) : 0, 0);
    btn.setImageResource(startIconRes);
    btn.setLayoutParams(p);
    btn.setBackgroundColor(0);
    TypedValue tv = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.inputHintColor, tv, true);
    // MULTIPLY tints the icon with the theme's inputHintColor.
    btn.setColorFilter(tv.data, PorterDuff.Mode.MULTIPLY);
    addView((View) btn);
    return (View) btn;
  }

  public void animateHint() {
    // A zero width means onDraw has not measured the label yet, so no animation starts now and
    // onDraw replays it after measuring.
    if (hintBounds.width() == 0) {
      pendingHintUpdate = true;
    } else {
      float startPos = getHintTop();
      float endPos = getHintBottom();
      int startOffset = 0;
      int endOffset = 0;
      // Example with startPos 30, endPos 114, label height 20 and offset 0: floating targets 0 +
      // (20 + 30) - 114 = -64. Leaving float from -64 targets -64 + 114 - (30 + 20) = 0. A second
      // float at -64 targets -64 again, and a call that matches neither case keeps the offset
      // unchanged.
      if (isHintFloating()) {
        startOffset = (int) (endPos + hintOffset);
        endOffset = hintBounds.height() + (int) startPos;
      } else if (hintOffset < 0) {
        startOffset = (int) startPos + hintBounds.height();
        endOffset = (int) endPos;
      }
      ValueAnimator anim = ValueAnimator.ofInt(new int[] {hintOffset, hintOffset + endOffset - startOffset});
      anim.addUpdateListener(a -> onOffsetAnimation(a));
      anim.setInterpolator(new DecelerateInterpolator());
      anim.setDuration(200L);
      anim.start();
    }
  }

  public boolean isHintFloating() {
    // The label floats on error, with any text, with focus, or when the EditText has a hint of its
    // own.
    return hasError || !isTextEmpty() || editText.isFocused()
        || !org.apache.commons.lang3.StringUtils.isEmpty(
            editText.getHint());
  }

  /** Draws the four rounded corners of the outline. */
  public final void drawCornerArcs(Canvas c, float arcR, float left, float topEdge, float right, float bottomEdge) {
    float l = left;
    float r = right;
    float top = topEdge;
    float topOut = bottomEdge;
    float arcSpan = l + 2.0F * arcR;
    float rightP = r - 2.0F * arcR;
    float bottomOut = topOut - 2.0F * arcR;
    float bottomP = top + 2.0F * arcR;
    float angle90 = 90.0F;
    float angle90Neg = -90.0F;
    // In right-to-left layouts l and r are swapped, so each arc's oval is 2*arcR wide and extends
    // outward from its edge.
    float leftAngl = isLeftToRight() ? l : l - 2.0F * arcR;
    float topAngl = bottomOut;
    float rightAngl = isLeftToRight() ? arcSpan : l;
    float bottomAngl = topOut;
    float sweep1 = angle90;
    // In left-to-right order this arc starts at 90 degrees and sweeps a signed quarter turn toward
    // 180, tracing the bottom start corner; layoutDirection mirrors every sweep.
    float sweep2 = layoutDirection * angle90;
    c.drawArc(leftAngl, topAngl, rightAngl, bottomAngl, sweep1, sweep2, false, strokePaint);
    float rightLeftAngl = isLeftToRight() ? rightP : r;
    float rightRightAngl = isLeftToRight() ? r : r + 2.0F * arcR;
    float rightSweep2 = layoutDirection * angle90Neg;
    c.drawArc(rightLeftAngl, topAngl, rightRightAngl, bottomAngl, sweep1, rightSweep2, false, strokePaint);
    float leftAngl2 = isLeftToRight() ? l : l - 2.0F * arcR;
    float rightAngl2 = isLeftToRight() ? arcSpan : l;
    float bottomAngl2 = bottomP;
    float sweep3 = angle90Neg;
    float sweep4 = layoutDirection * angle90Neg;
    // The top corners use an oval from topEdge to topEdge + 2*arcR and start at -90 degrees.
    c.drawArc(leftAngl2, top, rightAngl2, bottomAngl2, sweep3, sweep4, false, strokePaint);
    float sweep5 = layoutDirection * angle90;
    c.drawArc(rightLeftAngl, top, rightRightAngl, bottomAngl2, sweep3, sweep5, false, strokePaint);
  }

  public int getIconWidth() {
    // This is the measured width, so it follows onWidthAnimation only after each layout pass.
    return startIconView.getMeasuredWidth();
  }

  public boolean isTextEmpty() {
    return editText.getText().length() == 0;
  }

  public boolean hasError() {
    return hasError;
  }

  public boolean isLeftToRight() {
    return layoutDirection == 1;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cornerRadius = 4.0F * density;
    // Both views' window positions are read so that t and b are relative to this view.
    getLocationInWindow(windowLocation);
    editText.getLocationInWindow(editLocation);
    // l is always the start edge and r the end edge, each inset 4dp.
    float l = isLeftToRight() ? 4.0F * density : getWidth() - 4.0F * density;
    float t = editLocation[1] - windowLocation[1] - 4.0F;
    float r = isLeftToRight() ? getWidth() - 4.0F * density : 4.0F * density;
    float b = editLocation[1] - windowLocation[1] + editText.getHeight() - 4.0F;
    float hintTopPos = getHintTop();
    float hintBottomPos = getHintBottom();
    float shrinkOffset = LABEL_SHRINK_RATIO * hintOffset;
    // Both ratios divide by the full travel D = hintTop - hintBottom + height. With D = -64 and
    // offset -64, labelScale is 0.6 and shiftRatio is 0, so the label sits at the start edge. At
    // offset -32 they are 0.8 and 0.5.
    float labelScale = 1.0F - shrinkOffset / (hintTopPos - hintBottomPos + hintBounds.height());
    float shiftRatio = 1.0F - hintOffset / (hintTopPos - hintBottomPos + hintBounds.height());
    // The resting label is shifted past the start icon, and the shift shrinks to zero as the label
    // floats.
    float iconShift = getIconWidth() * shiftRatio;
    float labelStart = (8.0F * density + iconShift) * layoutDirection + l;
    hintPaint.setTextSize(16.0F * density * labelScale);
    // The first draw after construction or setHint measures both strings at the text size set just
    // above, then replays any animation that was skipped.
    if (hintBounds.height() == 0) {
      hintPaint.getTextBounds(hintText, 0, hintText.length(), hintBounds);
      hintPaint.getTextBounds(defaultHint, 0, defaultHint.length(), hintTextBounds);
      if (pendingHintUpdate) {
        pendingHintUpdate = false;
        animateHint();
      }
    }
    boolean hasFocus = editText.isFocused();
    String hintString = hintText;
    if (hasError) {
      // Error colors are copied from the error view; the stroke ends up strokeWidth dp when
      // focused and 1dp otherwise.
      hintPaint.setColor(errorView.getCurrentTextColor());
      strokePaint.setColor(errorView.getCurrentTextColor());
      strokePaint.setStrokeWidth(strokeWidth * density);
      float focusWidth = hasFocus ? strokeWidth : 1.0F;
      strokePaint.setStrokeWidth(density * focusWidth);
    } else if (isTextEmpty() && !hasFocus) {
      TypedValue tv = new TypedValue();
      context.getTheme().resolveAttribute(android.R.attr.textColorHint, tv, true);
      hintPaint.setColor(isEnabled() ? hintColorFocused : ColorUtils.getColor(getContext(), tv.resourceId));
      strokePaint.setColor(isEnabled() ? strokeColor : ColorUtils.getColor(getContext(), tv.resourceId));
      strokePaint.setStrokeWidth(1.0F * density);
      hintString = defaultHint;
    } else {
      TypedValue tv = new TypedValue();
      // When focused, the label and stroke take the theme's inputFocusedColor; unfocused fields
      // with text keep the configured colors.
      context.getTheme().resolveAttribute(R.attr.inputFocusedColor, tv, true);
      hintPaint.setColor(hasFocus ? ColorUtils.getColor(getContext(), tv.resourceId) : hintColorFocused);
      strokePaint.setColor(hasFocus ? ColorUtils.getColor(getContext(), tv.resourceId) : strokeColor);
      float focusW = hasFocus ? strokeWidth : 1.0F;
      strokePaint.setStrokeWidth(focusW * density);
    }
    float textX = labelStart;
    float bgTop = t;
    float bgBottom = b;
    float bgLeft = l;
    float bgRight = r;
    float fillTop = bgTop;
    float fillBottom = bgBottom;
    float fillLeft = bgLeft;
    float fillRight = bgRight;
    // The fill uses the same rectangle as the outline, so the two match.
    canvas.drawRoundRect(fillLeft, fillTop, fillRight, fillBottom, cornerRadius, cornerRadius, fillPaint);
    // Puts the baseline one scaled label height above the hint bottom, then adds the current
    // offset.
    float textY = hintBottomPos - hintBounds.height() * labelScale + hintOffset;
    canvas.drawText(hintString, textX, textY, hintPaint);

    // The outline's top edge is split into three segments so the segment behind the label can fade
    // on its own.
    if (outlined) {
      canvas.drawLine(l + cornerRadius * layoutDirection, b, r - cornerRadius * layoutDirection, b, strokePaint);
      canvas.drawLine(l, b - cornerRadius, l, t + cornerRadius, strokePaint);
      canvas.drawLine(r, b - cornerRadius, r, t + cornerRadius, strokePaint);
      drawCornerArcs(canvas, cornerRadius, l, t, r, b);
      // Maps labelScale from 1 down to 0.6 onto alpha 1 down to 0, so the stroke behind a fully
      // floated label is invisible. At scale 0.8 it is half opaque.
      float alphaFloat = (Math.min(Math.max(labelScale, 0.6F), 1.0F) - 0.6F) / 0.4F;
      strokePaint.setAlpha((int) (255.0F * alphaFloat));
      canvas.drawLine(
          labelStart - 4.0F * density * layoutDirection, t,
          labelStart + (hintBounds.width() + 6.0F * density) * layoutDirection * labelScale, t,
          strokePaint);
      // Alpha is restored so the remaining segments draw opaque.
      strokePaint.setAlpha(255);
      canvas.drawLine(
          labelStart + (hintBounds.width() + 6.0F * density) * layoutDirection * labelScale, t,
          r - cornerRadius * layoutDirection, t,
          strokePaint);
      canvas.drawLine(
          l + cornerRadius * layoutDirection, t,
          labelStart - 4.0F * density * layoutDirection, t,
          strokePaint);
    } else {
      canvas.drawRoundRect(l, t, r, b, cornerRadius, cornerRadius, strokePaint);
    }
  }

  public void setEditTextOnFocusChangeListener(View.OnFocusChangeListener l) {
    focusChangeListener = l;
  }

  /**
   * Enabling calls refreshPasswordState when the toggle is on, otherwise it restores the action
   * icon. Disabling clears the action icon.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (enabled) {
      editText.setEnabled(true);
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      if (passwordToggleEnabled) {
        // Re-enabling resets passwordVisible to true, whatever it was before disabling.
        passwordVisible = true;
        refreshPasswordState();
      } else {
        actionButton.setImageResource(actionIconRes);
      }
    } else {
      // Focus is cleared before the EditText is disabled and made unfocusable.
      editText.clearFocus();
      editText.setEnabled(false);
      editText.setFocusable(false);
      editText.setFocusableInTouchMode(false);
      actionButton.setImageResource(0);
    }
  }

  /**
   * Null clears the error. Nothing happens when the state is unchanged and StringUtils.equals accepts the new
   * text against the displayed one.
   */
  public void setError(String text) {
    boolean shouldShow = text != null;
    if (hasError != shouldShow
        || (shouldShow && !org.apache.commons.lang3.StringUtils.equals(text, errorView.getText()))) {
      hasError = shouldShow;
      errorView.setText(text);
      // onAnimationStart makes the view visible at the starting alpha. onAnimationEnd sets it to
      // GONE only if it faded to zero, so a cleared error stops taking space.
      errorView.animate()
          .alpha(shouldShow ? 1.0F : 0.0F)
          .setListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              if (ActionableTextInputLayout.getErrorView(ActionableTextInputLayout.this).getAlpha() == 0.0F) {
                errorView.setVisibility(View.GONE);
              }
            }

            @Override
            public void onAnimationStart(Animator animation) {
              ActionableTextInputLayout.getErrorView(ActionableTextInputLayout.this).setAlpha(shouldShow ? 0.0F : 1.0F);
              errorView.setVisibility(View.VISIBLE);
            }
          })
          .start();
      // The redraw picks up the error colors, and the hint animation runs because an error forces
      // the label to float.
      invalidate();
      animateHint();
    }
  }

  public void setHint(String text) {
    // Both hint strings get the same text, and the new empty rects make onDraw measure again;
    // hintOffset is not reset.
    hintText = text;
    defaultHint = text;
    hintBounds = new Rect();
    hintTextBounds = new Rect();
    invalidate();
  }

  public void setOnActionClickListener(View.OnClickListener l) {
    actionClickListener = l;
    // The click wrapper captures l, so in toggle mode later clicks flip masking instead of calling
    // it.
    ViewUtils.setOnClickListener(actionButton, (v) -> onActionClicked(l, v));
  }

  public void setPasswordVisibilityToggleEnabled(boolean enable) {
    // Turning the toggle on or off resets passwordVisible to true, and refreshPasswordState runs
    // in both cases.
    if (passwordToggleEnabled != enable) {
      passwordToggleEnabled = enable;
      passwordVisible = true;
      refreshPasswordState();
    }
  }

  public void setText(String text) {
    editText.setText(text);
    // The hint is animated here because text emptiness affects isHintFloating.
    animateHint();
  }

  public void clearText() {
    getEditText().setText("");
    // Only the text and focus change here; animateHint is not called directly.
    getEditText().clearFocus();
  }

  public void showErrorState() {
    // Sets the error flag without touching the error view, so the colors change but no message
    // appears.
    hasError = true;
    invalidate();
    animateHint();
  }

  public void updateActionIcon(boolean visible) {
    if (passwordToggleEnabled) {
      // In toggle mode only the click wrapper is rebuilt and the visible flag is ignored.
      setOnActionClickListener(actionClickListener);
    } else {
      actionButton.setImageResource(actionIconRes);
      // A fade starts only from the opposite extreme, so calls during a running fade or at the
      // target alpha start nothing.
      if ((visible && actionButton.getImageAlpha() == 0)
          || (!visible && actionButton.getImageAlpha() == 255)) {
        int from = visible ? 0 : 255;
        int to = visible ? 255 : 0;
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(this::onAlphaAnimation);
        anim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        anim.start();
      }

      ImageButton btn = actionButton;
      // A hidden icon has no click handler.
      View.OnClickListener click = visible ? this::onIconClicked : null;
      ViewUtils.setOnClickListener(btn, click);
    }
  }

  public void animateIconWidth(boolean forward) {
    // The icon collapses when focused or when text is present, and expands only when unfocused and
    // empty.
    boolean collapsing = forward || !isTextEmpty();
    if (collapsing && startIconView.getMeasuredWidth() > 0) {
      // Example: focusing with a 48px icon saves 48 and animates 48 to 0. Later, when the field is
      // unfocused and empty, it animates 0 to 48. A collapse at width 0 keeps the saved value.
      savedIconWidth = startIconView.getMeasuredWidth();
    }
    int from = collapsing ? startIconView.getMeasuredWidth() : 0;
    int to = collapsing ? 0 : savedIconWidth;
    ValueAnimator anim = ValueAnimator.ofInt(from, to);
    anim.addUpdateListener(this::onWidthAnimation);
    anim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    anim.start();
  }

  /** Updates the action icon and the text masking to match the password state. */
  public void refreshPasswordState() {
    TypedValue tv = new TypedValue();
    Resources.Theme theme = context.getTheme();
    theme.resolveAttribute(R.attr.passwordHiddenIcon, tv, true);
    int idShow = tv.resourceId;
    theme.resolveAttribute(R.attr.passwordShownIcon, tv, true);
    // The same TypedValue is reused; each id is copied out before the next resolve overwrites it.
    int idHide = tv.resourceId;

    // icon selection
    actionButton.setImageResource(passwordVisible ? idShow : idHide);

    // save current error text
    String txt = errorView.getText() != null ? errorView.getText().toString() : null;

    // set transformation
    editText.setTransformationMethod(
        passwordVisible ? PasswordTransformationMethod.getInstance() : null);

    // Re-applies non-empty error text; if the error is already shown with the same text,
    // setError's own check makes this do nothing.
    if (txt != null && !txt.isEmpty()) {
      setError(txt);
    }

    // Puts the caret after the last character once the transformation is set.
    editText.setSelection(editText.length());
  }
}
