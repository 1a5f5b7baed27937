package app.clean.ui;

/** A running app that keeps the CPU busy; the cooler lists it as the memory boost does. */
public class CpuAppInfo extends MemoryAppInfo {
}
