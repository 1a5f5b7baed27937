package app.clean.ui;

/** The size formatter of com.hopenebula.obf, as this package's pages name it. */
public class FileSizeFormatter extends com.hopenebula.obf.FileSizeFormatter {
}
