package com.wellelix.vmoiengs.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Money input in yuan: digits with at most two decimals and not above the maximum, which is given
 * in hundredths (cents) like the amounts the app sends.
 */
public class CashierInputFilter implements InputFilter {
    private final long maxCents;

    public CashierInputFilter(long max) {
        this.maxCents = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions are always allowed.
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // A leading "." is refused, so the text always parses as a number.
        if (!result.matches("\\d+(\\.\\d{0,2})?")) {
            return "";
        }
        // For example, with a maximum of 20000, "200" passes and "200.01" is refused.
        if (new BigDecimal(result).movePointRight(2).compareTo(BigDecimal.valueOf(maxCents)) > 0) {
            return "";
        }
        return null;
    }
}
