/*
 * A single object that can be registered as any of five callback types: play end, permission
 * result, alarm item click, time picker selection and pull-to-refresh. Every callback forwards its
 * arguments to a static method on CloudPlaybackFragment2. Only the permission callback reads the
 * id; the others always call the same method whatever id was given.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import android.view.View;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackCloudPlayerView;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Because it implements several interfaces, one instance could be passed where each is expected.
 * The fragment chooses which callback actually fires by where it registers the instance.
 */
public final class CloudPlaybackFragment2Listener implements LtPlaybackCloudPlayerView.OnPlayEndListener, OnPermissionCallback, AlarmMsgAdapter.IOnItemClick, TimeDialog.OnListener, OnRefreshListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CloudPlaybackFragment2 f$0;

    public /* synthetic */ CloudPlaybackFragment2Listener(CloudPlaybackFragment2 cloudPlaybackFragment2, int i) {
        this.$r8$classId = i;
        this.f$0 = cloudPlaybackFragment2;
    }

    @Override // com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackCloudPlayerView.OnPlayEndListener
    public final void onPlayEnd() {
        CloudPlaybackFragment2.$r8$lambda$FuEwfdnlFYzQUzQzpHQpcspW6NQ(this.f$0);
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z) {
        // Id 1 selects one grant handler, and every other id, including 0, selects the other. The
        // granted permission list and the flag are passed through untouched.
        switch (this.$r8$classId) {
            case 1:
                CloudPlaybackFragment2.$r8$lambda$jPNZC3sy2OomY7iyt0u_B_Fy8oI(this.f$0, list, z);
                break;
            default:
                CloudPlaybackFragment2.$r8$lambda$1YnzkvJwJR9nS6yPTULZmRYR0HI(this.f$0, list, z);
                break;
        }
    }

    @Override // com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter.IOnItemClick
    public final void onItemClick(View view, int i, AlarmRspData.DataDTO dataDTO) {
        CloudPlaybackFragment2.$r8$lambda$Qt0VmzybTD9_32DHz_5OrOWQiAU(this.f$0, view, i, dataDTO);
    }

    @Override // com.bravavio.ac18pro.view.dialog.TimeDialog.OnListener
    public final void onSelected(BaseDialog baseDialog, int i, int i2, int i3) {
        CloudPlaybackFragment2.$r8$lambda$QM_jGcuxz9QugxzSTJnJsEapbYI(this.f$0, baseDialog, i, i2, i3);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        CloudPlaybackFragment2.$r8$lambda$47eh92F_zzUHPaxLij22SBTIRO0(this.f$0, refreshLayout);
    }
}
