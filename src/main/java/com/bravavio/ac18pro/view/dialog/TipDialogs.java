/*
 * Wraps the third-party DialogV3 message, bottom-menu, input and notification dialogs behind
 * static show factories that take framework-style callbacks such as
 * DialogInterface.OnClickListener. Each factory builds and displays the library dialog at once,
 * adapts the caller's listener to the library's own listener type, and returns a thin wrapper
 * around the shown dialog. Callers then adjust the open dialog through that wrapper with
 * setCanCancel, setTitle or setCustomView. The nested classes reuse the library's class names, so
 * library types are always written fully qualified here.
 */
package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.Notification;

import java.util.ArrayList;

public class TipDialogs
{
    /**
     * Holds the library dialog that a factory has already shown. It is set only by the private
     * constructor, so every instance comes from one of the static show methods.
     */
    MessageDialog mMsgDialog;

    private TipDialogs(MessageDialog dialog)
    {
        mMsgDialog = dialog;
    }

    public void setCanCancel(boolean bCanCancel)
    {
        // Skips the call when the wrapper holds no dialog; otherwise the flag goes straight to the
        // library dialog.
        if (null != mMsgDialog)
        {
            mMsgDialog.setCancelable(bCanCancel);
        }
    }

    public static TipDialogs showNormalInfoDialog(AppCompatActivity activity, String title, String msg)
    {
        // Shows a single button labelled with the app's OK string and attaches no handler, so a
        // tap only runs the library's default behaviour.
        MessageDialog dialog = MessageDialog.show(activity,title,msg, activity.getResources().getString(R.string.ok));
        return new TipDialogs(dialog);
    }

    public static TipDialogs showNormalInfoDialog(AppCompatActivity activity, String title, String msg,DialogInterface.OnClickListener listener)
    {
        MessageDialog dialog = MessageDialog.show(activity,title,msg, activity.getResources().getString(R.string.ok));
        if(null != listener)
        {
            // Adapts the library callback to the framework one by passing BUTTON_POSITIVE and a
            // DialogInterface whose cancel() and dismiss() are empty, so the listener cannot close
            // the dialog through that argument.
            dialog.setOnOkButtonClickListener((baseDialog, v)->
            {
                listener.onClick(new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                }, DialogInterface.BUTTON_POSITIVE);
                // The same false is returned by every adapted button handler in this class.
                return false;
            });
        }
        return new TipDialogs(dialog);
    }

    /**
     * Only the positive button gets a callback; the negative button keeps the library default, and
     * cancelability is not touched, unlike the seven-argument overload below.
     */
    public static TipDialogs showQuestionDialog(AppCompatActivity activity, String title, String msg,String positiveText,DialogInterface.OnClickListener listener,String negativeText)
    {
        MessageDialog dialog = MessageDialog.show(activity,title,msg,positiveText,negativeText);
        if(null != listener)
        {
            dialog.setOnOkButtonClickListener((baseDialog, v)->
            {
                listener.onClick(new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                }, DialogInterface.BUTTON_POSITIVE);
                return false;
            });
        }
        return new TipDialogs(dialog);
    }

    public static class NotificationMsg
    {
        private Notification mNotification;
        private NotificationMsg(Notification nt)
        {
            mNotification = nt;
        }

        /**
         * Shows a library notification with the LONG duration and also a short Toast with the same
         * content, so the text appears in two places.
         */
        public static NotificationMsg show ( Context context , int iconRes , String title , String content)
        {
            String strContent = content;
            Notification.show(context,title,strContent,iconRes, Notification.DURATION_TIME.LONG);
            Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
            return new NotificationMsg(null);
        }

        public void setOnNotificationClickListener(NotificationMsg.OnNotificationClickListener onNotificationClickListener)
        {

        }


        public interface OnNotificationClickListener
        {
            void OnClick(int code) ;
        }
    }

    public static class BottomMenu
    {
        com.kongzue.dialog.v3.BottomMenu mDialog;
        private BottomMenu(com.kongzue.dialog.v3.BottomMenu dlg)
        {
            mDialog = dlg;
        }

        public static BottomMenu show(AppCompatActivity activity , ArrayList<String> opts,BottomMenu.OnMenuItemClickListener listener)
        {
            // Copies opts into a new list before handing it to the library, and forwards each
            // tap's text and zero-based index; with a null listener taps reach no caller code.
            BottomMenu dlg = new BottomMenu(com.kongzue.dialog.v3.BottomMenu.show(activity, new ArrayList<>(opts), new com.kongzue.dialog.interfaces.OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index)
                {
                    if(null != listener)
                        listener.onClick( text,  index);
                }
            }));
            return dlg;
        }

        /**
         * canceltext labels the cancel button. autoDismiss has no counterpart in the library's
         * BottomMenu, which always closes after an item is tapped.
         */
        public static BottomMenu show(AppCompatActivity activity , ArrayList<String> opts,BottomMenu.OnMenuItemClickListener listener,boolean autoDismiss,String canceltext)
        {
            // Builds the menu exactly like the three-argument show, then relabels the cancel
            // button on the menu that is already shown.
            BottomMenu dlg = new BottomMenu(com.kongzue.dialog.v3.BottomMenu.show(activity, new ArrayList<>(opts), new com.kongzue.dialog.interfaces.OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index)
                {
                    if(null != listener)
                        listener.onClick( text,  index);
                }
            }));
            dlg.mDialog.setCancelButtonText(canceltext);
            return dlg;
        }

        public void setCustomView(View view)
        {
            // Forwards to the wrapped library menu.
            mDialog.setCustomView(view);
        }

        public void setTitle(String title)
        {
            mDialog.setTitle(title);
        }



        public interface OnMenuItemClickListener {
            void onClick(String text, int index);
        }
    }

    public  static class InputDialog
    {
        com.kongzue.dialog.v3.InputDialog mDialog;
        private InputDialog(com.kongzue.dialog.v3.InputDialog dlg)
        {
            mDialog = dlg;
        }

        public static InputDialog show(AppCompatActivity activity , String title , String content , String hintText, InputDialogOkButtonClickListener buttonClickListener,String defaultInputText)
        {
            // The caller's defaultInputText, the last parameter here, is passed fifth to the
            // library, after hintText.
            com.kongzue.dialog.v3.InputDialog dlg = com.kongzue.dialog.v3.InputDialog.show(activity,title,content,hintText,defaultInputText);
            dlg.setOnOkButtonClickListener(new OnInputDialogButtonClickListener()
            {
                @Override
                public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v, String inputStr) {
                    // The listener's boolean goes back to the library unchanged; with no listener
                    // false is returned, matching the other handlers in this class.
                    if( null != buttonClickListener)
                        return buttonClickListener.onClick( inputStr) ;
                    return  false;
                }
            } );
            return new InputDialog(dlg);
        }

        public void setCustomView(View view)
        {
            mDialog.setCustomView(view);
        }

        public interface InputDialogOkButtonClickListener
        {
            boolean onClick(String inputStr) ;
        }
    }

    /**
     * Like the six-argument overload, but it also wires a negative callback and turns off
     * cancelling, so back presses and outside taps do not close the dialog.
     */
    public static TipDialogs showQuestionDialog(AppCompatActivity activity, String title, String msg,String positiveText,DialogInterface.OnClickListener positiveListener,String negativeText, DialogInterface.OnClickListener negativeListener)
    {
        MessageDialog dialog = MessageDialog.show(activity,title,msg,positiveText,negativeText);

        // Runs before any listener is attached, so the dialog is non-cancelable even when both
        // listeners are null.
        dialog.setCancelable(false);
        if(null != positiveListener)
        {
            dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener()
            {
                @Override
                public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v)
                {
                    DialogInterface o = new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    };
                    positiveListener.onClick( o, DialogInterface.BUTTON_POSITIVE);
                    return false;
                }
            }) ;
        }
        // The negative listener is optional on its own; when set it receives BUTTON_NEGATIVE and
        // the same kind of no-op DialogInterface as the positive one.
        if(null != negativeListener)
        {
            dialog.setOnCancelButtonClickListener((baseDialog, v)->
            {
                negativeListener.onClick(new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                }, DialogInterface.BUTTON_NEGATIVE);
                return false;
            });
        }
        return new TipDialogs(dialog);
    }
}
