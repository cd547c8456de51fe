/*
 * Immutable tab entry for the FlycoTabLayout CustomTabEntity interface: the constructor fixes the
 * title and two icon resource ids, and the three getters hand them back unchanged to the tab
 * layout.
 */
package com.bravavio.ac18pro.module.live_player.tool;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the live screens' PTZ tab bar: its title and its selected/unselected icons.
 */
public class MyCustomTabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public MyCustomTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
