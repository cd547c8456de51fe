/*
 * One dialog button listener serves four dialog actions of CloudPlaybackFragment2. The
 * construction id picks the static method, which receives the fragment, the dialog and the clicked
 * button index unchanged.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import android.content.DialogInterface;

public final /* synthetic */ class CloudPlaybackFragment2DialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CloudPlaybackFragment2 f$0;

    public /* synthetic */ CloudPlaybackFragment2DialogListener(CloudPlaybackFragment2 cloudPlaybackFragment2, int i) {
        this.$r8$classId = i;
        this.f$0 = cloudPlaybackFragment2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Ids 0, 1 and 2 have their own cases.
        switch (this.$r8$classId) {
            case 0:
                CloudPlaybackFragment2.$r8$lambda$VyouuNbewJK_Ut8PVhhCecOACJ8(this.f$0, dialogInterface, i);
                break;
            case 1:
                CloudPlaybackFragment2.$r8$lambda$hCMtRTlpPC_sinBVe12_R3hz6G4(this.f$0, dialogInterface, i);
                break;
            case 2:
                CloudPlaybackFragment2.$r8$lambda$JC_W5ATDV3qOMEuvYg9zi7mQ2vs(this.f$0, dialogInterface, i);
                break;
            // Any other id, such as 3 or a negative value, lands here.
            default:
                CloudPlaybackFragment2.$r8$lambda$qzdr4faMyiIDEkPtRWilsqGW1x4(this.f$0, dialogInterface, i);
                break;
        }
    }
}
