/*
 * Maps string codes for daily-limit categories to a pair of drawable and string resource IDs.
 * byCode is filled from every constant when the class loads. fromCode returns the matching
 * constant, or the "0" constant for empty or unknown codes.
 */
package ae.selmelor.digitalksa.ui.util;

import ae.selmelor.digitalksa.R;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum CmsDailyLimitsUtil {

    /**
     * The "0" fallback shares its icon and label with code "87", so an unknown code is shown as a
     * transfer between accounts.
     */
    For_No_Data(R.drawable.ic_fab_new,R.string.cms_dl_between_fAB,"0"),
    Between_FAB_Accounts(R.drawable.ic_fab_new,R.string.cms_dl_between_fAB,"87"),
    Local_Transfer (R.drawable.ic_sarie_new,R.string.cms_dl_local_transfer,"88"),
    International_Transfer (R.drawable.ic_globe,R.string.cms_dl_international_transfer,"89"),
    FAB_Credit_Card_Payment (R.drawable.ic_credit_card_new,R.string.cms_dl_fab_credit_card,"90"),
    Bill_Payment (R.drawable.ic_receipt,R.string.cms_dl_bill_payment,"91"),
    MOI_Bill_Payment (R.drawable.ic_money,R.string.cms_dl_moi_bill_payment,"92");

    public final int iconRes;
    public final String code;
    public final int labelRes;

    CmsDailyLimitsUtil(@DrawableRes int iconRes,
                       @StringRes int labelRes,
                       @NonNull String code) {
        this.iconRes = iconRes;
        this.code = code;
        this.labelRes = labelRes;
    }

    /**
     * Codes are distinct, so this map holds exactly one entry per constant.
     */
    public static final Map<String,CmsDailyLimitsUtil> byCode = new HashMap<>();

    static {
        for (CmsDailyLimitsUtil val : CmsDailyLimitsUtil.values()) {
            byCode.put(val.code, val);
        }
    }

    /**
     * Codes that StringUtils.isNotEmpty rejects, or that byCode lacks, yield the "0" entry.
     */
    public static CmsDailyLimitsUtil fromCode(@NonNull String code) {
        // unknown codes fall back to the "0" entry
        if (StringUtils.isNotEmpty(code) && byCode.containsKey(code)) {
            return byCode.get(code);
        }
        return byCode.get("0");
    }
}
