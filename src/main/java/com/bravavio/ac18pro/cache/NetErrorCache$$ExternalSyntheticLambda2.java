/*
 * Adapts a NetErrorCache or AlarmMsgViewModel instance to a one-argument Function, and the integer
 * given to the constructor picks which call apply makes.
 */
package com.bravavio.ac18pro.cache;

import com.bravavio.ac18pro.module.alarm_msg.AlarmMsgViewModel;

import java.util.function.Function;

public final /* synthetic */ class NetErrorCache$$ExternalSyntheticLambda2 implements Function {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ NetErrorCache$$ExternalSyntheticLambda2(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Ids 0, 1 and 2 cast the held object to NetErrorCache and look up the FZ, ALI or ZL list,
        // using the argument as a user name; any other id treats the object as an
        // AlarmMsgViewModel and the argument as a Throwable.
        switch (this.$r8$classId) {
            case 0:
                return ((NetErrorCache) this.f$0).fzDeviceFor((String) obj);
            case 1:
                return ((NetErrorCache) this.f$0).aliDeviceFor((String) obj);
            case 2:
                return ((NetErrorCache) this.f$0).zlDeviceFor((String) obj);
            default:
                return AlarmMsgViewModel.$r8$lambda$VBMNY9VghLNCpfkKG9GvA73l9Pw((AlarmMsgViewModel) this.f$0, (Throwable) obj);
        }
    }
}
