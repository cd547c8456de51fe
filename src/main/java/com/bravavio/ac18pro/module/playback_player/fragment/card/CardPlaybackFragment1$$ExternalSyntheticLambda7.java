/*
 * Forwards view clicks to one of eleven static click handlers on CardPlaybackFragment1, picked by
 * the integer passed to the constructor, so a single listener class can serve many buttons. The
 * fragment reference and the clicked view are passed on unchanged, and nothing is kept between
 * clicks.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.view.View;

public final class CardPlaybackFragment1$$ExternalSyntheticLambda7 implements View.OnClickListener {
    /**
     * Handler selector: values 0 through 9 map to their own case, and every other value reaches
     * the default.
     */
    public final int $r8$classId;
    /**
     * Fragment that receives the click; it is held for the listener's lifetime, so a view that
     * keeps this listener also keeps the fragment reachable.
     */
    public final CardPlaybackFragment1 f$0;

    public CardPlaybackFragment1$$ExternalSyntheticLambda7(CardPlaybackFragment1 cardPlaybackFragment1, int i) {
        this.$r8$classId = i;
        this.f$0 = cardPlaybackFragment1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: a listener built with selector 7 calls the eighth handler in the list when its
        // view is tapped.
        switch (this.$r8$classId) {
            case 0:
                CardPlaybackFragment1.$r8$lambda$lMoqT8dEVzHRPt0PZv8ovmne8dI(this.f$0, view);
                return;
            case 1:
                CardPlaybackFragment1.$r8$lambda$gaBR_R_DYNqWKEQxxEogWYPod0s(this.f$0, view);
                return;
            case 2:
                CardPlaybackFragment1.$r8$lambda$Q1rxxrTICdAM7vBwedTESeKnTIg(this.f$0, view);
                return;
            case 3:
                CardPlaybackFragment1.$r8$lambda$8WO4X54ENWxUHtpzfDtDJp3cP7A(this.f$0, view);
                return;
            case 4:
                CardPlaybackFragment1.$r8$lambda$RvOKPY4jXSWYFJ8KMOp3nfMx8v0(this.f$0, view);
                return;
            case 5:
                CardPlaybackFragment1.$r8$lambda$_ZoKUdjrquiCIjzdLQt85usFyZg(this.f$0, view);
                return;
            case 6:
                CardPlaybackFragment1.$r8$lambda$Q5Ywtoyqu5CAWp0w___qkYIP_mw(this.f$0, view);
                return;
            case 7:
                CardPlaybackFragment1.$r8$lambda$18AxBMl02JpzL4FP_1t0AJUtNJo(this.f$0, view);
                return;
            case 8:
                CardPlaybackFragment1.$r8$lambda$XZCbGwh_3MNkPDmdphqG2Dd65IQ(this.f$0, view);
                return;
            case 9:
                CardPlaybackFragment1.$r8$lambda$QoMY6twZisjkhDpw_PpZZandX_w(this.f$0, view);
                return;
            // Catches 10 and any value outside 0 to 9.
            default:
                CardPlaybackFragment1.$r8$lambda$DcdkkqEPT4GReFtYGq7QAT016_E(this.f$0, view);
                return;
        }
    }
}
