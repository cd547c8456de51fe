/*
 * Acts as both a dialog button listener and a window-insets listener, holding no state except an
 * id. Neither path touches an activity instance; both call static handlers on LiveLtAliActivity.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class LiveLtAliActivity$$ExternalSyntheticLambda98 implements OnDialogButtonClickListener, OnApplyWindowInsetsListener {
    public final int $r8$classId;

    public LiveLtAliActivity$$ExternalSyntheticLambda98(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The id is ignored here; whatever insets the handler returns go back to the view system.
        return LiveLtAliActivity.$r8$lambda$ongGxlgkoHoIaQ3ENOfa2Jc2dyA(view, windowInsetsCompat);
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        // Only id 1 selects the second click handler; 0 and any other value take the first.
        if (this.$r8$classId != 1) {
            return LiveLtAliActivity.$r8$lambda$WT_QrvUWDXdgHHZvg_JDiu9dsfI(baseDialog, view);
        }
        return LiveLtAliActivity.$r8$lambda$5TaAJDPpwf8fVXuQKowJmfgFLhw(baseDialog, view);
    }
}
