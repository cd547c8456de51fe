package com.bravavio.ac18pro.view.popu_menu.bean;

/**
 * One entry of a popup menu: the id the click handler dispatches on, its title and icon.
 */
public class CustomPopupMenuItem {
    private final int id;
    private final String title;
    private final int iconRes;

    public CustomPopupMenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
