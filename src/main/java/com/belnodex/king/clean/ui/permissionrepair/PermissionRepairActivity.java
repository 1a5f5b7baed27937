/*
 * Shows two permission rows, notification and overlay, each with a state text and a button that
 * opens the matching system screen through NotificationPermissionHelper. The states are set in
 * onResume rather than onCreate, so they are read again each time the user comes back from a
 * system screen.
 */
package com.belnodex.king.clean.ui.permissionrepair;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.NotificationPermissionHelper;

/**
 * Permission repair: the permissions the app's features need, each with its state and a button to
 * its system screen. Extra "HIDE_HINT" hides the explanation above them.
 */
public class PermissionRepairActivity extends AppCompatActivity {
    private TextView notificationState;
    private TextView overlayState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_repair);
        // Without the extra, the default false keeps the hint visible.
        if (getIntent().getBooleanExtra("HIDE_HINT", false)) {
            findViewById(R.id.permission_repair_hint).setVisibility(View.GONE);
        }
        notificationState = findViewById(R.id.permission_notification_state);
        overlayState = findViewById(R.id.permission_overlay_state);
        findViewById(R.id.permission_notification).setOnClickListener(v -> NotificationPermissionHelper.open(this));
        // Unlike the notification row, this one opens its screen for a result, with request code
        // 300.
        findViewById(R.id.permission_overlay).setOnClickListener(v -> NotificationPermissionHelper.openForResult(this, 300));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both rows read granted or to-fix from the current system state; nothing is cached
        // between resumes.
        notificationState.setText(NotificationPermissionHelper.isEnabled(this) ? R.string.permission_granted : R.string.permission_to_fix);
        overlayState.setText(NotificationPermissionHelper.isOverlayEnabled(this) ? R.string.permission_granted : R.string.permission_to_fix);
    }
}
