package com.bravavio.ac18pro.util.dcim;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.bravavio.ac18pro.module.home.fragment.mine.util.ShareTools;

import java.util.Objects;

/**
 * One listener type serves several scan callbacks, and classId selects which behavior runs.
 */
public final /* synthetic */ class SaveUtils$$ExternalSyntheticLambda2 implements MediaScannerConnection.OnScanCompletedListener {
    public final /* synthetic */ int classId;

    public /* synthetic */ SaveUtils$$ExternalSyntheticLambda2(int i) {
        this.classId = i;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        // Case 0 is the video scan, case 1 logs the result, and any other id is the image scan.
        switch (this.classId) {
            case 0:
                // video scan callback of SaveUtils, result is not used
                Objects.toString(uri);
                return;
            case 1:
                Log.i(ShareTools.TAG, "scanFile: path:" + path + " -> uri:" + uri);
                return;
            default:
                // image scan callback of SaveUtils, result is not used
                Objects.toString(uri);
                return;
        }
    }
}
