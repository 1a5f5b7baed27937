/*
 * Guides the user through missing permissions one step at a time. oneKeyCheckPermission queues a
 * settings step for notification-listener access and another for the overlay permission, each only
 * if it is missing, then runs only the first queued step. Later steps run only when executeQueue
 * is called again. When neither step is needed, it calls view.reportTag instead. The presenter
 * also reads the red packet count from the app database and hands it to the view, with its
 * subscriptions bound to the DESTROY event through getProvider().
 */
package app.clean.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.belnodex.king.clean.R;

import i.w.a.b;
import i.w.a.f.a;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import k.a.d1.c.s;
import k.a.d1.g.g_2;

import app.clean.ui.BaseApplication;

public class NotificationPermissionPresenter extends BaseMvpPresenter<NotificationPermissionView> {

    /**
     * Exposed only through its getter and setter; nothing in this class reads it.
     */
    public boolean enter_auto = false;

    public boolean isEnter_auto() {
        return enter_auto;
    }

    public void setEnter_auto(boolean enter_auto) {
        this.enter_auto = enter_auto;
    }

    /**
     * Pending permission steps, kept across calls. Each executeQueue removes and runs at most one
     * head entry. Calling oneKeyCheckPermission again before the queue is drained adds duplicate
     * steps.
     */
    public Queue<Runnable> queue = new LinkedList<Runnable>();

    public NotificationPermissionPresenter(b<a> provider) {
        super(provider);
    }

    @Override
    public void initData() {
    }

    public void idleLoop1() {
        for (int i = 0; i < 41; i++) {}
    }

    public void executeQueue() {
        if (queue != null) {
            Runnable runnable = queue.poll();
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Treats the listener as enabled when the secure setting string contains this package name as
     * a substring; a null setting counts as disabled. Only a positive result is written to
     * ConfigStore, so a negative one leaves the stored value unchanged.
     */
    public boolean notificationListenerEnable() {
        boolean enable = false;
        String packageName = view.getActivity().getPackageName();
        String flat = Settings.Secure.getString(view.getActivity().getContentResolver(), StringCipher.decrypt(""));
        if (flat != null) {
            enable = flat.contains(packageName);
        }
        if (enable) {//开启后更新配置数据
            ConfigStore.getConfig(view.getActivity()).setNotificationServiceEnable(enable);
        }
        return enable;
    }

    public void oneKeyCheckPermission(final int REQUEST_CODE) {

        boolean notis = false;
        boolean floatvs = false;
        // The notification step is skipped when the stored boolean is set or the listener is
        // already enabled. Because of short-circuiting, the setting is read only when the stored
        // boolean is false.
        if (!PrefUtil.getBoolean(this.view.getActivity(), StringCipher.decrypt(""))
                && (!notificationListenerEnable())) {
            queue.offer(new Runnable() {
                @Override
                public void run() {
                    openNotificationServiceSettings(REQUEST_CODE);
                }
            });
        } else {
            notis = true;
        }

        if (!FloatPermissionUtil.checkFloatPermission(this.view.getActivity())) {
            queue.offer(new Runnable() {
                @Override
                public void run() {
                    FloatPermissionUtil.startFloatPermissonActivity(view.getActivity());
                }
            });

        } else {
            floatvs = true;
        }

        // Reports only when neither step was queued; notis is also true when the stored boolean
        // alone bypassed the check.
        if (notis && floatvs) {
            if(view!=null) {
                view.reportTag();
            }
        }
        // Runs just the first pending step; with an empty queue this does nothing.
        executeQueue();
    }

    /**
     * Opens the system settings screen, then 500 ms later starts ResultActivity for result with a
     * warning title, so REQUEST_CODE comes back to this activity. The timer is dropped if the
     * lifecycle reaches DESTROY first.
     */
    public void openNotificationServiceSettings(final int REQUEST_CODE) {
        openNotificationServiceSettings();

        s.r(500L, TimeUnit.MILLISECONDS).
                a(getProvider().bindUntilEvent(a.DESTROY)).b(k.a.d1.n.b.b()).a(k.a.d1.a.e.b.b()).j((g_2<Long>) aLong -> {

            Intent intent = new Intent(view.getActivity(), ResultActivity.class);
            intent.putExtra(StringCipher.decrypt(""),
                    view.getActivity().getString(R.string.qhb_flowview_warn_title));
            view.getActivity().startActivityForResult(intent, REQUEST_CODE);

        });

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void openNotificationServiceSettings() {
        // A failure to start the settings screen, such as no activity handling the action, is
        // caught and printed, so the delayed ResultActivity launch still follows.
        try {

            Intent intent = new Intent(StringCipher.decrypt(""));
            view.getActivity().startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void idleLoop2() {
        for (int i = 0; i < 71; i++) {}
    }

    /**
     * Queries the count through the red packet DAO on one scheduler and delivers it on another to
     * getRedPacketCountSuccess, unless DESTROY ends the subscription first.
     */
    public void getRedPacketCount() {
        ((MainApplication) BaseApplication.getInstance()).getAppDatabase().redPacketDao().getRedPacketCount()
                .b(k.a.d1.n.b.b())
                .a(getProvider().bindUntilEvent(a.DESTROY))
                .a(k.a.d1.a.e.b.b())
                .j((g_2<Integer>) integer -> {
                    view.getRedPacketCountSuccess(integer);
                });
    }

    public void idleLoop3() {
        for (int i = 0; i < 36; i++) {}
    }
}
