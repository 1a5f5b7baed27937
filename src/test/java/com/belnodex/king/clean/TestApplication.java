/*
 * onCreate prepares ARouter in a fixed order: first the route tables found on the classpath into
 * its preference cache, then an inline executor, and only then the app's own onCreate, which
 * starts ARouter.
 */
package com.belnodex.king.clean;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric starts this in place of {@link Application} (its "Test" + name rule). On a device
 * ARouter finds its generated route tables by scanning the APK's dex; on the JVM it finds none,
 * so they are handed to ARouter's own route-table cache before the app starts it. ARouter runs the
 * route interceptors on its thread pool; here they run at once on the caller's thread, so a
 * navigation is done when it returns.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        Set<String> tables = new HashSet<>();
        // The table names for the app group and the arouterapi group.
        for (String name : new String[]{"Root$$app", "Providers$$app", "Interceptors$$app",
                "Root$$arouterapi", "Providers$$arouterapi"}) {
            String table = "com.alibaba.android.arouter.routes.ARouter$$" + name;
            try {
                // Only tables present on the test classpath are listed; a missing class is
                // skipped, not reported.
                Class.forName(table);
                tables.add(table);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // commit writes synchronously, so the cache is stored before super.onCreate runs.
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables)
                .putString("LAST_VERSION_NAME", "1.0")
                .putInt("LAST_VERSION_CODE", 1)
                .commit();
        // execute is overridden to run the task at once, so the pool's worker thread is never
        // started.
        ARouter.setExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Called last, so initialization sees the seeded cache and the inline executor.
        super.onCreate();
    }
}
