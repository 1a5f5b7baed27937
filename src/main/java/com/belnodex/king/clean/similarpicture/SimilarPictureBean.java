package com.belnodex.king.clean.similarpicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.clean.ui.PictureBean;
import app.clean.ui.SimilarityChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture with its fingerprint (a difference hash of a 9x8 grey copy). A group of look-alike
 * pictures is a bean whose child data holds the pictures of the group.
 */
public class SimilarPictureBean extends PictureBean implements SimilarityChecker {
    /** Pictures whose fingerprints differ in at most this many bits look alike. */
    public static final int MAX_DISTANCE = 5;
    private long fingerprint;
    private boolean hashed;
    private final List<SimilarPictureBean> childData = new ArrayList<>();

    public SimilarPictureBean(String path, long fileSize) {
        super(path, fileSize);
    }

    public String getBeanPath() {
        return mPath;
    }

    public List<SimilarPictureBean> getChildData() {
        return childData;
    }

    @Override
    public void calculateImgSimilar(String value) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(value, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 64);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(value, options);
        if (bitmap == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash = (hash << 1) | (grey(small.getPixel(x, y)) > grey(small.getPixel(x + 1, y)) ? 1 : 0);
            }
        }
        fingerprint = hash;
        hashed = true;
    }

    private static int grey(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    @Override
    public boolean isSimilar(SimilarityChecker imageChecker) {
        SimilarPictureBean other = (SimilarPictureBean) imageChecker;
        return hashed && other.hashed && Long.bitCount(fingerprint ^ other.fingerprint) <= MAX_DISTANCE;
    }
}
