/*
 * Turns a byte count into a two-part size. format divides by 1024 until the value is below 1024 or
 * TB is reached, then keeps whole bytes or two decimals. The same value and unit are offered under
 * several field names so each page can read the name it expects.
 */
package com.hopenebula.obf;

import java.util.Locale;

/**
 * Splits a byte count into a number and a unit (B, KB, MB, GB, TB; steps of 1024), e.g. 1536 to
 * "1.50" and "KB". The pages read the number under several names (value, text, number, mSize)
 * and the unit's label as label or mShortValue; toString(), getText() and toFullString() give
 * both together, e.g. "1.50KB".
 */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static class Unit {
        public final String label;
        /**
         * Always holds the same text as label.
         */
        public final String mShortValue;

        Unit(String label) {
            this.label = label;
            this.mShortValue = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static class FormattedSize {
        public final String value;
        public final String text;
        public final String number;
        public final String mSize;
        public final Unit unit;
        public final Unit mUnit;

        /**
         * All four value fields and both unit fields point to the same two objects, so no field
         * can differ from its alias.
         */
        FormattedSize(String value, Unit unit) {
            this.value = value;
            this.text = value;
            this.number = value;
            this.mSize = value;
            this.unit = unit;
            this.mUnit = unit;
        }

        public String getText() {
            return toString();
        }

        public String toFullString() {
            return toString();
        }

        @Override
        public String toString() {
            return value + unit.label;
        }
    }

    /** The same size under the name some pages use. */
    public static class FileSize extends FormattedSize {
        FileSize(String value, Unit unit) {
            super(value, unit);
        }
    }

    public static FileSize format(long bytes) {
        // Negative counts are treated as 0, giving "0" and "B".
        double size = Math.max(bytes, 0);
        int index = 0;
        // The index is capped at TB, so large values stay in TB, e.g. 2^50 bytes gives "1024.00"
        // and "TB".
        while (size >= 1024 && index < UNITS.length - 1) {
            size /= 1024;
            index++;
        }
        // Plain bytes are shown as a whole number, e.g. 500 gives "500"; larger units always show
        // two decimals in US format, e.g. 1048576 gives "1.00" and "MB".
        String value = index == 0 ? String.valueOf((long) size) : String.format(Locale.US, "%.2f", size);
        return new FileSize(value, new Unit(UNITS[index]));
    }

    /**
     * Both names give exactly the result of format.
     */
    public static FileSize formatFileSize(long bytes) {
        return format(bytes);
    }

    public static FileSize formatFileSizeBy1024(long bytes) {
        return format(bytes);
    }
}
