// Stand-in for the cameras on the LAN: answers the app's search broadcast (SearchIPCEngine, UDP
// port 3001; without Wi-Fi it goes to the loopback address of the LAN host setting) with one reply for each
// camera held, and applies the IP settings sent by broadcast to the camera with that serial. The
// cameras sit at that loopback address, where they take talk audio (TCP port 8091, AudioSender).
package com.bravavio.ac18pro.hosts;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ipc.android.sdk.Util.NetworkHelper;
import ipc.android.sdk.impl.Defines;

public final class LanCameras {
    /** One camera: its serial number, name (OSD), account and LAN settings (attribute -> value). */
    public static final class Camera {
        public final String serial, osd, user, password;
        public final Map<String, String> lan = new ConcurrentHashMap<>();
        /** Its cloud id ("productKey@deviceName@001"), "1" once online, the setup code (C:) it got. */
        public volatile String p2pId = "", p2pStatus = "", netCfgCode = "";
        /** The talk audio bytes the camera got from a signed-in user. */
        public final AtomicLong talkBytes = new AtomicLong();

        /**
         * The Wi-Fi setup text the camera reads from the app's QR codes or sound wave
         * ("S:ssid;P:pwd;C:1234;U:account;I:A8;"): it joins the network and comes online
         * answering with the code C.
         */
        public void provision(String setup) {
            for (String field : setup.split(";")) {
                if (field.startsWith("C:")) {
                    netCfgCode = field.substring(2);
                }
            }
            p2pStatus = "1";
        }

        Camera(String serial, String osd, String user, String password) {
            this.serial = serial;
            this.osd = osd;
            this.user = user;
            this.password = password;
            lan.put("MacAddress", "00:11:22:33:44:" + String.format("%02X", serial.hashCode() & 0xff));
            lan.put("DHCP", "1");
            lan.put("IPAddress", address);
            lan.put("Netmask", "255.0.0.0");
            lan.put("Gateway", "127.0.0.1");
            lan.put("DNS1", "");
            lan.put("DNS2", "");
        }
    }

    public static final List<Camera> cameras = new CopyOnWriteArrayList<>();
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static DatagramSocket socket;
    private static String address = "127.0.0.1";

    private LanCameras() {
    }

    /** Listens on the first loopback address (127.0.0.N) whose port is free, set as the app's LAN host setting. */
    public static synchronized void start() throws IOException {
        for (int n = 1; socket == null; n++) {
            try {
                ServerSocket talk = new ServerSocket(8091, 8, InetAddress.getByName("127.0.0." + n));
                try {
                    socket = new DatagramSocket(new InetSocketAddress("127.0.0." + n, Defines.DES_PTZ_PORT));
                } catch (BindException e) {
                    talk.close();
                    throw e;
                }
                address = "127.0.0." + n;
                System.setProperty(NetworkHelper.LAN_HOST_SETTING, address);
                Thread t = new Thread(LanCameras::serve, "lan-cameras");
                t.setDaemon(true);
                t.start();
                Thread a = new Thread(() -> {
                    while (true) {
                        try {
                            Socket c = talk.accept();
                            Thread u = new Thread(() -> talk(c), "lan-talk");
                            u.setDaemon(true);
                            u.start();
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "lan-talk-accept");
                a.setDaemon(true);
                a.start();
            } catch (BindException e) {
                if (n == 254) {
                    throw e;
                }
            }
        }
    }

    public static Camera add(String serial, String osd, String user, String password) {
        Camera c = new Camera(serial, osd, user, password);
        cameras.add(c);
        return c;
    }

    private static void serve() {
        byte[] buf = new byte[4096];
        while (true) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
                String req = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                if (req.contains("Msg_code=\"2\"")) {
                    modify(req);
                } else if (req.contains("SYSTEM_SEARCHIPC_MESSAGE")) {
                    for (Camera c : cameras) {
                        byte[] out = reply(c);
                        socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Talk: each message is 8 bytes (marker, length in native order) and the XML; a user signs in
     * with a camera's account (CMD_USER_AUTH, a session id back), opens talk (CMD_RA_START) and
     * sends audio (MEDIA_DATA_MESSAGE: the XML, 4 + 20 bytes of frame header, the audio).
     */
    private static void talk(Socket socket) {
        try (Socket s = socket) {
            java.io.DataInputStream in = new java.io.DataInputStream(s.getInputStream());
            byte[] head = new byte[8];
            Camera user = null;
            while (true) {
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head, 4, 4).order(ByteOrder.nativeOrder()).getInt()];
                in.readFully(body);
                String msg = new String(body, StandardCharsets.ISO_8859_1);
                String answer = null;
                if (msg.contains("CMD_USER_AUTH")) {
                    user = null;
                    for (Camera c : cameras) {
                        if (msg.contains("Username=\"" + c.user + "\"") && msg.contains("Password=\"" + c.password + "\"")) user = c;
                    }
                    answer = "USER_AUTH_MESSAGE\" Msg_code=\"CMD_USER_AUTH\" Msg_flag=\"" + (user == null ? 1 : 0)
                            + "\"/><MESSAGE_BODY><USER_AUTH_PARAM Sessionid=\"" + (user == null ? "" : Long.toHexString(System.nanoTime())) + "\"/>";
                } else if (msg.contains("CMD_RA_START")) {
                    answer = "REVERSE_AUDIO_MESSAGE\" Msg_code=\"CMD_RA_START\" Msg_flag=\"" + (user == null ? 1 : 0) + "\"/><MESSAGE_BODY>";
                } else if (user != null && msg.contains("MEDIA_DATA_MESSAGE")) {
                    user.talkBytes.addAndGet(body.length - msg.indexOf("</XML_TOPSEE>") - 13 - 24);
                }
                if (answer != null) {
                    s.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"GB2312\" ?><XML_TOPSEE><MESSAGE_HEADER Msg_type=\""
                            + answer + "</MESSAGE_BODY></XML_TOPSEE>").getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        } catch (IOException e) {
            // the user hung up
        }
    }

    /** Msg_code 2: IPC_SERIALNUMBER picks the camera, LANConfig's attributes replace its own. */
    private static void modify(String req) {
        int lanAt = req.indexOf("<LANConfig");
        Matcher sn = Pattern.compile("SerialNumber=\"([^\"]*)\"").matcher(req);
        if (lanAt < 0 || !sn.find()) {
            return;
        }
        for (Camera c : cameras) {
            if (c.serial.equals(sn.group(1))) {
                Matcher m = ATTR.matcher(req.substring(lanAt));
                while (m.find()) {
                    c.lan.put(m.group(1), m.group(2));
                }
            }
        }
    }

    /** The search reply, padded with spaces to the size the app reads into. */
    private static byte[] reply(Camera c) {
        StringBuilder osd = new StringBuilder();
        for (byte b : c.osd.getBytes(StandardCharsets.UTF_8)) {
            osd.append(String.format("%02x", b));
        }
        StringBuilder lan = new StringBuilder();
        c.lan.forEach((k, v) -> lan.append(' ').append(k).append("=\"").append(v).append('"'));
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><XML_WTD>"
                + "<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"1\" Msg_flag=\"0\"/><MESSAGE_BODY>"
                + "<DEVICE_TYPE DeviceType=\"IPC\" OSD=\"" + osd + "\"/>"
                + "<IPC_SERIALNUMBER SerialNumber=\"" + c.serial + "\" P2PID=\"" + c.p2pId + "\" P2PSTATUS=\"" + c.p2pStatus
                + "\" P2PNETCFGCODE=\"" + c.netCfgCode + "\" VERSION=\"1.0\"/>"
                + "<LANConfig" + lan + "/>"
                + "<UserConfig><Account Username=\"" + c.user + "\" Password=\"" + c.password + "\" Group=\"admin\" Status=\"1\"/></UserConfig>"
                + "</MESSAGE_BODY></XML_WTD>";
        byte[] out = new byte[4096];
        Arrays.fill(out, (byte) ' ');
        byte[] text = xml.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, out, 0, text.length);
        return out;
    }
}
