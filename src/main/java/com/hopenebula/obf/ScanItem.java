/*
 * A plain holder with public fields; fields left unset stay null or 0.
 */
package com.hopenebula.obf;

/** One file found by a scan, with the clean type it was found under. */
public class ScanItem {
    public String path;
    public long size;
    public int type;
}
