// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.animation;

public class Easing {

    /** Easing curves an animate call can name; the stand-in does not animate. */
    public enum EasingOption {
        Linear,
        EaseInOutCubic
    }
}
