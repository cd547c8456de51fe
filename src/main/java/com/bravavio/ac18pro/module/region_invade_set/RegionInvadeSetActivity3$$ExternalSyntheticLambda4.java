/*
 * Bottom-menu click listener that carries an ArrayList captured at creation. On each click it
 * hands that list, the activity, and the clicked item's text and index to one of four static
 * methods of RegionInvadeSetActivity3, selected by the constructor's id.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import com.bravavio.ac18pro.view.dialog.TipDialogs;

import java.util.ArrayList;

public final /* synthetic */ class RegionInvadeSetActivity3$$ExternalSyntheticLambda4 implements TipDialogs.BottomMenu.OnMenuItemClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RegionInvadeSetActivity3 f$0;
    /**
     * List captured when the listener is built. The same reference goes to the handler on every
     * click.
     */
    public final /* synthetic */ ArrayList f$1;

    public /* synthetic */ RegionInvadeSetActivity3$$ExternalSyntheticLambda4(RegionInvadeSetActivity3 regionInvadeSetActivity3, ArrayList arrayList, int i) {
        this.$r8$classId = i;
        this.f$0 = regionInvadeSetActivity3;
        this.f$1 = arrayList;
    }

    @Override // com.bravavio.ac18pro.view.dialog.TipDialogs.BottomMenu.OnMenuItemClickListener
    public final void onClick(String str, int i) {
        // Ids 0, 1 and 2 have their own handlers, and 3 or any other value uses the default.
        switch (this.$r8$classId) {
            case 0:
                RegionInvadeSetActivity3.$r8$lambda$bMeBb6mmrgTTvcKM4BlNnHwKc4I(this.f$0, this.f$1, str, i);
                return;
            case 1:
                RegionInvadeSetActivity3.$r8$lambda$OT5CQJXQX1GLzp2tk53XX77aYZc(this.f$0, this.f$1, str, i);
                return;
            case 2:
                RegionInvadeSetActivity3.$r8$lambda$XDBqXj5XTmaKuJUWfMknxJ23fqw(this.f$0, this.f$1, str, i);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$pRIAd_IfZECMoBAuODVffv5gFvA(this.f$0, this.f$1, str, i);
                return;
        }
    }
}
