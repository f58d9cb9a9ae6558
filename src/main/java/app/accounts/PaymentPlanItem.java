/*
 * Wraps a transaction row with its payment-plan status and derives the badge colour, badge text
 * and badge visibility from it. Badge taps are forwarded to the owning view model. Every derived
 * value re-reads the status from transaction.getPaymentPlan(), so it follows the transaction's
 * current plan.
 */
package app.accounts;

import androidx.annotation.ColorInt;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.util.TypedValue;

import com.bridenix.ui.util.CategoriesUtil;

import app.items.TransactionRowItem;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import app.util2.DateUtil;

public class PaymentPlanItem extends TransactionRowItem {

    public final AccountTransactionsViewModel owner;
    @ColorInt
    public int backgroundColor;

    public PaymentPlanItem(Context context, Transaction transaction, AccountTransactionsViewModel ownerViewModel) {
        super(context, transaction);
        owner = ownerViewModel;
        TypedValue typedValue = new TypedValue();
        // Because resolveRefs is true, a theme reference is followed to its final value before
        // data is read as the colour.
        context.getTheme().resolveAttribute(R.attr.windowBackgroundColor, typedValue, true);
        backgroundColor = typedValue.data;
    }

    public int getStatusColor() {
        // Only NOT_APPLIED gets skyBlue. APPLIED and NOT_APPLICABLE both fall back to the resolved
        // theme background.
        return getPlanStatus()==PaymentPlan.Status.NOT_APPLIED?context.getColor(R.color.skyBlue):backgroundColor;
    }

    public String getCategoryName() {
        return CategoriesUtil.getCategory(transaction.getNote()).getName();
    }

    public String getStatusText() {
        // Any status other than APPLIED, including NOT_APPLICABLE, gives the not-applied text. The
        // adapter hides the badge for NOT_APPLICABLE through hasPaymentPlan.
        return getPlanStatus()==PaymentPlan.Status.APPLIED?context.getString(R.string.epp_applied):context.getString(R.string.epp_not_applied);
    }

    public boolean hasPaymentPlan() {
        return getPlanStatus() != PaymentPlan.Status.NOT_APPLICABLE;
    }

    public PaymentPlan.Status getPlanStatus() {
        return transaction.getPaymentPlan().getStatus();
    }

    public String getFormattedDate() {
        return DateUtil.formatTime(transaction.getDate());
    }

    public void onPlanClick(int position) {
        // Taps on applied or not-applicable plans are ignored. owner is null for items built with
        // the two-argument constructor, so a NOT_APPLIED tap on one of those throws a
        // NullPointerException.
        if (getPlanStatus() == PaymentPlan.Status.NOT_APPLIED) {
            owner.onPlanClicked(position);
        }
    }

    /**
     * Leaves owner null and backgroundColor at 0, so getStatusColor returns 0 for any status
     * except NOT_APPLIED.
     */
    public PaymentPlanItem(Context context, Transaction transaction) {
        super(context, transaction);
        owner = null;
    }
}
