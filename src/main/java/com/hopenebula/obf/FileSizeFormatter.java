package com.hopenebula.obf;

import java.util.Locale;

/** Formats a byte count as a number and a unit (B, KB, MB, GB, TB), steps of 1024. */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static FormattedSize format(long size) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return new FormattedSize(number, UNITS[unit]);
    }

    public static FormattedSize formatFileSize(long size) {
        return format(size);
    }

    /** A formatted size; read as FileSize by the file manager. */
    public static class FormattedSize {
        public final String value;
        public final String unit;

        public FormattedSize(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public String getText() {
            return value + unit;
        }

        public String toFullString() {
            return getText();
        }

        @Override
        public String toString() {
            return getText();
        }
    }
}
