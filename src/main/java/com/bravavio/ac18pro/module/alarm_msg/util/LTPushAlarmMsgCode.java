/*
 * Turns numeric alarm event-type codes into Chinese display text and into timeline record types.
 * Two static ArrayMaps are filled once, in static blocks, when the class loads.
 * getNvrAlarmMsgTypeByEventType reads the text map. getAlarmTimelineType reads the character map
 * and passes the result to ACTimelineView.getRecordType. Codes never put in a map, such as 23, 24,
 * 33 or anything from 53 to 99, find no entry.
 */
package com.bravavio.ac18pro.module.alarm_msg.util;

import android.util.ArrayMap;

import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;

public class LTPushAlarmMsgCode {

    /**
     * Keys run from 0 to 52 with gaps, plus 100; 14 and 36 map to the same text. Only the static
     * block below writes to this private map.
     */
    private static ArrayMap<Integer, String> ltAlarmMsgEventTypeArrayMap = new ArrayMap<>();

    static {
        ltAlarmMsgEventTypeArrayMap.put(0, "IP地址冲突");
        ltAlarmMsgEventTypeArrayMap.put(1, "设备重启");

        // These local ints only name codes inside this block and are not visible outside it; the
        // same numbers reappear as bare literals in eventType2RecordTypeCharMap.
        int MOTION_DETECT = 2;
        ltAlarmMsgEventTypeArrayMap.put(MOTION_DETECT, "移动侦测");

        ltAlarmMsgEventTypeArrayMap.put(3, "视频丢失");

        int VIDEO_COVER = 4;
        ltAlarmMsgEventTypeArrayMap.put(VIDEO_COVER, "视频遮挡");

        int CROSSLINE = 5;
        ltAlarmMsgEventTypeArrayMap.put(CROSSLINE, "越界侦测");

        int INTRUSION = 6;
        ltAlarmMsgEventTypeArrayMap.put(INTRUSION, "区域入侵");
        ltAlarmMsgEventTypeArrayMap.put(7, "开关量探头報警");
        ltAlarmMsgEventTypeArrayMap.put(8, "红外报警");
        ltAlarmMsgEventTypeArrayMap.put(9, "烟雾报警");
        ltAlarmMsgEventTypeArrayMap.put(10, "噪声报警");
        ltAlarmMsgEventTypeArrayMap.put(11, "温度异常");
        ltAlarmMsgEventTypeArrayMap.put(12, "湿度异常");
        ltAlarmMsgEventTypeArrayMap.put(13, "气体报警");
        ltAlarmMsgEventTypeArrayMap.put(14, "门铃呼叫");
        ltAlarmMsgEventTypeArrayMap.put(15, "SD卡/硬盘异常");
        ltAlarmMsgEventTypeArrayMap.put(16, "SD卡/硬盘拔出");
        ltAlarmMsgEventTypeArrayMap.put(17, "SD卡/硬盘容量满");
        ltAlarmMsgEventTypeArrayMap.put(18, "设备移动");
        ltAlarmMsgEventTypeArrayMap.put(19, "电源拔出");
        ltAlarmMsgEventTypeArrayMap.put(20, "外部电源输入");
        ltAlarmMsgEventTypeArrayMap.put(21, "低电量报警");

        int IO_ALARM = 22;
        ltAlarmMsgEventTypeArrayMap.put(IO_ALARM, "I/O报警");
        ltAlarmMsgEventTypeArrayMap.put(25, "有人呼叫您");
        ltAlarmMsgEventTypeArrayMap.put(26, "呼叫已接听");
        ltAlarmMsgEventTypeArrayMap.put(27, "设备关机");
        ltAlarmMsgEventTypeArrayMap.put(28, "电池电量已满");
        ltAlarmMsgEventTypeArrayMap.put(29, "布防");
        ltAlarmMsgEventTypeArrayMap.put(30, "撤防");
        ltAlarmMsgEventTypeArrayMap.put(31, "留守");

        int HUMAN_DETECT = 32;
        ltAlarmMsgEventTypeArrayMap.put(HUMAN_DETECT, "检测到人形");
        ltAlarmMsgEventTypeArrayMap.put(34, "门铃设备正在通话中");
        ltAlarmMsgEventTypeArrayMap.put(35, "门口机开锁了");
        ltAlarmMsgEventTypeArrayMap.put(36, "门铃呼叫");
        ltAlarmMsgEventTypeArrayMap.put(37, "呼叫中, 设备忙");
        ltAlarmMsgEventTypeArrayMap.put(40, "留言");
        ltAlarmMsgEventTypeArrayMap.put(41, "检测到机动车");
        ltAlarmMsgEventTypeArrayMap.put(42, "检测到摩托车");
        ltAlarmMsgEventTypeArrayMap.put(43, "检测到电单车");
        ltAlarmMsgEventTypeArrayMap.put(44, "检测到自行车");
        ltAlarmMsgEventTypeArrayMap.put(45, "检测到煤气罐");
        ltAlarmMsgEventTypeArrayMap.put(46, "检测到车牌");

        int DETECT_FACE = 47;
        ltAlarmMsgEventTypeArrayMap.put(DETECT_FACE, "检测到人脸");
        ltAlarmMsgEventTypeArrayMap.put(48, "区域侦测进入");
        ltAlarmMsgEventTypeArrayMap.put(49, "区域侦测离开");
        ltAlarmMsgEventTypeArrayMap.put(50, "区域侦测逗留");

        int DETECT_HIGH_ALTITUDE_THROW = 51;
        ltAlarmMsgEventTypeArrayMap.put(DETECT_HIGH_ALTITUDE_THROW, "高空抛物");
        ltAlarmMsgEventTypeArrayMap.put(52, "检测到有人跌倒");
        ltAlarmMsgEventTypeArrayMap.put(100, "门口机[X] [Z]来电");
    }

    /**
     * 根据事件类型 获取 Nvr 网关 报警 对应的消息内容
     */
    public static String getNvrAlarmMsgTypeByEventType(Integer eventType) {
        // Returns null for any code with no entry, including a null argument, since no null key is
        // ever put; callers must handle a missing label.
        return ltAlarmMsgEventTypeArrayMap.get(eventType);
    }

    /**
     * Static initializers run in textual order and the block below reads this field, so that block
     * must stay after this declaration.
     */
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();

    static {
        // Holds 12 codes, each also present in the text map; every other code has no timeline
        // letter.
        eventType2RecordTypeCharMap.put(2, 'D');
        eventType2RecordTypeCharMap.put(4, 'I');
        eventType2RecordTypeCharMap.put(5, 'N');
        eventType2RecordTypeCharMap.put(6, 'P');
        eventType2RecordTypeCharMap.put(22, 'E');
        eventType2RecordTypeCharMap.put(32, 'F');
        eventType2RecordTypeCharMap.put(41, 'J');
        eventType2RecordTypeCharMap.put(43, 'L');
        eventType2RecordTypeCharMap.put(44, 'M');
        eventType2RecordTypeCharMap.put(46, 'G');
        eventType2RecordTypeCharMap.put(47, 'H');
        eventType2RecordTypeCharMap.put(51, 'S');
    }

    /**
     * Example: 32 finds 'F' and returns getRecordType('F'); 3 finds no letter and, like a null
     * code, returns getRecordType(' '), so the blank char is the fallback for all unmapped input.
     */
    public static int getAlarmTimelineType(Integer eventType) {
        if (eventType == null)
            return ACTimelineView.getRecordType(' ');
        Character eventTypeChar = eventType2RecordTypeCharMap.get(eventType);
        if (eventTypeChar == null)
            return ACTimelineView.getRecordType(' ');
        return ACTimelineView.getRecordType(eventTypeChar);
    }

}
