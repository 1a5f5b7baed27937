/*
 * Pairs a size label with a numeric size held in a long, and only the label has a setter. The two
 * methods at the end just run empty loops.
 */
package app.clean.ui;

public class StorageSizeOption {


    public String selectedSize;
    public long selectedLongSize;

    public StorageSizeOption(String selectedSize, long selectedLongSize) {
        this.selectedSize = selectedSize;
        this.selectedLongSize = selectedLongSize;
    }

    public long getSelectedLongSize() {
        return selectedLongSize;
    }

    public String getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(String selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void idleLoopSeventyEight() {
        for (int i = 0; i < 78; i++) {}
    }
    public void idleLoopFortyEightAlt() {
        for (int i = 0; i < 48; i++) {}
    }
}
