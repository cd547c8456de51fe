/*
 * Holds one storage device's mount state, space counters, name, status text and percentage as
 * public fields.
 */
package com.bravavio.ac18pro.util.device;

public class StorageInfo {
    public boolean Mounted;
    public int Free;
    public int Used;
    public int Total;
    public String DevName;
    public String Status;
    public int Percent;

}
