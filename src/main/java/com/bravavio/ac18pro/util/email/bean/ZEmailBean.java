package com.bravavio.ac18pro.util.email.bean;

import com.bravavio.ac18pro.util.email.callback.IEmailSendListener;

/**
 * One e-mail to send, as filled in by ZMailManager and read by QQMailSender.
 */
public class ZEmailBean {
    public String fromAddr;
    public String password;
    public String nickName;
    public String subject;
    public String content;
    public String[] filePaths;
    public String[] toAddrs;
    public IEmailSendListener listener;
}
