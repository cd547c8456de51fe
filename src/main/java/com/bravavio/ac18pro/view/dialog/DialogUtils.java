/*
 * Builds two dialogs and returns them without showing them. The first is a progress spinner the
 * user cannot cancel. The second shows an image full screen; it closes on back, on a tap outside
 * it, or on a tap on the photo.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.ac18pro.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DialogUtils {

    /** A spinner with the message that the user cannot cancel; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createPhotoViewDialog(Context mContext, Bitmap bitmap) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The layout is inflated with no parent and attachToRoot set to false. Its root must be a
        // PhotoView, or this cast fails.
        PhotoView photoView = (PhotoView) layoutInflater.inflate(R.layout.dialog_photo_view, null, false);
        photoView.setImageBitmap(bitmap);

        Dialog dialog = new Dialog(mContext, R.style.photo_view_AlertDialog_style);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(photoView);
        // This is set after setContentView, so the window fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The anonymous listener captures the local dialog. A tap on the image dismisses the
        // dialog if it is still showing.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            // PhotoView 1.2.4 has no outside-tap callback; kept for the later listener form.
            public void onOutsidePhotoTap() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }
}
