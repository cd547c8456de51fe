/*
 * Runnable that forwards a stored string to one of two static methods, chosen by classId. A
 * classId of 1 sends it with the target cast to RegDeviceNetConnectionByBleActivity$1, and any
 * other value sends it with the target cast to RegDeviceNetConnectionByBleActivity.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

public final class RegDeviceNetConnectionActivity$$ExternalSyntheticLambda2 implements Runnable {
    public final int classId;
    public final Object target;
    public final String value;

    public RegDeviceNetConnectionActivity$$ExternalSyntheticLambda2(Object obj, String str, int i) {
        this.classId = i;
        this.target = obj;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The target's runtime type must match the branch that classId picks, or the cast throws
        // ClassCastException.
        switch (this.classId) {
            case 1:
                String str = this.value;
                RegDeviceNetConnectionByBleActivity$1.$r8$lambda$A_NV40vUo8ODmUQ4ER_xi6c8PRM((RegDeviceNetConnectionByBleActivity$1) this.target, str);
                return;
            default:
                RegDeviceNetConnectionByBleActivity.$r8$lambda$vgXgtzWPFZx3R73rx0O2AKEgIMU((RegDeviceNetConnectionByBleActivity) this.target, this.value);
                return;
        }
    }
}
