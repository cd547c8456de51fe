package com.bravavio.ac18pro.module.privacy_cover.view;

/** One privacy-mask area as the device stores it, in video pixels. */
public class MaskRectData {
    public int posX;
    public int posY;
    public int width;
    public int height;
}
