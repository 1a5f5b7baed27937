/*
 * Robolectric tests of the app scanner and the storage scanner. Each test registers an observer,
 * starts the scan, idles the main looper and then checks what the observer received and that the
 * scanner reports it has finished. Io-scheduler work is made synchronous for every test and reset
 * afterwards, so the results arrive within a single idle.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ScannersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Set before each test, so scans started in either test run at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the handler so other test classes get the real io scheduler back.
        RxJavaPlugins.reset();
    }

    /**
     * Installs a fake package through the shadow PackageManager: the package name is com.example.
     * plus the name in lower case, and the label is the name itself.
     */
    private void install(String name, int flags, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // nonLocalizedLabel is what the package manager shows as the app's name, which is what
        // AppInfo.getName reports here.
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void appScanHandsOnAllAppsAndTheEnabledUserAppsByName() {
        // Four apps: one flagged as a system app, two ordinary enabled apps added out of name
        // order, and one disabled app.
        install("System", ApplicationInfo.FLAG_SYSTEM, true);
        install("Beta", 0, true);
        install("Alpha", 0, true);
        install("Off", 0, false);
        List<String> all = new ArrayList<>();
        List<String> user = new ArrayList<>();
        InstalledAppsScanner scanner = new InstalledAppsScanner(context);
        scanner.registerObserver("test", new CleanScanner.InstallAppsObserver() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(ArrayList<AppInfo> apps) {
                for (AppInfo app : apps) {
                    user.add(app.getName());
                }
            }

            @Override
            public void onFinishIncludeSys(ArrayList<AppInfo> apps) {
                for (AppInfo app : apps) {
                    all.add(app.getName());
                }
            }
        });
        scanner.startScanInstallApps();
        // Delivers the results the scanner posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // User apps leave out the system app and the disabled one and come sorted by name, Alpha
        // before Beta, though Beta was installed first.
        assertEquals(Arrays.asList("Alpha", "Beta"), user);
        // containsAll rather than equality, because the full list may also hold packages the test
        // did not install; the message prints the list if it fails.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Alpha", "Beta", "Off", "System")));
        assertTrue(scanner.isScanEndingInstallApps() && scanner.isScanEndingInstallAppsIncludeSystem());
    }

    @Test
    public void storageScanFiguresTheUsedShareOfTheDataPartition() {
        // The data directory gets 100 blocks in total, 20 free and 25 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 25);
        // A one-element array gives the anonymous observer a final reference it may write through.
        StorageInfo[] seen = new StorageInfo[1];
        StorageScanner scanner = new StorageScanner(context);
        scanner.registerObserver("test", new CleanScanner.StorageObserver() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(StorageInfo info) {
                seen[0] = info;
            }
        });
        scanner.startScanStorage();
        shadowOf(Looper.getMainLooper()).idle();

        // Used space is total minus available, 100 - 25 = 75 blocks; the 20 free blocks play no
        // part.
        assertEquals(75.0 * ShadowStatFs.BLOCK_SIZE, seen[0].getUsedStorage(), 0);
        // 75 of 100 blocks gives 0.75; the small delta allows for floating-point rounding.
        assertEquals(0.75, seen[0].getUsedStorageRatio(), 1e-9);
        assertTrue(scanner.isScanEnd());
    }
}
