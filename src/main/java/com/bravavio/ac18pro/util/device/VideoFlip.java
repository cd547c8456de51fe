/*
 * Carries vertical and horizontal flip values as ints, both starting at 0.
 */
package com.bravavio.ac18pro.util.device;

public class VideoFlip {
    public int vflip = 0;
    public int hflip = 0;
}
