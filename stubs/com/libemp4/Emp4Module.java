// Stand-in for the vendor's libEmp4 MP4 recording library: init has nothing to set up.
package com.libemp4;

public class Emp4Module {
    public static void init() {
    }
}
