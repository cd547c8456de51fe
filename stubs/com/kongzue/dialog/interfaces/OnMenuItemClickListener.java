// Stand-in for Kongzue DialogV3's menu listener (no registry serves the library).
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
