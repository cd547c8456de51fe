/*
 * Keeps one device list and hands out independent copies of it, so no caller ever shares objects
 * with the held list. setMyDataList stores a deep copy, and each getMyDataList returns a fresh
 * deep copy made by a serialization round trip.
 */
package com.bravavio.ac18pro.global_data;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class IntentDataHolder {
    private static ArrayList<CommonDevice> myDataListRef;

    /**
     * Writes the object graph to bytes and reads it back. Every reachable object must be
     * Serializable; otherwise the exception is printed and null is returned. A null source returns
     * null.
     */
    public static <T extends Serializable> T deepCopy(T source) {
        T dest = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(source);
            objectOutputStream.flush();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            dest = (T) objectInputStream.readObject();
            objectOutputStream.close();
            objectInputStream.close();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }

    public static ArrayList<CommonDevice> getMyDataList() {
        // Without this guard deepCopy(null) would still return null; the check just skips the
        // serialization work.
        if (myDataListRef == null) {
            return null;
        }
        return deepCopy(myDataListRef);
    }

    public static void setMyDataList(ArrayList<CommonDevice> newList) {
        if (myDataListRef != null) {
            // The held list is always a private copy, so clearing it affects no caller's list.
            myDataListRef.clear();
            myDataListRef = null;
        }
        // Passing null stores null, after which getMyDataList returns null.
        myDataListRef = deepCopy(newList);
    }
}
