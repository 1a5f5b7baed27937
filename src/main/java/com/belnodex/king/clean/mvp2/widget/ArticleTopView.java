/*
 * A text view whose text is the title of the article passed to setArticle. setParentView keeps a
 * reference to the RelativeLayout it belongs to.
 */
package com.belnodex.king.clean.mvp2.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.hopenebula.obf.Article;

/** A banner that shows one article's title over its parent page. */
public class ArticleTopView extends AppCompatTextView {
    private RelativeLayout parentView;

    public ArticleTopView(Context context) {
        super(context);
    }

    public void setArticle(Article article) {
        // Replaces any earlier title; a null article throws here.
        setText(article.getTitle());
    }

    public void setParentView(RelativeLayout parentView) {
        this.parentView = parentView;
    }
}
