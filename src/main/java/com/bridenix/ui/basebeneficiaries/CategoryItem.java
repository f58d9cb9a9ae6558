/*
 * Header row for one group in the beneficiary list, identified by one of four fixed ids.
 */
package com.bridenix.ui.basebeneficiaries;

public class CategoryItem extends BaseListItem {
	public static final String FAVORITE_ID = "category.favorite";
	public static final String PENDING_ID = "category.pending";
	public static final String DEFAULT_ID = "category.default";
	public static final String SECONDARY_ID = "category.secondary";
	public String categoryId;

	public CategoryItem(final String itemKey) {
		// The id becomes the base class's name and is also kept as categoryId.
		super(itemKey);
		categoryId = itemKey;
	}

	public void setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public boolean isOtherBeneficiary() {
		return false;
	}

	@Override
	public boolean isCategory() {
		return true;
	}

	@Override
	public boolean isFavorite() {
		return FAVORITE_ID.equals(categoryId);
	}

	@Override
	public boolean isPending() {
		return PENDING_ID.equals(categoryId);

	}

	public String getCategoryId() {
		return categoryId;
	}
}
