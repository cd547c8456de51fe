/*
 * Describes one recorded interval of the time bar: its start and end in milliseconds plus a colour
 * and a layer, all settable after construction. ScalableTimebarView reads these values to place,
 * colour and stack the interval's rectangle.
 */
package com.bravavio.ac18pro.util.time_bar;

/** A span of the time bar that has a recording, drawn in its colour on its layer. */
public class RecordDataExistTimeSegment {

    private long startTimeInMillisecond;
    private long endTimeInMillisecond;
    /**
     * A value of 0 makes ScalableTimebarView fall back to its default colour.
     */
    private int color;
    /**
     * The time bar draws only layers 0 and 1; a segment on any other layer is never drawn.
     */
    private int drawLayer;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }

    public void setStartTimeInMillisecond(long startTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
    }

    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }

    public void setEndTimeInMillisecond(long endTimeInMillisecond) {
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public int getColor() {
        return color;
    }

    public int getDrawLayer() {
        return drawLayer;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawLayer(int drawLayer) {
        this.drawLayer = drawLayer;
    }
}
