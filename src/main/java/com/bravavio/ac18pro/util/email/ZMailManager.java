/*
 * Fluent builder for one e-mail. The static fromAddr creates it, and each setter fills the shared
 * ZEmailBean and returns the same builder. send() hands the finished bean to QQMailSender. Fields
 * that are never set stay null in the bean.
 */
package com.bravavio.ac18pro.util.email;

import com.bravavio.ac18pro.util.email.bean.ZEmailBean;
import com.bravavio.ac18pro.util.email.callback.IEmailSendListener;

/**
 * Builder of one e-mail: ZMailManager.fromAddr(..)....send() hands it to QQMailSender.
 */
public class ZMailManager {
    /**
     * One bean per builder; every setter writes into it and send passes this same object on.
     */
    private final ZEmailBean bean = new ZEmailBean();

    private ZMailManager(String fromAddr) {
        bean.fromAddr = fromAddr;
    }

    /**
     * The constructor is private, so every builder starts from a sender address.
     */
    public static ZMailManager fromAddr(String fromAddr) {
        return new ZMailManager(fromAddr);
    }

    public ZMailManager password(String password) {
        bean.password = password;
        return this;
    }

    public ZMailManager nickName(String nickName) {
        bean.nickName = nickName;
        return this;
    }

    public ZMailManager subject(String subject) {
        bean.subject = subject;
        return this;
    }

    public ZMailManager content(String content) {
        bean.content = content;
        return this;
    }

    /** Attachment paths; an empty path means no attachment. */
    public ZMailManager file(String... filePaths) {
        // Stores the varargs array as given; calling file again replaces the earlier paths rather
        // than adding to them.
        bean.filePaths = filePaths;
        return this;
    }

    public ZMailManager toAddrs(String[] toAddrs) {
        bean.toAddrs = toAddrs;
        return this;
    }

    public ZMailManager listener(IEmailSendListener listener) {
        bean.listener = listener;
        return this;
    }

    /**
     * sendStart runs synchronously on the caller's thread before the hand-off; the listener is
     * optional and the other two callbacks come from the sender.
     */
    public void send() {
        if (bean.listener != null) {
            bean.listener.sendStart();
        }
        QQMailSender.sendEmailWithAttachment(bean);
    }
}
