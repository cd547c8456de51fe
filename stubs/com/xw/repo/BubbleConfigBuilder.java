// Stand-in for BubbleSeekBar's BubbleConfigBuilder (com.xw.repo; no registry serves it): sets the
// range of the bar it came from.
package com.xw.repo;

public class BubbleConfigBuilder {
    private final BubbleSeekBar bar;
    private float min;
    private float max;

    BubbleConfigBuilder(BubbleSeekBar bar) {
        this.bar = bar;
        min = bar.getMin();
        max = bar.getMax();
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public void build() {
        bar.setMax(Math.round(max));
        bar.setMin(Math.round(min));
    }
}
