package com.hopenebula.obf;

/** The binders of the function screens name {@link ViewFinder} so. */
public class ViewBinder extends ViewFinder {
}
