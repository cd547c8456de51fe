/*
 * Keeps one AudioSender per client id in a process-wide registry, replacing and releasing any
 * previous sender when an id is added again and routing audio data to a sender by its id.
 */
package ipc.android.sdk.audio;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AudioSendersMng {
    Map<Long,AudioSender> SendersList = new HashMap<>();

    private static AudioSendersMng instance = null;

    /**
     * Created lazily on first call.
     */
    public static AudioSendersMng getInstance() {
        if (instance == null) {
            instance = new AudioSendersMng();
        }
        return instance;
    }


    public void AddSender(long client_id, String ip,int port,String username,String psw,
                          String AudioFormat,String channels,String samplerate,String bitrate) {

        // Releases any sender already registered under this id before a new one takes its place.
        RemoveSender(client_id);
        AudioSender sender = new AudioSender(ip,port,username,psw,
                AudioFormat,channels,samplerate,bitrate);
        SendersList.put(client_id, sender);
    }

    public void RemoveSender(long client_id) {
        AudioSender sender = SendersList.get(client_id);
        if(sender != null){
            sender.release();
            SendersList.remove(client_id);
        }

    }

    public int SendAudioData(long client_id,byte[] data, int size, long timeStamp) {
        AudioSender sender = SendersList.get(client_id);
        // -1 marks an id with no registered sender.
        if(sender == null)
            return -1;
        return sender.sendData(data,size,timeStamp);
    }

    /**
     * Releases every sender, then empties the registry.
     */
    public void release() {
        Iterator<AudioSender> iter = SendersList.values().iterator();
        while(iter.hasNext()) {
            AudioSender sender = iter.next();
            sender.release();
        }
        SendersList.clear();
    }
}
