// Stand-in for the ad SDK's helper type, which can't be had; the Personal tab only declares a
// field of it.
package com.hopenebula.obf;

public class AdHelper {
}
