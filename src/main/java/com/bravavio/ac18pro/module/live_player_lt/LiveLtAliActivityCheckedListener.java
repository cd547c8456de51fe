/*
 * Forwards check-state changes of a compound button to one of three static handlers on
 * LiveLtAliActivity, picked by the selector fixed at construction.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.widget.CompoundButton;

public final class LiveLtAliActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the constructor; 0 and 1 each pick their own handler, and every other value
     * falls to the default branch.
     */
    public final int classId;
    public final LiveLtAliActivity activity;

    public /* synthetic */ LiveLtAliActivityCheckedListener(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean z) {
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$O9oIIOW4_9KAIWq_4VoxUmmKNh0(activity, compoundButton, z);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$3s7CpMWqaP8_Li_0RLATEMJny_8(activity, compoundButton, z);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$0Q_DbvjN6AMeUAeTTfSwAUAc8o8(activity, compoundButton, z);
                return;
        }
    }
}
