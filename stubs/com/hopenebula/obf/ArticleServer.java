// Stand-in for the app's article server, which can't be had: it answers no articles, so the
// home's carousel stays hidden.
package com.hopenebula.obf;

import java.util.ArrayList;
import java.util.List;

public class ArticleServer {
    public static List<Article> fetch() {
        return new ArrayList<>();
    }
}
