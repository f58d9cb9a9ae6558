/*
 * Wraps one beneficiary as a list row and derives the row's flags from the beneficiary's active,
 * overdue and pending states. Row events (focus, select, choose, pick, mark, activate) are
 * forwarded to the owning BeneficiaryListViewModel, which records the beneficiary as its current
 * selection. Equality and hashing go by beneficiary id, so the view model's lists and map can find
 * a row again through a different instance with the same id.
 */
package com.bridenix.ui.basebeneficiaries;

import android.content.Context;

import app.util2.BeneficiaryImages;
import app.util2.CountryRepository;

import com.bridenix.R;
import com.bridenix.model.OtherBeneficiary;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

public abstract class BeneficiaryItem<B extends Beneficiary> extends BaseListItem {
	public B beneficiary;
	public Context context;
	public BeneficiaryListViewModel<B> viewModel;
	public String searchText;

	public BeneficiaryItem(final Context context, final B beneficiary, final BeneficiaryListViewModel<B> viewModel) {
		super(beneficiary.getName());
		this.context = context;
		this.beneficiary = beneficiary;
		this.viewModel = viewModel;
		// Search text starts as the beneficiary's initials until setSearchText replaces it.
		searchText = BeneficiaryImages.getInitials(beneficiary);
	}

	public abstract String getLabel();

	@Override
	public int getIconRes() {
		// The flag resource is looked up from the beneficiary's country code.
		return CountryRepository.getInstance().getFlagResId(context, beneficiary.getCountry().getCode());
	}

	public boolean isEnabled() {
		return beneficiary.isActive() && !beneficiary.isOverdue();
	}

	public boolean isHighlighted() {
		return false;
	}

	@Override
	public boolean isOtherBeneficiary() {
		return beneficiary instanceof OtherBeneficiary;
	}

	public boolean isDeletable() {
		return false;
	}

	@Override
	public boolean isFavorite() {
		// Requires the beneficiary's own isPending flag plus active; this is not the row's
		// isPending below, which means inactive or overdue.
		return beneficiary.isPending() && beneficiary.isActive();
	}

	public String getSubtitle() {
		// Only joint beneficiaries get a subtitle, the operator name looked up from the reference;
		// all others get an empty string.
		return beneficiary.isJoint() ? BeneficiaryImages.getOperatorName(context, beneficiary.getReference()) : "";
	}

	@Override
	public boolean isPending() {
		// The exact negation of isEnabled and isUsable: an active beneficiary that is not overdue
		// is never pending here.
		return !beneficiary.isActive() || beneficiary.isOverdue();
	}

	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCategory() {
		return false;
	}

	public boolean isPreferred() {
		return beneficiary.isPending() ? true : false;
	}

	public boolean isNotPreferred() {
		return beneficiary.isPending() ? false : true;
	}

	public boolean isUsable() {
		return beneficiary.isActive() && !beneficiary.isOverdue();
	}

	void onFocus() {
		viewModel.focusBeneficiary(this);
	}

	void onSelect() {
		viewModel.selectBeneficiary(this);
	}

	void onChoose() {
		viewModel.chooseBeneficiary(this);
	}

	public void onPick() {
		viewModel.pickBeneficiary(this);
	}

	void onMark() {
		viewModel.markBeneficiary(this);
	}

	public void onActivate() {
		viewModel.activateBeneficiary(this);
	}

	public String getStatusText() {
		// StringUtils.isEmpty treats a null and an empty nickname alike, and both give the
		// no-nickname label.
		return StringUtils.isEmpty(beneficiary.getNickname()) ?
				context.getResources().getString(R.string.noNicknameLabel) : context.getResources().getString(R.string.nicknameLabel);
	}

	public void setSearchText(final String searchText) {
		this.searchText = searchText;
	}

	public String getSearchTextUpper() {
		return searchText.toUpperCase();
	}

	@Override
	public String getItemKey() {
		return beneficiary.getId();
	}

	public B getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(final B beneficiary) {
		this.beneficiary = beneficiary;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		else if (!(o instanceof BeneficiaryItem)) {
			return super.equals(o);
		}
		return getItemKey() == null ? false : getItemKey().equals(((BeneficiaryItem) o).getItemKey());
	}

	@Override
	public int hashCode() {
		return getItemKey() == null ? super.hashCode() : getItemKey().hashCode();
	}
}
