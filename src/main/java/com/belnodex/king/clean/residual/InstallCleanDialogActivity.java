/*
 * Runs a ResidualPresenter scan with this activity as its view, collecting every item it reports
 * and adding up their sizes. onScanStart resets the list and the total, and each onResidualAdded
 * adds to both. onScanComplete shows the total and enables cleaning only when the total is above
 * zero. clean deletes every path of every collected item, shows a toast with the total and closes.
 */
package com.belnodex.king.clean.residual;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.FileHelper;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.ResidualItem;
import com.hopenebula.obf.ResidualPresenter;
import com.hopenebula.obf.ResidualScanView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened when an app is installed (extra "packageName"): offers to clean what removed apps left on
 * the storage, found by the residual screen's scanner, and shows its size.
 */
public class InstallCleanDialogActivity extends AppCompatActivity implements ResidualScanView {
    public final List<ResidualItem> items = new ArrayList<>();
    public long totalSize;
    public TextView sizeView;
    public Button cleanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_clean_dialog);
        ((TextView) findViewById(R.id.install_clean_title)).setText(getString(R.string.install_clean_title, appLabel(getIntent().getStringExtra("packageName"))));
        sizeView = findViewById(R.id.install_clean_size);
        cleanButton = findViewById(R.id.install_clean_btn);
        cleanButton.setOnClickListener(v -> clean());
        findViewById(R.id.install_clean_close).setOnClickListener(v -> finish());
        // Started last, after sizeView and cleanButton are set, because onScanComplete writes to
        // both.
        new ResidualPresenter(this).startScan();
    }

    private CharSequence appLabel(String packageName) {
        // Any failure, for example an unknown package name, falls back to the generic
        // install_clean_app text.
        try {
            PackageManager pm = getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            return getString(R.string.install_clean_app);
        }
    }

    @Override
    public void onScanStart() {
        // Resetting here makes a repeated scan start from zero instead of adding to the old total.
        items.clear();
        totalSize = 0;
    }

    @Override
    public void onResidualAdded(ResidualItem item) {
        items.add(item);
        // For example, items of 2 MB and 3 MB give a totalSize of 5 MB, the figure that is shown
        // and later toasted.
        totalSize += item.getSize();
    }

    @Override
    public void onScanComplete() {
        sizeView.setText(totalSize > 0 ? getString(R.string.install_clean_size, FileSizeFormatter.format(totalSize).toString())
                : getString(R.string.install_clean_none));
        // Disabled when the total is 0. Until the scan completes, the button keeps the state it
        // has in the layout.
        cleanButton.setEnabled(totalSize > 0);
    }

    private void clean() {
        for (ResidualItem item : items) {
            for (String path : item.getPaths()) {
                FileHelper.deleteFile(path);
            }
        }
        // The toast reports the scanned total, not a count of what the deletes removed.
        Toast.makeText(this, getString(R.string.install_clean_done, FileSizeFormatter.format(totalSize).toString()), Toast.LENGTH_SHORT).show();
        finish();
    }
}
