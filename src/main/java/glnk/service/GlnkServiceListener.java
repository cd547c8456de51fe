package glnk.service;

/**
 * Class to send call backs about the status of glnkServer
 */
public abstract class GlnkServiceListener {

	public void onPushSvrInfo(String svrlist, String myGid, int nRef){
		
	};

    /**
     * device big version <br>
     * 硬件版本
     * @param gid the gid of device
     * @param szversion the big version
     */
    
    public void onDevVersion(String gid, String szversion){
    }

    /**
     * when device change to online or offline
     * @param gid GID of device
     * @param nstate state of device
     */
    public void onChanged(String gid, int nstate) {
    	
    }


    /**
     * CloudAuth-related result
     * @param status result of cloudAuth
     * @param szContext gid list
     */
	public  void onCloudAuthResult(int status,String szContext){};
	
    /**
     * szDes receives the "pregidlist" field of the native event.
     */
    public void onSdkKeyAuthResult(int status,String szDes){};

	public void onDevLbsSvrTimeStamp(int nTs,String DevID){};
	public void onDevDoorDellWebDomain(String szDomain,int nPort){};
	
	
	
	public void onDevAbilityCallBack(String msgStr,String msgStrCmd){
	}

    public void onGooSvrAlarmPushCallBack(String msgStr,String msgStrCmd){
        
    }
    
    public void onGooSvrTransRebootRsp(String msgStr,int nGooResult,int nDevResult){
        
    }
    
    
    public void onGooSvrDDStateTips(String msgStr, int nChannelNo, int nState, int nVirNo, String nAlarmTime,String msImagePath){
    	
	}
    /**
     * gid and tlvData arrive as raw bytes. nTlvDataLen comes from native code and is not checked
     * against tlvData.length.
     */
    public void onGooSvrTransMsgRsp(byte[] gid, int nTlvCode, int nGooResult, int nDevResult, byte[] tlvData, int nTlvDataLen){
    }
    
    
    /**
     * nOfflineSvrTs is taken from the "nOfflineSvrTs" key. Every method here has an empty default,
     * so subclasses override only the events they need.
     */
    public void gooDevExtInfoCb(String gid,int nOfflineSvrTs){
    }
    
    
    public void onDevBindSateCallBack(String msgStr,String msgStrCmd,String msgStrCmd2){
    	//第一个参数：gid ， 第二个参数: areaNodeName ，第三个参数： mainAccount
    }

}
