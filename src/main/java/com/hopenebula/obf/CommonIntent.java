/*
 * Defines an empty request object that can travel through a Parcel: nothing is written and nothing
 * is read, so every copy is a new empty instance.
 */
package com.hopenebula.obf;

import android.os.Parcel;
import android.os.Parcelable;

/** The common request a screen may be opened with (extra "key_common_intent"). */
public class CommonIntent implements Parcelable {
    public CommonIntent() {
    }

    /**
     * There are no fields to write, and createFromParcel reads nothing to match, so the parcel
     * stays in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonIntent> CREATOR = new Creator<CommonIntent>() {
        @Override
        public CommonIntent createFromParcel(Parcel in) {
            return new CommonIntent();
        }

        @Override
        public CommonIntent[] newArray(int size) {
            return new CommonIntent[size];
        }
    };
}
