/*
 * Gives presenters and Rx chains two typed handles to the same activity. One is a
 * LifecycleProvider of ActivityEvent, for binding subscriptions to its lifecycle; the other is a
 * plain Context.
 */
package com.belnodex.king.clean.mvp2.base.core;

import android.content.Context;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/** An activity that hands its lifecycle to presenters and Rx chains, and itself as context. */
public abstract class AbstractRxActivity extends RxAppCompatActivity {
    public final LifecycleProvider<ActivityEvent> lifecycleProvider = this;
    public final Context context = this;
}
