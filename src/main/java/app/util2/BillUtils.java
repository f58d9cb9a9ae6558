/*
 * Maps bill and biller codes to list indexes, icon URIs and display labels. Category codes arrive
 * as strings; getBillerIconUri and getBillerCategoryName parse them to int, and a non-numeric
 * value becomes -1, which falls to their default branch.
 */
package app.util2;

import android.content.Context;

import com.bridenix.R;
import com.bridenix.model.Moi;

import lib.ibm.model.Bill;

import strings.StringFormatter;
import app.cards.TextBuilder;

public class BillUtils
{
	/**
	 * Codes "0" to "5" map to themselves, "7" maps to 6 and "6" maps to 7, so "7" sorts before
	 * "6". Any other code maps to 8. A null code throws in the String switch.
	 */
	public static int billerCodeToIndex(String code)
	{
		int i;
		switch (code)
		{
			case "0":
				i = 0;
				break;
			case "1":
				i = 1;
				break;
			case "2":
				i = 2;
				break;
			case "3":
				i = 3;
				break;
			case "4":
				i = 4;
				break;
			case "5":
				i = 5;
				break;
			case "7":
				i = 6;
				break;
			case "6":
				i = 7;
				break;
			default:
				i = 8;
				break;
		}
		return i;
	}

	/**
	 * UNPAID returns the literal "Due" instead of a string resource. Any other status, including
	 * null, falls to the generic label.
	 */
	public static String getBillStatusLabel(Context context, Bill.BillStatus status)
	{
		if (status == Bill.BillStatus.PARTIALLY_PAID)
		{
			return context.getString(R.string.bill_status_partially_paid);
		}
		else if (status == Bill.BillStatus.OVER_PAID)
		{
			return context.getString(R.string.bill_status_over_paid);
		}
		else if (status == Bill.BillStatus.UNPAID)
		{
			return "Due";
		}
		else if (status == Bill.BillStatus.DEACTIVE)
		{
			return context.getString(R.string.bill_status_deactive);
		}
		return context.getString(R.string.bill_status_other);
	}

	public static String getBillerIconUri(Context context, String categoryName)
	{
		int borrowed = -1;
		try
		{
			borrowed = Integer.parseInt(categoryName);
		}
		catch (NumberFormatException unused)
		{
		}
		String value = TextBuilder.start("android.resource://").append(context.getPackageName()).append("/drawable/").toString();
		switch (borrowed)
		{
			case 0:
				return StringFormatter.concat(value, "all_billers");
			case 1:
				return StringFormatter.concat(value, "communications");
			case 2:
				return StringFormatter.concat(value, "banks");
			case 3:
				return StringFormatter.concat(value, "public_services");
			case 4:
				return StringFormatter.concat(value, "municipalities");
			case 5:
				return StringFormatter.concat(value, "ministries_and_commisions");
			case 7:
				return StringFormatter.concat(value, "moi");
		}
		return StringFormatter.concat(value, "other_billers");
	}

	/**
	 * Uses the same parsing as getBillerIconUri, but here 6 has its own label, while the icon
	 * method sends 6 to the default. Unknown or unparseable values return "Not Defined".
	 */
	public static String getBillerCategoryName(Context context, String categoryName)
	{
		int borrowed = -1;
		try
		{
			borrowed = Integer.parseInt(categoryName);
		}
		catch (NumberFormatException ignored)
		{
		}
		switch (borrowed)
		{
			case 0:
				return context.getString(R.string.biller_category_all);
			case 1:
				return context.getString(R.string.biller_category_communications);
			case 2:
				return context.getString(R.string.biller_category_banks);
			case 3:
				return context.getString(R.string.biller_category_public_services);
			case 4:
				return context.getString(R.string.biller_category_municipalities);
			case 5:
				return context.getString(R.string.biller_category_ministries);
			case 6:
				return context.getString(R.string.biller_category_other);
			case 7:
				return context.getString(R.string.biller_category_moi);
		}
		return "Not Defined";
	}

	/**
	 * Moi bills get no label. The three known types are localized, and any other value, including
	 * null, is returned unchanged.
	 */
	public static String getPaymentTypeLabel(Context context, Bill bill, String paymentType)
	{
		if (bill instanceof Moi)
		{
			return "";
		}
		if ("Post-Paid".equals(paymentType))
		{
			return context.getString(R.string.payment_type_post_paid);
		}
		if ("Pre-Paid".equals(paymentType))
		{
			return context.getString(R.string.payment_type_pre_paid);
		}
		if ("Recharge".equals(paymentType))
		{
			return context.getString(R.string.payment_type_recharge);
		}
		return paymentType;
	}
}
