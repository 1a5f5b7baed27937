/*
 * Link record with url, image url, title, id and homepage. @SerializedName fixes the JSON key for
 * each field, and Parcelable lets the record travel in a Bundle or Intent. writeToParcel and the
 * Parcel constructor must keep the same field order: url, imgUrl, title, id, homepage.
 */
package app.clean.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkItem implements Parcelable {
    /**
     * The JSON keys stay the same even if a field is renamed.
     */
    @SerializedName("url")
    public String url;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public long id;
    @SerializedName("homepage")
    public String homepage;


    /**
     * Sets only url and title, so id is 0 and imgUrl and homepage are null until set.
     */
    public LinkItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getHomepage() {
        return homepage;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Joins each field after a label; null fields appear as the text null.
        return StringCipher.decrypt("") + url + "" + StringCipher.decrypt("") + imgUrl + ""
                + StringCipher.decrypt("") + title + "" + StringCipher.decrypt("") + id + StringCipher.decrypt("") + homepage + "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in LinkItem(Parcel). writeString accepts null,
        // and readString gives it back as null.
        dest.writeString(this.url);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeLong(this.id);
        dest.writeString(this.homepage);
    }

    /**
     * Reads in exactly the write order; swapping two reads would put strings in the wrong fields,
     * or read the long from the wrong position.
     */
    public LinkItem(Parcel in) {
        this.url = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.id = in.readLong();
        this.homepage = in.readString();
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild LinkItem instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<LinkItem> CREATOR = new Parcelable.Creator<LinkItem>() {
        @Override
        public LinkItem createFromParcel(Parcel source) {
            return new LinkItem(source);
        }

        @Override
        public LinkItem[] newArray(int size) {
            return new LinkItem[size];
        }
    };

    public void idleSpinN() {
        for (int i = 0; i < 18; i++) {
        }
    }

    public void idleSpinO() {
        for (int i = 0; i < 55; i++) {
        }
    }
}
