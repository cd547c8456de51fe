/*
 * Decides whether two device entries would display the same, for a RecyclerView diff. It compares
 * basic info, property states, cloud and capability flags, share nickname, channel list, device
 * model and platform in a fixed order, and returns false at the first difference. Reference fields
 * go through Objects.equals, so null equals null, while the other fields are compared with !=.
 * Nested channels are checked only on last online time, state and snapshot version, so changes to
 * other channel fields do not count as a content change.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.util.List;
import java.util.Objects;

public class ItemDiffUtil {
    
    /**
     * Returns true only when every check passes; the order only decides which difference stops the
     * scan first, not the result.
     */
    public static boolean areContentsTheSame(CommonDevice oldItem, CommonDevice newItem) {
        // Both items are dereferenced here first, so a null argument throws NullPointerException
        // before any field is read.
        oldItem.hashCode();
        newItem.hashCode();
        
        // 基本信息比较
        if (!Objects.equals(oldItem.getNickName(), newItem.getNickName())) {
            return false;
        }
        if (!Objects.equals(oldItem.getDeviceName(), newItem.getDeviceName())) {
            return false;
        }
        if (oldItem.getStatus() != newItem.getStatus()) {
            return false;
        }
        if (oldItem.getNetworkType() != newItem.getNetworkType()) {
            return false;
        }
        if (oldItem.getWifiQuality() != newItem.getWifiQuality()) {
            return false;
        }
        // A changed snapshot version alone is enough to report the item as changed.
        if (oldItem.getSnapshotVersion() != newItem.getSnapshotVersion()) {
            return false;
        }
        if (oldItem.isSupport() != newItem.isSupport()) {
            return false;
        }
        if (oldItem.isNVR() != newItem.isNVR()) {
            return false;
        }
        if (oldItem.isFold() != newItem.isFold()) {
            return false;
        }
        
        // 属性状态比较
        if (oldItem.getChannelState() != newItem.getChannelState()) {
            return false;
        }
        if (oldItem.getPilotPowerLight() != newItem.getPilotPowerLight()) {
            return false;
        }
        if (oldItem.getStreamVideoQuality() != newItem.getStreamVideoQuality()) {
            return false;
        }
        if (oldItem.getIsMute() != newItem.getIsMute()) {
            return false;
        }
        if (oldItem.getStorageStatus() != newItem.getStorageStatus()) {
            return false;
        }
        if (oldItem.getCruisesSwitch() != newItem.getCruisesSwitch()) {
            return false;
        }
        if (oldItem.getDevicePower() != newItem.getDevicePower()) {
            return false;
        }
        if (oldItem.getLensCover() != newItem.getLensCover()) {
            return false;
        }
        if (oldItem.getMonitoringMode() != newItem.getMonitoringMode()) {
            return false;
        }
        if (oldItem.getIsOpenHumanTrack() != newItem.getIsOpenHumanTrack()) {
            return false;
        }
        
        // 属性状态比较（续）
        if (oldItem.getGunballTrackMode() != newItem.getGunballTrackMode()) {
            return false;
        }
        if (oldItem.getPtzStatus() != newItem.getPtzStatus()) {
            return false;
        }
        if (oldItem.isIs4GDevice() != newItem.isIs4GDevice()) {
            return false;
        }
        if (oldItem.isSupportCloud() != newItem.isSupportCloud()) {
            return false;
        }
        if (oldItem.isEnableCloud() != newItem.isEnableCloud()) {
            return false;
        }
        // Cloud end time and cloud type are compared by value with Objects.equals, so equal
        // contents in distinct objects still match.
        if (!Objects.equals(oldItem.getCloudEndTime(), newItem.getCloudEndTime())) {
            return false;
        }
        if (!Objects.equals(oldItem.getCloudType(), newItem.getCloudType())) {
            return false;
        }
        if (oldItem.getWorkG4CardSwitch() != newItem.getWorkG4CardSwitch()) {
            return false;
        }
        if (oldItem.isLivePlaySupport() != newItem.isLivePlaySupport()) {
            return false;
        }
        if (oldItem.isPlaybackSupport() != newItem.isPlaybackSupport()) {
            return false;
        }
        
        // 属性状态比较（续）
        if (oldItem.isSettingsSupport() != newItem.isSettingsSupport()) {
            return false;
        }
        if (oldItem.isPtzSupport() != newItem.isPtzSupport()) {
            return false;
        }
        if (oldItem.isTalkSupport() != newItem.isTalkSupport()) {
            return false;
        }
        if (oldItem.isGunBall() != newItem.isGunBall()) {
            return false;
        }
        if (oldItem.getPowerLevel() != newItem.getPowerLevel()) {
            return false;
        }
        // Last online time is compared by value; two nulls match.
        if (!Objects.equals(oldItem.getLastOnlineTime(), newItem.getLastOnlineTime())) {
            return false;
        }
        if (oldItem.isLanDevice() != newItem.isLanDevice()) {
            return false;
        }
        if (oldItem.isActive() != newItem.isActive()) {
            return false;
        }
        if (oldItem.isWaitOtaUpdate() != newItem.isWaitOtaUpdate()) {
            return false;
        }
        if (oldItem.getG4ChargeType() != newItem.getG4ChargeType()) {
            return false;
        }
        
        // 字符串和对象状态比较
        if (!Objects.equals(oldItem.getShareFriendNick(), newItem.getShareFriendNick())) {
            return false;
        }
        
        // Channel lists follow null rules first: null against an empty list is a difference, while
        // both null passes on to the model check.
        List<CommonDevice> oldChannels = oldItem.getChannelList();
        List<CommonDevice> newChannels = newItem.getChannelList();
        if (oldChannels == null && newChannels != null) {
            return false;
        }
        if (oldChannels != null && newChannels == null) {
            return false;
        }
        if (oldChannels != null && newChannels != null) {
            // Lists of different sizes differ at once, e.g. 4 channels against 3, without looking
            // at any channel.
            if (oldChannels.size() != newChannels.size()) {
                return false;
            }
            // Each channel's last online time, state and snapshot version are compared in order.
            for (int i = 0; i < oldChannels.size(); i++) {
                CommonDevice oldChannel = oldChannels.get(i);
                CommonDevice newChannel = newChannels.get(i);
                if (!Objects.equals(oldChannel.getLastOnlineTime(), newChannel.getLastOnlineTime())) {
                    return false;
                }
                // The old channel's state is boxed to an Integer so that equals can compare it
                // with the new channel's state.
                if (!Integer.valueOf(oldChannel.getChannelState()).equals(newChannel.getChannelState())) {
                    return false;
                }
                if (oldChannel.getSnapshotVersion() != newChannel.getSnapshotVersion()) {
                    return false;
                }
            }
        }
        // The model object is compared through its own equals; if that class does not override it,
        // only the same instance matches.
        if (!Objects.equals(oldItem.getDeviceModelDTO(), newItem.getDeviceModelDTO())) {
            return false;
        }
        
        // Platform is the last check; reaching the return below means all fields and channels
        // matched.
        if (oldItem.getPlatform() != newItem.getPlatform()) {
            return false;
        }
        return true;
    }
}
