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

import org.apache.commons.lang3.StringUtils;

import app.config2.ViewUtils;

import colors.ColorUtils;

import fonts.FontLoader;

/**
 * A text input layout with a bordered box, a floating hint, start and action icons,
 * and error/info messages below the field. Supports RTL layouts.
 */
public class ActionableLetterTextInputLayout extends RelativeLayout {
	// ui components
	public View startIconView;
	public TextView errorView;
	public EditText editText;
	public TextView infoView;
	public ImageButton actionButton;

	public float density;

	// text to eventually draw
	public String hint, hintCopy;

	public boolean hintUpdatePending;
	public final Paint strokePaint = new Paint(), backgroundPaint = new Paint(), hintPaint =
			new Paint();

	// measured bounds of the two hint texts
	public Rect hintBounds = new Rect(), hintTextBounds = new Rect();
	public int hintOffset;

	public Context context;
	// interactions
	public View.OnFocusChangeListener focusChangeListener;
	public View.OnClickListener actionClickListener;
	public boolean errorShown;
	// styles
	public float strokeWidthDp = 2.0f;
	public int startIconWidth;
	public int[] windowLocation = new int[2], editLocation = new int[2];
	public final int layoutDirection;
	public boolean passwordVisible;
	public boolean passwordToggleEnabled;
	public int activeColor;
	public int inactiveColor;
	public boolean outlined;
	public int backgroundColor;
	public int startIconRes;
	public int actionIconRes;

	public static final int ICON_SIZE_DP = 56, HINT_MARGIN_DP = 9, HINT_TOP_OFFSET_DP = 15;
	public static final float DEFAULT_SCALE = 1.0F, HINT_SCALE_FACTOR = 0.4f, HINT_PADDING_DP = 4.0f;

	public ActionableLetterTextInputLayout(Context context) {
		this(context, null, 0);
	}

	public ActionableLetterTextInputLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionableLetterTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
		// Stored as 1 or -1 and used as a multiplier on horizontal offsets and arc sweeps, so the
		// same drawing code mirrors under RTL.
		this.layoutDirection = context.getResources().getConfiguration().
				getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1;

		final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
				R.styleable.ActionableLetterTextInputLayout, 0, 0);

		this.hint = (String)attributes.getText(R.styleable.ActionableLetterTextInputLayout_hint);
		this.hintCopy = (String)attributes.getText(R.styleable.ActionableLetterTextInputLayout_emptyHint);
		// A missing hint becomes empty and a missing emptyHint falls back to hint, so both are
		// non-null when onDraw measures them.
		if(this.hint == null) {
			this.hint = "";
		}
		if(this.hintCopy == null) {
			this.hintCopy = this.hint;
		}

		this.startIconRes = attributes.getResourceId(R.styleable.ActionableLetterTextInputLayout_startIcon, 0);
		this.actionIconRes = attributes.getResourceId(R.styleable.ActionableLetterTextInputLayout_actionIcon, 0);
		this.strokeWidthDp = attributes.getFloat(R.styleable.ActionableLetterTextInputLayout_strokeWidth, 2.0f);
		this.backgroundColor = attributes.getColor(R.styleable.ActionableLetterTextInputLayout_backgroundColor,
				context.getResources().getColor(android.R.color.transparent));

		try {
			// load custom fonts
			TypedValue tv = new TypedValue();
			Resources.Theme t = context.getTheme();
			t.resolveAttribute(R.attr.inputFont, tv, true);
			Typeface fontRegular = Typeface.create(FontLoader.getFont(context, tv.resourceId), Typeface.NORMAL);

			t.resolveAttribute(R.attr.inputDefaultColor, tv, true);
			this.activeColor = attributes.getColor(R.styleable.ActionableLetterTextInputLayout_activeColor, tv.data);

			this.inactiveColor = attributes.getColor(R.styleable.ActionableLetterTextInputLayout_inactiveColor, this.activeColor);
			this.outlined = attributes.getBoolean(R.styleable.ActionableLetterTextInputLayout_outlined, true);

			// stroke paint used for the line box
			this.strokePaint.setColor(this.inactiveColor);
			this.strokePaint.setAntiAlias(true);
			this.strokePaint.setStyle(Paint.Style.STROKE);
			this.strokePaint.setStrokeWidth(this.density * 1.0f);

			// text paint used for drawing the hint text
			this.hintPaint.setTextSize(DEFAULT_SCALE * 16 * this.density);
			this.hintPaint.setAntiAlias(true);
			this.hintPaint.setColor(this.activeColor);
			this.hintPaint.setTypeface(fontRegular);
			// In RTL the x passed to drawText is the text's right edge, which matches left being
			// on the box's right side.
			this.hintPaint.setTextAlign(this.isLeftToRight() ? Paint.Align.LEFT : Paint.Align.RIGHT);

			// background paint of the line box
			this.backgroundPaint.setColor(this.backgroundColor);
			this.backgroundPaint.setAntiAlias(true);
			this.backgroundPaint.setStyle(Paint.Style.FILL);
		} finally {
			// Recycled in finally so the TypedArray is returned even if a font or color lookup
			// throws.
			attributes.recycle();
		}

		this.setPaddingRelative((int)(8 * this.density), (int)(10 * this.density), (int)(8 * this.density),
				0);
	}

	public static TextView getErrorView(ActionableLetterTextInputLayout layout) {
		return layout.errorView;
	}

	public static TextView getInfoView(ActionableLetterTextInputLayout layout) {
		return layout.infoView;
	}

	private float getHintBottom() {
		// Example: at density 2, with the edit text's top at 0 and bottom at 200, this gives
		// min(200, 112) - 18 = 94. A tall field still keeps the lowered hint within the first
		// 56dp.
		return (Math.min(this.editText.getBottom(), this.editText.getTop() +
				(ICON_SIZE_DP * this.density)) - (HINT_MARGIN_DP * this.density));
	}

	private float getHintTop() {
		// In outlined mode the top is the edit text's y inside this view, less HINT_PADDING_DP and
		// 0.4 of the hint height, plus 1dp. This makes the raised hint straddle the box's top
		// edge. Otherwise the top is 15dp below the edit text's top.
		return this.outlined ?
				(this.editLocation[1] - this.windowLocation[1] - HINT_PADDING_DP -
						((hintBounds.height()) * HINT_SCALE_FACTOR)) + (1.0f * this.density) :
				(this.editText.getTop()) + (HINT_TOP_OFFSET_DP * this.density);
	}

	private void onEditFocusChanged(View view, boolean focused) {
		this.animateStartIconWidth(focused);
		this.animateHint();
		if(this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(view, focused);
		}
	}

	private void onHintOffsetAnimated(ValueAnimator animator) {
		int offset = (Integer)animator.getAnimatedValue();

		// hintBounds moves by the opposite of the offset change. Only its width and height are
		// read elsewhere.
		this.hintBounds.offset(0, this.hintOffset - offset);
		this.hintOffset = offset;

		this.invalidate();
	}

	private void onPasswordToggleClick(View.OnClickListener original, View view) {
		if(this.passwordToggleEnabled) {
			this.passwordVisible = !this.passwordVisible;
			this.updatePasswordToggle();
		} else {
			original.onClick(this.actionButton);
		}
	}

	private void onActionAlphaAnimated(ValueAnimator animator) {
		int alpha = (Integer)animator.getAnimatedValue();

		this.actionButton.setImageAlpha(alpha);
	}

	private void onActionIconClick(View view) {
		this.actionClickListener.onClick(this.actionButton);
	}

	private void onStartIconWidthAnimated(ValueAnimator animator) {
		int width = (Integer)animator.getAnimatedValue();

		ViewGroup.LayoutParams params = this.startIconView.getLayoutParams();
		params.width = width;
		this.startIconView.setLayoutParams(params);
	}

	/**
	 * Applies passwordVisible regardless of passwordToggleEnabled. True sets
	 * PasswordTransformationMethod, which masks the text, together with the closed icon. False
	 * clears the transformation and shows the open icon.
	 */
	public void updatePasswordToggle() {
		TypedValue tv = new TypedValue();
		Resources.Theme t = context.getTheme();
		t.resolveAttribute(R.attr.passwordClosedIcon, tv, true);
		int closedIcon = tv.resourceId;
		t.resolveAttribute(R.attr.passwordOpenIcon, tv, true);
		int openIcon = tv.resourceId;

		// refresh the icon
		this.actionButton.setImageResource(this.passwordVisible ? closedIcon : openIcon);

		// The error text is read before the transformation changes and is re-applied afterwards
		// when non-empty.
		String e = null;
		if(this.errorView.getText() != null) {
			e = this.errorView.getText().toString();
		}

		// also update the actual field
		this.editText.setTransformationMethod(this.passwordVisible ?
				PasswordTransformationMethod.getInstance() : null);
		if(e != null && !e.isEmpty()) {
			this.setError(e);
		}
		// Keeps the cursor at the end after the transformation method is swapped.
		this.editText.setSelection(this.editText.length());
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Only an EditText child triggers this setup. The views added below are not EditTexts, so
		// the nested addView calls skip this branch. The other methods read editText and the views
		// created here, so an EditText child must be added before they are used.
		if(child instanceof EditText) {
			// edit view, so we customize it
			this.editText = (EditText)child;
			this.editText.addTextChangedListener(new ActionableLetterTextWatcher(this));
			ViewUtils.setOnFocusChangeListener(child, this::onEditFocusChanged);

			// The id is set before the BELOW and ALIGN rules below reference it.
			child.setId(R.id.inputEditText);

			// set background colors to transparent, the box is drawn in onDraw
			final int transparency = ColorUtils.getColor(this.getContext(),
					android.R.color.transparent);
			child.setBackgroundColor(transparency);
			this.setBackgroundColor(transparency);

			// error message
			this.errorView = new TextView(this.getContext());
			LayoutParams eParams =
					new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// errorView and infoView share the same spot under the field; setError switches which
			// of them is visible.
			eParams.addRule(RelativeLayout.BELOW, child.getId());
			eParams.addRule(RelativeLayout.ALIGN_PARENT_START);
			this.errorView.setText("");
			this.errorView.setVisibility(GONE);
			this.errorView.setGravity(Gravity.START);
			this.errorView.setTextAppearance(R.style.inputErrorText);
			this.errorView.setPaddingRelative(0, 0, 0, (int)(2 * this.density));
			this.errorView.setLayoutParams(eParams);
			this.addView(this.errorView);

			// info message on same view
			this.infoView = new TextView(this.getContext());
			LayoutParams iParams =
					new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			iParams.addRule(RelativeLayout.BELOW, child.getId());
			iParams.addRule(RelativeLayout.ALIGN_PARENT_START);
			this.infoView.setVisibility(GONE);
			this.infoView.setGravity(Gravity.START);
			this.infoView.setTextAppearance(R.style.inputInfoText);
			this.infoView.setLayoutParams(iParams);
			this.addView(this.infoView);

			// action button
			this.actionButton = new ImageButton(this.getContext());
			this.actionButton.setId(R.id.inputActionButton);

			// also create the params
			LayoutParams bParams =
					new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bParams.addRule(RelativeLayout.ALIGN_PARENT_END);
			bParams.addRule(RelativeLayout.ALIGN_TOP, child.getId());
			bParams.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
			bParams.setMarginEnd((int)(4 * this.density));

			this.actionButton.setBackgroundColor(transparency);
			this.actionButton.setPaddingRelative((int)(4 * this.density), 0, (int)(4 * this.density), 0);
			this.actionButton.setImageResource(this.actionIconRes);
			this.actionButton.setLayoutParams(bParams);

			this.addView(this.actionButton);

			// create the start icon
			this.startIconView = this.createStartIcon(child);

			// place the edit text between the start icon and the action button
			RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams)child.getLayoutParams();
			// Both neighbor ids are assigned before the edit text is placed between them.
			cp.addRule(RelativeLayout.END_OF, this.startIconView.getId());
			cp.addRule(RelativeLayout.START_OF, this.actionButton.getId());
			child.setLayoutParams(cp);
		}
	}

	public EditText getEditText() {
		return this.editText;
	}

	public String getHint() {
		return this.hint;
	}

	public String getText() {
		return this.editText.getText().toString();
	}

	public View createStartIcon(View child) {
		ImageButton startActionBtn = new ImageButton(this.getContext());
		startActionBtn.setId(R.id.inputStartIcon);

		// also create the params
		LayoutParams bParams =
				new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		bParams.addRule(RelativeLayout.ALIGN_TOP, child.getId());
		bParams.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
		bParams.setMarginEnd((int)(4 * this.density));

		// Without a start icon the padding is 0, so the button has no width.
		startActionBtn.setPaddingRelative(this.startIconRes != 0 ? (int)(4 * this.density) : 0, 0,
				this.startIconRes != 0 ? (int)(4 * this.density) : 0, 0);
		startActionBtn.setImageResource(this.startIconRes);
		startActionBtn.setLayoutParams(bParams);

		startActionBtn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		TypedValue tv = new TypedValue();
		this.context.getTheme().resolveAttribute(R.attr.inputDefaultColor, tv, true);
		startActionBtn.setColorFilter(tv.data, PorterDuff.Mode.MULTIPLY);

		// add it all back to the view
		this.addView(startActionBtn);
		return startActionBtn;
	}

	public void animateHint() {
		// hintBounds stays empty until onDraw measures it, so the request is recorded here and
		// replayed there.
		if(this.hintBounds.width() == 0) {
			// have to wait until drawn
			this.hintUpdatePending = true;
			return;
		}

		final float top = this.getHintTop(), bottom = this.getHintBottom();

		int start = 0, end = 0;
		if(this.isHintRaised()) {// position by top
			start = (int)(bottom + this.hintOffset);
			end = (int)top + hintBounds.height();
		} else if(this.hintOffset < 0) {
			// moving back down, so need to swap start/end
			start = (int)bottom + this.hintOffset;
			end = (int)bottom;
		}

		// The target offset comes out as top + height - bottom when raising, whatever the current
		// offset is. The lowered branch adds the negated current offset, which brings any raised
		// offset back to 0. Example: top 20, height 30 and bottom 94 give a raised offset of -44.
		// When the hint is lowered and the offset is already 0, start and end stay 0 and the
		// animator runs from 0 to 0.
		ValueAnimator animator = ValueAnimator.ofInt(this.hintOffset, this.hintOffset + (end - start));
		animator.addUpdateListener(this::onHintOffsetAnimated);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(200);
		animator.start();
	}

	public boolean isHintRaised() {
		return (this.errorShown || !this.isEditTextEmpty() || this.editText.isFocused() ||
				!StringUtils.isEmpty(this.editText.getHint()));
	}

	/**
	 * Expects left and right already mirrored for RTL. Each arc's rect is built on the inner side
	 * of the given edge, and its sweep sign flips with layoutDirection.
	 */
	public final void drawOutlineCorners(Canvas canvas, float radius, float left,
			float top, float right, float bottom) {
		// bottom left/right
		canvas.drawArc(this.isLeftToRight() ? left : left - 2 * radius,
				bottom - 2 * radius, this.isLeftToRight() ? left + 2 * radius : left, bottom, 90f,
				90f * this.layoutDirection, false, this.strokePaint);
		canvas.drawArc(this.isLeftToRight() ? right - 2 * radius : right,
				bottom - 2 * radius, this.isLeftToRight() ? right : right + 2 * radius, bottom, 90f,
				-90f * this.layoutDirection, false, this.strokePaint);

		// top left/right
		canvas.drawArc(this.isLeftToRight() ? left : left - 2 * radius,
				top, this.isLeftToRight() ? left + 2 * radius : left, top + 2 * radius, -90f,
				-90f * this.layoutDirection, false, this.strokePaint);
		canvas.drawArc(this.isLeftToRight() ? right - 2 * radius : right, top,
				this.isLeftToRight() ? right : right + 2 * radius, top + 2 * radius, -90f,
				90f * this.layoutDirection, false, this.strokePaint);
	}

	public int getStartIconMeasuredWidth() {
		return this.startIconView.getMeasuredWidth();
	}

	public boolean isEditTextEmpty() {
		return this.editText.getText().length() == 0;
	}

	public boolean isErrorShown() {
		return this.errorShown;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/* Define our box */
		final float radius = 4 * this.density; // rounded-edge radius
		this.getLocationInWindow(this.windowLocation);
		this.editText.getLocationInWindow(this.editLocation);
		// In RTL boxLeft is the right edge and boxRight the left edge, so boxLeft > boxRight
		// there.
		final float boxLeft = this.isLeftToRight() ? 4 * this.density :
				(this.getWidth() - (4 * this.density));
		// Comparing the window locations of both views gives the edit text's y inside this view;
		// the box spans its height, shifted up 4px.
		final float boxTop = this.editLocation[1] - this.windowLocation[1] - 4;
		final float boxRight = this.isLeftToRight() ? (this.getWidth() - (4 * this.density)) :
				4 * this.density;
		final float boxBottom = this.editLocation[1] - this.windowLocation[1] +
				this.editText.getHeight() - 4;


		final float top = this.getHintTop(), bottom = this.getHintBottom();

		// Scale is 1 at offset 0 and 0.6 at the fully raised offset, because the divisor equals
		// that offset. Example: offset -44 with height 30, top 20 and bottom 94 gives 1 - (-17.6 /
		// -44) = 0.6.
		final float scale =
				(DEFAULT_SCALE - (((this.hintOffset) * HINT_SCALE_FACTOR)) / (hintBounds.height() + (top - bottom)));


		// keep the hint text from drawing over the leading icon
		final float padding = DEFAULT_SCALE -
				((this.hintOffset) / (top - bottom + hintBounds.height()));
		// The padding factor runs from 1 when the hint is lowered to 0 when it is fully raised.
		// The lowered hint therefore starts past the start icon, and the raised hint sits 8dp from
		// the box edge.
		float addedPadding = this.getStartIconMeasuredWidth() * padding + (8 * this.density);
		final float left = boxLeft + (addedPadding * this.layoutDirection);

		this.hintPaint.setTextSize((DEFAULT_SCALE * 16 * this.density) * scale);

		// Bounds are measured at the full 16dp size only when the offset is 0, since scale is 1
		// then. An empty hint measures to an empty Rect, so it is remeasured on every draw and a
		// pending animation never runs.
		if(this.hintBounds.height() == 0) {
			// do after layout
			this.hintPaint.getTextBounds(this.hint, 0, this.hint.length(), this.hintBounds);
			this.hintPaint.getTextBounds(this.hintCopy, 0, this.hintCopy.length(), this.hintTextBounds);

			if(this.hintUpdatePending) {
				// an animation was requested before the hint was measured, so run it now
				this.hintUpdatePending = false;
				this.animateHint();
			}
		}

		final boolean hasFocus = this.editText.isFocused();
		String hintStr = this.hint;
		// The error state takes precedence over focus and emptiness.
		if(this.errorShown) {
			// show our error
			this.hintPaint.setColor(this.errorView.getCurrentTextColor());
			this.strokePaint.setColor(this.errorView.getCurrentTextColor());
			this.strokePaint.setStrokeWidth(this.strokeWidthDp * this.density);
			this.strokePaint.setStrokeWidth((hasFocus ? this.strokeWidthDp : 1.0f) * this.density);
		} else if(this.isEditTextEmpty() && !hasFocus) {
			// we need to show the hint, which is moved to the centerish
			TypedValue tv = new TypedValue();
			this.context.getTheme().resolveAttribute(android.R.attr.textColorHint, tv, true);
			this.hintPaint.setColor(this.isEnabled() ? this.activeColor :
					ColorUtils.getColor(this.getContext(), tv.resourceId));
			this.strokePaint.setColor(this.isEnabled() ? this.inactiveColor :
					ColorUtils.getColor(this.getContext(), tv.resourceId));
			this.strokePaint.setStrokeWidth(this.density * 1.0f);

			// hintCopy is drawn only while the field is empty, unfocused and without an error;
			// hint is drawn in every other state.
			hintStr = this.hintCopy;
		} else {
			// we need to show it moved to top, so we can highlight or reset, depending
			TypedValue tv = new TypedValue();
			Resources.Theme t = this.context.getTheme();
			t.resolveAttribute(R.attr.inputFocusedColor, tv, true);

			this.hintPaint.setColor(hasFocus ?
					ColorUtils.getColor(this.getContext(), tv.resourceId) : this.activeColor);
			this.strokePaint.setColor(hasFocus ?
					ColorUtils.getColor(this.getContext(), tv.resourceId) : this.inactiveColor);
			this.strokePaint.setStrokeWidth((hasFocus ? this.strokeWidthDp : 1.0f) * this.density);
		}

		canvas.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, radius, radius, this.backgroundPaint);
		canvas.drawText(hintStr, left, bottom - this.hintBounds.height() * scale + this.hintOffset,
				this.hintPaint);

		if(this.outlined) {
			// draw the fancy edges
			canvas.drawLine(boxLeft + (radius * this.layoutDirection), boxBottom,
					boxRight - (radius * this.layoutDirection), boxBottom, this.strokePaint);
			canvas.drawLine(boxLeft, boxBottom - radius, boxLeft, boxTop + radius, this.strokePaint);
			canvas.drawLine(boxRight, boxBottom - radius, boxRight, boxTop + radius, this.strokePaint);
			this.drawOutlineCorners(canvas, radius, boxLeft, boxTop, boxRight, boxBottom);

			// top border behind the hint, fading out as the hint rises
			float alpha = (Math.min(Math.max(scale, 0.6f), 1.0f) - 0.6f) / 0.4f;
			// Scale 1 gives full alpha and scale 0.6 or below gives 0, so the top-edge segment
			// under the hint fades out as the hint rises. Example: scale 0.8 gives 0.5, alpha 127.
			this.strokePaint.setAlpha((int)(alpha * 255));
			// This segment runs from 4dp before the hint to its scaled end. The two full-alpha
			// lines below draw the rest of the top edge, which leaves the raised hint sitting in a
			// gap.
			canvas.drawLine(left - (4 * this.density) * this.layoutDirection, boxTop,
					left + ((6 * this.density) + hintBounds.width()) * this.layoutDirection * scale,
					boxTop, this.strokePaint);

			// top border on both sides of the hint
			this.strokePaint.setAlpha(255);
			canvas.drawLine(left + ((6 * this.density) + hintBounds.width()) * this.layoutDirection * scale,
					boxTop, boxRight - this.layoutDirection * radius, boxTop, this.strokePaint);
			canvas.drawLine(boxLeft + (radius * this.layoutDirection), boxTop,
					left - (4 * this.density) * this.layoutDirection, boxTop, this.strokePaint);
		} else {
			canvas.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, radius, radius, this.strokePaint);
		}
	}

	public boolean isLeftToRight() {
		return this.layoutDirection == 1;
	}

	public void setEditTextOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
		this.focusChangeListener = focusListener;
	}

	/**
	 * Sets the text input enabled or disabled.
	 * If disabled, the field loses focus, is no longer focusable or editable, and the
	 * action icon is removed
	 * @param enabled True if this text input is enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled) {
			// all the opposites of below and action
			this.editText.setEnabled(true);
			this.editText.setFocusable(true);
			this.editText.setFocusableInTouchMode(true);
			// Enabling resets passwordVisible to true when the toggle is enabled, so the field is
			// masked again.
			if(this.passwordToggleEnabled) {
				this.passwordVisible = true;
				this.updatePasswordToggle();
			}
		} else {
			// disabling, all mentioned above
			this.editText.clearFocus();
			this.editText.setEnabled(false);
			this.editText.setFocusable(false);
			this.editText.setFocusableInTouchMode(false);
			// The icon is cleared here; setActionIconVisible loads actionIconRes again.
			this.actionButton.setImageResource(0);
		}
	}

	/**
	 * Sets an error message for the text input. While an error is shown, the hint and the
	 * stroke take the error text color
	 * @param error The error message, or null to hide any error
	 */
	public void setError(String error) {
		final boolean isError = error != null;
		// Acts only when the shown state changes or a new non-null message arrives; null hides the
		// error.
		if(this.errorShown != isError ||
				(isError && !StringUtils.equals(error, this.errorView.getText()))) {
			this.errorShown = isError;
			this.errorView.setText(error);
			this.errorView.setTextAppearance(R.style.inputErrorText);
			this.errorView.animate().alpha(isError ? 1.0f : 0.0f).setListener(new AnimationEndListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					// The fade starts from the opposite alpha, with the error shown and the info
					// hidden. At the end, a fully faded error gives its place back to the info
					// view.
					ActionableLetterTextInputLayout.getErrorView(ActionableLetterTextInputLayout.this).setAlpha(isError ? 0.0f : 1.0f);
					ActionableLetterTextInputLayout.this.errorView.setVisibility(View.VISIBLE);
					ActionableLetterTextInputLayout.this.infoView.setVisibility(GONE);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					if(ActionableLetterTextInputLayout.getErrorView(ActionableLetterTextInputLayout.this).getAlpha() == 0) {
						ActionableLetterTextInputLayout.this.errorView.setVisibility(View.GONE);
						ActionableLetterTextInputLayout.this.infoView.setVisibility(View.VISIBLE);
					}
				}
			}).start();

			this.invalidate();
			this.animateHint();
		}
	}

	public void setHint(String hint) {
		this.hint = hint;
		this.hintCopy = hint;
		// The empty Rects make onDraw measure both texts again; hintOffset is kept.
		this.hintBounds = new Rect();
		this.hintTextBounds = new Rect();
		this.invalidate();
	}

	/**
	 * Sets an info message for the text input.
	 * @param info The info message to show
	 */
	public void setInfo(String info) {
		this.infoView.setVisibility(View.VISIBLE);
		this.infoView.setText(info);
		this.invalidate();
		this.animateHint();
	}

	/**
	 * Sets the on-click listener for the action icon of the text input
	 * @param onClickListener The on-click listener
	 */
	public void setOnActionClickListener(View.OnClickListener onClickListener) {
		// While the toggle is enabled, clicks flip masking and the given listener is not called.
		// Otherwise the given listener receives the action button as its view.
		this.actionClickListener = onClickListener;
		// force override so we set OUR password toggle then call their click
		ViewUtils.setOnClickListener(this.actionButton,
				(view) -> this.onPasswordToggleClick(onClickListener, view));
	}

	/**
	 * Sets whether password visibility toggling is enabled.
	 * @param enabled True if icon should be displayed to allow for revealing the text in the
	 *                edit text
	 */
	public void setPasswordVisibilityToggleEnabled(boolean enabled) {
		if(this.passwordToggleEnabled != enabled) {
			this.passwordToggleEnabled = enabled;
			// Any change of the toggle setting resets the field to masked.
			this.passwordVisible = true;
			this.updatePasswordToggle();
		}
	}

	public void setText(String text) {
		this.editText.setText(text);
		this.animateHint();
	}

	public void clearText() {
		this.getEditText().setText("");
		this.getEditText().clearFocus();
	}

	/**
	 * Shows the error state without changing the error message
	 */
	public void showErrorState() {
		this.errorShown = true;
		this.invalidate();
		this.animateHint();
	}

	public void setActionIconVisible(boolean visible) {
		// With the toggle enabled, only the click wiring is refreshed; the icon and its alpha are
		// left alone.
		if(this.passwordToggleEnabled) {
			this.setOnActionClickListener(this.actionClickListener);
		} else {
			// first set the image
			this.actionButton.setImageResource(actionIconRes);

			// Animates only from a fully hidden or fully shown state, so a call made during a
			// running fade starts no new animation.
			if((visible && this.actionButton.getImageAlpha() == 0) ||
					(!visible && this.actionButton.getImageAlpha() == 255)) {
				// only animate if we need to
				ValueAnimator animator =
						ValueAnimator.ofInt(visible ? 0 : 255, visible ? 255 : 0);
				animator.addUpdateListener(this::onActionAlphaAnimated);
				animator.setDuration(this.getResources().
						getInteger(android.R.integer.config_shortAnimTime));
				animator.start();
			}

			// update onclick listener
			ViewUtils.setOnClickListener(this.actionButton,
					visible ? (this::onActionIconClick) : null);
		}
	}

	public void animateStartIconWidth(boolean visible) {
		// Focus or existing text counts as visible. Visible collapses the icon from its measured
		// width to 0; otherwise it grows from 0 back to the stored width.
		visible = visible || !this.isEditTextEmpty();
		// The width is taken from the current measurement while no nonzero width is stored, and it
		// is 0 until then.
		if(visible && this.startIconWidth == 0) {
			// need to set the width once
			this.startIconWidth = this.startIconView.getMeasuredWidth();
		}

		ValueAnimator animator = ValueAnimator.ofInt(visible ? this.startIconWidth : 0,
				visible ? 0 : this.startIconWidth);
		animator.addUpdateListener(this::onStartIconWidthAnimated);
		animator.setDuration(this.getResources().
				getInteger(android.R.integer.config_shortAnimTime));
		animator.start();
	}
}
