/*
 * Immutable description of one styled text run. Builder gathers the text, color and relative size,
 * and build copies them into a Span that Trestle.getFormattedText later turns into Android spans.
 * Fields left unset stay 0, which the formatter reads as "no style", so a plain Span adds unstyled
 * text.
 */
package com.belroria.widget.custom.textview;

/**
 * One piece of text with its styling, joined with others by {@link Trestle#getFormattedText}.
 * Built with {@link Builder}; a color of 0 or a relative size of 0 means "not set".
 */
public class Span {
    private final String text;
    /**
     * An int color of 0 is treated as unset, so Trestle adds no ForegroundColorSpan for it.
     */
    private final int foregroundColor;
    /**
     * Compared exactly with 0 in Trestle; 0 means no RelativeSizeSpan.
     */
    private final float relativeSize;

    private Span(Builder builder) {
        this.text = builder.text;
        this.foregroundColor = builder.foregroundColor;
        this.relativeSize = builder.relativeSize;
    }

    public String getText() {
        return text;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public float getRelativeSize() {
        return relativeSize;
    }

    public static class Builder {
        /**
         * Fixed at construction; a null or empty text makes the Span add nothing when formatted.
         */
        private final String text;
        private int foregroundColor;
        private float relativeSize;

        public Builder(String text) {
            this.text = text;
        }

        /** A color int (not a resource id). */
        public Builder foregroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        /** Text size as a multiple of the view's size, e.g. 0.7f. */
        public Builder relativeSize(float relativeSize) {
            this.relativeSize = relativeSize;
            return this;
        }

        public Span build() {
            return new Span(this);
        }
    }
}
