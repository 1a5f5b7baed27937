/*
 * Tests with ZXing whether a bitmap holds a readable QR code, and fetches a bitmap over HTTP. Each
 * decode copies the bitmap's ARGB pixels into an int array, wraps them as an RGBLuminanceSource,
 * binarizes with HybridBinarizer and runs QRCodeReader. Success is reported as true and the
 * decoded text is discarded. The two one-argument variants retry once per entry of an eleven-entry
 * character-set list and stop at the first success. The two-argument variant makes one attempt
 * with the caller's charset and no TRY_HARDER or format hints.
 */
package app.clean.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class QrCodeDecoder {

    public static boolean decodeImageByBuffer(Bitmap bitmap) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inJustDecodeBounds = false;
        // The sample size is outHeight divided by 200 and clamped to at least 1. A fresh Options
        // has outHeight 0, so 0 / 200 gives 0, which is raised to 1.
        float hh = 200f;
        int be = 0;
        be = (int) (opt.outHeight / hh);
        if (be <= 0) {
            be = 1;
        }
        opt.inSampleSize = be;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 bitmap needs one million ints, about 4 MB.
        int[] pixels = new int[width * height];

        // The stride equals the width, so rows sit back to back, in the width-by-height layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String[] encodings = new String[11];
        encodings[0] = StringCipher.decrypt("");
        encodings[1] = StringCipher.decrypt("");
        encodings[2] = StringCipher.decrypt("");
        encodings[3] = StringCipher.decrypt("");
        encodings[4] = StringCipher.decrypt("");
        encodings[5] = StringCipher.decrypt("");
        encodings[6] = StringCipher.decrypt("");
        encodings[7] = StringCipher.decrypt("");
        encodings[8] = StringCipher.decrypt("");
        encodings[9] = StringCipher.decrypt("");
        encodings[10] = "";
        // Only the CHARACTER_SET hint differs between attempts. An image without a QR code is
        // therefore decoded eleven times before false is returned.
        for (String encoding : encodings) {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, encoding);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));

            QRCodeReader reader = new QRCodeReader();
            try {
                // decode throws when it cannot read a code, which sends control to the next
                // charset. The returned Result is ignored.
                reader.decode(binaryBitmap, hints);
                return true;
            } catch (Exception e) {
                // try the next character set
            }
        }
        return false;
    }

    /**
     * A single attempt. Any exception from decode, not only not-found, gives false.
     */
    public static boolean decodeImageByRGB(Bitmap bitmap, String encode) {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, encode);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        QRCodeReader reader = new QRCodeReader();
        try {
            reader.decode(binaryBitmap, hints);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for a bad URL, any I/O error, a status other than 200, or a body BitmapFactory
     * cannot decode. Called on the main thread, Android's network check throws, and the catch
     * turns that into null as well. The connect timeout is 5000 ms.
     */
    public static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod(StringCipher.decrypt(""));
            // Other 2xx codes also leave bitmap null.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The same retry loop as decodeImageByBuffer. Pixels are read once, before the loop, and every
     * attempt reuses them.
     */
    public static boolean decodeImageByRGB(Bitmap bitmap) {
        String[] encodings = new String[11];
        encodings[0] = StringCipher.decrypt("");
        encodings[1] = StringCipher.decrypt("");
        encodings[2] = StringCipher.decrypt("");
        encodings[3] = StringCipher.decrypt("");
        encodings[4] = StringCipher.decrypt("");
        encodings[5] = StringCipher.decrypt("");
        encodings[6] = StringCipher.decrypt("");
        encodings[7] = StringCipher.decrypt("");
        encodings[8] = StringCipher.decrypt("");
        encodings[9] = StringCipher.decrypt("");
        encodings[10] = "";
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (String encode : encodings) {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, encode);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            QRCodeReader reader = new QRCodeReader();
            try {
                reader.decode(binaryBitmap, hints);
                return true;
            } catch (Exception e) {
                // ignore
            }
        }
        return false;
    }

    public void spin41() {
        int j;
        for(j = 0; j < 41; j++) {
        }

    }

    public void spin19() {
        int j;
        for(j = 0; j < 19; j++) {
        }

    }

}
