/*
 * Serves as the OK-button handler of a kongzue dialog for two different screens, chosen by the
 * $r8$classId given at construction. Id 1 reads the five views as IPInputWidgets and the two
 * objects as a LinkedList and a String, then calls into CloudIdAuthorizationDeviceListActivity.
 * Any other id reads them as three EditTexts and four Spinners and calls into
 * ToolDiskCalculatorActivity. The target method also receives the dialog and the clicked view, and
 * its boolean becomes the click result.
 */
package com.bravavio.ac18pro.module.lan_device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;
import com.bravavio.ac18pro.view.editext.IPInputWidget;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.LinkedList;

public final /* synthetic */ class LanDeviceListActivity$$ExternalSyntheticLambda6 implements OnDialogButtonClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;
    public final /* synthetic */ View f$1;
    public final /* synthetic */ View f$2;
    public final /* synthetic */ View f$3;
    public final /* synthetic */ ViewGroup f$4;
    public final /* synthetic */ ViewGroup f$5;
    /**
     * f$6 and f$7 are typed Object because their real types depend on the branch: a LinkedList and
     * a String for id 1, two Spinners otherwise.
     */
    public final /* synthetic */ Object f$6;
    public final /* synthetic */ Object f$7;

    public /* synthetic */ LanDeviceListActivity$$ExternalSyntheticLambda6(BaseActivity baseActivity, View view, View view2, View view3, ViewGroup viewGroup, ViewGroup viewGroup2, Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
        this.f$1 = view;
        this.f$2 = view2;
        this.f$3 = view3;
        this.f$4 = viewGroup;
        this.f$5 = viewGroup2;
        this.f$6 = obj;
        this.f$7 = obj2;
    }

    public final boolean onClick(BaseDialog baseDialog, View view) {
        // The id must match the captured values. Pairing id 1 with views that are not
        // IPInputWidgets, or another id with values that are not EditTexts and Spinners, throws
        // ClassCastException at click time rather than at construction.
        switch (this.$r8$classId) {
            case 1:
                return CloudIdAuthorizationDeviceListActivity.$r8$lambda$3hJb3bCtwY60fMFnW4CmEcOIgrM((CloudIdAuthorizationDeviceListActivity) this.f$0, (IPInputWidget) this.f$1, (IPInputWidget) this.f$2, (IPInputWidget) this.f$3, (IPInputWidget) this.f$4, (IPInputWidget) this.f$5, (LinkedList) this.f$6, (String) this.f$7, baseDialog, view);
            default:
                return ToolDiskCalculatorActivity.$r8$lambda$91WxxAnF3VknWOFOOr9gbM819FE((ToolDiskCalculatorActivity) this.f$0, (EditText) this.f$1, (EditText) this.f$2, (EditText) this.f$3, (Spinner) this.f$4, (Spinner) this.f$5, (Spinner) this.f$6, (Spinner) this.f$7, baseDialog, view);
        }
    }
}
