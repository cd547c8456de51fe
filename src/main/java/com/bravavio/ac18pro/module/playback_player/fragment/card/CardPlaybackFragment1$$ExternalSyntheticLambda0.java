/*
 * Forwards androidx lifecycle Observer change callbacks to one of six static handlers on
 * CardPlaybackFragment1, chosen by the integer given to the constructor. One class can therefore
 * serve several observers whose payloads differ in type. Each instance keeps the fragment it
 * forwards to and casts the incoming value to the type its handler expects.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;

public final class CardPlaybackFragment1$$ExternalSyntheticLambda0 implements Observer {
    /**
     * The selector is fixed at construction; 0 to 4 each pick their own handler, and every other
     * value falls to the default branch.
     */
    public final int $r8$classId;
    public final CardPlaybackFragment1 f$0;

    public CardPlaybackFragment1$$ExternalSyntheticLambda0(CardPlaybackFragment1 cardPlaybackFragment1, int i) {
        this.$r8$classId = i;
        this.f$0 = cardPlaybackFragment1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each cast must match what the observed source emits. For example, selector 2 casts to
        // AlarmRspData, so a String source would throw ClassCastException on its first change.
        switch (this.$r8$classId) {
            case 0:
                CardPlaybackFragment1.$r8$lambda$Z2bgXtbmy6F_7en2SJhaKiLi3CE(this.f$0, (PlayBackRecord) obj);
                return;
            case 1:
                CardPlaybackFragment1.$r8$lambda$uNdk0SH6kKi_7eCmCas8EDJYjgo(this.f$0, (String) obj);
                return;
            case 2:
                CardPlaybackFragment1.$r8$lambda$XxURhItC89_gnVNH_rI7UZ7dVHs(this.f$0, (AlarmRspData) obj);
                return;
            case 3:
                CardPlaybackFragment1.$r8$lambda$qJy2OeDgpuWHrug7eTIKCF0ifyg(this.f$0, (String) obj);
                return;
            case 4:
                CardPlaybackFragment1.$r8$lambda$0_G6P_MLFvyGdFvYjSgRBSO8nzc(this.f$0, (AlarmRspData) obj);
                return;
            // Covers 5 and any out-of-range selector, treating the value as a String.
            default:
                CardPlaybackFragment1.$r8$lambda$JDJ_7E7zmDkpH3fhtoyjK7fiu0o(this.f$0, (String) obj);
                return;
        }
    }
}
