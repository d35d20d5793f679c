/*
 * Process-wide store for a single compass bearing, read and written under one shared lock.
 */
package com.obnenix.torchlight.compass;

public abstract class GlobalData {
    private static final Object lock = new Object();

    /**
     * Stays 0 until the first setBearing call.
     */
    private static float bearing = 0f;

    public static void setBearing(float bearing) {
        synchronized (lock) {
            GlobalData.bearing = bearing;
        }
    }

    public static float getBearing() {
        synchronized (lock) {
            return bearing;
        }
    }
}
