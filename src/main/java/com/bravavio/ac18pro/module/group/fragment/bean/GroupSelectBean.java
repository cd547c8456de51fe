/*
 * Mutable state for one group row in the group selection dialog: name, checked state, device count
 * and whether it is the current group.
 */
package com.bravavio.ac18pro.module.group.fragment.bean;

public class GroupSelectBean {
    private String groupName; // 组名
    private boolean isSelect; // 是否选中
    /**
     * Shown after the "设备数：" label in the row.
     */
    private int devCount;
    /**
     * When true, GroupDialogAdapter shows the current-group label and hides this row's checkbox.
     */
    private boolean isCurrentGroup;

    public GroupSelectBean(String groupName, boolean isSelect, int devCount, boolean isCurrentGroup) {
        this.groupName = groupName;
        this.isSelect = isSelect;
        this.devCount = devCount;
        this.isCurrentGroup = isCurrentGroup;
    }

    public int getDevCount() {
        return devCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isCurrentGroup() {
        return isCurrentGroup;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCurrentGroup(boolean currentGroup) {
        isCurrentGroup = currentGroup;
    }

    public void setDevCount(int devCount) {
        this.devCount = devCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves out isCurrentGroup.
     */
    @Override
    public String toString() {
        return "GroupSelectBean{" +
                "groupName='" + groupName + '\'' +
                ", isSelect=" + isSelect +
                ", devCount=" + devCount +
                '}';
    }
}
