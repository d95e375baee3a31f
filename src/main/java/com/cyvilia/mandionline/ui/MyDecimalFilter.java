package com.cyvilia.mandionline.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a decimal field to digitsBefore digits before the point and digitsAfter after it. The
 * whole resulting text is checked, so it works the same whether the keyboard sends one character
 * or the full text at once. With (5, 3), "12345.678" passes and "123456" or "1.2345" is refused. A
 * refused edit leaves the text as it was.
 */
public class MyDecimalFilter implements InputFilter {

    private int digitsBefore;
    private int digitsAfter;

    public MyDecimalFilter(int digitsBefore, int digitsAfter) {
        this.digitsBefore = digitsBefore;
        this.digitsAfter = digitsAfter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());

        int before = 0;
        int after = 0;
        boolean seenPoint = false;
        for (int i = 0; i < result.length(); i++) {
            char ch = result.charAt(i);
            if (ch == '.') {
                if (seenPoint) {
                    return dest.subSequence(dstart, dend);
                }
                seenPoint = true;
            } else if (ch >= '0' && ch <= '9') {
                if (seenPoint) {
                    after++;
                } else {
                    before++;
                }
            } else {
                return dest.subSequence(dstart, dend);
            }
        }
        if (before > digitsBefore || after > digitsAfter) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
