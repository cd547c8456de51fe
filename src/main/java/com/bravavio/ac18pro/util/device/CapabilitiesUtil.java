/*
 * Holds capability tag constants in a nested class, plus a static check that takes a tag and a
 * current value and returns false for every argument pair.
 */
package com.bravavio.ac18pro.util.device;

public class CapabilitiesUtil {
    public static class Capability {
        public static final String CAPABILITY_CLOUD = "";
        public static final String CAPABILITY_NET_DEVICE = "";
        public static final String CAPABILITY_DEVICE_NAME = "";
        public static final String CAPABILITY_LIGHT_CONTROL = "";
        public static final String CAPABILITY_MSG_PUSH = "";
        public static final String CAPABILITY_SOUND_SET = "";
        public static final String CAPABILITY_SMART_ANALYSIS = "";
    }

    /**
     * Neither argument is read, so null or unknown tags give the same false result.
     */
    public static boolean isEnable(String capabilityTag, String currentValue) {
        return false;
    }
}
