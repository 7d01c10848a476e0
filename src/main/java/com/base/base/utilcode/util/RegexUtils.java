/*
 * Whole-string pattern checks on character sequences; null always fails.
 */
package com.base.base.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits, for exactly 11 digits.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /**
     * Digits with an optional decimal part, so 12 and 3.5 pass, while -1, .5 and 5. fail.
     */
    private static final String REGEX_NUMBER = "^\\d+(\\.\\d+)?$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isNumber(CharSequence input) {
        return input != null && Pattern.matches(REGEX_NUMBER, input);
    }
}
