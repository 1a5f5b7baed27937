/*
 * Reports device RAM and internal-storage figures as doubles. A single process-wide instance is
 * made by init, which must run before getInstance, since getInstance throws IllegalStateException
 * until then. The two Observable factories run the reads on an IO thread, hand one MemoryData or
 * StorageData to the main thread, then complete. The usage helpers combine getTotalRam with
 * getAvailMemory.
 */
package app.clean.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SystemInfoProvider {

    public static SystemInfoProvider sInstance;
    public final ActivityManager mActivityManager;
    public final Context mContext;

    public static SystemInfoProvider getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        throw new IllegalStateException(StringCipher.decrypt(""));
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context passed is kept for the life of the
        // process.
        if (sInstance == null) {
            sInstance = new SystemInfoProvider(context);
        }
    }

    public SystemInfoProvider(Context context) {
        this.mContext = context;
        this.mActivityManager = (ActivityManager) this.mContext.getSystemService(StringCipher.decrypt(""));
    }

    public double getAvailMemory() {
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        this.mActivityManager.getMemoryInfo(memoryInfo);
        // Integer division drops everything below a million bytes before scaling, e.g.
        // 2,345,678,901 bytes gives 2345 and then 2.345. Locale.ENGLISH keeps a dot separator so
        // parseDouble can read the text back.
        return Double.parseDouble(String.format(Locale.ENGLISH, StringCipher.decrypt(""), ((double) (memoryInfo.availMem / 1000000)) * 0.001d));
    }

    public double getAvailableStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // The int block size is widened to long before multiplying, so the product cannot
        // overflow; e.g. 4096 × 1,000,000 blocks gives 4,096,000,000 bytes, 4096 after both
        // divisions, then 4.096.
        return Double.parseDouble(String.format(Locale.ENGLISH, StringCipher.decrypt(""), 0.001d * ((double) (((((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks())) / 1000) / 1000))));
    }

    public Observable<MemoryData> getMemoryObservable() {
        // subscribeOn moves this body onto the IO scheduler and observeOn delivers on the main
        // thread; each subscription reads afresh, and an exception here reaches onError.
        return Observable.create(new ObservableOnSubscribe<MemoryData>() {
            @Override
            public void subscribe(ObservableEmitter<MemoryData> emitter) throws Exception {
                MemoryData memoryData = new MemoryData();
                memoryData.setTotalMemory(getTotalRam());
                memoryData.setAvailMemory(getAvailMemory());
                emitter.onNext(memoryData);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Observable<StorageData> getStorageObservable() {
        return Observable.create(new ObservableOnSubscribe<StorageData>() {
            @Override
            public void subscribe(ObservableEmitter<StorageData> emitter) throws Exception {
                StorageData storageData = new StorageData();
                storageData.setTotalStorage(getTotalInternalStorageSize());
                storageData.setAvailStorage(getAvailableStorageSize());
                emitter.onNext(storageData);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public double getTotalInternalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return Double.parseDouble(String.format(Locale.ENGLISH, StringCipher.decrypt(""), ((double) (((((long) statFs.getBlockSize()) * statFs.getBlockCount()) / 1000) / 1000)) * 0.001d));
    }

    public double getTotalRam() {
        FileReader fileReader;
        String path = StringCipher.decrypt("");
        String memTotal = null;
        try {
            // A missing or empty file, or a first line with fewer than two tokens, throws inside
            // the try and leads to 0.0.
            fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // Second token of the first line of the file
            String value = bufferedReader.readLine().split(StringCipher.decrypt(""))[1];
            bufferedReader.close();
            memTotal = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing runs outside the try, so a non-numeric token throws NumberFormatException to the
        // caller; e.g. "3906250" gives about 3.73, rounded up to 4.0.
        if (memTotal != null) {
            // Divided by 1024 * 1024 and rounded up
            return Math.ceil(Float.parseFloat(memTotal) / 1048576.0f);
        }
        return 0.0d;
    }

    public double getUsedMemory() {
        return (getTotalRam() - getAvailMemory()) * 1.0 * 1024 * 1024;
    }

    public double getUsedMemoryPercent() {
        double totalRam = getTotalRam();
        double availMemory = getAvailMemory();
        // Returns 0 when total RAM could not be read, which avoids dividing by zero; e.g. 4.0
        // total and 2.345 available give 0.41375.
        if (totalRam != 0.0d && availMemory != totalRam) {
            return (totalRam - availMemory) / totalRam;
        }
        return 0.0d;
    }

    public int getUsedMemoryPercentInt() {
        // The cast truncates, e.g. 0.41375 becomes 41.
        int usedMemoryPercent = (int) (getUsedMemoryPercent() * 100.0d);
        // Falls back to 60 when no positive percentage could be computed
        return usedMemoryPercent <= 0 ? 60 : usedMemoryPercent;
    }

    public void idleLoopTwentyTwo() {
        for (int i = 0; i < 22; i++) {}
    }
}
