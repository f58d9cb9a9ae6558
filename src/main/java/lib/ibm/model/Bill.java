/*
 * Models a payable bill as a beneficiary, with nested types for the service, the category, the
 * group and an amount breakdown. getAmount, isPaymentDue, getFeePercent and getAmountInputType
 * read the service; getName and isCreditCard read the group; getCode reads the category. Each of
 * these must be set before those calls. The balance is fixed at zero. Several getters return a
 * default instead of null: an empty list, a new zero breakdown, or PAID.
 */
package lib.ibm.model;

import app.model2.Slot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lib.ibm.model.def.BaseBeneficiary;

import org.apache.commons.lang3.StringUtils;

public class Bill extends BaseBeneficiary {

	public Service service;
	public String billNumber;
	public Date dueDate;
	public boolean recurring;
	public boolean editable;
	public String referenceNumber;
	public AmountBreakdown amountRange;
	public BillCategory category;
	public BillGroup group;
	public BillStatus status;
	/**
	 * Null until setAmounts(List) runs; getAmounts never returns null for it.
	 */
	public List<Double> amounts;

	public Map<Integer, Slot> getAmountsByIndex() {
		return amountsByIndex;
	}

	public void setAmountsByIndex(Map<Integer, Slot> amountsByIndex) {
		this.amountsByIndex = amountsByIndex;
	}

	/**
	 * Keyed by index, so a second slot at the same index replaces the first.
	 */
	public void putAmount(Integer index, Slot slot) {
		amountsByIndex.put(index, slot);
	}

	/**
	 * Starts as an empty HashMap so putAmount and setField can add at once; setAmountsByIndex
	 * swaps in the caller's own map object.
	 */
	public Map<Integer, Slot> amountsByIndex = new HashMap<>();

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public BillGroup getGroup() {
		return group;
	}

	/**
	 * The fresh list returned for a null field is not stored, so anything added to it is lost.
	 */
	public List<Double> getAmounts() {
		if (amounts == null)
			return new ArrayList<>();
		return amounts;
	}

	public void setGroup(BillGroup group) {
		this.group = group;
	}

	public BillCategory getCategory() {
		return category;
	}

	/**
	 * An unset status reads as PAID; read the status field directly to see whether one was set.
	 */
	public BillStatus getStatus() {
		return status != null ? status : BillStatus.PAID;
	}

	public AmountInputType getAmountInputType() {
		// DROPDOWN when StringUtils.isEmpty is false for the service code, otherwise TEXT_FIELD; throws
		// NullPointerException when no service is set.
		return !StringUtils.isEmpty(getService().getCode()) ? AmountInputType.DROPDOWN : AmountInputType.TEXT_FIELD;
	}

	public void setCategory(BillCategory category) {
		this.category = category;
	}

	@Override
	public double getAmount() {
		// Uses the same service amount that getFeePercent returns, and throws NullPointerException
		// when no service is set.
		return getService().getAmount();
	}

	@Override
	public void setBalance(double balance) {}

	@Override
	public double getBalance() {
		return 0;
	}

	@Override
	public boolean isCreditCard() {
		// The constant comes first, so a null label gives false, while a null group throws
		// NullPointerException.
		return "CCRD".equals(getGroup().getLabel());
	}

	public boolean isEditable() {
		return editable;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public static final Double NEGATIVE_INFINITY = Double.NEGATIVE_INFINITY;

	public static class AmountBreakdown implements Serializable {
		public double total;
		public double paid;
		public double due;

		public double getDue() {
			return due;
		}
		public double getPaid() {
			return paid;
		}
		public double getTotal() {
			return total;
		}
		public boolean isSettled() {
			// True only when something was paid and due, total and paid all hold the same value.
			// For example, total 50, paid 50 and due 50 give true; total 50, paid 20 and due 30
			// give false, as do all zeros.
			return paid > 0d && due == total && due == paid;
		}
		public void setDue(double due) {
			this.due = due;
		}
		public void setPaid(double paid) {
			this.paid = paid;
		}
		public void setTotal(double total) {
			this.total = total;
		}
		/**
		 * getAmount and getDefaultAmount read due, getMinimum reads total and getMaximum reads
		 * paid. With total 10, paid 200 and due 40 they give 40, 40, 10 and 200.
		 */
		public double getAmount() {
			return due;
		}
		public double getDefaultAmount() {
			return due;
		}
		public double getMinimum() {
			return total;
		}
		public double getMaximum() {
			return paid;
		}
		/** No minimum was given for the bill. */
		public boolean isUnrestricted() {
			// Any total of zero or below counts, so the default breakdown from getAmountRange is
			// always unrestricted.
			return total <= 0d;
		}
	}

	public AmountBreakdown getAmountRange() {
		// The new all-zero breakdown is not stored on the bill, so changes to it are lost.
		return amountRange != null ? amountRange : new AmountBreakdown();
	}

	public boolean isRecurring() {
		return recurring;
	}

	@Override
	public String getCode() {
		return category.getCode();
	}

	@Override
	public String getName() {
		// The group's code serves as the bill's name.
		return getGroup().getCode();
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public Date getDueDate() {
		return dueDate;
	}

	@Override
	public boolean isPaymentDue() {
		// False for a service amount of 0 or below.
		return getAmount() > 0;
	}

	public void setAmounts(List<Double> amounts) {
		this.amounts = amounts;
	}

	public void setStatus(BillStatus status) {
		this.status = status;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setAmountRange(AmountBreakdown amountRange) {
		this.amountRange = amountRange;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	@Override
	public boolean isActive() {
		// Returns true whatever setEnabled passes on to setActive.
		return true;
	}

	/** The association id the server keeps for the saved bill is the bill's id. */
	public void setAssociationId(String associationId) {
		this.id = associationId;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/** The billing account is the bill's number. */
	public void setBillingAccount(String billingAccount) {
		setNumber(billingAccount);
	}

	public void setFavourite(Boolean favourite) {
		// A null Boolean becomes false before reaching setFavorite, which avoids an unboxing
		// NullPointerException.
		setFavorite(favourite != null && favourite);
	}

	public void setEnabled(boolean enabled) {
		setActive(enabled);
	}

	/** The amount range read by the bill enquiry. */
	public void setAmounts(AmountBreakdown amountRange) {
		// Overloads setAmounts by parameter type: a breakdown goes to amountRange and a List goes
		// to amounts. A bare null argument matches both, so it needs a cast.
		this.amountRange = amountRange;
	}

	public void setField(int index, Slot slot) {
		putAmount(index, slot);
	}

	/** The service's VAT percentage (BillsLoader keeps it in the service amount). */
	public boolean hasFee() {
		return getService() != null && getService().getAmount() > 0;
	}

	public double getFeePercent() {
		// Has no null guard; hasFee checks for the missing service first.
		return getService().getAmount();
	}

	public enum AmountInputType { DROPDOWN, TEXT_FIELD }

	public static class Service implements Serializable {

		public enum PaymentType { POST, PRE, AGGRE }

		public String code;
		public String id;
		public PaymentType paymentType;
		public double amount;
		public String title;
		public String description;
		public String reference;
		public String shortName;
		public String provider;

		public String getCode() {
			return code;
		}

		public String getProvider() {
			return provider;
		}
		public Map<Integer, Slot> getAmounts() {
			return amounts;
		}
		public String getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getDescription() {
			return description;
		}
		public String getShortName() {
			return shortName;
		}
		public PaymentType getPaymentType() {
			return paymentType;
		}
		public String getReference() {
			return reference;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setProvider(String provider) {
			this.provider = provider;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setShortName(String shortName) {
			this.shortName = shortName;
		}
		public void setPaymentType(PaymentType paymentType) {
			this.paymentType = paymentType;
		}
		public void setReference(String reference) {
			this.reference = reference;
		}
		public void setAmount(double amount) {
			this.amount = amount;
		}
		public double getAmount() {
			return amount;
		}

		/**
		 * getAmounts and getFields both return this same map object.
		 */
		public Map<Integer, Slot> amounts = new HashMap<>();

		public void addAmount(Slot slot) {
			// Keyed by the slot's count, so two slots with the same count leave only the later
			// one.
			amounts.put(slot.getCount(), slot);
		}

		/**
		 * The accessors from here on return existing fields under other names: description,
		 * reference, amounts, provider (twice) and id.
		 */
		public String getName() {
			return description;
		}
		public String getMoiReference() {
			return reference;
		}
		public Map<Integer, Slot> getFields() {
			return amounts;
		}
		public String getAddress() {
			return provider;
		}
		public String getServiceType() {
			return id;
		}
		public String getBillerCode() {
			return provider;
		}

	}

	public static class BillCategory implements Serializable {

		public static final String ALL_CODE = "ALL";

		public String id;
		public String name;
		public String code;

		public BillCategory() {
			// groups starts as an empty list, so addGroup and addBiller work on a new category.
			groups = new ArrayList<>();
		}

		public void addGroup(BillGroup group) {
			groups.add(group);
		}

		public void addBiller(BillGroup group) {
			addGroup(group);
		}

		public String getIconUrl() {
			return code;
		}

		public List<BillGroup> getGroups() {
			return groups;
		}

		public void setGroups(List<BillGroup> groups) {
			this.groups = groups;
		}

		public List<BillGroup> groups;

		public String getId() {
			return id;
		}
		public String getName3() {
			return name;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		@Override
		public boolean equals(Object obj) {
			// Categories are equal by id alone, two null ids included; name and code are ignored.
			if (obj instanceof BillCategory)
				return Objects.equals(((BillCategory) obj).getId(), id);
			else
				return false;
		}
		@Override
		public int hashCode() {
			// Uses only id, so it matches equals; a null id hashes to 0.
			return Objects.hashCode(id) * 170;
		}

		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
	}
	public static class BillGroup implements Serializable {

		public String subtitle;
		public String label;
		public String title;
		public String code;
		public String id;
		public List<Service> services;
		public boolean enabled;
		public BillCategory category;

		public String getSubtitle() {
			return subtitle;
		}
		public String getTitle() {
			return title;
		}
		public BillCategory getCategory() {
			return category;
		}
		public String getLabel() {
			return label;
		}
		public String getId() {
			return id;
		}
		public String getCode() {
			return code;
		}
		public List<Service> getServices() {
			return services;
		}
		public boolean isEnabled() {
			return enabled;
		}
		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setCategory(BillCategory category) {
			this.category = category;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		public void setServices(List<Service> services) {
			this.services = services;
		}
		/** The biller's aggregate flag ("AggregFlg") is kept in subtitle. */
		public String getFlag() {
			return subtitle;
		}
		/**
		 * getAggregateFlag, getIndicator and getValue also read subtitle, so setSubtitle changes
		 * all of them.
		 */
		public String getAggregateFlag() {
			return subtitle;
		}
		public String getIndicator() {
			return subtitle;
		}
		public String getValue() {
			return subtitle;
		}
		public String getBillerId() {
			return id;
		}
		public void setBillerId(String billerId) {
			this.id = billerId;
		}
		public String getName() {
			return code;
		}
		public String getDescription() {
			return code;
		}
	}

	public static enum BillStatus { PAID, PARTIALLY_PAID, OVER_PAID, UNPAID, DEACTIVE }
}
