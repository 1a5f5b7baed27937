/*
 * Drives the file manager scan. startScan runs a recursive walk of shared storage on an I/O
 * thread, sorting files into video, audio, picture and big-file rows, grouping look-alike pictures
 * and writing everything to the file table in one transaction. At the same time it asks
 * ScanManager for the three WeChat categories, collects their results until all three have
 * reported, saves them and posts the total to the view on the main thread.
 */
package com.hopenebula.obf;

import android.os.Environment;

import app.clean.ui.BaseApplication;
import app.clean.ui.FileInfo;
import app.clean.ui.FileInfoDao;
import app.clean.ui.FileTypes;
import app.clean.ui.MainApplication;

import com.belnodex.king.clean.similarpicture.SimilarPictureBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The file manager hub's scan: walks the shared storage, keeps each kind of file (videos, audio,
 * big files, pictures, look-alike pictures) in the file table under its clean type, has ScanManager
 * find WeChat's files, and reports the look-alike groups and the WeChat total.
 */
public class FileManagerPresenter {
    /** Files over this size count as big files. */
    public static final long BIG_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * Extension lists bounded by dots on both sides, so a lookup such as ".mp4." matches a whole
     * extension only, e.g. ".m4." is not found.
     */
    private static final String VIDEO = ".mp4.3gp.avi.mkv.mov.wmv.flv.rmvb.m4v.ts.";
    private static final String AUDIO = ".mp3.wav.amr.aac.m4a.ogg.flac.wma.mid.";
    private static final String IMAGE = ".jpg.jpeg.png.bmp.webp.gif.";
    /**
     * Files whose path contains this folder are kept out of the video, audio and picture types,
     * but they can still count as big files.
     */
    private static final String WX_DIR = "tencent/MicroMsg";
    private final FileManagerView view;

    public FileManagerPresenter(FileManagerView view) {
        this.view = view;
    }

    /** WeChat's own files: the categories of ScanManager that the hub cancels when it is left. */
    public static final int[] WX_TYPES = {FileTypes.TYPE_WX_FILE_IMAGE, FileTypes.TYPE_WX_FILE_VIDEO,
            FileTypes.TYPE_WX_FILE_RECEIVE};

    public void startScan() {
        // The view hears that the scan has started before any background work begins.
        view.onScanStart();
        // The storage walk runs on the I/O scheduler and its result is handled on the main thread;
        // errors are only printed, and then onScanStop is never called.
        Observable.fromCallable(FileManagerPresenter::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    // Adds up the file sizes of every member of every look-alike group; the group
                    // heads are created with size 0, so they add nothing of their own.
                    long similarSize = 0;
                    for (SimilarPictureBean group : groups) {
                        for (SimilarPictureBean bean : group.getChildData()) {
                            similarSize += bean.getFileSize();
                        }
                    }
                    view.onSameImgLoaded(similarSize, groups);
                    view.onScanStop();
                }, Throwable::printStackTrace);
        // The list and counter are shared by the three callbacks; the counter is a one-slot array
        // so the anonymous class can change it.
        List<FileInfo> wxFiles = new ArrayList<>();
        // Counts the WeChat categories still to report, starting at 3.
        int[] pending = {WX_TYPES.length};
        for (int type : WX_TYPES) {
            ScanManager.getInstance().scan(type, new ScanCallbacks.ScanCallback() {
                @Override
                public void onResult(int type, List<CleanItem> items, long size) {
                    // Adding the files and decrementing the counter under one lock means exactly
                    // one callback, the last to arrive, sees the count reach zero.
                    synchronized (wxFiles) {
                        for (CleanItem item : items) {
                            wxFiles.add(fileInfo(new File(item.path), type));
                        }
                        // Every callback but the last returns here; if one category never reports,
                        // nothing is saved and the view gets no WeChat total.
                        if (--pending[0] > 0) {
                            return;
                        }
                    }
                    // Only the last callback gets this far, after the others have finished adding,
                    // so it reads the complete list.
                    save(wxFiles, WX_TYPES);
                    long total = 0;
                    for (FileInfo info : wxFiles) {
                        total += info.getSize();
                    }
                    long wxTotal = total;
                    // The callback may arrive on any thread, so the total is posted to the main
                    // thread before it reaches the view.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> view.onWxCleanLoaded(wxTotal));
                }
            });
        }
    }

    /** Scans the storage into the file table and answers the groups of look-alike pictures. */
    public static List<SimilarPictureBean> scan() {
        // Keeps one list for the whole run: the look-alike rows are appended to it later, so one
        // save writes all five types.
        List<FileInfo> found = findFiles();
        List<SimilarPictureBean> pictures = new ArrayList<>();
        for (FileInfo info : found) {
            if (info.getCleanType() == FileTypes.TYPE_PHOTO) {
                SimilarPictureBean bean = new SimilarPictureBean(info.getPath(), info.getSize());
                // Computes each picture's similarity data up front, so isSimilar can compare any
                // two pictures later.
                bean.calculateImgSimilar(info.getPath());
                pictures.add(bean);
            }
        }
        List<SimilarPictureBean> groups = new ArrayList<>();
        for (SimilarPictureBean picture : pictures) {
            SimilarPictureBean group = null;
            // Each picture joins the first group whose head it resembles; it is compared only with
            // group heads, not with the other members.
            for (SimilarPictureBean candidate : groups) {
                if (candidate.isSimilar(picture)) {
                    group = candidate;
                    break;
                }
            }
            // A picture that resembles no head starts a new group; the head is a separate bean
            // with the same path, size 0, and its own similarity data.
            if (group == null) {
                group = new SimilarPictureBean(picture.mPath, 0);
                group.calculateImgSimilar(picture.mPath);
                groups.add(group);
            }
            // The picture that starts a group is also added as the group's first member, so a
            // group with one member has found no match.
            group.getChildData().add(picture);
        }
        List<SimilarPictureBean> similar = new ArrayList<>();
        for (SimilarPictureBean group : groups) {
            // Only groups with two or more members count, e.g. three near-identical photos give
            // one group of 3; a single picture is dropped.
            if (group.getChildData().size() > 1) {
                similar.add(group);
                for (SimilarPictureBean bean : group.getChildData()) {
                    // Each look-alike picture is stored again as a TYPE_SIMILAR_PICTURE row next
                    // to its TYPE_PHOTO row.
                    found.add(fileInfo(new File(bean.mPath), FileTypes.TYPE_SIMILAR_PICTURE));
                }
            }
        }
        // These are the types the walk and grouping can produce, so earlier rows of each are
        // replaced even when this run found none of that type.
        save(found, new int[]{FileTypes.TYPE_SIMILAR_PICTURE, FileTypes.TYPE_PHONE_VIDEO_FILE,
                FileTypes.TYPE_PHONE_AUDIO_FILE, FileTypes.TYPE_PHONE_BIG_FILE, FileTypes.TYPE_PHOTO});
        return similar;
    }

    /**
     * Keeps the files found in the file table, in place of the earlier ones of those types, in one
     * transaction: a reader sees the old rows or the new, never both.
     */
    private static void save(List<FileInfo> found, int[] types) {
        // One timestamp is stamped on every new row and passed to deleteOldData; it is what
        // separates this run's rows from the earlier ones.
        long now = System.currentTimeMillis();
        for (FileInfo info : found) {
            info.setUpdateDataTime(now);
        }
        FileInfoDao dao = files();
        ((MainApplication) BaseApplication.getInstance()).getAppDatabase().runInTransaction(() -> {
            // The new rows are inserted before the old ones are deleted, inside the same
            // transaction.
            dao.insertFileInfo(found);
            for (int type : types) {
                // Runs once for each listed type, using the same timestamp.
                dao.deleteOldData(type, now);
            }
        });
    }

    public static FileInfoDao files() {
        return ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao();
    }

    /** The files of the shared storage, each under the clean types it counts for. */
    public static List<FileInfo> findFiles() {
        List<FileInfo> found = new ArrayList<>();
        // The walk starts at the root of shared storage and goes through every folder it is
        // allowed to list.
        walk(Environment.getExternalStorageDirectory(), found);
        return found;
    }

    private static void walk(File dir, List<FileInfo> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for folders that cannot be read; those are skipped without an
        // error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, found);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            // Builds the dotted extension, e.g. "Clip.MP4" becomes "clip.mp4" and then ".mp4."; a
            // name without a dot gives "".
            String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')) + ".";
            // Checked against the whole path, so the WeChat folder is excluded wherever it appears
            // in the tree.
            boolean wx = file.getPath().contains(WX_DIR);
            // A name ending in a dot gives ".." (length 2), and a name with no dot gives ""
            // (length 0); both are ruled out by the length check.
            int type = ext.length() < 3 ? 0 : VIDEO.contains(ext) ? FileTypes.TYPE_PHONE_VIDEO_FILE
                    : AUDIO.contains(ext) ? FileTypes.TYPE_PHONE_AUDIO_FILE
                    : IMAGE.contains(ext) ? FileTypes.TYPE_PHOTO : 0;
            // Type 0 means the extension is in none of the lists, so no media row is added.
            if (type != 0 && !wx) {
                found.add(fileInfo(file, type));
            }
            // Any file over 10 MiB (10485760 bytes), of any type, also gets a big-file row, so a
            // large video is stored twice.
            if (file.length() > BIG_FILE_SIZE) {
                found.add(fileInfo(file, FileTypes.TYPE_PHONE_BIG_FILE));
            }
        }
    }

    private static FileInfo fileInfo(File file, int cleanType) {
        FileInfo info = new FileInfo();
        info.setName(file.getName());
        info.setPath(file.getPath());
        info.setSize(file.length());
        info.setLastModified(file.lastModified());
        info.setCleanType(cleanType);
        return info;
    }
}
