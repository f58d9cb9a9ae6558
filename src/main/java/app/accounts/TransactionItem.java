/*
 * Date row whose description is the localized "today" string when DateUtils.isToday holds in the
 * device time zone, and otherwise DateUtil's day-and-full-month text.
 */
package app.accounts;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.text.format.DateUtils;

import app.util2.DateUtil;

import java.util.Date;

public class TransactionItem extends app.accounts2.TransactionItem {

    public TransactionItem(Context context, Date date, double amount) {
        super(context, date, amount);
    }

    @Override
    public String getDescription() {
        return DateUtils.isToday(date.getTime())?context.getString(R.string.today):DateUtil.formatDayFullMonth(date);
    }
}
