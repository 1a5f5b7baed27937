/*
 * Lets a result screen ask its page about Back. This base answers yes to both questions, and a
 * subclass overrides them to hold the screen.
 */
package com.hopenebula.obf;

import androidx.fragment.app.Fragment;

/** A page a result screen shows before its result; it tells the screen whether Back may leave. */
public class ResultPage extends Fragment {
    public boolean isReadyToLeave() {
        return true;
    }

    public boolean isHandlingBack() {
        return true;
    }
}
