/*
 * Terminal device record whose plain fields (id, name, group, login, status flags and type)
 * XStream writes as XML elements named exactly like the fields. Runtime-only state is marked
 * omitted and never reaches the XML: the video live state, the per-session notification map and
 * the current key. getNotifyStr reads the map by session number and falls back to a fixed message
 * when nothing is stored.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**##ABSTRACT
 *@note
 *  终端设备信息
 */
@XStreamAlias(value = "Device")
public class Device extends AbstractDataSerialBase implements Serializable {
    /**
     * No per-field aliases exist, so these field names are the XML element names, and renaming a
     * field changes the wire format.
     */
    private String DevId, DevName, DevGroupName,LoginName,LoginPassword;
    /**
     * Expected values are the OFFLINE, HEARTBEAT_LOST and ONLINE constants below (0, 1, 2).
     */
    private int OnLine;//在线，离线，心跳丢失
    private int WithPTZ;
    private int DoubleStream;
    private int RecStatus;
    private int VisitStreamOption;
    private int DevType;
    private int OSS;
    /**
     * Static fields are never written by XStream, so this annotation and the one on OFFLINE make
     * no difference to the output.
     */
    @XStreamOmitField
    private static final long serialVersionUID = 1L;

    @XStreamOmitField
    private int mVideoLiveState = -1;
    @XStreamOmitField
    public Map<String, NotifyInfo> mNotifyInfoMap = new HashMap<String, NotifyInfo>();
    @XStreamOmitField
    public String mCurKey = "";
    @XStreamOmitField
    public static final int OFFLINE = 0;
    public static final int HEARTBEAT_LOST = 1;
    public static final int ONLINE = 2;

    public Device() {
    }

    @Override
    public String toString() {
        // The newline before OnLine splits the text into two lines.
        StringBuffer sb = new StringBuffer();

        sb.append("{Device:[");
        sb.append("DevId=").append(DevId).append(",");
        sb.append("DevName=").append(DevName).append(",");
        sb.append("DevGroupName=").append(DevGroupName).append(",");
        sb.append("\nOnLine=").append(OnLine).append(",");
        sb.append("WithPTZ=").append(WithPTZ).append(",");
        sb.append("DoubleStream=").append(DoubleStream).append(",");
        sb.append("RecStatus=").append(RecStatus).append(",");
        sb.append("VisitStreamOption=").append(VisitStreamOption).append(",");
        sb.append("DevType=").append(DevType).append(",");
        sb.append("OSS=").append(OSS).append(",");
        sb.append("LoginName=").append(LoginName).append(",");
        sb.append("LoginPassword=").append(LoginPassword).append("]}");

        return sb.toString();
    }

    public int getVideoLiveState(){
        return mVideoLiveState;
    }

    public void setVideoLiveState(int liveState){
        mVideoLiveState = liveState;
    }

    public String getDevName() {
        return DevName;
    }

    public void setDevName(String devName) {
        DevName = devName;
    }

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public int getOnLine() {
        return OnLine;
    }

    public void setOnLine(int onLine) {
        OnLine = onLine;
    }

    public String getDevGroupName() {
        return DevGroupName;
    }

    public void setDevGroupName(String DevGroupName) {
        this.DevGroupName = DevGroupName;
    }

    public int getWithPTZ(){
        return WithPTZ;
    }

    public void setWithPTZ(int withPTZ){
        this.WithPTZ = withPTZ;
    }

    public int getDoubleStream(){
        return DoubleStream;
    }

    public void setDoubleStream(int doubleStream){
        this.DoubleStream = doubleStream;
    }
    public int getRecStatus(){
        return RecStatus;
    }
    
    public void setRecStatus(int recstatus){
        this.RecStatus = recstatus;
    }

    public int getVisitStreamOption(){
        return VisitStreamOption;
    }
    public void setVisitStreamOption(int option){
        VisitStreamOption = option;
    }

    public int getDevType(){
        return DevType;
    }
    public void setDevType(int devType){
        this.DevType = devType;
    }
    public String getNotifyStr(String sessionNumber){
        // Does the map lookup twice. It returns the fallback text both when the key is absent and
        // when it maps to null.
        return mNotifyInfoMap.get(sessionNumber) != null ? mNotifyInfoMap.get(sessionNumber).getNotifyStr() : "未知消息";
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        this.LoginName = loginName;
    }

    public String getLoginPassword() {
        return LoginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.LoginPassword = loginPassword;
    }
    /**
     * Exposed as "SupportOss" but backed by the OSS field, so the XML element is still named OSS.
     */
    public int getSupportOss() {
        return OSS;
    }

    public void setSupportOss(int supportOss) {
        this.OSS = supportOss;
    }
}
