package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.belnodex.king.clean.FileManagerFiles;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Picture compression's own work (its screen stops earlier, at its hidden loading animation): the
 * scan finds the pictures, the run compresses the chosen one into a smaller copy of the same
 * picture and counts the room it frees.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressPresenterTest {
    @After
    public void resetSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    private final List<PictureBean> scanned = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Test
    public void compressesTheChosenPictureIntoASmallerCopy() throws Exception {
        FileManagerFiles files = new FileManagerFiles();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                photo.setPixel(x, y, Color.rgb(x, y, random.nextInt(64)));
            }
        }
        File original = new File(files.root, "DCIM/photo.png");
        try (FileOutputStream out = new FileOutputStream(original)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RxAppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        CompressPresenter presenter = new CompressPresenter(host);
        presenter.attach(new Recorder(host));
        presenter.startScanImageData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, scanned.size());

        PictureBean chosen = null;
        for (PictureBean bean : scanned) {
            if (bean.mPath.equals(original.getPath())) {
                chosen = bean;
            }
        }
        long before = original.length();
        presenter.bitmapListCompress(Collections.singletonList(chosen), host, () -> events.add("lacking"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[start 0, next 0, complete]", events.toString());
        PictureBean copy = presenter.getCompressBeanList().get(0);
        assertTrue(copy.getFileSize() < before);
        assertEquals(before - copy.getFileSize(), presenter.getReducingSize());
        Bitmap decoded = BitmapFactory.decodeStream(new java.io.FileInputStream(copy.mPath));
        assertEquals(200, decoded.getWidth());
        assertEquals(Color.red(photo.getPixel(120, 40)), Color.red(decoded.getPixel(120, 40)), 8);
        assertEquals(before, original.length());
    }

    public static class Host extends RxAppCompatActivity {
    }

    private class Recorder implements CompressView {
        private final Activity activity;

        Recorder(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void refreshImageData(long size, List<PictureBean> pictureBeans, boolean isShowResult) {
            scanned.addAll(pictureBeans);
        }

        @Override
        public void onCompressStart(CompressResult result) {
            events.add("start " + result.position);
        }

        @Override
        public void onCompressNext(CompressResult result) {
            events.add("next " + result.position);
        }

        @Override
        public void onCompressComplete() {
            events.add("complete");
        }

        @Override
        public void onCompressError(Throwable error) {
            events.add("error");
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    }
}
