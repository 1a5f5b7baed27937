package com.hopenebula.obf;

import butterknife.internal.DebouncingOnClickListener;

/** A binder's click listener that lets one click through per frame. */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
