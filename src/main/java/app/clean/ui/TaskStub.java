package app.clean.ui;

/**
 * Two methods that each count a local variable to a fixed limit and return, with no fields or
 * other effects.
 */
public class TaskStub {
    public void padCycle() {
        int padIndex = 0;
        while (padIndex < 38) {
            padIndex++;
        }
    }

    public void padTick() {
        for (int padTick = 0; padTick < 18; padTick++) {
        }
    }
}
