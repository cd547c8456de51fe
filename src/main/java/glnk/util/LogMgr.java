/*
 * Keeps one static print flag that setEnablePrint replaces; printf_D and printf_E only read that
 * flag and write nothing.
 */
package glnk.util;

public class LogMgr{

    private static Boolean mbIsPrint = true;

    public static void printf_D(String msTag,String message)
    {
        mbIsPrint.booleanValue();
    }
    public static void printf_E(String msTag,String message)
    {
        mbIsPrint.booleanValue();
    }
    public static void setEnablePrint(Boolean state){
        mbIsPrint = state;
    }
}
