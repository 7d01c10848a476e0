// Stand-in for Android-PickerView (not served): a dialog with a number wheel for each enabled date
// field (year, month, day, hours, minutes, seconds), starting at now; confirming reports the date
// (fields not offered keep the present time's value).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Days always run 1 to 31 here, whatever the month, and the confirm handler clamps the day to
     * the chosen month's length (31 in a 30-day month gives 30); the library's own day wheel
     * instead shrinks to the length of the selected month.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(RANGES[i][0]);
            pickers[i].setMaxValue(RANGES[i][1]);
            pickers[i].setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = (Calendar) calendar.clone();
                        int day = pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
                        chosen.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null && i != 2) {
                                chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            }
                        }
                        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .show();
    }
}
