/*
 * Builds a fixed set of pictures and sized files under the shadowed external storage, for the file
 * manager's tests. Field initializers run in textual order before the constructor body, so root
 * exists before any file is made. The constructor then runs io work inline and starts ScanManager.
 * The static helpers advance the main looper so that RecyclerView rows exist before a click.
 */
package com.belnodex.king.clean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** The phone's files for the file manager's tests, made in the shadowed storage; io work runs at once. */
public class FileManagerFiles {
    /**
     * Must stay the first field: every initializer below resolves its path against it.
     */
    public final File root = Environment.getExternalStorageDirectory();
    /**
     * similar1 and similar2 are near twins (kind 0 and kind 1), while other has the gradient
     * reversed.
     */
    public final File similar1 = picture("DCIM/a.png", 0);
    public final File similar2 = picture("DCIM/b.png", 1);
    public final File other = picture("DCIM/c.png", 2);
    public final File video = file("Movies/clip.mp4", 2048);
    public final File video2 = file("Movies/clip2.mp4", 1024);
    public final File audio = file("Music/song.mp3", 1024);
    public final File audio2 = file("Music/song2.mp3", 1024);
    /**
     * 11 MiB and 12 MiB (11 * 1024 * 1024 = 11534336 bytes), made by setLength without writing the
     * bytes.
     */
    public final File big = file("Download/big.zip", 11 * 1024 * 1024);
    public final File big2 = file("Download/big2.iso", 12 * 1024 * 1024);
    public final File wxFile = file("tencent/MicroMsg/Download/doc.pdf", 300);
    public final File wxImage = file("tencent/MicroMsg/acct1/image2/pic.jpg", 200);

    public FileManagerFiles() {
        // Runs after every file above already exists, so only work started later is made
        // synchronous.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        com.hopenebula.obf.ScanManager.getInstance().init(); // as the home does once storage may be read
    }

    public long size(File file) {
        return file.length();
    }

    /** Lets the main looper run a while, so that lists lay out their rows. */
    public static void idle() {
        // idleFor runs every task due within 500 ms of looper time, delayed posts included, not
        // just those already queued.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Clicks the view of the given id in the row at the given position. */
    public static void clickInRow(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        // Rows exist only after a layout pass; findViewHolderForAdapterPosition returns null for a
        // row not yet laid out, and the chained call would then throw.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // The second idle runs whatever the click posted before the caller asserts.
        idle();
    }

    /** A left-to-right gradient; kind 1 differs from kind 0 in one pixel, kind 2 runs the other way. */
    public File picture(String path, int kind) {
        Bitmap bitmap = Bitmap.createBitmap(90, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 80; y++) {
                // For example, pixel (10, 5) is grey 25 in kinds 0 and 1 and grey 230 in kind 2.
                int grey = kind == 2 ? 255 - x * 2 - y : x * 2 + y;
                bitmap.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        if (kind == 1) {
            // This single red pixel is the only difference between kind 1 and kind 0.
            bitmap.setPixel(5, 5, Color.RED);
        }
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Field initializers cannot throw checked exceptions here, so I/O failures are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
        return file;
    }

    public File file(String path, long length) {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength fixes the size at exactly length bytes without writing any content.
            raf.setLength(length);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
