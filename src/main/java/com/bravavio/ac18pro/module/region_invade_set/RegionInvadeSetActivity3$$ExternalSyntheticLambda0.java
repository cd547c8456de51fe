/*
 * Lets one object serve as any of five callback types for RegionInvadeSetActivity3. Each call is
 * forwarded, together with the stored activity instance, to a static method of that activity. The
 * integer given to the constructor selects the target inside each callback method, so several call
 * sites can share this class by passing different ids.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import android.util.SparseArray;

import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public final /* synthetic */ class RegionInvadeSetActivity3$$ExternalSyntheticLambda0 implements PrivateProtocolUtil2.PrivateProtocolCallBack, IPanelCallback, PrivateProtocolUtil.PrivateProtocolCallBack, SwitchButton.OnCheckedChangeListener, BubbleSeekBar.CustomSectionTextArray {
    /**
     * Fixed selector set at construction. Each switch below reads it, and any id that a switch
     * does not name falls to that switch's default branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Activity passed as the first argument to every target.
     */
    public final /* synthetic */ RegionInvadeSetActivity3 f$0;

    public /* synthetic */ RegionInvadeSetActivity3$$ExternalSyntheticLambda0(RegionInvadeSetActivity3 regionInvadeSetActivity3, int i) {
        this.$r8$classId = i;
        this.f$0 = regionInvadeSetActivity3;
    }

    @Override // com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
    public final void onComplete(boolean z, Object obj) {
        RegionInvadeSetActivity3.$r8$lambda$S6UEedyiAnkO0YiXgPabPJxvMs4(this.f$0, z, obj);
    }

    @Override // PrivateProtocolUtil2.PrivateProtocolCallBack and PrivateProtocolUtil.PrivateProtocolCallBack
    public final void callBack(boolean z, Object obj) {
        int i = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // For example, id 0 and id 2 each reach their own target, while id 1, id 3 or any other
        // value goes to the default one.
        switch (i) {
            case 0:
                RegionInvadeSetActivity3.$r8$lambda$G_A8tALB46vdtmWNxhIKqDoncs0(regionInvadeSetActivity3, z, obj);
                return;
            case 2:
                RegionInvadeSetActivity3.$r8$lambda$uaQKEfbF2SEXO8jYn3up2UtnzJ4(regionInvadeSetActivity3, z, obj);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$0cPAmwvo_7EOTwYMMKERmZNMWyo(regionInvadeSetActivity3, z, obj);
                return;
        }
    }

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public final void onCheckedChanged(SwitchButton view, boolean z) {
        int i = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // Ids 4, 5 and 6 have their own targets. An instance built with id 5 reaches the second
        // case, while id 7 takes the default.
        switch (i) {
            case 4:
                RegionInvadeSetActivity3.$r8$lambda$k5Je7xK3dDCMkujT7e1_cSrO1A8(regionInvadeSetActivity3, view, z);
                return;
            case 5:
                RegionInvadeSetActivity3.$r8$lambda$J3x3oT7Ebok9cCDuOhFSJ2eNR3Y(regionInvadeSetActivity3, view, z);
                return;
            case 6:
                RegionInvadeSetActivity3.$r8$lambda$QDOiJo9GwNYTJD_0ohLTMy9xIkU(regionInvadeSetActivity3, view, z);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$26b8MmMor9Lu1Rlk9SisHUXBGk8(regionInvadeSetActivity3, view, z);
                return;
        }
    }

    @Override // com.xw.repo.BubbleSeekBar.CustomSectionTextArray
    public final SparseArray onCustomize(int i, SparseArray sparseArray) {
        int i2 = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // Only id 8 has its own case, and the returned SparseArray comes straight from whichever
        // target runs.
        switch (i2) {
            case 8:
                return RegionInvadeSetActivity3.$r8$lambda$Ul5B4W_RoYDqXcRnTj_s0JZM_Pg(regionInvadeSetActivity3, i, sparseArray);
            default:
                return RegionInvadeSetActivity3.$r8$lambda$B4gCkGh2S_txM2Y1d0dsACsA_jk(regionInvadeSetActivity3, i, sparseArray);
        }
    }
}
