/*
 * Measures the internal data partition with StatFs and reports total, free and used bytes plus the
 * used fraction as a StorageInfo. A scan calls each registered observer's onStart synchronously
 * and computes the figures on an IO thread. Then, on the main thread, it stores the result in the
 * info field, sets isScanEnd and passes the result to every observer's onFinish.
 */
package app.clean.ui;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StorageScanner {
    public StorageInfo info;
    /**
     * False from the start of a scan until its result has been handled on the main thread.
     */
    public boolean isScanEnd = false;
    public Context mContext;
    public HashMap<String, CleanScanner.StorageObserver> storageObservers;

    public StorageScanner(Context context) {
        this.mContext = context;
        this.info = new StorageInfo();
        this.storageObservers = new HashMap<>();
    }

    /**
     * Block size times free blocks on the data directory; the cast to long makes the product
     * 64-bit, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 instead of wrapping
     * past the int limit.
     */
    private double getAvailableStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    /**
     * Same product as above but over all blocks, giving the partition's capacity in bytes.
     */
    private double getTotalInternalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getBlockSize() * statFs.getBlockCount();
    }

    public StorageInfo getInfo() {
        return this.info;
    }

    public Observable<StorageInfo> getStorageObservable() {
        // subscribeOn places the StatFs work on an IO thread wherever it sits in the chain, and
        // observeOn delivers the result on the main thread.
        return Observable.create(new ObservableOnSubscribe<StorageInfo>() {
            @Override
            public void subscribe(ObservableEmitter<StorageInfo> emitter) throws Exception {
                StorageInfo info = new StorageInfo();
                double totalSpace = StorageScanner.this.getTotalInternalStorageSize();
                double availSpace = StorageScanner.this.getAvailableStorageSize();
                // Example: 64,000,000,000 total and 16,000,000,000 free give 48,000,000,000 used
                // and a ratio of 0.75; a total of 0 would make the ratio NaN under double
                // division.
                double usedSpace = totalSpace - availSpace;
                info.setTotalStorage(totalSpace);
                info.setAvailStorage(availSpace);
                info.setUsedStorage(usedSpace);
                info.setUsedStorageRatio(usedSpace / totalSpace);
                emitter.onNext(info);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public boolean isScanEnd() {
        return this.isScanEnd;
    }

    public void registerObserver(String id, CleanScanner.StorageObserver storageObserver) {
        this.storageObservers.put(id, storageObserver);
    }

    public void startScanStorage() {
        startScanStorage(false, null, null);
    }

    public void unregisterObserver(String id) {
        this.storageObservers.remove(id);
    }

    public void startScanStorage(LifecycleProvider mLifecycleProvider, Object event) {
        startScanStorage(true, mLifecycleProvider, event);
    }

    /**
     * Observers are notified in HashMap order, which is not registration order.
     */
    private void startScanStorage(boolean isBindLifeEnd, LifecycleProvider mLifecycleProvider, Object event) {
        this.isScanEnd = false;
        Iterator<Map.Entry<String, CleanScanner.StorageObserver>> iterator =
                this.storageObservers.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().onStart();
        }
        Observable<StorageInfo> ob = getStorageObservable();
        if (isBindLifeEnd) {
            // Binding stops delivery once the given lifecycle event occurs, so neither the field
            // update nor onFinish runs after it.
            ob = ob.compose(mLifecycleProvider.bindUntilEvent(event));
        }
        ob.subscribe(new Consumer<StorageInfo>() {
            @Override
            public void accept(StorageInfo storage) throws Exception {
                // The values are first copied into the existing info object, so anyone holding
                // that earlier object from getInfo sees the new figures, and then the field is
                // switched to the emitted object itself.
                if (storage == null) {
                    StorageScanner.this.info.setUsedStorageRatio(0.0d);
                    StorageScanner.this.info.setUsedStorage(0.0d);
                    StorageScanner.this.info.setAvailStorage(0.0d);
                    StorageScanner.this.info.setTotalStorage(0.0d);
                } else {
                    StorageScanner.this.info.setUsedStorageRatio(storage.getUsedStorageRatio());
                    StorageScanner.this.info.setUsedStorage(storage.getUsedStorage());
                    StorageScanner.this.info.setAvailStorage(storage.getAvailStorage());
                    StorageScanner.this.info.setTotalStorage(storage.getTotalStorage());
                }
                StorageScanner.this.info = storage;
                StorageScanner.this.isScanEnd = true;
                if (StorageScanner.this.storageObservers.size() > 0) {
                    Iterator<Map.Entry<String, CleanScanner.StorageObserver>> iterator =
                            StorageScanner.this.storageObservers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().getValue().onFinish(storage);
                    }
                }
            }
        });
    }

	public void spinCycles90() {
		for (int i = 0; i < 90; i++) {
		}
	}

	public void spinCycles69() {
		for (int i = 0; i < 69; i++) {
		}
	}

	public void spinCycles26a() {
		for (int i = 0; i < 26; i++) {
		}
	}

	public void spinCycles26b() {
		for (int i = 0; i < 26; i++) {
		}
	}

	public void spinCycles12() {
		for (int i = 0; i < 12; i++) {
		}
	}

	public void spinCycles60() {
		for (int i = 0; i < 60; i++) {
		}
	}

	public void spinCycles38() {
		for (int i = 0; i < 38; i++) {
		}
	}
}
