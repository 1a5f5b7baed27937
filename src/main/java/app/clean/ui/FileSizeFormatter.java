package app.clean.ui;

/** This package's pages name the one size formatter so. */
public class FileSizeFormatter extends com.hopenebula.obf.FileSizeFormatter {
}
