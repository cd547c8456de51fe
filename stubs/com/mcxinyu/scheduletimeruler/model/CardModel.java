// Stand-in for ScheduleTimeRuler's CardModel (com.mcxinyu.scheduletimeruler; no registry serves
// it): a block of time shown on the ruler.
package com.mcxinyu.scheduletimeruler.model;

public class CardModel {
    private long startTime;
    private long endTime;
    private final int background;

    /** background: a colour, or a colour resource id; the title, text and their colours are not drawn. */
    public CardModel(String title, String text, long startTime, long endTime, int background, int titleColor, int textColor) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.background = background;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBackground() {
        return background;
    }
}
