/*
 * Holds a group title together with its list of devices. Equality and hash code both use the title
 * and the items, so two groups match when their titles and lists are equal.
 */
package com.bravavio.ac18pro.module.group.module.group_manage.bean;

import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Group implements Serializable {
    private String title;
    private List<DeviceGroupInfo> items;

    public Group(String title, List<DeviceGroupInfo> items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Group)) return false;
        Group group = (Group) o;
        return Objects.equals(title, group.title) &&
                Objects.equals(items, group.items);
    }

    public List<DeviceGroupInfo> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Calling setTitle or setItems changes this hash, so a Group should not be changed while
        // it sits in a hash-based set or map.
        return Objects.hash(title, items);
    }

    public void setItems(List<DeviceGroupInfo> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Group{" +
                "title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
