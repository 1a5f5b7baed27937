/*
 * Computes a 64-bit difference hash for one picture and compares two such hashes by how many bits
 * differ. calculateImgSimilar must run on both beans before isSimilar can report a match. Until
 * then, or if the picture can't be decoded, hashed stays false and isSimilar answers false. decode
 * reads the picture at a reduced size, so hashing never holds a full-size bitmap.
 */
package com.belnodex.king.clean.similarpicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.clean.ui.PictureBean;
import app.clean.ui.SimilarityChecker;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture with its fingerprint (a difference hash of a 9x8 grey copy). A group of look-alike
 * pictures is a bean whose child data holds the pictures of the group.
 */
public class SimilarPictureBean extends PictureBean implements SimilarityChecker {
    /** Pictures whose fingerprints differ in at most this many bits look alike. */
    public static final int MAX_DISTANCE = 5;
    /**
     * Bit 63 holds the first comparison (row 0, columns 0 and 1) and bit 0 holds the last (row 7,
     * columns 7 and 8).
     */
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
        // The value is the picture's path; a null bitmap leaves any earlier fingerprint and hashed
        // flag as they were.
        Bitmap bitmap = decode(value, 64);
        if (bitmap == null) {
            return;
        }
        // Nine columns give eight left-right comparisons per row, so 8 rows of 8 comparisons fill
        // exactly 64 bits.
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

    /** The picture at path, scaled down by a power of two while its sides stay over minSide. */
    public static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // Example: a 4000x3000 picture with minSide 64 gives 3000 / 64 = 46; the decoder rounds
        // this down to a power of two, 32, and yields about 125 by 93 pixels.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / minSide);
        options.inJustDecodeBounds = false;
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static int grey(int color) {
        // The weights sum to 1000, so the result stays within 0..255; pure red gives 255 * 299 /
        // 1000 = 76.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    @Override
    public boolean isSimilar(SimilarityChecker imageChecker) {
        SimilarPictureBean other = (SimilarPictureBean) imageChecker;
        // The argument must be a SimilarPictureBean or the cast throws. Example: fingerprints
        // differing in 3 bits give a bitCount of 3, within MAX_DISTANCE, so they match;
        // fingerprints differing in 6 bits do not.
        return hashed && other.hashed && Long.bitCount(fingerprint ^ other.fingerprint) <= MAX_DISTANCE;
    }
}
