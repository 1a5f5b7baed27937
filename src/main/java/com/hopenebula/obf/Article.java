/*
 * A title and an HTML page that can cross a Parcel. writeToParcel writes the title and then the
 * html, and CREATOR reads them back in that same order, so the two must stay in step.
 */
package com.hopenebula.obf;

import android.os.Parcel;
import android.os.Parcelable;

/** An article of the home's carousel: its title and its page. */
public class Article implements Parcelable {
    private final String title;
    private final String html;

    public Article(String title, String html) {
        this.title = title;
        this.html = html;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(html);
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            // Argument order matters: the first readString is the title because writeToParcel
            // wrote the title first.
            return new Article(in.readString(), in.readString());
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
