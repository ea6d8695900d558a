// Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog with two framework
// NumberPickers, the second following the first.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows a framework dialog in which the second picker is refilled from options2 at the first
 * picker's index whenever the first one changes; the listener gets both indices only on OK, with
 * the third always 0.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<? extends List<? extends T>> options2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<? extends List<? extends T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < names.length; i++) names[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        NumberPicker first = new NumberPicker(context);
        NumberPicker second = new NumberPicker(context);
        row.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        fill(first, options1);
        fill(second, options2 == null || options2.isEmpty() ? null : options2.get(0));
        first.setOnValueChangedListener((p, old, now) -> fill(second, options2 == null || now >= options2.size() ? null : options2.get(now)));
        new AlertDialog.Builder(context).setTitle(title).setView(row).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onOptionsSelect(first.getValue(), second.getValue(), 0, row))
                .show();
    }
}
