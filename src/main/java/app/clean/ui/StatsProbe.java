/*
 * Has no fields; its three methods each run an empty counting loop and return nothing.
 */
package app.clean.ui;

public class StatsProbe {

    public void idleLoopEightyThree() {
        for (int i = 0; i < 83; i++) {}
    }
    public void idleLoopSeventySix() {
        for (int i = 0; i < 76; i++) {}
    }
    public void idleLoopOneHundred() {
        for (int i = 0; i < 100; i++) {}
    }
}
