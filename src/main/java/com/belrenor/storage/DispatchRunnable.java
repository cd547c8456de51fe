/*
 * Lets one Runnable class carry several different deferred calls: it holds up to three arguments
 * and an int selector, and run() passes the stored objects, cast to the types each target expects,
 * to one of ten static $r8$lambda$ methods on storage, camera, app, adapter and image-pipeline
 * classes. All fields are final and set once in a constructor, so a task's target and arguments
 * are fixed when it is created.
 */
package com.belrenor.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.region_invade_set.region_draw_set.RegionDrawActivity3;
import com.bravavio.ac18pro.module.web_player.bridge.AndroidBridge;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.ArrayList;
import java.util.List;

public final /* synthetic */ class DispatchRunnable implements Runnable {
    public final /* synthetic */ Object arg0;
    public final /* synthetic */ Object arg1;
    public final /* synthetic */ Object arg2;
    /**
     * Selects the call in run(): 0 to 8 each pick a specific target, and any other value, negative
     * ones included, falls to the DelayProducer call in the default branch.
     */
    public final /* synthetic */ int classId;

    public /* synthetic */ DispatchRunnable(Object arg0, Object arg1, int classId, Object arg2) {
        this.classId = classId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Stores its first String in arg2 and its second in arg1, the reverse of the parameter names.
     * Cases 3 and 6 read value2 first and value1 second, so new DispatchRunnable("a", "b", 3,
     * activity) still delivers "a" then "b" to the target.
     */
    public /* synthetic */ DispatchRunnable(String arg1, String arg2, int classId, Object arg0) {
        this.classId = classId;
        this.arg0 = arg0;
        this.arg2 = arg1;
        this.arg1 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        Object value0 = this.arg0;
        Object value1 = this.arg1;
        Object value2 = this.arg2;
        // Casts happen here, not at construction, so an argument of the wrong type for its classId
        // only shows up as a ClassCastException when the task runs.
        switch (i) {
            case 0:
                KeyValueStore.$r8$lambda$ADIz89uyBPPoViq2FAT9V48_ysY((KeyValueStore) value0, (SharedPreferences.OnSharedPreferenceChangeListener) value1, (String) value2);
                break;
            case 1:
                DefaultSurfaceProcessor.$r8$lambda$WrdoSvwmCQvLwZCfEwWtG_mgVW4((DefaultSurfaceProcessor) value0, (ShaderProvider) value1, (CallbackToFutureAdapter.Completer) value2);
                break;
            case 2:
                // Argument order differs from field order here: the request held in arg2 goes
                // first, then arg0, then the completer held in arg1.
                InternalImageProcessor.$r8$lambda$b2aw_6di_kn1zG5f2zU8gXMSxwM((ImageProcessor.Request) value2, (InternalImageProcessor) value0, (CallbackToFutureAdapter.Completer) value1);
                break;
            case 3:
                DeviceInfoSetActivity.$r8$lambda$hxIoy6gEc6ZQe_ENnSmfz5GgM6g((DeviceInfoSetActivity) value0, (String) value2, (String) value1);
                break;
            case 4:
                MonitorViewModel.$r8$lambda$nHO6Ra6ePHM4hjZ51sD1tIVWZSc((MonitorViewModel) value0, (List) value1, (List) value2);
                break;
            case 5:
                RegionDrawActivity3.$r8$lambda$OmdZWFU7glPce2J60ardxh_6_fQ((RegionDrawActivity3) value0, (NetSDK_PersonDetectAlarm) value1, (ArrayList) value2);
                break;
            case 6:
                AndroidBridge.$r8$lambda$ijrwFTpmAsVJE7q_mi5cLN_v93A((AndroidBridge) value0, (String) value2, (String) value1);
                break;
            case 7:
                LoginTokenExpiredReceiver.$r8$lambda$yTW_fsC55BywxUinZ54JsHi3fsY((LoginTokenExpiredReceiver) value0, (Intent) value1, (Context) value2);
                break;
            case 8:
                TrailingLoadStateAdapter.$r8$lambda$AZ_bMfrZeUXImD3vDPTqna7vpqI((RecyclerView.LayoutManager) value0, (TrailingLoadStateAdapter) value1, (RecyclerView) value2);
                break;
            default:
                DelayProducer.$r8$lambda$kQR8PJBEMNYIrmwSKs_WhU0nleI((DelayProducer) value0, (Consumer) value1, (ProducerContext) value2);
                break;
        }
    }
}
