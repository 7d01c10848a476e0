/*
 * Drives CashierInputFilter through a real EditText under Robolectric. typed() appends keys one at
 * a time, so the filter judges each insertion against the text already in the field. The edits on
 * existing text check that deletes and replacements pass through the same filter.
 */
package com.selvanor.zhiuser.util;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The amount fields of withdraw and pay: digits and one dot, no leading zeros, two decimals at most. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private static EditText field() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter()});
        return field;
    }

    private static String typed(String keys) {
        EditText field = field();
        for (char key : keys.toCharArray()) {
            field.getText().append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void keepsOnlyAnAmount() {
        assertEquals("12.34", typed("12.345"));
        assertEquals("0.5", typed(".5"));
        assertEquals("0.5", typed("00.5"));
        assertEquals("1.2", typed("1..2"));
        assertEquals("102", typed("1a0-2"));
        assertEquals("100", typed("100"));

        EditText field = field();
        field.setText("25.50");
        field.getText().delete(4, 5);
        assertEquals("25.5", field.getText().toString());
        field.getText().replace(0, 2, "0");
        assertEquals("0.5", field.getText().toString());
        field.getText().replace(0, 1, "x");
        assertEquals("0.5", field.getText().toString());
        // Replacing all of 0.5 with 7.125 is refused as a whole and leaves 0.5. Typing 12.345 key
        // by key instead trims the result to 12.34.
        field.getText().replace(0, 3, "7.125");
        assertEquals("0.5", field.getText().toString());
    }
}
