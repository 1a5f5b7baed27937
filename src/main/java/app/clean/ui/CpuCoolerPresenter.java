/*
 * Drives the CPU cooler page. startScan first shows the battery temperature, then scans running
 * apps on an IO thread and hands the list to the view on the main thread. coolApps stops the apps
 * the user picked. The scan and stop helpers are MemoryCleanPresenter's, with CpuAppInfo as the
 * item type, and startScan reads the inherited view and lifecycleProvider.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.hopenebula.obf.BasePresenter;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Reads the phone's temperature and finds the running apps that keep it warm; stops the ones chosen. */
public class CpuCoolerPresenter extends BasePresenter<CpuCoolerView> {

    /**
     * The fragment argument is not kept.
     */
    public CpuCoolerPresenter(CpuCoolerFragment fragment) {
    }

    public void startScan() {
        Context context = view.getActivity().getApplicationContext();
        // The temperature comes from the sticky battery broadcast, so it is read synchronously,
        // before the slower scan starts.
        view.refreshCpuTemperature(readThermalInfo(context).getTemperature());
        // The scan runs off the main thread and its result comes back on it. untilDestroy ends the
        // stream when the fragment is destroyed, so a late result is not handed to a view that is
        // gone.
        Observable.fromCallable(() -> MemoryCleanPresenter.scanRunningApps(context, CpuAppInfo::new))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MemoryCleanPresenter.<List<CpuAppInfo>>untilDestroy(lifecycleProvider))
                .subscribe(apps -> view.refreshApps(apps));
    }

    /** Asks the system to stop the background processes of the given apps. */
    public void coolApps(List<? extends MemoryAppInfo> apps) {
        MemoryCleanPresenter.killApps(view.getActivity(), apps);
    }

    /** The battery's last report: its charge level and its temperature (in tenths of a degree). */
    static ThermalInfo readThermalInfo(Context context) {
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky broadcast
        // without subscribing to later ones. A null result gives a zero level and temperature.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return new ThermalInfo(0, 0);
        }
        // EXTRA_TEMPERATURE is in tenths of a degree: a report of 352 becomes 35.2. Missing extras
        // read as 0.
        return new ThermalInfo(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);
    }
}
