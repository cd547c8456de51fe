/*
 * Runs a block and returns its result, reading System.nanoTime before and after, even when the
 * block throws.
 */
package com.bravavio.ac18pro.util;

/**
 * APP性能分析工具类
 */
public class TraceUtils {


    public interface Block<T> {
        T run();
    }

    public static <T> T traceLog(String tag, Block<T> block) {
        long s = System.nanoTime();
        try {
            return block.run();
        } finally {
            long e = System.nanoTime();
        }
    }
}
