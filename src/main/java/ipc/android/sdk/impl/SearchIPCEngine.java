/*
 * Finds cameras on the local network by UDP broadcast. The constructor opens a broadcast-enabled
 * socket and starts a thread that keeps receiving replies. startSearch then sends
 * Defines.SEARCH_STR to port 3001 on the broadcast address at a fixed interval. Each reply
 * containing XML_WTD is parsed into a NetSDK_IPC_ENTRY and handed to the listener. stopSearch
 * halts sending and makes the thread ignore replies; release also closes the socket and interrupts
 * the thread, and a later startSearch reopens both.
 */
package ipc.android.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import ipc.android.sdk.Util.NetworkHelper;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

public class SearchIPCEngine {
	private final String TAG = "SearchIPCEngine";
	Timer searchTimer = null;
	Thread recvThread=null;
	/**
	 * Volatile because the receive thread polls it while other threads set it.
	 */
	volatile boolean isStopRecv = false;
	boolean isStopSearch = false;
	private int mDestPort = 0;
	private int mUdpPktDuration = 1000; 
	private DatagramSocket mSocket;
	
	private Context mContext;

	public boolean isEngineReady = false;

    
	public static SearchIPCEngine newInstance(Context context){
		return new SearchIPCEngine(context);
	}
	
	private boolean recvPacket(DatagramSocket socket, byte[]  recvBuf){ 
	    DatagramPacket recvDp = new DatagramPacket(recvBuf, recvBuf.length);
	    try {
			socket.receive(recvDp);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
	}
	/**
	 * The broadcast address is looked up on every send; any failure, including a null socket after
	 * stopRecvServer, is printed and returns false.
	 */
	private boolean sendPacket(byte[]  sendBuf){
		try {
			InetAddress bcast = NetworkHelper.getBroadcastAddress(mContext);
			DatagramPacket sendDp = new DatagramPacket(sendBuf, sendBuf.length);
			sendDp.setAddress(bcast);
			sendDp.setPort(mDestPort); 
			mSocket.send(sendDp);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private boolean startRecvServer() {
		isStopRecv = false;
		try {
			// The no-argument constructor binds to any free local port, and device replies come
			// back to that port.
			mSocket = new DatagramSocket();
			mSocket.getLocalPort();
			mSocket.setBroadcast(true);
			mSocket.setReuseAddress(true); 
			// The thread keeps this local reference, so it still checks the old socket after
			// stopRecvServer sets mSocket to null.
			final DatagramSocket socket = mSocket;

			recvThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while(!isStopRecv && !socket.isClosed()){
					    // A fresh 4096-byte buffer is used for each packet; bytes beyond the
					    // received length stay zero, and the whole buffer goes to the string check
					    // and to fromXML.
					    byte[]  recvBuf = new byte[4096];
						if(recvPacket(socket, recvBuf))
						{
							String recevedMess = new String(recvBuf);
							System.out.getClass();
							// While searching is stopped, replies are still received but dropped.
							if(!isStopSearch)
							{
								try{
									if(!TextUtils.isEmpty(recevedMess)&&recevedMess.contains("XML_WTD")){
									NetSDK_IPC_ENTRY  entry = new NetSDK_IPC_ENTRY();
									entry = (NetSDK_IPC_ENTRY) entry.fromXML(recvBuf);
									// A null listener throws here, and that is caught and printed
									// just like a parse failure.
									listener.OnIPCSearched(entry);
									}
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
			recvThread.start();

		} catch (SocketException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Closing the socket makes the blocked receive throw, so recvPacket returns false and the loop
	 * exits on the closed-socket check.
	 */
	private boolean stopRecvServer(){
		isStopRecv = true;
		if(mSocket != null && !mSocket.isClosed()){
			mSocket.close();
			mSocket = null;
		}
		return true;
	}
	
	
	
	public  SearchIPCEngine(Context context) {
		mContext = context;
		if( startRecvServer()){
			isEngineReady = true;
		}else{
			//search engine ready failed
			isEngineReady = false;
		}
		
	}
	public interface OnIPCSearchedListener {
		
		void OnIPCSearched(NetSDK_IPC_ENTRY entry);
	}
	
    OnIPCSearchedListener listener;
    // set listener for searched devices
	public void setListener(OnIPCSearchedListener listener ){
		this.listener = listener;
	}
	
	public void setUdpPktDuration(int duration){
		// Zero or negative values fall back to 1000 ms; a new value only takes effect on the next
		// startSearch, because the timer reads it when scheduled.
		if(duration <= 0 ){
			mUdpPktDuration = 1000;
		}else{
			mUdpPktDuration = duration;
		}
	}
	
	// start search devices by UDP in current net segment.
		public boolean startSearch(){
			
			// Cancels any earlier timer so that only one broadcast timer runs; a cancelled Timer
			// cannot be scheduled again, so a new one is created below.
			stopSearch();
			
			// After release isStopRecv is true, so the socket and receive thread are recreated
			// here.
			if(isStopRecv){
				isEngineReady = startRecvServer();
			}
			if(!isEngineReady){
				return false;
			}
			
			mDestPort = Defines.DES_PTZ_PORT;
			isStopSearch = false;
			searchTimer = new Timer();
			// The first send runs at once, then repeats every mUdpPktDuration ms (every 1000 ms by
			// default) until stopSearch.
			searchTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					byte[]  sendBuf = Defines.SEARCH_STR.getBytes();
					sendPacket(sendBuf);
				}
			}, 0 ,this.mUdpPktDuration);
			return true;
		}
		
		// stop search devices by UDP
		public void stopSearch(){
			try {
				isStopSearch = true;
				
				if(searchTimer!= null){
					searchTimer.cancel();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// modify IP by device's SN
		public void modifyIPByBroadcast(String SN,NetSDK_LANConfig lanConfig){
		// Uses the same envelope as the search message but with Msg_code 2, carrying the serial
		// number and the LAN settings from lanConfig.
		String MODIFY_STR = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n"
				+"<XML_WTD>\n"
				+"<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"2\" Msg_flag=\"0\"/>\n"
				+"<MESSAGE_BODY>\t\t\n"
				+"<IPC_SERIALNUMBER\nSerialNumber=\"" +SN 
				+"\"\n/><LANConfig\nMacAddress=\""
				+lanConfig.getMACAddress()
				+"\"\nDHCP=\""
				+lanConfig.getDhcpEnable()
				+"\"\nIPAddress=\""
				+lanConfig.getIPAddress()
				+"\"\nNetmask=\""
				+lanConfig.getNetMask()
				+"\"\nGateway=\""
				+lanConfig.getGateWay()
				+"\"\nDNS1=\""
				+lanConfig.getDNS1()
				+"\"\nDNS2=\""
				+lanConfig.getDNS2()
				+"\"\n/></MESSAGE_BODY>\n"
				+"</XML_WTD>\n";
		// A one-shot timer sends the packet once on its own thread and then cancels itself.
		Timer timerSenConfig = new Timer(); 
		timerSenConfig.schedule(new TimerTask() {
			
			@Override
			public void run() {
				byte[]  sendBuf = MODIFY_STR.getBytes();
				sendPacket(sendBuf);
				timerSenConfig.cancel();
			}
		}, 0); 
			
		}
		
		//shut down search engine 
		public void release(){
			try{
				stopSearch();
				stopRecvServer();
				// If socket creation failed, recvThread is null; the resulting exception is caught
				// and printed.
				recvThread.interrupt();
				recvThread = null;
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		
}
