/*
 * Maps a file's byte size to one of four size-range numbers, 1 to 4, used as clean-list groups.
 */
package pc.cleaner.adapter;

/** The size ranges a clean list groups its files by; R.array.file_size_tag names them in order. */
public class FileSizeRange {
    public static final int SIZE_MINI = 1;
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_MEDIUM = 3;
    public static final int SIZE_LARGE = 4;

    /** Under 100 KB, under 1 MB, under 10 MB, or larger. */
    public static int of(long size) {
        // Thresholds are 102,400, 1,048,576 and 10,485,760 bytes; each bound is exclusive, so
        // exactly 100 KB is already SIZE_SMALL. Example: 500,000 bytes gives SIZE_SMALL.
        if (size < 100 * 1024) {
            return SIZE_MINI;
        } else if (size < 1024 * 1024) {
            return SIZE_SMALL;
        } else if (size < 10 * 1024 * 1024) {
            return SIZE_MEDIUM;
        }
        return SIZE_LARGE;
    }
}
