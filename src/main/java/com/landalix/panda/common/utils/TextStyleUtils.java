/*
 * Builds styled text: a TextStyle holds one colour and a growing SpannableStringBuilder. span
 * appends plain text, spanColor appends coloured text and clear empties the builder for reuse.
 * getText returns a copy, so later appends or a clear leave text already handed out unchanged.
 */
package com.landalix.panda.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds text of plain and coloured parts.
 */
public class TextStyleUtils {

    public static class TextStyle {

        private final int color;
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        public TextStyle(int color) {
            this.color = color;
        }

        public TextStyle clear() {
            builder.clear();
            builder.clearSpans();
            return this;
        }

        public TextStyle span(String text) {
            builder.append(text);
            return this;
        }

        /**
         * Appends the text in this style's colour.
         */
        public TextStyle spanColor(String text) {
            int start = builder.length();
            builder.append(text);
            // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the coloured span.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence getText() {
            return new SpannableStringBuilder(builder);
        }
    }
}
