/*
 * Holds a device time configuration (time mode, zone string, NTP server settings and a summer-time
 * rule) and converts it to and from a TimeConfig XML document. The conversion goes through the
 * inner TimeConfigConverter, which toXMLString and fromXML register on the inherited mXStream
 * before each call. initLocalSummerTimeToConfig fills the dst rule from the phone's default time
 * zone by scanning the current year hour by hour, with getCurrentYearStartTime and
 * getCurrentYearEndTime as the scan limits. clone also copies the nested ntp and dst objects, so a
 * copy can be edited without touching the original.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class NetSDK_TimeZone_DST_Config extends AbstractDataSerialBase implements Cloneable{

    private static final String TAG = "NetSDK";

    // 时间模式，取值为 NTP 或 PC 或 DEV, NTP 为网络授时，
    // PC 为 PC 授时，DEV 为设备本地授时
    public String TimeMode = "";
    // 设备时区，如：+0800 表示北京时间
    public String TimeZone = "";
    // NTP 配置
    public NTPConfig ntp = new NTPConfig();
    // 夏令时配置
    public DST dst = new DST();

    @Override
    public Object clone(){
        // super.clone copies field references only, so ntp and dst are cloned separately; the
        // copies are inner-class instances whose enclosing instance is still the original object.
        // If cloning throws, the stack trace is printed and null is returned.
        NetSDK_TimeZone_DST_Config o = null;
        try{
            o = (NetSDK_TimeZone_DST_Config) super.clone();
            o.ntp = (NTPConfig) this.ntp.clone();
            o.dst = (DST) this.dst.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        return o;
    }


    @TargetApi(9)
    public Object fromXML(String strContent) {
        // Registers the converter and the TimeConfig alias on every call before parsing, and
        // returns null when either mXStream or the content is null. A root element other than
        // TimeConfig makes the converter return null.
        if ((null != mXStream) && (null != strContent)) {
            mXStream.registerConverter(new TimeConfigConverter());
            mXStream.alias("TimeConfig", NetSDK_TimeZone_DST_Config.class);
            return mXStream.fromXML(strContent);
        } else {
            return null;
        }
    }

    /**
     * Shared formatters in the default locale and time zone; shortSdf keeps only the date, which
     * is how the year-boundary helpers drop the time of day.
     */
    private static final SimpleDateFormat shortSdf = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat longSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Moves today's calendar to 31 December of the same year, keeps only its date and parses it
     * back with a fixed 23:59:59, giving the last second of the year in local time; returns null
     * if parsing throws.
     */
    public Date getCurrentYearEndTime(){
        Calendar cal = Calendar.getInstance();
        Date time = null;
        try {
            cal.set(Calendar.MONTH, Calendar.DECEMBER);
            cal.set(Calendar.DAY_OF_MONTH, 31);
            time = longSdf.parse(shortSdf.format(cal.getTime()) + " 23:59:59");
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Moves today's calendar to 1 January and round-trips the date through shortSdf, which
     * discards the time and yields local midnight, so any moment of the year comes back as Jan 1
     * 00:00:00; returns null if parsing throws.
     */
    public Date getCurrentYearStartTime(){
        Calendar cal = Calendar.getInstance();
        Date time = null;
        try {
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            time = shortSdf.parse(shortSdf.format(cal.getTime()));
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }


    /**
     * Derives a month/week/weekday/hour summer-time rule for the current year from the default
     * time zone and writes it into dst as decimal strings, enabling it only when both a start and
     * an end transition are found within that year.
     */
    public void initLocalSummerTimeToConfig(){
        Calendar cal 				= Calendar.getInstance();
        TimeZone zone 				= cal.getTimeZone();
        // Disabled first, so every path that finds no complete pair of transitions, including an
        // exception, leaves Enable at 0.
        dst.Enable       			= "0";
        // Entered when the zone has daylight rules or is in DST right now; otherwise all the other
        // dst fields keep their current values.
        if(zone.useDaylightTime() || zone.inDaylightTime(cal.getTime()))
        {
            // getDSTSavings is in milliseconds; for example 3600000 gives saveMin 60, which is
            // later written as Offset.
            int dstsave      = zone.getDSTSavings();
            int saveMin 	 = dstsave /1000 /60;

            try {
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar beginTime 	= null;
                Calendar endTime 	= null;
                Calendar iter 		= new GregorianCalendar();
                Calendar endYear 	= new GregorianCalendar();

                iter 				= new GregorianCalendar();
                endYear 			= new GregorianCalendar();
                iter.setTime(getCurrentYearStartTime());
                endYear.setTime(getCurrentYearEndTime());

                // Seeded with the state at Jan 1 00:00, so a zone that is already in DST at the
                // start of the year records no start until it has left DST and entered it again.
                boolean wasDst = zone.inDaylightTime(iter.getTime());
                // Steps one elapsed hour at a time, because GregorianCalendar.add with HOUR_OF_DAY
                // adds milliseconds; the sample just after the spring gap is therefore the first
                // DST hour.
                while(iter.compareTo(endYear)<=0){
                    boolean nowDst = zone.inDaylightTime(iter.getTime());
                    if(nowDst){
                        // Only the first change from non-DST to DST is recorded, and that sample
                        // is moved back by the saving before its fields are read.
                        if(null==beginTime && !wasDst){
                            beginTime = new GregorianCalendar();
                            Date datebegin = new Date(iter.getTime().getTime()- dstsave);
                            beginTime.setTime(datebegin);
                        }
                    }else{
                        // Likewise only the first change from DST to non-DST is recorded, moved
                        // forward by the saving.
                        if(null==endTime && wasDst){
                            endTime = new GregorianCalendar();
                            Date dateEnd = new Date(iter.getTime().getTime()+dstsave);
                            endTime.setTime(dateEnd);
                        }
                    }
                    // Stops once both ends are known; otherwise the scan runs on to Dec 31
                    // 23:59:59, about 8760 samples.
                    if(null!=beginTime && null!=endTime){
                        break;
                    }
                    wasDst = nowDst;
                    iter.add(Calendar.HOUR_OF_DAY, 1);
                }

                // With only one transition found, nothing below runs and Enable stays 0.
                if(beginTime!=null && endTime!=null){
                    String nBeginTimeString = sdf.format(beginTime.getTime());
                    String nEndTimeString = sdf.format(endTime.getTime());
                    cal.setTime(beginTime.getTime());
                    // cal is reused here. Calendar months are 0-based, so +1 gives 1 to 12, and
                    // DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday. Weekday, hour
                    // and day are read before the day is reset to the 1st.
                    dst.StartMonth 		= String.valueOf((cal.get(Calendar.MONTH)+1));
                    dst.StartWeekday    = String.valueOf((cal.get(Calendar.DAY_OF_WEEK)-1));
                    dst.StartHour       = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    int day             = cal.get(Calendar.DAY_OF_MONTH);
                    // Moving to the 1st of the same month gives that day's weekday, which the
                    // switch turns into its distance from Monday.
                    cal.set(Calendar.DAY_OF_MONTH,1);
                    int dayOfWeek       = cal.get(Calendar.DAY_OF_WEEK);
                    // 当月1日距其所在周周一的天数
                    int realDay 		= 0;
                    switch (dayOfWeek) {
                        case Calendar.SATURDAY:
                            realDay = 5;
                            break;
                        case Calendar.FRIDAY:
                            realDay = 4;
                            break;
                        case Calendar.THURSDAY:
                            realDay = 3;
                            break;
                        case Calendar.WEDNESDAY:
                            realDay = 2;
                            break;
                        case Calendar.TUESDAY:
                            realDay = 1;
                            break;
                        case Calendar.MONDAY:
                            realDay = 0;
                            break;
                        case Calendar.SUNDAY:
                            realDay = 6;
                            break;
                    }

                    // The week index counts Monday-started weeks: the day of the month plus the
                    // 1st's offset from Monday, divided by 7. Example: the 1st is a Sunday (offset
                    // 6) and the change falls on the 8th, giving (8 + 6) / 7 = 2; if the 1st is a
                    // Monday, the 8th gives 8 / 7 = 1.
                    day 				+= realDay;
                    int week 			= day / 7;
                    dst.StartWeek 		= String.valueOf(week);
                    // Same decoding for the end transition; realDay is overwritten by the second
                    // switch because every DAY_OF_WEEK value has a case.
                    cal.setTime(endTime.getTime());
                    dst.EndMonth 		= String.valueOf((cal.get(Calendar.MONTH)+1));
                    dst.EndWeekday      = String.valueOf((cal.get(Calendar.DAY_OF_WEEK)-1));
                    dst.EndHour         = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    day                 = cal.get(Calendar.DAY_OF_MONTH);
                    cal.set(Calendar.DAY_OF_MONTH,1);
                    dayOfWeek           = cal.get(Calendar.DAY_OF_WEEK);
                    switch (dayOfWeek) {
                        case Calendar.SATURDAY:
                            realDay = 5;
                            break;
                        case Calendar.FRIDAY:
                            realDay = 4;
                            break;
                        case Calendar.THURSDAY:
                            realDay = 3;
                            break;
                        case Calendar.WEDNESDAY:
                            realDay = 2;
                            break;
                        case Calendar.TUESDAY:
                            realDay = 1;
                            break;
                        case Calendar.MONDAY:
                            realDay = 0;
                            break;
                        case Calendar.SUNDAY:
                            realDay = 6;
                            break;
                    }
                    day 				+= realDay;
                    week 				= day / 7;
                    dst.EndWeek 		= String.valueOf(week);
                    dst.Offset 		    = String.valueOf(saveMin);
                    dst.Enable		  	= "1";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the same hourly range as initLocalSummerTimeToConfig and formats each sample as a
     * local date string, leaving the object's fields unchanged.
     */
    public void testIterWholeYearDst(){
        try {
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone localTimezone = Calendar.getInstance().getTimeZone();
            Calendar iter = new GregorianCalendar();
            Calendar endYear = new GregorianCalendar();
            iter = new GregorianCalendar();
            endYear = new GregorianCalendar();
            iter.setTime(getCurrentYearStartTime());
            endYear.setTime(getCurrentYearEndTime());
            while(iter.compareTo(endYear)<=0){
                if(localTimezone.inDaylightTime(iter.getTime())){
                    String time = sdf.format(iter.getTime());
                }else{
                    String time = sdf.format(iter.getTime());
                }
                iter.add(Calendar.HOUR_OF_DAY, 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String toXMLString() {
        if (null == mXStream) {
            return null;
        }
        // Converter and alias are registered on each call, so the output root is TimeConfig and
        // its layout comes from TimeConfigConverter.marshal.
        mXStream.registerConverter(new TimeConfigConverter());
        mXStream.alias("TimeConfig", NetSDK_TimeZone_DST_Config.class);


        String strXML = mXStream.toXML(this);
        if(null != strXML) {
            // XStream's default name coding writes an underscore in a name as a double underscore;
            // this turns every __ in the text back into _, including any inside attribute values.
            // The default header is prefixed only when mIsAddHead is set and haveHead finds none.
            strXML = strXML.replaceAll("__", "_");

            if ((mIsAddHead) && (!haveHead(strXML)))
                strXML = mDefaultHead + strXML;
        }

        return strXML;
    }

    /**
     * Maps the config to a TimeConfig element with TimeMode and TimeZone attributes, an NTPConfig
     * child, and a SummerTime child that holds start and end children; unmarshal reads the same
     * shape back.
     */
    public class TimeConfigConverter implements Converter{

        @Override
        public boolean canConvert(Class clazz) {
            // Matches the exact class only, so subclasses of the config are not handled by this
            // converter.
            return clazz.equals(NetSDK_TimeZone_DST_Config.class);
        }
        @Override
        public void marshal(Object obj, HierarchicalStreamWriter writer,
                            MarshallingContext context) {

            NetSDK_TimeZone_DST_Config bean=(NetSDK_TimeZone_DST_Config)obj;
            addAttr(writer, "TimeMode",   bean.TimeMode);
            addAttr(writer, "TimeZone",   bean.TimeZone);
            writer.startNode("NTPConfig");
            addAttr(writer, "ServerIP",          bean.ntp.ServerIP);
            addAttr(writer, "ServerPort",        bean.ntp.ServerPort);
            addAttr(writer, "RefreshInterval",   bean.ntp.RefreshInterval);
            writer.endNode();

            // SummerTime and its children use lowercase attribute names, unlike the root and
            // NTPConfig; unmarshal expects the same spelling.
            writer.startNode("SummerTime");
            addAttr(writer, "enable",          bean.dst.Enable);
            addAttr(writer, "auto",            bean.dst.Auto);
            addAttr(writer, "offset",          bean.dst.Offset);
            writer.startNode("start");
            addAttr(writer, "month",           bean.dst.StartMonth);
            addAttr(writer, "week",            bean.dst.StartWeek);
            addAttr(writer, "weekday",         bean.dst.StartWeekday);
            addAttr(writer, "hour",            bean.dst.StartHour);
            writer.endNode();
            writer.startNode("end");
            addAttr(writer, "month",           bean.dst.EndMonth);
            addAttr(writer, "week",            bean.dst.EndWeek);
            addAttr(writer, "weekday",         bean.dst.EndWeekday);
            addAttr(writer, "hour",            bean.dst.EndHour);
            writer.endNode();
            writer.endNode();

        }

        /**
         * Null values are skipped, so a field left null by unmarshal because its attribute was
         * absent is omitted on the next write.
         */
        private void addAttr(HierarchicalStreamWriter writer, String name, String value) {
            if (null != value) {
                writer.addAttribute(name, value);
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_TimeZone_DST_Config result = new NetSDK_TimeZone_DST_Config();
            String nodeName = reader.getNodeName();

            // Any root other than TimeConfig yields null rather than an exception.
            if(nodeName.equals("TimeConfig")){
                result.TimeMode 			= reader.getAttribute("TimeMode" 		);
                result.TimeZone				= reader.getAttribute("TimeZone"        );
            }else{
                return null;
            }

            // Children are matched by name in any order and unknown ones are skipped; each
            // moveDown is paired with a moveUp so the reader stays on the right level. Missing
            // attributes come back as null.
            while(reader.hasMoreChildren()){
                reader.moveDown();
                if(reader.getNodeName().equals("NTPConfig")){
                    result.ntp.ServerIP                  = reader.getAttribute("ServerIP" 		  );
                    result.ntp.ServerPort                = reader.getAttribute("ServerPort"       );
                    result.ntp.RefreshInterval           = reader.getAttribute("RefreshInterval"  );
                }else if(reader.getNodeName().equals("SummerTime")){
                    result.dst.Enable                    = reader.getAttribute("enable"  );
                    result.dst.Auto                      = reader.getAttribute("auto"    );
                    result.dst.Offset                    = reader.getAttribute("offset"  );

                    // start and end are read only inside SummerTime; a repeated start or end child
                    // overwrites the earlier values.
                    while(reader.hasMoreChildren()){
                        reader.moveDown();
                        if(reader.getNodeName().equals("start")){
                            result.dst.StartMonth 		 =  reader.getAttribute("month"  );
                            result.dst.StartWeek 		 =  reader.getAttribute("week"   );
                            result.dst.StartWeekday 	 =  reader.getAttribute("weekday");
                            result.dst.StartHour 		 =  reader.getAttribute("hour"   );
                        }else if(reader.getNodeName().equals("end")){
                            result.dst.EndMonth 		 = reader.getAttribute("month" );
                            result.dst.EndWeek 			 = reader.getAttribute("week"  );
                            result.dst.EndWeekday		 = reader.getAttribute("weekday");
                            result.dst.EndHour 			 = reader.getAttribute("hour"  );
                        }
                        reader.moveUp();
                    }

                }

                reader.moveUp();
            }

            return result;
        }

    }

    /**
     * NTP 配置
     *
     */
    public class NTPConfig implements Cloneable{
        // IP 地址或主机名，如 192.168.10.100 或 ntp.sjtu.edu.cn
        public String ServerIP 		= "";
        // 端口号
        public String ServerPort 		= "";
        // 刷新间隔时间(秒) RefreshInterval
        public String RefreshInterval = "";

        public NTPConfig(){}

        /**
         * All fields are immutable Strings, so the shallow copy made by super.clone is enough for
         * an independent copy.
         */
        @Override
        public Object clone() throws CloneNotSupportedException{
            return super.clone();
        }
    }

    /**
     * DST 配置
     *
     */
    public class DST implements Cloneable{
        // 是否使能夏令时，1 为使能，0 为禁止
        public String Enable 		= "";
        // 是否按日期配置夏令时，1 为是，0 为否
        public String Auto 		= "";
        // 夏令时偏移分钟，如 60 表示加一小时
        public String Offset 		= "";
        // 其下起始时间字段，开始时间和结束时间的配置不同，如按日期配置和按周配置
        public String StartMonth 	= "";
        /**
         * initLocalSummerTimeToConfig fills these as decimal strings: week is the Monday-based
         * week index within the month, weekday runs from 0 for Sunday to 6 for Saturday, and hour
         * from 0 to 23. unmarshal stores whatever the XML holds.
         */
        public String StartWeek     = "";
        public String StartWeekday   = "";
        public String StartHour     = "";
        // 其下结束时间字段
        public String EndMonth 	= "";
        public String EndWeek     	= "";
        public String EndWeekday     = "";
        public String EndHour     	= "";

        public DST(){}

        @Override
        public Object clone() throws CloneNotSupportedException{
            return super.clone();
        }
    }
}
