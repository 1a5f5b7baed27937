/*
 * Turns notifications from the package in QQ_PACKAGENAME into red-packet records. Ticker text
 * arrives either from the notification listener through onNotificationPosted or from accessibility
 * notification events through onReceiveJob. The accessibility route stands aside while the
 * listener service runs and is enabled. Both routes feed notificationEvent, which filters the
 * text, stores a record in the database, notifies observers and, if a preference is set, opens the
 * jump dialog. onCreateJob loads the package info and registers a receiver that refreshes it;
 * onStopJob unregisters that receiver.
 */
package app.clean.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import app.clean.ui.BaseApplication;

public class QqJob extends BaseJob {
    public static final int WINDOW_NONE = 0;
    public static final int WINDOW_LUCKYMONEY_RECEIVEUI = 1;
    public static final int WINDOW_LUCKYMONEY_DETAIL = 2;
    public static final int WINDOW_LAUNCHER = 3;
    public static final int WINDOW_OTHER = -1;
    public static final int USE_ID_MIN_VERSION = 700;
    public static final String TAG = StringCipher.decrypt("");
    public static final String QQ_PACKAGENAME = StringCipher.decrypt("");
    public static final String HONGBAO_TEXT_KEY = StringCipher.decrypt("");
    public static final String BUTTON_CLASS_NAME = StringCipher.decrypt("");
    public int mCurrentWindow = WINDOW_NONE;
    /**
     * Stays null until a lookup succeeds; a failed lookup keeps whatever value was there before.
     */
    public PackageInfo mQQPackageInfo = null;
    public Handler mHandler = null;

    /**
     * Reloads the package info whenever a broadcast matching the filter built in onCreateJob
     * arrives.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePackageInfo();
        }
    };

    private void notificationEvent(String ticker, Notification nf) {
        // The marker check runs on the raw ticker, before trimming; text without the marker is
        // ignored.
        if (ticker.indexOf(StringCipher.decrypt("")) == -1) {
            return;
        }
        String text = ticker.trim();
        if (text.contains(HONGBAO_TEXT_KEY)) {
            // Only a split into exactly two parts is recorded. The first part becomes the sender,
            // and the time comes from the notification's when field.
            String[] tickerParts = text.split(StringCipher.decrypt(""));
            if (tickerParts.length == 2) {
                RedPacketRecord redPacketRecord = new RedPacketRecord();
                redPacketRecord.fromUser = tickerParts[0];
                redPacketRecord.dateTime = nf.when;
                redPacketRecord.fromPlatform = ConfigStore.QHBPlatform.qq.name();
                ((MainApplication) BaseApplication.getInstance()).getAppDatabase().redPacketDao().insertRedPacket(redPacketRecord);
                // Observers are notified after the insert, whatever the jump preference says.
                notifyObservers();
                Log.i(TAG, StringCipher.decrypt("") + PrefUtil.getBoolean(BaseApplication.getInstance(),
                        StringCipher.decrypt("")));
                // With the preference off, the record stays saved but no dialog opens.
                if (!PrefUtil.getBoolean(BaseApplication.getInstance(),
                        StringCipher.decrypt(""))) {
                    return;
                }
                JumpDialogLauncher.startJumpDialogActivity(QQ_PACKAGENAME, ConfigStore.QHBPlatform.qq.name());
            }
        }
    }

    private void updatePackageInfo() {
        try {
            // A flags value of 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which is logged.
            mQQPackageInfo = getContext().getPackageManager().getPackageInfo(QQ_PACKAGENAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTargetPackageName() {
        return QQ_PACKAGENAME;
    }

    @Override
    public boolean isEnable() {
        return getConfig().isHelperEnabled();
    }

    @Override
    public void onCreateJob(JobConfig config) {
        // The base setup runs before getContext is used for the lookup and the receiver
        // registration.
        super.onCreateJob(config);
        updatePackageInfo();
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme(StringCipher.decrypt(""));
        filter.addAction(StringCipher.decrypt(""));
        filter.addAction(StringCipher.decrypt(""));
        filter.addAction(StringCipher.decrypt(""));
        // This receiver stays registered until onStopJob unregisters it.
        getContext().registerReceiver(broadcastReceiver, filter);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onNotificationPosted(NotificationInfo notificationInfo) {
        Notification nf = notificationInfo.getNotification();
        // String.valueOf turns a missing ticker into the text "null", so notificationEvent never
        // receives null.
        notificationEvent(String.valueOf(notificationInfo.getNotification().tickerText), nf);
    }

    @Override
    public void onReceiveJob(AccessibilityEvent event) {
        final int eventType = event.getEventType();
        Log.i(TAG, StringCipher.decrypt("") + event);
        // Only notification-state events are processed; every other event is just logged.
        if (eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            Parcelable parcelable = event.getParcelableData();
            if (parcelable instanceof Notification) {
                // When the listener service is running and enabled, it already handles these
                // notifications, so this route returns to avoid recording the same packet twice.
                if (NotificationServiceChecker.isNotificationServiceRunning() && getConfig().isEnableNotificationService()) {
                    return;
                }
                List<CharSequence> texts = event.getText();
                // Only the first text item is used; an empty list records nothing.
                if (!texts.isEmpty()) {
                    notificationEvent(String.valueOf(texts.get(0)), (Notification) parcelable);
                }
            }
        }
    }

    @Override
    public void onStopJob() {
        try {
            // Any exception is swallowed, including the one thrown for a receiver that was never
            // registered, so stopping never fails.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }

    public void idleSpinEight() {
        for (int i = 0; i < 64; i++) {
            
        }
    }

    public void idleSpinNine() {
        for (int i = 0; i < 99; i++) {
            
        }
    }
}
