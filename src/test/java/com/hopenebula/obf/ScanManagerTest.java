/*
 * Tests ScanManager's category scans over real files under external storage. Each category reads
 * fixed folders, with "*" matching any account folder; results come back on the main thread; a
 * category unregistered before its scan runs reports nothing; and removeItems deletes just the
 * items passed. The io scheduler is inline by default, a worker thread or TestScheduler where a
 * test needs one, and reset afterwards.
 */
package com.hopenebula.obf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnodex.king.clean.StorageFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Init runs before each test on the shared instance.
        ScanManager.getInstance().init();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Scans one type and returns what reached onResult; the looper is drained because results are
     * delivered on the main thread.
     */
    private List<CleanItem> scan(int type) {
        List<CleanItem> found = new ArrayList<>();
        ScanManager.getInstance().scan(type, new ScanCallbacks.ScanCallback() {
            @Override
            public void onResult(int type, List<CleanItem> items, long size) {
                found.addAll(items);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    /**
     * Keeps only the file names, sorted, so neither order nor duplicates affect the comparison.
     */
    private TreeSet<String> names(List<CleanItem> items) {
        TreeSet<String> names = new TreeSet<>();
        for (CleanItem item : items) {
            names.add(new File(item.path).getName());
        }
        return names;
    }

    /** Each category reads its own folders, "*" standing for every account folder, recursively. */
    @Test
    public void categoriesReadTheirFoldersOnly() {
        StorageFiles.make("tencent/MicroMsg/aaaa/sns/1.jpg", 10);
        StorageFiles.make("tencent/MicroMsg/bbbb/sns/deep/2.jpg", 20);
        StorageFiles.make("tencent/MicroMsg/aaaa/image2/3.jpg", 30);
        // Directly under MicroMsg/sns with no account folder between, so type 5 must skip it.
        StorageFiles.make("tencent/MicroMsg/sns/4.jpg", 40);
        StorageFiles.make("tencent/MicroMsg/xlog/5.xlog", 50);
        StorageFiles.make("tencent/MobileQQ/aaaa/ptt/6.amr", 60);
        StorageFiles.make("tencent/QQfile_recv/7.doc", 70);
        // Type 5 takes both sns files, including the one a folder deeper, but not 4.jpg.
        assertEquals(new TreeSet<>(List.of("1.jpg", "2.jpg")), names(scan(5)));
        assertEquals(new TreeSet<>(List.of("3.jpg")), names(scan(6)));
        assertEquals(new TreeSet<>(List.of("5.xlog")), names(scan(3)));
        assertEquals(new TreeSet<>(List.of("6.amr")), names(scan(19)));
        assertEquals(new TreeSet<>(List.of("7.doc")), names(scan(20)));
        // Type 14 finds nothing because none of these files is in its folders; unknown type 99
        // also gives an empty list rather than failing.
        assertTrue(scan(14).isEmpty());
        assertTrue(scan(99).isEmpty());
    }

    /** The worker's results reach the callback on the main thread, where its pages run. */
    @Test
    public void resultsArriveOnTheMainThread() throws InterruptedException {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A real single worker thread, so the scan runs off the test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(worker));
        List<Thread> threads = new ArrayList<>();
        ScanManager.getInstance().scan(7, new ScanCallbacks.ScanCallback() {
            @Override
            public void onResult(int type, List<CleanItem> items, long size) {
                threads.add(Thread.currentThread());
            }
        });
        // Shutdown and awaitTermination wait for the scan to end on the worker; the idle then
        // delivers what it posted.
        worker.shutdown();
        assertTrue(worker.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call, on the test thread, which Robolectric runs as the main thread.
        assertEquals(List.of(Thread.currentThread()), threads);
    }

    /** A category released before its scan ran reports nothing; clean deletes exactly the files given. */
    @Test
    public void releaseSilencesAndCleanDeletes() {
        File a = StorageFiles.make("tencent/MobileQQ/head/a.png", 10);
        File b = StorageFiles.make("tencent/MobileQQ/head/b.png", 10);
        // Nothing scheduled on io runs until triggerActions, which leaves room to unregister
        // between the request and the scan.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<CleanItem> found = new ArrayList<>();
        ScanCallbacks.ScanCallback callback = new ScanCallbacks.ScanCallback() {
            @Override
            public void onScanResult(int type, List<CleanItem> items, long size) {
                found.addAll(items);
            }
        };
        ScanManager.getInstance().scanCategory(14, callback);
        // Released before the scan runs, so its result never reaches the callback.
        ScanManager.getInstance().unregister(14);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(found.isEmpty());
        ScanManager.getInstance().scanCategory(14, callback);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, found.size());
        // The order of found is not fixed, so the item for a.png is picked by path.
        CleanItem first = found.get(0).path.equals(a.getAbsolutePath()) ? found.get(0) : found.get(1);
        ScanManager.getInstance().removeItems(List.of(first), 14);
        // removeItems also runs on io, so the deletion happens only when triggered.
        io.triggerActions();
        assertFalse(a.exists());
        assertTrue(b.exists());
    }
}
