/*
 * Filters CommonDevice objects against a HashMap, using matchesMap when classId is 0 and
 * matchesMapKey otherwise.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.util.HashMap;
import java.util.function.Predicate;

public final class MonitorViewModelPredicate implements Predicate {
    public final HashMap map;

    @Override
    public final boolean test(Object o) {
        boolean match = false;
        if (classId == 0) {
            // The cast means the predicate only accepts CommonDevice elements; anything else
            // throws ClassCastException.
            match = MonitorViewModel.matchesMap(map, (CommonDevice) o);
        } else {
            match = MonitorViewModel.matchesMapKey(map, (CommonDevice) o);
        }
        return match;
    }

    //0使用matchesMap，其他值使用matchesMapKey
    public final int classId;

    public MonitorViewModelPredicate(HashMap map, int classId) {
        this.classId = classId;
        this.map = map;
    }
}
