/*
 * Gives random ints from the calling thread's own ThreadLocalRandom.
 */
package com.hopenebula.obf;

import java.util.concurrent.ThreadLocalRandom;

/** Random values for the numbers a screen shows when its caller gave none. */
public class RandomUtil {
    /** A value from min (inclusive) to max (exclusive). */
    public static int nextInt(int min, int max) {
        // max must exceed min, or ThreadLocalRandom throws IllegalArgumentException; nextInt(1, 4)
        // gives 1, 2 or 3.
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
