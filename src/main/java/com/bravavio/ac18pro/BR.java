package com.bravavio.ac18pro;

/**
 * Ids of the data binding variables of the app's layouts, as the data binding compiler numbers
 * them (DataBinderMapperImpl.InnerBrLookup names the same ids).
 */
public class BR {
    public static final int _all = 0;
    public static final int apiInfo = 1;
    public static final int deviceInfo = 2;
    public static final int durationMs = 3;
    public static final int expanded = 4;
    public static final int loading = 5;
    public static final int responseBody = 6;
    public static final int responseStatus = 7;
}
