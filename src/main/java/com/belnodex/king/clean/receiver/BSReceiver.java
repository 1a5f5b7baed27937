/*
 * Reacts to service and package broadcasts by reading cloud switches and timestamps from
 * preferences, then starting features, notifications or dialogs. Each action is checked in its own
 * if block rather than an else chain, so one action string can run more than one block. Daily
 * gates store a day marker in preferences once the work is done. Repeated package events are
 * filtered through in-memory lists kept by this receiver instance.
 */
package com.belnodex.king.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hopenebula.obf.AppLogger;
import com.hopenebula.obf.NotificationHelper;
import com.hopenebula.obf.PackageCleaner;
import com.hopenebula.obf.PrefUtils;
import com.hopenebula.obf.ResponseCallback;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.SwitchManager;
import com.hopenebula.obf.TimeUtils;
import com.hopenebula.obf.WeatherInfo;
import com.hopenebula.obf.WeatherRequester;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.residual.InstallCleanDialogActivity;
import com.belnodex.king.clean.weather.WeatherDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.base.hm.BaseReceiver;

public class BSReceiver extends BroadcastReceiver {

    /**
     * Packages already handled by this instance. The lists only grow and are lost with the
     * instance, so the dedupe holds only for broadcasts delivered to the same receiver object.
     */
    public List<String> removedPackages = new ArrayList<>();
    public List<String> installedPackages = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action returns early, so every block below can rely on a
        // non-empty action.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        AppLogger.log("BSReceiver=--" + action);

        if (BaseReceiver.ACTION_SERVICE_RUNNING.equals(action)) {


        }

        if (BaseReceiver.ACTION_START_ALL.equals(action)) {
            // The cloud switch defaults to false, so the switch state is turned on unless that key
            // has been set to true.
            if (!PrefUtils.getBoolean(context, "CLOUD_DISABLE_ALL_KEY", false)) {
                SwitchManager.getInstance(context).setState(true, 0);
            }
        }
        //锁屏关闭
        if ("ACTION_CLOSE_LOCK_ACTIVITY".equals(action)) {
            final long currentTime = System.currentTimeMillis();
            final long startOfDay = TimeUtils.getStartOfDay(currentTime);
            //如果开始今天是未开过的。那么触发开屏天气
            if (startOfDay > PrefUtils.getLong(context, "key_last_show_weather_time", 0L) && currentTime > startOfDay) {
                Log.e("HMFramework", "ACTION_CLOSE_LOCK_ACTIVITY");
                WeatherRequester.getInstance().request(context, "weather", new ResponseCallback<WeatherInfo>() {
                    @Override
                    public void onResponse(int responseCode, String responseMessage, WeatherInfo data) {
                        // The day is recorded only when data arrives, so a failed or empty
                        // response lets the next unlock try again.
                        if (data != null) {
                            //单次写入时间
                            PrefUtils.putLong(context, "key_last_show_weather_time", startOfDay);
                            String json = new Gson().toJson(data);
                            //进入到天气预报界面
                            Intent intent = new Intent(Application.getContext(), WeatherDialogActivity.class);
                            // NEW_TASK is needed because the start comes from a non-activity
                            // context; CLEAR_TASK starts the dialog in a fresh task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("extra_weather_json", json);
                            Application.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }

        if (BaseReceiver.ACTION_SERVICE_RUNNING.equals(action) || BaseReceiver.ACTION_SERVICE_ALIVE.equals(action)) {
            Log.e("HMFramework", "ACTION_SERVICE_RUNNING");
            // The default of 0 never equals a real day key, so the first running or alive
            // broadcast shows the notification. After that it is shown at most once per day key.
            long lastTime = PrefUtils.getLong(context, "last_open_notification_time", 0);
            long currentTime = System.currentTimeMillis();
            long dayKey = TimeUtils.getDayKey(currentTime);
            if (lastTime != dayKey) {
                NotificationHelper.show(context);
                PrefUtils.putLong(context, "last_open_notification_time", dayKey);
            }
        }

        if (BaseReceiver.ACTION_DEV_PACKAGE_REMOVE.equals(action)) {
            Log.e("HMFramework", "ACTION_DEV_PACKAGE_REMOVE");
            String packageName = intent.getStringExtra(BaseReceiver.EXTRA_PACKAGE_NAME);
            HashMap<String, String> reportParams = new HashMap<>();
            reportParams.put("packageName", packageName);
            // ArrayList.contains accepts null, so a missing package extra is recorded and reported
            // once like any other name.
            if (!removedPackages.contains(packageName)) {
                removedPackages.add(packageName);
                StatisticsReporter.report(context, 309101, reportParams);
                PackageCleaner.getInstance().cleanPackage(packageName);
            }
        }

        if (BaseReceiver.ACTION_DEV_PACKAGE_ADDED.equals(action) || BaseReceiver.ACTION_DEV_PACKAGE_REPLACED.equals(action)) {
            Log.e("HMFramework", "ACTION_DEV_PACKAGE_ADDED | ACTION_DEV_PACKAGE_REPLACED");

            // 安装弹出残留清理并埋点
            String packageName = intent.getStringExtra(BaseReceiver.EXTRA_PACKAGE_NAME);
            HashMap<String, String> reportParams = new HashMap<>();
            reportParams.put("packageName", packageName);

            //安装弹窗开关
            boolean disableInstallCheck = PrefUtils.getBoolean(context, "CLOUD_DISABLE_APP_INSTALL_CHECK_KEY", false);

            // The app's own package and the cloud switch both suppress the dialog. The name is
            // added before the launch, so a launch that throws is not retried for this package.
            if (!installedPackages.contains(packageName) && !packageName.equals(context.getPackageName()) && !disableInstallCheck) {
                installedPackages.add(packageName);
                StatisticsReporter.report(context, 309104, reportParams);
                try {
                    Intent dialogIntent = new Intent(Application.getContext(), InstallCleanDialogActivity.class);
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bundle extras = new Bundle();
                    extras.putString("packageName", packageName);
                    dialogIntent.putExtras(extras);
                    Application.getContext().startActivity(dialogIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
