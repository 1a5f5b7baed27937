package com.hopenebula.obf;

/** The presenter type of a screen that has no presenter of its own. */
public class ActivityPresenter {
}
