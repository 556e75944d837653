/*
 * Handles a choice in the period dialog for the payment history screen. It stores the chosen
 * index, shows its text, builds a date range, and then reloads the history before closing the
 * dialog. Index 0 builds a custom weekly range from two calendars, index 1 asks DateUtils for a
 * month range, index 2 for three months, and any other index leaves the range null.
 */
package unnamed;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodDialogCallback implements ThreeArgFunction {
    public final PaymentHistoryFragment owner;

    public PeriodDialogCallback(PaymentHistoryFragment paymentHistoryFragment) {
        this.owner = paymentHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
        int intValue = ((Integer) obj2).intValue();
        CharSequence charSequence = (CharSequence) obj3;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "dialog");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        PaymentHistoryFragment paymentHistoryFragment = this.owner;
        // The index is stored before the text is checked, so it is kept even if tvPeriod is not
        // yet initialized.
        paymentHistoryFragment.periodIndex = intValue;
        TextView textView = paymentHistoryFragment.tvPeriod;
        // tvPeriod is a late-initialized property; reading it unset throws an
        // uninitialized-property exception.
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPeriod");
            throw null;
        }
        textView.setText(charSequence);
        kotlin.Pair<String, String> result = null;
        DateUtils instance = DateUtils.instance;
        // Indexes other than 0, 1 and 2 leave result null, and that null is passed on to
        // loadHistory.
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue == 2) {
                    result = instance.getDateRange("three_month");
                }
            } else {
                result = instance.getDateRange("month");
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            // The end becomes hh:59:59.000 of the current hour; at 14:20 this gives 14:59:59.
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MINUTE, 59);
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
            // The end of the range is formatted before the start is computed, from a separate
            // Calendar instance.
            String dateTo = instance.formatIsoDate(time);
            Calendar calendar2 = Calendar.getInstance();
            // The start is a week back at one hour before the current hour, at :00:00. At 14:20
            // this gives 13:00:00 seven days earlier.
            // In the midnight hour -1 rolls back to 23:00 of the previous day under the default
            // lenient calendar.
            calendar2.add(Calendar.DAY_OF_MONTH, -7);
            // getHours reads the hour of the already shifted date, which is the same hour of day
            // as now.
            calendar2.set(Calendar.HOUR_OF_DAY, calendar2.getTime().getHours() - 1);
            calendar2.set(Calendar.MILLISECOND, 0);
            calendar2.set(Calendar.SECOND, 0);
            calendar2.set(Calendar.MINUTE, 0);
            Date time2 = calendar2.getTime();
            Intrinsics.checkNotNullExpressionValue(time2, "getTime(...)");
            String dateFrom = instance.formatIsoDate(time2);
            // The pair holds the start first and the end second.
            result = new kotlin.Pair<>(dateFrom, dateTo);
        }
        // The range is stored before resetList and loadHistory run, because loadHistory is given
        // the stored field.
        paymentHistoryFragment.dateRange = result;
        paymentHistoryFragment.resetList();
        paymentHistoryFragment.loadHistory(paymentHistoryFragment.dateRange, paymentHistoryFragment.historyType);
        alertDialogBuilder.dismiss();
        // Returns Unit because the callback is a three-argument function that returns nothing
        // useful.
        return Unit.INSTANCE;
    }
}
