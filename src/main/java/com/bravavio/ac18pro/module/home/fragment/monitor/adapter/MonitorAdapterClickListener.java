/*
 * One click listener type stands in for many MonitorAdapter handlers. It holds the adapter, the
 * device an item shows and a classId. Each click forwards all three, plus the clicked view, to the
 * static MonitorAdapter method that classId picks. The fields are final, so a listener's device
 * and handler are fixed at construction, and a different pair needs a new instance.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.adapter;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public final class MonitorAdapterClickListener implements View.OnClickListener {
    /**
     * Selects the handler: each of 0 to 16 maps to its own MonitorAdapter method, and any other
     * value, negatives included, goes to the default branch.
     */
    public final int classId;
    public final MonitorAdapter adapter;
    public final CommonDevice device;

    /**
     * Arguments arrive as adapter, device, classId, which is a different order from the field
     * declarations.
     */
    public MonitorAdapterClickListener(MonitorAdapter adapter, CommonDevice device, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its call, so exactly one handler runs per click and no
        // case falls through.
        switch (classId) {
            case 0:
                MonitorAdapter.$r8$lambda$5qM_rP4rPzxu57cfSlvE8LUWCow(adapter, device, view);
                return;

            case 1:
                MonitorAdapter.$r8$lambda$Le5zx5DuA4jEWRAsGPyC8USWug4(adapter, device, view);
                return;

            case 2:
                MonitorAdapter.$r8$lambda$B5tsk4Z18_K8BdxUqSiwdriufF0(adapter, device, view);
                return;

            case 3:
                MonitorAdapter.$r8$lambda$5FJ_Pgc_aQTtZZ3ehepespCVCHI(adapter, device, view);
                return;

            case 4:
                MonitorAdapter.$r8$lambda$uDzFK7FAIGHtwM6aiApNfxJoHGE(adapter, device, view);
                return;

            case 5:
                MonitorAdapter.$r8$lambda$fE6Kq69S4Uux7CUCAJXiA7rvl1E(adapter, device, view);
                return;

            case 6:
                MonitorAdapter.$r8$lambda$_CrZ6_PJ02CqUs0sJTuL7j1qz8c(adapter, device, view);
                return;

            case 7:
                MonitorAdapter.$r8$lambda$WOlVOOeLfVYSWSkf1IBr0tDsrvE(adapter, device, view);
                return;

            case 8:
                MonitorAdapter.$r8$lambda$VaLn8Qb__MncItTE0JbyZDvteZY(adapter, device, view);
                return;

            case 9:
                MonitorAdapter.$r8$lambda$d8ve1FHs73mDz2JcR0FqX3m0S9Q(adapter, device, view);
                return;

            case 10:
                MonitorAdapter.$r8$lambda$tYxrjfU8L0BRWSp13_Ug_oXKAh8(adapter, device, view);
                return;

            case 11:
                MonitorAdapter.$r8$lambda$vJXcb_jCQmO9XtdIty10II7Vvdw(adapter, device, view);
                return;

            case 12:
                MonitorAdapter.$r8$lambda$zIpdCFakbx7usZr1DNRBosNTp9c(adapter, device, view);
                return;

            case 13:
                MonitorAdapter.$r8$lambda$MJ8ajOhd8JDlNASxs_o2g7Etmn8(adapter, device, view);
                return;

            case 14:
                MonitorAdapter.$r8$lambda$8Y9LBhjOfBgH2EjfTs0fqak1Ygg(adapter, device, view);
                return;

            case 15:
                MonitorAdapter.$r8$lambda$HNoZijIz6nXD3aQu20LVDPDSUxs(adapter, device, view);
                return;

            case 16:
                MonitorAdapter.$r8$lambda$XIlPsK5cMV60SlB7UDMo53TiVxA(adapter, device, view);
                return;

            // Catches every classId outside 0 to 16.
            default:
                MonitorAdapter.$r8$lambda$IQ6RcXXjKRHaW2s2ggC2frFI9CM(adapter, device, view);
                return;
        }
    }

}
