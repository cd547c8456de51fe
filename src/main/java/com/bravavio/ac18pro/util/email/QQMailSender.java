/*
 * Sends one email through SMTP with the sender's own login. Required fields are checked first on
 * the caller's thread, and any missing one fails fast through the listener. If all are present,
 * the message is built and sent on an IO worker thread. By default the session uses QQ's SMTP
 * server on port 465 with SSL. A host:port system property switches it to that host with SSL
 * turned off. Success or failure after the checks is reported to the listener from the worker
 * thread, not the caller's.
 */
package com.bravavio.ac18pro.util.email;

import android.text.TextUtils;

import com.bravavio.ac18pro.util.email.bean.ZEmailBean;
import com.bravavio.ac18pro.util.thread.ThreadUtils;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.util.Properties;

/**
 * Description: QQ邮箱发送类
 */

public class QQMailSender {
    /** Where this setting (Java system property) holds host:port, mail goes there in plain SMTP. */
    public static final String MAIL_SETTING = "ac18pro.mail";

    /**
     * The bean must not be null, since its fields are read straight away. The listener may be
     * null, in which case every outcome is silently dropped.
     */
    public static void sendEmailWithAttachment(ZEmailBean zmailBean) {

        if (TextUtils.isEmpty(zmailBean.fromAddr)) {
            if (null != zmailBean.listener) {
                zmailBean.listener.sendFailed("fromAddr cannot be null !");
            }
            return;
        }
        if (TextUtils.isEmpty(zmailBean.password)) {
            if (null != zmailBean.listener) {
                zmailBean.listener.sendFailed("password cannot be null !");
            }
            return;
        }
        // Only toAddrs[0] is used when the message is built, so any later array entries are
        // ignored.
        if (zmailBean.toAddrs == null || zmailBean.toAddrs.length == 0) {
            if (null != zmailBean.listener) {
                zmailBean.listener.sendFailed("toAddrs cannot be null !");
            }
            return;
        }

        // Returns right after queuing the work, so the caller learns the result only through the
        // listener.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {

                final String username = zmailBean.fromAddr;
                final String password = zmailBean.password;

                Properties props = new Properties();
                props.put("mail.smtp.host", "smtp.qq.com");
                props.put("mail.smtp.port", "465");
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.ssl.enable", "true");
                // When set, the value must contain a colon. Splitting at the last colon turns
                // "mail.local:2525" into host "mail.local" and port "2525".
                String relay = System.getProperty(MAIL_SETTING);
                if (relay != null) {
                    props.put("mail.smtp.host", relay.substring(0, relay.lastIndexOf(':')));
                    props.put("mail.smtp.port", relay.substring(relay.lastIndexOf(':') + 1));
                    // SSL is switched off for the override but mail.smtp.auth stays true, so the
                    // login is still sent to the override host.
                    props.put("mail.smtp.ssl.enable", "false");
                }

                // The sender address doubles as the SMTP user name, so From and the login account
                // are always the same.
                Session session = Session.getInstance(props,
                        new Authenticator() {
                            @Override
                            public PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication(username, password);
                            }
                        });

                try {
                    MimeMessage message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(username));
                    // InternetAddress.parse accepts a comma-separated list, so a single toAddrs[0]
                    // string can still name several recipients.
                    message.setRecipients(
                            Message.RecipientType.TO,
                            InternetAddress.parse(zmailBean.toAddrs[0]));
                    message.setSubject(zmailBean.subject);

                    // 创建文本部分
                    MimeBodyPart textPart = new MimeBodyPart();
                    textPart.setText(zmailBean.content);

                    // 创建附件部分
                    MimeMultipart multipart = new MimeMultipart();
                    multipart.addBodyPart(textPart);
                    //判断文件是否存在
                    if (null != zmailBean.filePaths && zmailBean.filePaths.length > 0 && !TextUtils.isEmpty(zmailBean.filePaths[0])) {
                        File fp = new File(zmailBean.filePaths[0]);
                        if (fp.exists()) {
                            MimeBodyPart attachmentPart = new MimeBodyPart();
                            attachmentPart.attachFile(fp);
                            multipart.addBodyPart(attachmentPart);
                        }
                    }

                    message.setContent(multipart);
                    Transport.send(message);
                    if (null != zmailBean.listener) {
                        zmailBean.listener.sendSuccess();
                    }
                } catch (Exception e) {
                    if (null != zmailBean.listener) {
                        zmailBean.listener.sendFailed(e.getLocalizedMessage());
                    }
                }

                // Returns true whether or not sending worked, so the real outcome reaches only the
                // listener.
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });

    }
}
