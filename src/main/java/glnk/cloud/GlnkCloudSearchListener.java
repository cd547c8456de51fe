package glnk.cloud;

/**
 * Results of a cloud search: the number of periods, each period, alarm pushes and the end.
 */
public class GlnkCloudSearchListener {
    public void onSearchDataRate(int bytesPerSecond) {
    }

    public void onCloudPeriodCount(int count) {
    }

    public void onCloudPeriodTime(int begHour, int begMin, int begSec, int endHour, int endMin, int endSec) {
    }

    public void onCloudPushInfo(long utcTime, int alarmType, int channelNo, int virChannelNo, String alarmPicName) {
    }

    public void onSearchEnds(int result) {
    }
}
