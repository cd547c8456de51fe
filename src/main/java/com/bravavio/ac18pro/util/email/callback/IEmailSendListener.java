package com.bravavio.ac18pro.util.email.callback;

/**
 * Progress of one e-mail send. sendSuccess and sendFailed may arrive on a background thread.
 */
public interface IEmailSendListener {
    void sendStart();

    void sendSuccess();

    void sendFailed(String errorMsg);
}
