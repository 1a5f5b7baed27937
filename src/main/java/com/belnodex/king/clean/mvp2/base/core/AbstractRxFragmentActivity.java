package com.belnodex.king.clean.mvp2.base.core;

/** The fragment-hosting base: the same lifecycle provider and context as {@link AbstractRxActivity}. */
public abstract class AbstractRxFragmentActivity extends AbstractRxActivity {
}
