/*
 * Drives the red-packet notification screen. getLayoutId names the layout, initViews sets the
 * fixed text and the permission panel, initEvents subscribes to the event bus and wires the lock
 * switch, and onResume re-reads state each time the screen returns. RedPacketPresenter does the
 * loading and permission work and calls back through the RedPacketView methods setNoticeCount and
 * refreshPermissionState. The switch relies on three PrefUtils keys: a first-grant flag, the
 * user's on/off choice, and the auto-start acknowledgement that hides the permission panel. The
 * open-permission button and onResume share the presenter's pending flag so the auto-start dialog
 * appears once after the user comes back.
 */
package com.belnodex.king.clean.ui.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.ActivityJumpHelper;
import com.hopenebula.obf.CommonDialog;
import com.hopenebula.obf.EventBusUtils;
import com.hopenebula.obf.EventSubscriber;
import com.hopenebula.obf.NotificationPermissionHelper;
import com.hopenebula.obf.PrefUtils;
import com.hopenebula.obf.RedPacketPresenter;
import com.hopenebula.obf.RedPacketView;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.TextStyleHelper;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseActivity;
import com.belnodex.king.clean.widget.HeaderView;

import java.util.HashMap;

/**
 * Registered under this route path so the screen can be opened by path rather than by class.
 */
@Route(path = "/clean/red/packet/old")
public class RedPacketActivity extends BaseActivity<RedPacketPresenter, RedPacketView> implements
        View.OnClickListener, RedPacketView, EventSubscriber {

    /**
     * Request code given to the presenter when asking for notification access; onActivityResult
     * matches on it to refresh the switch.
     */
    public static final int REQUEST_NOTIFICATION = 1000;

    @BindView(R.id.header_red_packet)
    public HeaderView headerRedPacket;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_redpacket_img)
    public ImageView ivRedpacketImg;
    @BindView(R.id.tv_red_packet_notice_count)
    public TextView tvRedPacketNoticeCount;
    @BindView(R.id.sc_lock)
    public SwitchCompat scLock;
    @BindView(R.id.rl_switch)
    public RelativeLayout rlSwitch;
    @BindView(R.id.iv_red_packet_notice)
    public ImageView ivRedPacketNotice;
    @BindView(R.id.iv_red_packet_warn_icon)
    public ImageView ivRedPacketWarnIcon;
    @BindView(R.id.tv_permission_tip)
    public TextView tvPermissionTip;
    @BindView(R.id.btn_open_permission)
    public Button btnOpenPermission;
    @BindView(R.id.rl_open_permission)
    public RelativeLayout rlOpenPermission;
    @BindView(R.id.tv_goto_history)
    public TextView tvGotoHistory;
    @BindView(R.id.tv_red_packet_has_notice_count)
    public TextView tvRedPacketHasNoticeCount;
    @BindView(R.id.rl_header)
    public RelativeLayout rlHeader;
    @BindView(R.id.tv_permission_tip_desc)
    public TextView tvPermissionTipDesc;
    @BindView(R.id.tv_notice_guide)
    public TextView tvNoticeGuide;
    @BindView(R.id.tv_red_packet_notice_desc)
    public TextView tvRedPacketNoticeDesc;

    /**
     * Holds the last value read from presenter.isLockEnabled(); refreshLockSwitch is the only
     * place that updates it.
     */
    public boolean lockEnabled = false;

    @Override
    public RedPacketPresenter createPresenter() {
        return new RedPacketPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    public void initViews() {
        headerRedPacket.setTitle(getResources().getString(R.string.qhb_main_title), this);
        headerRedPacket.setRightVisibility(View.GONE);

        // Only the auto-start dialog's confirm button sets USER_AUTO_ENABLE to true, after which
        // the permission panel stays hidden on later visits.
        if (PrefUtils.getBoolean(getActivity(), "USER_AUTO_ENABLE", false)) {
            setPermissionViewsVisibility(View.GONE);
        } else {
            setPermissionViewsVisibility(View.VISIBLE);
        }

        // Stores the switch position only once the first-grant flag exists, so toggles made before
        // access was ever granted leave the stored choice untouched; setChecked calls in
        // refreshLockSwitch also reach this listener whenever they change the state.
        scLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PrefUtils.getBoolean(getActivity(), "KEY_HAS_OPEN_NOTIFICATION_PERMISSION_ONCE")) {
                    PrefUtils.putBoolean(getActivity(), "KEY_HAS_OPEN_NOTIFICATION_PERMISSION", isChecked);
                }
            }
        });

        tvPermissionTipDesc.setText(TextStyleHelper.highlight(
                tvPermissionTipDesc.getText().toString(),
                getResources().getString(R.string.qhb_tip_running),
                Color.parseColor("#666666")));

        // Shows zero until the presenter reports a count through setNoticeCount.
        setNoticeCountText("0");
        tvPermissionTip.setText(TextStyleHelper.highlightWarning(
                tvPermissionTip.getText().toString(),
                getResources().getString(R.string.qhb_permission_auto_start),
                Color.parseColor("#FF3838")));
    }

    @Override
    public void initEvents() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);

        refreshLockSwitch();
        // The switch has already flipped when a click arrives, so isChecked is the new position;
        // the event records it, then the presenter asks for notification access with
        // REQUEST_NOTIFICATION.
        scLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> property = new HashMap<>();
                if (scLock.isChecked()) {
                    property.put("show", "true");
                } else {
                    property.put("show", "false");
                }
                StatisticsReporter.onEvent(Application.getInstance(), 140001, property);
                presenter.requestNotificationAccess(REQUEST_NOTIFICATION);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored here; onResume refreshes the
        // switch anyway when the screen returns.
        if (REQUEST_NOTIFICATION == requestCode && resultCode == RESULT_OK) {
            refreshLockSwitch();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the header's back control is handled; initViews gave the header this activity
            // as its click listener.
            case R.id.header_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes first, mirroring the register in initEvents.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
        refreshLockSwitch();

        // The pending flag is set just before the open-permission button calls requestPermission;
        // clearing it here means the dialog shows on one resume only, and in that case checkState
        // runs from the dialog buttons instead.
        if (presenter.isAutoEnablePending()) {
            presenter.setAutoEnablePending(false);
            showAutoEnableDialog();
        } else {
            presenter.checkState();
        }
    }

    private void refreshState() {
        presenter.loadState();
    }

    /**
     * Both buttons dismiss the dialog, rerun checkState and log an event; confirm also stores
     * USER_AUTO_ENABLE and hides the permission panel, while cancel shows it.
     */
    private void showAutoEnableDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission_auto, null);
        Button btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.putBoolean(getActivity(), "USER_AUTO_ENABLE", true);
                dialog.dismiss();
                presenter.checkState();
                StatisticsReporter.onEvent(getActivity(), 110005);
                setPermissionViewsVisibility(View.GONE);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.checkState();
                StatisticsReporter.onEvent(getActivity(), 110006);
                setPermissionViewsVisibility(View.VISIBLE);
            }
        });
        dialog.show(this, view);
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({R.id.tv_notice_guide, R.id.tv_goto_history, R.id.btn_open_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_guide:
                openGuideActivity();
                break;
            case R.id.tv_goto_history:
                openHistoryActivity();
                break;
            case R.id.btn_open_permission:
                StatisticsReporter.onEvent(Application.getInstance(), 140002);
                // Set before requesting so the next onResume shows the auto-start dialog instead
                // of calling checkState.
                presenter.setAutoEnablePending(true);
                NotificationPermissionHelper.requestPermission(getActivity(), true);
                break;
        }
    }

    private void openGuideActivity() {
        Intent intent = new Intent(this, RedPacketGuideActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    private void openHistoryActivity() {
        Intent intent = new Intent(this, RedPacketHistoryActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    /**
     * Syncs the switch with the presenter's lock state, the notification permission and the stored
     * choice.
     */
    private void refreshLockSwitch() {
        lockEnabled = presenter.isLockEnabled();
        boolean permissionGranted = NotificationPermissionHelper.isEnabled(getActivity());
        // The first time access is granted, the switch is turned on and remembered
        if (lockEnabled && permissionGranted &&
                !PrefUtils.getBoolean(getActivity(),
                        "KEY_HAS_OPEN_NOTIFICATION_PERMISSION_ONCE")) {
            // Once this flag is set, later calls take the else branch and the checked-change
            // listener starts saving toggles.
            PrefUtils.putBoolean(getActivity(), "KEY_HAS_OPEN_NOTIFICATION_PERMISSION_ONCE", true);
            PrefUtils.putBoolean(getActivity(), "KEY_HAS_OPEN_NOTIFICATION_PERMISSION", true);
            scLock.setChecked(true);
        } else {
            // The stored choice is shown only while permission is granted. For example, stored
            // true with permission revoked gives false, and if the switch was on, the listener
            // then writes false back to the stored choice.
            scLock.setChecked(PrefUtils.getBoolean(getActivity(), "KEY_HAS_OPEN_NOTIFICATION_PERMISSION") &&
                    permissionGranted
            );
        }
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void setNoticeCount(int count) {
        // Caps the display: 42 shows as "42", 999 as "999", and 1000 or more as "999+".
        setNoticeCountText(count < 1000 ? String.valueOf(count) : "999+");
    }

    private void setNoticeCountText(String noticeCountText) {
        tvRedPacketHasNoticeCount.setText(noticeCountText);
        // The same text fills the large counter and is formatted into the qhb_has_notice_count_2
        // string for the second label.
        tvRedPacketNoticeCount.setText(String.format(getResources().getString(R.string.qhb_has_notice_count_2), noticeCountText));
    }

    @Override
    public void refreshPermissionState() {
        // Presenter callback that reloads state through the same path onResume uses.
        refreshState();
    }

    /**
     * Sets the permission panel, its notice image and the notice description to one visibility
     * together.
     */
    private void setPermissionViewsVisibility(int visibility) {
        rlOpenPermission.setVisibility(visibility);
        ivRedPacketNotice.setVisibility(visibility);
        tvRedPacketNoticeDesc.setVisibility(visibility);
    }
}
