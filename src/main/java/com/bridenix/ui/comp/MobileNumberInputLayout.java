/*
 * A phone number field built on ActionableTextInputLayout that puts a country-code picker where
 * the start icon would go and keeps the selected dialling code in countryCodePrefix.
 * createIconButton builds the picker, selects the default country, records its code, then
 * subscribes onCountryChanged so later selections update the prefix and clear any error. getText
 * joins the prefix with the typed digits, while getLocal and isTextEmpty look only at the typed
 * part. Several methods use countryPicker, so createIconButton has to run before them.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import colors.ColorUtils;
import com.bridenix.R;
import app.core.AppState;
import countrypicker.CountryCodeView;
import app.util2.CountryRepository;

/**
 * Custom TextInputLayout which displays the country code flag inside
 * the TextInputEditText view, and automatically prepends the country code to
 * the text that the input contains.
 * <p>
 * Call {@link MobileNumberInputLayout#getLocal()} to simply
 * get the number or {@link MobileNumberInputLayout#getText()}
 * to get the full international number with the country code
 */


public class MobileNumberInputLayout extends ActionableTextInputLayout {

    public String countryCodePrefix;
    public CountryCodeView countryPicker;
    /**
     * Parsed from the app config's country value during field initialisation; a non-numeric value
     * throws NumberFormatException while the view is being constructed.
     */
    public int defaultCountryCode = Integer.parseInt(
            AppState.getInstance().getConfig().getCountry().getOfficialName()
    );

    public MobileNumberInputLayout(Context context) {
        this(context, null, 0);
    }

    public MobileNumberInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileNumberInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forced left-to-right, so the start-aligned code sits on the left and the number reads in
        // order under RTL locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    private void onCountryChanged() {
        setError(null);
        countryCodePrefix = countryPicker.getSelectedCountryCode();
    }

    public String getCountryNameCode() {
        return countryPicker.getSelectedCountry().getCode();
    }

    public String getLocal() {
        return super.getText();
    }

    public String getPrefix() {
        return countryCodePrefix;
    }

    @Override
    public String getText() {
        // Plain concatenation with no separator between the dialling code and the typed number.
        return countryCodePrefix + super.getText();
    }

    @Override
    public View createIconButton(View fakeView) {
        countryPicker = new CountryCodeView(getContext());
        RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        countryPicker.setId(R.id.countryCodePicker);
        // Aligning to the start and to fakeView's top and bottom makes the picker span the same
        // height as the input area it overlays.
        buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_START);
        buttonLayout.addRule(RelativeLayout.ALIGN_TOP, fakeView.getId());
        buttonLayout.addRule(RelativeLayout.ALIGN_BOTTOM, fakeView.getId());
        // Horizontal padding of 8 dp on each side, converted with the inherited density field.
        countryPicker.setPaddingRelative(
                (int) (8 * density),
                0,
                (int) (8 * density),
                0
        );
        countryPicker.setLayoutParams(buttonLayout);
        countryPicker.setTextDirection(TEXT_DIRECTION_LTR);
        // The picker starts non-interactive; setCountryCodeEnabled turns it on.
        countryPicker.setCcpEnabled(false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's primary text colour so the code matches the entered text.
        getContext().getTheme().resolveAttribute(R.attr.textColorPrimary, typedValue, true);
        countryPicker.setContentColor(ColorUtils.getColor(getContext(), typedValue.resourceId));
        // The default country is selected before the change listener is attached, so the
        // prefix for this selection is set here directly.
        setDefaultCountryCode(defaultCountryCode);
        countryCodePrefix = countryPicker.getSelectedCountryCode();
        countryPicker.setOnCountryChangeListener(this::onCountryChanged);
        countryPicker.setFlagVisible(false);
        countryPicker.setCodeOnly(true);

        addView(countryPicker);

        return countryPicker;
    }

    @Override
    public int getIconWidth() {
        // Without a start icon resource (-1) the reported width is 0, so no icon space is
        // reserved.
        return startIconRes == -1 ? 0 : super.getIconWidth();
    }

    @Override
    public boolean isTextEmpty() {
        // Only the typed digits count, so a selected country code alone still reads as empty.
        return getLocal().isEmpty();
    }

    public void setCountryCodeEnabled(boolean enabled) {
        countryPicker.setCcpEnabled(enabled);
    }

    public void setCountryFlagEnabled(boolean enabled) {
        countryPicker.setFlagVisible(enabled);
    }

    /**
     * Looks up the country by its dialling code as a string; 44 becomes "44".
     */
    public void setDefaultCountryCode(int defCountry) {
        countryPicker.setSelectedCountry(
                CountryRepository.getInstance().getCountryByPhoneCode(
                        getContext(), Integer.toString(defCountry)
                )
        );
    }

    @Override
    public void clearText() {
        super.clearText();
        // Clearing the text also puts the picker back on the default country.
        setDefaultCountryCode(defaultCountryCode);
    }

    @Override
    public void animateIconWidth(boolean isErrorEnabled) {
        // Replaced by a plain redraw request.
        invalidate();
    }
}
