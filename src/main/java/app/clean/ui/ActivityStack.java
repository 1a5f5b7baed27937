package app.clean.ui;

import com.hopenebula.obf.ScanManager;

/** The scans per clean type under this generation's name; destroy stops the scan of a type. */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void destroy(int type) {
        ScanManager.getInstance().cancelScan(type);
    }
}
