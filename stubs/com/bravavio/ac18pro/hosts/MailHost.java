// Stand-in for the mail server that util/email/QQMailSender sends feedback through: a plain SMTP
// server on 127.0.0.1 that takes each message and keeps it in its mailbox.
package com.bravavio.ac18pro.hosts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MailHost implements Runnable {
    /** The messages received, each as sent after DATA (headers and body). */
    public final List<String> mailbox = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    MailHost() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "mail-host");
        t.setDaemon(true);
        t.start();
    }

    /** host:port that the app's mail setting points at. */
    String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                talk(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)),
                        new PrintWriter(s.getOutputStream(), true));
            } catch (IOException e) {
                // the client went away; wait for the next one
            }
        }
    }

    private void talk(BufferedReader in, PrintWriter out) throws IOException {
        out.print("220 localhost SMTP\r\n");
        out.flush();
        String line;
        while ((line = in.readLine()) != null) {
            String cmd = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
            if (cmd.equals("DATA")) {
                out.print("354 end with <CRLF>.<CRLF>\r\n");
                out.flush();
                StringBuilder msg = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    msg.append(line.startsWith("..") ? line.substring(1) : line).append('\n');
                }
                mailbox.add(msg.toString());
                out.print("250 queued\r\n");
            } else if (cmd.equals("QUIT")) {
                out.print("221 bye\r\n");
                out.flush();
                return;
            } else if (cmd.equals("EHLO") || cmd.equals("HELO") || cmd.equals("MAIL") || cmd.equals("RCPT")
                    || cmd.equals("RSET") || cmd.equals("NOOP")) {
                out.print("250 ok\r\n");
            } else {
                out.print("502 not implemented\r\n");
            }
            out.flush();
        }
    }
}
