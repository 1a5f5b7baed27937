package com.hopenebula.obf;

import android.view.View;

/** The binders' view look-ups under their short names: a = findRequiredView, c = findRequiredViewAsType. */
public class o extends ViewFinder {
    public static View a(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }
}
