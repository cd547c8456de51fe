// Stand-in for the app's servers (account API, AIot99 API, cloud-storage API, feedback mail, the Aliyun cloud's alarm pictures) and the
// LAN cameras: starts their replacements on 127.0.0.1 and points the app's host settings at them.
package com.bravavio.ac18pro.hosts;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.util.email.QQMailSender;
import com.framework.common_lib.net.http.CustomRequestInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class LocalHosts {
    static final Gson GSON = new Gson();
    private static HttpServer server;
    public static AccountHost account;
    public static AIot99Host aiot;
    public static MailHost mail;
    public static CloudStorageHost cloud;

    private LocalHosts() {
    }

    /** Brings the hosts up once on a free port; returns their base URL, also set as the app's host setting. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            account = new AccountHost();
            aiot = new AIot99Host();
            server.createContext("/api/", account);
            server.createContext("/smartiot/", account);
            server.createContext("/anjia/", aiot);
            server.createContext("/g_version_match.php", aiot);
            server.createContext("/pda_more_api.php", aiot);
            server.createContext("/storageapi/", cloud = new CloudStorageHost(aiot));
            server.createContext("/vision/pic/", LocalHosts::picture);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-hosts");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            LanCameras.start();
            mail = new MailHost();
            System.setProperty(QQMailSender.MAIL_SETTING, mail.address());
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(CustomRequestInterceptor.HOST_SETTING, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(CustomRequestInterceptor.HOST_SETTING);
            System.clearProperty(QQMailSender.MAIL_SETTING);
        }
    }

    /** An alarm picture that an event left on the Aliyun cloud stand-in: the camera's frame (one grey, no sensor behind it). */
    private static void picture(HttpExchange ex) throws IOException {
        if (!IoTCloud.get().hasPicture(ex.getRequestURI().getPath())) {
            notFound(ex);
            return;
        }
        BufferedImage frame = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 640, 360);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(frame, "jpg", jpeg);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, jpeg.size());
        try (OutputStream out = ex.getResponseBody()) {
            jpeg.writeTo(out);
        }
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonObject json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A string member, or "" when absent; JSON arrays/objects come back as their JSON text. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void reply(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void notFound(HttpExchange ex) throws IOException {
        ex.sendResponseHeaders(404, -1);
        ex.close();
    }
}
