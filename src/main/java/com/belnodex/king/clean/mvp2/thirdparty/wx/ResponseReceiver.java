/*
 * Broadcast receiver that turns a share result into callbacks on the registered ShareListener
 * objects. onReceive reads a ShareResult parcel from the "result" extra and logs its type and
 * error code. Code 0 calls onSuccess and -2 calls onCancel. Codes -5 and -4 call onFailure with
 * their own messages, and any other code calls it with a general message. Listeners stay
 * registered until clearListeners is called.
 */
package com.belnodex.king.clean.mvp2.thirdparty.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hopenebula.obf.Logger;
import com.hopenebula.obf.ShareListener;
import com.hopenebula.obf.ShareResult;

import java.util.ArrayList;
import java.util.List;

public class ResponseReceiver extends BroadcastReceiver {
    /**
     * Adding the same listener twice makes it get each callback twice.
     */
    public List<ShareListener> listeners = new ArrayList<>();

    public void addListener(ShareListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects the sender to put a ShareResult under "result"; a missing extra gives null and
        // the next line throws.
        ShareResult result = intent.getParcelableExtra("result");
        Logger.log("shareUrl type: " + result.getType(), "type: " + result.getType());
        Logger.log("shareUrl errCode: " + result.errCode, "errCode: " + result.errCode);
        switch (result.errCode) {
            case 0:
                notifySuccess();
                break;
            case -2:
                notifyCancel();
                break;
            default:
                String text = "发送返回";
                // The inner switch only picks the message text; every code reaching it ends in
                // notifyFailure.
                switch (result.errCode) {
                    case -5:
                        text = "不支持错误";
                        break;
                    case -4:
                        text = "发送被拒绝";
                        break;
                    default:
                }
                notifyFailure(text);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void notifySuccess() {
        List<ShareListener> list = listeners;
        if (list == null || list.size() == 0) {
            return;
        }
        // Null entries are skipped, and listeners are called in the order they were added.
        for (ShareListener listener : list) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    private void notifyCancel() {
        List<ShareListener> list = listeners;
        if (list == null || list.size() == 0) {
            return;
        }
        for (ShareListener listener : list) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }


    private void notifyFailure(String msg) {
        List<ShareListener> list = listeners;
        if (list == null || list.size() == 0) {
            return;
        }
        for (ShareListener listener : list) {
            if (listener != null) {
                listener.onFailure(msg);
            }
        }
    }

}
