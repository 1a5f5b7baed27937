/*
 * Drives the junk page through the singleton JunkScanner. startScan shows empty category headers,
 * onScanStarted registers with the scanner and starts it, and onScanFinished hands the scanner's
 * filled groups to the view. cleanSelected then deletes from those groups, and onCleanFinished
 * drops the deleted entries from the shared result.
 */
package com.hopenebula.obf;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The junk clean page's presenter: runs the shared {@link JunkScanner} for its page, and deletes
 * the ticked junk when the page cleans.
 */
public class RubbishPresenter extends BasePresenter<RubbishView> implements JunkScanner.Listener {
    /**
     * The groups from the last finished scan; before one finishes the list is empty, so
     * cleanSelected deletes nothing.
     */
    private ArrayList<RubbishGroup> groups = new ArrayList<>();

    public RubbishPresenter(RubbishView view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }

    /** Shows the empty categories; the page answers with onScanStarted(). */
    public void startScan() {
        ArrayList<RubbishGroup> empty = new ArrayList<>();
        for (RubbishGroup group : JunkScanner.getInstance().getGroups()) {
            // New groups with the same titles but no items, so the page shows its categories
            // before any junk is found.
            empty.add(new RubbishGroup(group.getTitleRes()));
        }
        view.onScanResult(empty, 0);
    }

    public void onScanStarted() {
        JunkScanner.getInstance().addListener(this);
        JunkScanner.getInstance().start();
    }

    @Override
    public void onProgress(long totalSize) {
        if (view != null) {
            view.onTotalSize(totalSize);
        }
    }

    @Override
    public void onScanFinished(long totalSize, List<File> junk) {
        // Removed before the view is told, so this presenter hears one finish per scan it started.
        JunkScanner.getInstance().removeListener(this);
        if (view != null) {
            view.onTotalSize(totalSize);
            // The scanner's own groups, not copies, so the ticks the view changes are the ones
            // cleanSelected reads.
            groups = JunkScanner.getInstance().getGroups();
            view.onScanResult(groups, 2);
        }
    }

    /** Deletes the ticked junk from disk. */
    public void cleanSelected() {
        List<RubbishItem> selected = new ArrayList<>();
        for (RubbishGroup group : groups) {
            for (RubbishItem item : group.getItems()) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        JunkScanner.getInstance().delete(selected);
    }

    /** After the result is shown, the deleted junk leaves the shared result. */
    public void onCleanFinished() {
        JunkScanner.getInstance().removeDeleted();
    }

    @Override
    public void detachView() {
        // A scan still running stops reporting to this presenter once its view is gone.
        JunkScanner.getInstance().removeListener(this);
        super.detachView();
    }
}
