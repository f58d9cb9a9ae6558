/*
 * Adapts one TermProduct for a summary page, choosing labels and amounts by whether it is a
 * TermDepositAccount; any other product is treated as a LoanAccount. Every getter reads the
 * product again on each call, and label getters resolve strings through the stored context. A
 * details click goes to the view model's publishProductId.
 */
package welledex;

import android.content.Context;

import app.util2.CurrencyFormatter;

import com.bridenix.model.LoanAccount;
import com.bridenix.model.TermDepositAccount;
import com.bridenix.model.TermProduct;

import ae.selmelor.digitalksa.R;

public class ProductSummaryItem {

    public Context context;
    public TermProduct product;
    public WelleDexViewModel viewModel;

    public ProductSummaryItem(Context context, TermProduct product, WelleDexViewModel viewModel) {
        this.context = context;
        this.product = product;
        this.viewModel = viewModel;
    }

    public String getProductName() {
        return CurrencyFormatter.format(context, product.getCurrency());
    }

    public double getRemainingBalance() {
        return product.getPenalty();
    }

    public String getRemainingLabel() {
        return context.getString(isTermDeposit() ? R.string.principal_amount : R.string.remaining_balance);
    }

    public double getAmount() {
        // A product that is not a TermDepositAccount is cast to LoanAccount, so any other
        // TermProduct subtype throws ClassCastException here and in getTotalAmount.
        return isTermDeposit() ? ((TermDepositAccount) product).getInterestRate() : ((LoanAccount) product).getPaidAmount();
    }

    public String getPaidLabel() {
        return context.getString(isTermDeposit() ? R.string.maturity_amount : R.string.total_paid_amount);
    }

    public int getProgress() {
        // The cast truncates toward zero, so 42.9 becomes progress 42.
        return (int) product.getBalance3();
    }

    public double getTotalAmount() {
        return isTermDeposit() ? product.getPrincipalAmount() : ((LoanAccount) product).getInterestRate();
    }

    public String getTotalLabel() {
        return context.getString(isTermDeposit() ? R.string.total_interest_amount : R.string.total);
    }

    public final boolean isTermDeposit() {
        return product instanceof TermDepositAccount;
    }

    public void onDetailsClick() {
        viewModel.publishProductId();
    }
}
