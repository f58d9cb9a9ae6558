/*
 * Shows the chosen country in a clickable row (flag, formatted text and arrow) and holds the
 * default and selected Country. The constructor injects the Navigator and inflates the layout;
 * initAttributes then reads XML attributes to pick the default country, draw it, and apply colours
 * and the enabled state. When the view is enabled, a tap registers it with the Navigator. The
 * picker's adapter later calls setSelectedCountry(String) and setCountries. Both
 * setSelectedCountry overloads redraw the text and flag and notify the CountryChangeListener.
 */
package countrypicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import colors.ColorUtils;

import com.bridenix.R;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import app.core.AppState;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Country;

import app.util2.CountryRepository;

import app.cards.TextBuilder;

import app.config2.ViewUtils;

public class CountryCodeView extends LinearLayout {
    /**
     * The fallback phone code used when the defaultCode attribute matches no known country. It is
     * static, so changing it affects every instance created afterwards.
     */
    public static int defaultCountryCode = 971;
    public boolean codeOnly = false;
    @Inject
    public Navigator presenter;
    public Country defaultCountry;
    /**
     * Holds a phone code, not a list position. setDefaultCountryById stores it, and
     * setSelectedCountry uses it to look up a fallback country when given null.
     */
    public int countryIndex;
    public Country selectedCountry;
    public LinearLayout container;
    public TextView selectedText;
    public ImageView flagView;
    public ImageView arrowView;
    public boolean showFullName = false;
    public CountryChangeListener countryChangeListener;
    public boolean enabled = true;
    public int contentColor;
    public List<CountryViewModel> countries;
    public List<CountryViewModel> searchResults;
    /**
     * Kept as a field so setCcpEnabled can detach and re-attach the same listener.
     */
    public OnClickListener clickListener = this::onCcpClicked;

    public CountryCodeView(Context context) {
        this(context, null);
    }

    public CountryCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs before anything else, because onCcpClicked uses presenter.
        AppState.activityComponent.injectCountryCode(this);
        View ccpView = LayoutInflater.from(getContext()).inflate(R.layout.view_country_code_picker, this, true);

        container = ccpView.findViewById(R.id.ccp_container);
        selectedText = ccpView.findViewById(R.id.selected_country_text);
        flagView = ccpView.findViewById(R.id.country_flag);
        arrowView = ccpView.findViewById(R.id.arrow_image);


        // initAttributes draws the text, flag and arrow straight away, so it must run after the
        // child views above are found.
        initAttributes(attrs);
        ViewUtils.setClickListener(container, clickListener);
    }

    private void onCcpClicked(View v) {
        // Focus goes to an enclosing ActionableTextInputLayout even when disabled; only the
        // registration depends on the enabled flag.
        if (getParent() instanceof ActionableTextInputLayout) {
            ((ActionableTextInputLayout) getParent()).requestFocus();
        }
        if (isCcpEnabled()) {
            presenter.registerListener(this);
        }
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CountryCodePicker, 0, 0);

        try {
            codeOnly = ta.getBoolean(R.styleable.CountryCodePicker_codeOnly, false);
            showFullName = ta.getBoolean(R.styleable.CountryCodePicker_showFullName, false);
            // -1 marks a missing attribute. If no country exists for the code, as with "-1", the
            // static defaultCountryCode is used instead.
            int countryCode = ta.getInteger(R.styleable.CountryCodePicker_defaultCode, -1);

            if (CountryRepository.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(countryCode)) == null) {
                countryCode = defaultCountryCode;
            }
            // If this code also has no country, defaultCountry and countryIndex are left
            // unchanged.
            setDefaultCountryById(getContext(), countryCode);
            setSelectedCountry(defaultCountry);
            setFlagVisible(ta.getBoolean(R.styleable.CountryCodePicker_showFlag, true));
            setArrowVisible(ta.getBoolean(R.styleable.CountryCodePicker_showArrow, true));

            // This local shadows the field; only setContentColor writes the field.
            int contentColor;
            // The layout editor preview gets 0 as the default and skips the colour resource
            // lookup; a 0 result means no colour is applied below.
            if (isInEditMode()) {
                contentColor = ta.getColor(R.styleable.CountryCodePicker_contentColor, 0);
            } else {
                contentColor = ta.getColor(R.styleable.CountryCodePicker_contentColor, ColorUtils.getColor(
                        getContext(), R.color.ccp_content_color));
            }
            if (contentColor != 0) {
                setContentColor(contentColor);
            }

            // This runs last, so its arrow visibility (shown when enabled, hidden when not)
            // replaces the showArrow value applied above.
            setCcpEnabled(ta.getBoolean(R.styleable.CountryCodePicker_enabled, true));
        } catch (Exception e) {
            // Any failure during setup, such as a null country while formatting the text, is shown
            // as the selected text instead of being thrown. The typed array is still recycled.
            selectedText.setText(e.getMessage());
        } finally {
            ta.recycle();
        }
    }

    /**
     * Use this method to set whether CCP should include country name in selected item view.
     */
    public void setShowFullName(boolean showFullName) {
        this.showFullName = showFullName;
        // Redraws the current selection in the new format; a null selection falls back to the
        // countryIndex country.
        setSelectedCountry(selectedCountry);
    }

    /**
     * Use this method to set whether CCP should include only Country code in selected item view.
     */
    public void setCodeOnly(boolean codeOnly) {
        this.codeOnly = codeOnly;
        setSelectedCountry(selectedCountry);
    }


    /**
     * Returns whether interaction with the CCP is enabled.
     */
    public boolean isCcpEnabled() {
        return enabled;
    }

    /**
     * Sets the default country by its phone code.
     *
     * @param countryCode CCP country code
     */
    public void setDefaultCountryById(Context context, int countryCode) {
        // The int is looked up as its decimal string; for example, 123 becomes "123". If no
        // country is found, nothing changes.
        Country country = CountryRepository.getInstance().getCountryByPhoneCode(context, Integer.toString(countryCode));
        if (country != null) {
            countryIndex = countryCode;
            setDefaultCountry(country);
        }
    }

    /**
     * Set arrow drawable visibility
     */
    public final void setArrowVisible(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @return Returns selected text and arrow color.
     */
    public int getContentColor() {
        return contentColor;
    }

    /**
     * @return Returns the phone code of the default country.
     */
    public String getDefaultCountryCode() {
        // Returns the official name of the default country, so defaultCountry must have been set
        // by setDefaultCountryById.
        return defaultCountry.getOfficialName();
    }

    /**
     * @return currently selected country
     * @see Country
     */
    public Country getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * @return selected country phone code
     * @see Country
     */
    public String getSelectedCountryCode() {
        // Needs a non-null stored selection; setSelectedCountry can store null.
        return getSelectedCountry().getOfficialName();
    }

    public void setFlagVisible(boolean show) {
        flagView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Use to set the arrow image resource
     */
    public void setArrowImage(int imageResource) {
        Picasso.get().load(imageResource).into(arrowView);
    }

    /**
     * Enable/disable interaction with the CCP.
     *
     */
    public void setCcpEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            ViewUtils.setClickListener(container, null);
            container.setClickable(false);
            container.setEnabled(false);
            // The disabled colour comes from the theme attribute disabledTextColor, resolved first
            // to a resource id and then to a colour.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.disabledTextColor, typedValue, true);
            int disabledColor = ColorUtils.getColor(getContext(), typedValue.resourceId);
            selectedText.setTextColor(disabledColor);
            arrowView.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            setArrowVisible(false);
        } else {
            ViewUtils.setClickListener(container, clickListener);
            container.setClickable(true);
            container.setEnabled(true);
            // Restores the stored contentColor, which the disabled branch overrode only on the
            // views, not in the field.
            setContentColor(getContentColor());
            setArrowVisible(true);
        }
    }

    /**
     * Set text color and arrow color
     */
    public void setContentColor(int color) {
        this.contentColor = color;
        this.selectedText.setTextColor(contentColor);
        this.arrowView.setColorFilter(contentColor, PorterDuff.Mode.SRC_IN);
    }

    private void setDefaultCountry(Country country) {
        this.defaultCountry = country;
    }

    public void setCountries(List<CountryViewModel> countries) {
        this.countries = countries;
    }

    public void setOnCountryChangeListener(CountryChangeListener countryChangeListener) {
        this.countryChangeListener = countryChangeListener;
    }

    public void setSelectedCountry(Country country) {
        // The argument is stored as given, so getSelectedCountry can return null while the view
        // shows the fallback country below.
        selectedCountry = country;
        if (country == null)
            country = CountryRepository.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(countryIndex));

        String text;

        // With code "xy" and official name "123": codeOnly gives "+123", showFullName gives the
        // upper-cased name followed by "  +123", and the default gives "(XY)  +123".
        if (!codeOnly) {
            text = (showFullName ? country.getName().toUpperCase() + "  +"
                    : TextBuilder.start("(").append(country.getCode().toUpperCase()).append(")  +").toString()) + country.getOfficialName();
        } else {
            text = TextBuilder.start("+").append(country.getOfficialName()).toString();
        }

        selectedText.setText(text);

        if (countryChangeListener != null) {
            // The listener fires before the flag is requested; Picasso loads the image
            // asynchronously.
            countryChangeListener.onCountryChanged();
        }
        Picasso.get().load(CountryRepository.getInstance().getFlagResIdForCountry(getContext(), country))
                .into(flagView);
    }

    public void setSelectedCountry(String iso) {
        // The argument is looked up as a phone code whatever its name; the rest mirrors
        // setSelectedCountry(Country).
        Country country = CountryRepository.getInstance().getCountryByPhoneCode(getContext(), iso);
        selectedCountry = country;
        if (country == null)
            country = CountryRepository.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(countryIndex));

        String text;

        if (!codeOnly) {
            text = (showFullName ? country.getName().toUpperCase() + "  +"
                    : TextBuilder.start("(").append(country.getCode().toUpperCase()).append(")  +").toString()) + country.getOfficialName();
        } else {
            text = TextBuilder.start("+").append(country.getOfficialName()).toString();
        }

        selectedText.setText(text);

        if (countryChangeListener != null) {
            countryChangeListener.onCountryChanged();
        }
        Picasso.get().load(CountryRepository.getInstance().getFlagResIdForCountry(getContext(), country))
                .into(flagView);
    }

    /**
     * The callback carries no data; the new state is read back through getSelectedCountry.
     */
    public interface CountryChangeListener {
        void onCountryChanged();
    }
}
