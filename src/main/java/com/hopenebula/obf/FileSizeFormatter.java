package com.hopenebula.obf;

import java.util.Locale;

/** A byte count as a number and its unit. */
public class FileSizeFormatter {
    public enum Unit {
        B("B"), KB("KB"), MB("MB"), GB("GB");

        public final String label;

        Unit(String label) {
            this.label = label;
        }
    }

    public static class FormattedSize {
        public String value;
        public Unit unit;

        FormattedSize(String value, Unit unit) {
            this.value = value;
            this.unit = unit;
        }
    }

    public static FormattedSize format(long size) {
        double value = size;
        Unit unit = Unit.B;
        while (value >= 1024 && unit != Unit.GB) {
            value /= 1024;
            unit = Unit.values()[unit.ordinal() + 1];
        }
        return new FormattedSize(String.format(Locale.US, unit == Unit.B ? "%.0f" : "%.1f", value), unit);
    }
}
