/*
 * Builds a styled copy of a text in which the first occurrence of a keyword is coloured, and also
 * bold for the warning form.
 */
package com.hopenebula.obf;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Colours a keyword inside a text; the warning form sets it in bold as well. */
public class TextStyleHelper {
    public static CharSequence highlight(String text, String keyword, int color) {
        return style(text, keyword, color, false);
    }

    public static CharSequence highlightWarning(String text, String keyword, int color) {
        return style(text, keyword, color, true);
    }

    /**
     * keyword must not be null; text.indexOf and isEmpty are called on it without a check.
     */
    private static CharSequence style(String text, String keyword, int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        // An empty keyword is mapped to -1 on purpose, because indexOf would otherwise match it at
        // 0 and style nothing; only the first match is used.
        int start = keyword.isEmpty() ? -1 : text.indexOf(keyword);
        if (start >= 0) {
            // Example: text "Free 2 GB", keyword "2 GB" gives start 5 and end 9.
            int end = start + keyword.length();
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the keyword
            // unstyled.
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
