/*
 * Web page screen that lets the user save a long-pressed image to the DCIM folder. A long press on
 * an image opens a confirm dialog. Confirm takes the hit-test extra as a base64 data URI, decodes
 * it to a Bitmap and writes it as a JPEG on an IO thread. It then shows a success or failure toast
 * on the main thread.
 */
package com.belnodex.king.clean.mvp2.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.hopenebula.obf.CommonDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hopenebula.obf.TimeUtils;
import com.hopenebula.obf.ToastUtils;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.WebActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.jetbrains.annotations.NotNull;

public class WebRxActivity extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setOnLongClickListener(view -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            //判断点击类型是否为图片
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                showSaveImageDialog(result);
                return true;
            }
            return false;

        });
    }

    private void showSaveImageDialog(WebView.HitTestResult hitTestResult) {
        CommonDialog commonDialog = new CommonDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission_auto, null);
        Button btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doOnError shows the failure toast, and the empty error consumer keeps the error
                // from reaching RxJava's global handler. A null Bitmap is also an error here,
                // because RxJava 3 does not allow map to return null.
                Observable.fromArray(new String[]{hitTestResult.getExtra()})
                        .map(s -> WebRxActivity.decodeImageFrom(WebRxActivity.this, s))
                        .map(bitmap -> WebRxActivity.saveBitmapFrom(WebRxActivity.this, bitmap))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(t -> {
                            ToastUtils.show("保存失败");
                        })
                        .subscribe(result -> {
                            if (result) {
                                ToastUtils.show("保存成功");
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }, t -> {
                        });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show(this, view);
    }

    /**
     * Static helpers let the Rx lambdas call the private instance methods on a given activity.
     */
    public static Bitmap decodeImageFrom(WebRxActivity activity, String url) {
        return activity.decodeBase64Image(url);
    }

    private Bitmap decodeBase64Image(String base64Url) {
        // Takes the text after the first comma, so "data:image/png;base64,<payload>" yields
        // "<payload>". A URL with no comma throws, and the save ends in the failure toast.
        String base64Code = base64Url.split(",")[1];
        byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    public static Boolean saveBitmapFrom(WebRxActivity activity, Bitmap bitmap) {
        return activity.saveBitmap(bitmap);
    }

    @NotNull
    private Boolean saveBitmap(Bitmap bitmap) {

        // Names the file clean_ plus fourteen digits of the current time in yyyyMMddHHmmss form,
        // then .jpg. Two saves in the same second write to the same name, and the second replaces
        // the first.
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                TimeUtils.format(System.currentTimeMillis(), "'clean_'yyyyMMddHHmmss") + ".jpg");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes again even after the try closed it. Any error here, including a null
                // stream when opening the file failed, is ignored.
                out.close();
            } catch (Exception e) {
            }
        }
        // Reached only when an exception was caught, so the subscriber shows the failure toast.
        return false;


    }
}
