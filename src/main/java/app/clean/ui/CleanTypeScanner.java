package app.clean.ui;

import com.hopenebula.obf.CleanItem;
import com.hopenebula.obf.ScanCallbacks;
import com.hopenebula.obf.ScanManager;

import java.util.List;

/**
 * The scans per clean type: loadCleanFileData scans a type,
 * deleteFiles deletes its files, destroy stops the scan of a type.
 */
public class CleanTypeScanner {
    private static final CleanTypeScanner INSTANCE = new CleanTypeScanner();

    public static CleanTypeScanner getInstance() {
        return INSTANCE;
    }

    public void loadCleanFileData(int type, ScanCallbacks.ScanCallback callback) {
        ScanManager.getInstance().scan(type, callback);
    }

    public void deleteFiles(List<CleanItem> files, int type) {
        ScanManager.getInstance().clean(files, type);
    }

    public void destroy(int type) {
        ScanManager.getInstance().cancelScan(type);
    }
}
