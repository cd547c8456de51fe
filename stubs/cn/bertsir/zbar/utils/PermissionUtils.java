// Stand-in for the ZBar scanner's PermissionUtils (cn.bertsir.zbar; no registry serves it):
// answers a request at once from the app's real permission state. Permission groups are
// expanded to the permissions the app asks for in them.
package cn.bertsir.zbar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionUtils {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private FullCallback callback;

    private PermissionUtils(Context context, String... permissions) {
        this.context = context;
        for (String permission : permissions) {
            if ("android.permission-group.CAMERA".equals(permission)) {
                this.permissions.add(Manifest.permission.CAMERA);
            } else if ("android.permission-group.STORAGE".equals(permission)) {
                Collections.addAll(this.permissions, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                this.permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(Context context, String... permissions) {
        return new PermissionUtils(context, permissions);
    }

    /** Nothing is asked of the user here, so no rationale is ever shown. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (callback == null) return;
        if (denied.isEmpty()) callback.onGranted(granted);
        else callback.onDenied(new ArrayList<>(), denied);
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
