package com.selvanor.zhiuser.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits and one dot, no leading zeros, at most two decimals. A dot typed into an
 * empty field becomes "0."; deletions always pass.
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.isEmpty()) {
            return null;
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        if (result.equals(".")) {
            return "0.";
        }
        return dest.subSequence(dstart, dend);
    }
}
