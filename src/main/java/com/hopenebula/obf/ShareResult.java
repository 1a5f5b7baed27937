/*
 * Carries a share answer's type and error code through a Parcel so it can travel inside an Intent;
 * the type is fixed at construction while errCode stays writable.
 */
package com.hopenebula.obf;

import android.os.Parcel;
import android.os.Parcelable;

/** A WeChat share answer (BaseResp's type and errCode) carried in a broadcast. */
public class ShareResult implements Parcelable {
    public int errCode;
    private final int type;

    public ShareResult(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: type is written first, then errCode, and CREATOR must read them back in
        // the same order.
        dest.writeInt(type);
        dest.writeInt(errCode);
    }

    public static final Creator<ShareResult> CREATOR = new Creator<ShareResult>() {
        @Override
        public ShareResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readInt fills type and the
            // second fills errCode, matching writeToParcel.
            return new ShareResult(in.readInt(), in.readInt());
        }

        @Override
        public ShareResult[] newArray(int size) {
            return new ShareResult[size];
        }
    };
}
