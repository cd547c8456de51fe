/*
 * When run, calls one of five static methods of RegionInvadeSetActivity3 with the stored activity.
 * The method is chosen by the id given to the constructor, which lets one class serve as several
 * different tasks.
 */
package com.bravavio.ac18pro.module.region_invade_set;

public final /* synthetic */ class RegionInvadeSetActivity3$$ExternalSyntheticLambda5 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RegionInvadeSetActivity3 f$0;

    public /* synthetic */ RegionInvadeSetActivity3$$ExternalSyntheticLambda5(RegionInvadeSetActivity3 regionInvadeSetActivity3, int i) {
        this.$r8$classId = i;
        this.f$0 = regionInvadeSetActivity3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // Ids 0 to 3 each have a case. Id 4, or any larger or negative id, runs the default
        // method.
        switch (i) {
            case 0:
                RegionInvadeSetActivity3.$r8$lambda$G6Jov7RAXtMpA14Z3oxIWjyvXjk(regionInvadeSetActivity3);
                return;
            case 1:
                RegionInvadeSetActivity3.$r8$lambda$Zyl2r9pDp78Y5QEha1HP1sY0eVo(regionInvadeSetActivity3);
                return;
            case 2:
                RegionInvadeSetActivity3.$r8$lambda$T0DizUlIvMdR5iysAK5Sh_SfSv8(regionInvadeSetActivity3);
                return;
            case 3:
                RegionInvadeSetActivity3.$r8$lambda$Ai0jFmYApJtKStqwzIDRHlxFIMw(regionInvadeSetActivity3);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$cEdYBDe0rVjVsxaiCSpMnEsGRXw(regionInvadeSetActivity3);
                return;
        }
    }
}
