/*
 * Builds a SpannableStringBuilder by appending each Span's text and covering exactly that range
 * with the Span's color and size. Each range is taken from the builder's length before and after
 * the append, so a style never reaches a neighbouring piece.
 */
package com.belroria.widget.custom.textview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.List;

/**
 * Joins styled {@link Span}s into one CharSequence for TextView.setText.
 */
public class Trestle {

    /** The spans' texts in list order, each with its own color and size; a null text adds nothing. */
    public static CharSequence getFormattedText(List<Span> spans) {
        // Returned even for a null list, so callers always get a non-null CharSequence.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (spans == null) {
            return builder;
        }
        for (Span span : spans) {
            if (span == null || span.getText() == null || span.getText().length() == 0) {
                continue;
            }
            // Example: after "Total " (length 6), appending "120" gives start 6 and end 9.
            int start = builder.length();
            builder.append(span.getText());
            int end = builder.length();
            if (span.getForegroundColor() != 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted later
                // at either edge.
                builder.setSpan(new ForegroundColorSpan(span.getForegroundColor()), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Float compared exactly with 0, so only an unset size is skipped.
            if (span.getRelativeSize() != 0) {
                builder.setSpan(new RelativeSizeSpan(span.getRelativeSize()), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
