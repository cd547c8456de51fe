/*
 * Routes many click handlers through one listener class. The int given at construction picks which
 * static handler on CloudPlaybackFragment2 runs, and each handler gets the fragment together with
 * the clicked view. The fragment can create one instance per button, differing only by that int.
 * Nothing is shared between instances, and the id never changes after construction.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import android.view.View;

public final /* synthetic */ class CloudPlaybackFragment2ClickListener implements View.OnClickListener {
    /**
     * Fixed selector for onClick, read once per click.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CloudPlaybackFragment2 f$0;

    /**
     * The id should be one of 0 to 9; any other value quietly selects the default handler.
     */
    public /* synthetic */ CloudPlaybackFragment2ClickListener(CloudPlaybackFragment2 cloudPlaybackFragment2, int i) {
        this.$r8$classId = i;
        this.f$0 = cloudPlaybackFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        CloudPlaybackFragment2 cloudPlaybackFragment2 = this.f$0;
        // Each case returns straight after its call, so exactly one handler runs per click.
        switch (i) {
            case 0:
                CloudPlaybackFragment2.$r8$lambda$pfQ875AyUIRPFszEjfBLQC_Mnw4(cloudPlaybackFragment2, view);
                return;
            case 1:
                CloudPlaybackFragment2.$r8$lambda$fkmUpfs_vm4APIAlNfst__Eb9Vk(cloudPlaybackFragment2, view);
                return;
            case 2:
                CloudPlaybackFragment2.$r8$lambda$e1iPZt7CsJbszmJjD2wVnNwkjbE(cloudPlaybackFragment2, view);
                return;
            case 3:
                CloudPlaybackFragment2.$r8$lambda$kzfxL2ZRoDIpmYKSDpoVqJ_DXEU(cloudPlaybackFragment2, view);
                return;
            case 4:
                CloudPlaybackFragment2.$r8$lambda$WMI3lLx6yL8CKMgBG9jrvFoSGhs(cloudPlaybackFragment2, view);
                return;
            case 5:
                CloudPlaybackFragment2.$r8$lambda$_MH55HofIAEasibuw2WcMloVy_o(cloudPlaybackFragment2, view);
                return;
            case 6:
                CloudPlaybackFragment2.$r8$lambda$cLvZzsQ86wHJE0WWHMpMw62kknE(cloudPlaybackFragment2, view);
                return;
            case 7:
                CloudPlaybackFragment2.$r8$lambda$BEBwilYt0uL9Ca1rMehjGqDgNdU(cloudPlaybackFragment2, view);
                return;
            case 8:
                CloudPlaybackFragment2.$r8$lambda$G0M2rpUFOpqFOPs_7HEgZH9sNYs(cloudPlaybackFragment2, view);
                return;
            case 9:
                CloudPlaybackFragment2.$r8$lambda$cZd5RnHpvdsMua1Jy3uEaJlKhC4(cloudPlaybackFragment2, view);
                return;
            // Catches every id outside 0 to 9, including negative values.
            default:
                CloudPlaybackFragment2.$r8$lambda$2MvzkNoXgXTeQ0ht6yPINIyvZhY(cloudPlaybackFragment2, view);
                return;
        }
    }
}
