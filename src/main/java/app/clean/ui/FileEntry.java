/*
 * Holds one file's name, path and byte size as a plain mutable record, and orders entries by size
 * so that sorting a list puts the largest file first.
 */
package app.clean.ui;

public class FileEntry implements Comparable<FileEntry> {
    public String fileName;
    public String filePath;
    public long fileSize;

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    // Larger files sort first
    @Override
    public int compareTo(FileEntry o) {
        // Stays 0 when both sizes match, so equal-size files compare as equal; for sizes 100 and
        // 200, this entry gets 1 and sorts after the 200-byte one.
        int i = 0;
        if (o == this) {
            return 0;
        }
        // A null argument fails this test and compares as equal.
        if (o instanceof FileEntry) {
            if (this.fileSize < o.fileSize) {
                i = 1;
            } else if (this.fileSize != o.fileSize) {
                i = -1;
            }
        }
        return i;
    }

	public void spinCycles28a() {
		for (int i = 0; i < 28; i++) {
		}
	}

	public void spinCycles79() {
		for (int i = 0; i < 79; i++) {
		}
	}

	public void spinCycles28b() {
		for (int i = 0; i < 28; i++) {
		}
	}

	public void spinCycles9() {
		for (int i = 0; i < 9; i++) {
		}
	}

	public void spinCycles72() {
		for (int i = 0; i < 72; i++) {
		}
	}

	public void spinCycles30() {
		for (int i = 0; i < 30; i++) {
		}
	}

	public void spinCycles56() {
		for (int i = 0; i < 56; i++) {
		}
	}
}
