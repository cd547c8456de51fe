/*
 * Forwards a view click to one of six static handlers on LiveLtAliActivity. Each handler gets the
 * activity, one extra captured object and the view. Ids 0 to 4 treat that object as a
 * CommonDevice, and any other id treats it as an ArrayAdapter.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public final class LiveLtAliActivity$$ExternalSyntheticLambda94 implements View.OnClickListener {
    public final int $r8$classId;
    public final LiveLtAliActivity f$0;
    /**
     * Typed as Object because its real type depends on the id; a mismatch fails with
     * ClassCastException only when the click happens.
     */
    public final Object f$1;

    public LiveLtAliActivity$$ExternalSyntheticLambda94(LiveLtAliActivity liveLtAliActivity, Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = liveLtAliActivity;
        this.f$1 = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$WmwkrnlG_P6JszhJKCibz5GABRw(this.f$0, (CommonDevice) this.f$1, view);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$lXe5DSQgSBcRTcRNGjF6vqp3wm8(this.f$0, (CommonDevice) this.f$1, view);
                return;
            case 2:
                LiveLtAliActivity.$r8$lambda$6KTWenRkyi0cAQG2KGgNWTgzHxU(this.f$0, (CommonDevice) this.f$1, view);
                return;
            case 3:
                LiveLtAliActivity.$r8$lambda$I4IFTCvi5KDiq6QmByB8kX1hQhs(this.f$0, (CommonDevice) this.f$1, view);
                return;
            case 4:
                LiveLtAliActivity.$r8$lambda$duvauyg85XX8nUMZXSrIQtmPk3E(this.f$0, (CommonDevice) this.f$1, view);
                return;
            // Covers every id above 4 and every negative id, so any such instance must be built
            // with an ArrayAdapter.
            default:
                LiveLtAliActivity.$r8$lambda$z_Kmi5nbMljvUQtJA748oO9lL7M(this.f$0, (ArrayAdapter) this.f$1, view);
                return;
        }
    }
}
