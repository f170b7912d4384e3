// Stand-in for the date-time picker of top.defaults.view: shows the selected year, month, day, hour and
// minute, each with a "+" above and a "-" below that step it (kept between the start and end dates); each
// step reports the new date to the listener. The step views' content descriptions are the unit plus
// "+"/"-" (e.g. "日+").
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class DateTimePickerView extends LinearLayout {
    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    private final TextView[] values = new TextView[FIELDS.length];
    private Calendar selected = Calendar.getInstance(), start, end;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) { this(context, null); }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        for (int f = 0; f < FIELDS.length; f++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.addView(stepView(context, f, 1));
            column.addView(values[f] = text(context, ""));
            column.addView(stepView(context, f, -1));
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        show();
    }

    private static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(16);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        return t;
    }

    private TextView stepView(Context context, final int f, final int delta) {
        TextView t = text(context, delta > 0 ? "+" : "-");
        t.setContentDescription(UNITS[f] + (delta > 0 ? "+" : "-"));
        t.setOnClickListener(v -> step(FIELDS[f], delta));
        return t;
    }

    private void step(int field, int delta) {
        Calendar c = (Calendar) selected.clone();
        c.add(field, delta);
        clamp(c);
        if (c.equals(selected)) return;
        selected = c;
        show();
        if (listener != null) listener.onSelectedDateChanged((Calendar) selected.clone());
    }

    private void clamp(Calendar c) {
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    private void show() {
        for (int f = 0; f < FIELDS.length; f++)
            values[f].setText((selected.get(FIELDS[f]) + (FIELDS[f] == Calendar.MONTH ? 1 : 0)) + UNITS[f]);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) { this.listener = listener; }

    /** Earliest selectable moment; a selection before it moves to it (without a report). */
    public void setStartDate(Calendar startDate) {
        start = startDate;
        clamp(selected);
        show();
    }

    /** Latest selectable moment; a selection after it moves to it (without a report). */
    public void setEndDate(Calendar endDate) {
        end = endDate;
        clamp(selected);
        show();
    }
}
