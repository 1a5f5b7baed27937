package app.clean.ui;

/**
 * Single callback reporting which list position was clicked.
 */
public interface OnItemClickListener {
    void click(int position);
}
