/*
 * Splits a list into consecutive chunks of a fixed length, with the last chunk holding the
 * remainder; the chunks are subList views backed by the input list.
 */
package com.bravavio.ac18pro.util.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtil {

    public static <T> List<List<T>> groupList(List<T> list, int subListLength) {
        if (list == null || list.isEmpty() || subListLength <= 0) {
            return Collections.emptyList();
        }
        List<List<T>> result = new ArrayList<>();
        int size = list.size();
        // One extra pass covers the remainder. For example, 7 items in chunks of 3 give count 3
        // and chunks [0,3), [3,6) and [6,7). With 6 items, the third chunk is empty and is dropped
        // below.
        int count = size / subListLength + 1;
        for (int i = 0; i < count; i++) {
            int startNum = i * subListLength;
            int endNum;
            if (size % subListLength + startNum == size) {
                endNum = size;
            } else {
                endNum = (i + 1) * subListLength;
            }
            List<T> subList = list.subList(startNum, endNum);
            if (!subList.isEmpty()) {
                result.add(subList);
            }
        }

        return result;
    }

}
