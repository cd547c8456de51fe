/*
 * Builds dimension key strings by joining a shared top-level prefix, a group segment and a per-key
 * suffix. Each nested class reads DimensionKeys.prefix during its own static initialization, which
 * first triggers initialization of the outer class, so the base prefix is always set by then. The
 * fields are not final, so they are not compile-time constants; each value is computed once, when
 * its class initializes.
 */
package com.igexin.push.dimension;

public final class DimensionKeys {
  /**
   * Base segment for every key below; a later reassignment does not reach nested classes that have
   * already initialized.
   */
  static String prefix = "dim-2-";
  
  public static final class GroupOneKeys {
    /**
     * Must stay above the keys in this class: static fields initialize in text order, so a key
     * declared earlier would read null and produce "null10-1".
     */
    static String prefix = DimensionKeys.prefix + "1-";
    
    /**
     * Traced: "dim-2-" + "1-" + "10-1" gives "dim-2-1-10-1"; the other keys in this class follow
     * the same pattern.
     */
    static String key10_1 = prefix + "10-1";
    
    static String key11_1 = prefix + "11-1";
    
    static String key12_1 = prefix + "12-1";
    
    static String key13_1 = prefix + "13-1";
    
    static String key14_1 = prefix + "14-1";
    
    static String key15_1 = prefix + "15-1";
    
    static String key16_1 = prefix + "16-1";
    
    static String key16_2 = prefix + "16-2";
    
    static String key17_1 = prefix + "17-1";
    
    static String key17_2 = prefix + "17-2";
    
    static String key17_3 = prefix + "17-3";
    
    static String key17_4 = prefix + "17-4";
    
    static String key18_1 = prefix + "18-1";
    
    static String key18_2 = prefix + "18-2";
    
    static String key18_3 = prefix + "18-3";
    
    static String key18_4 = prefix + "18-4";
    
    static String key19_1 = prefix + "19-1";
    
    /**
     * Field order does not affect the values, since each key depends only on the prefix above.
     */
    static String key1_1 = prefix + "1-1";
    
    static String key20_1 = prefix + "20-1";
    
    static String key21_1 = prefix + "21-1";
    
    static String key21_2 = prefix + "21-2";
    
    static String key21_3 = prefix + "21-3";
    
    static String key21_4 = prefix + "21-4";
    
    static String key22_1 = prefix + "22-1";
    
    static String key1_2 = prefix + "1-2";
    
    static String key1_3 = prefix + "1-3";
    
    static String key1_4 = prefix + "1-4";
    
    static String key2_1 = prefix + "2-1";
    
    static String key2_2 = prefix + "2-2";
    
    static String key2_3 = prefix + "2-3";
    
    static String key2_4 = prefix + "2-4";
    
    static String key3_1 = prefix + "3-1";
    
    static String key4_1 = prefix + "4-1";
    
    static String key5_1 = prefix + "5-1";
    
    static String key6_1 = prefix + "6-1";
    
    static String key6_2 = prefix + "6-2";
    
    static String key6_3 = prefix + "6-3";
    
    static String key6_4 = prefix + "6-4";
    
    static String key7_1 = prefix + "7-1";
    
    static String key8_1 = prefix + "8-1";
    
    static String key9_1 = prefix + "9-1";
  }
  
  public static final class GroupTwoThreeKeys {
    /**
     * Only the three group-2 keys use this prefix; the group-3 keys join the top-level prefix
     * directly.
     */
    static String prefix = DimensionKeys.prefix + "2-";
    
    /**
     * Resolves to "dim-2-2-1-1"; package-private like every key in GroupOneKeys.
     */
    static String key2_1_1 = prefix + "1-1";
    
    static String key2_2_1 = prefix + "2-1";
    
    static String key2_3_1 = prefix + "3-1";
    
    /**
     * Public, and built from DimensionKeys.prefix rather than this class's prefix, so it gives
     * "dim-2-3-10-1" and not "dim-2-2-3-10-1".
     */
    public static String key3_10_1 = DimensionKeys.prefix + "3-10-1";
    
    public static String key3_10_2 = DimensionKeys.prefix + "3-10-2";
    
    public static String key3_11_1 = DimensionKeys.prefix + "3-11-1";
    
    public static String key3_11_2 = DimensionKeys.prefix + "3-11-2";
    
    public static String key3_13_1 = DimensionKeys.prefix + "3-13-1";
    
    public static String key3_13_2 = DimensionKeys.prefix + "3-13-2";
    
    public static String key3_1_1 = DimensionKeys.prefix + "3-1-1";
    
    public static String key3_1_2 = DimensionKeys.prefix + "3-1-2";
    
    public static String key3_2_1 = DimensionKeys.prefix + "3-2-1";
    
    public static String key3_2_2 = DimensionKeys.prefix + "3-2-2";
    
    public static String key3_3_1 = DimensionKeys.prefix + "3-3-1";
    
    public static String key3_3_2 = DimensionKeys.prefix + "3-3-2";
    
    public static String key3_4_1 = DimensionKeys.prefix + "3-4-1";
    
    public static String key3_4_2 = DimensionKeys.prefix + "3-4-2";
    
    public static String key3_5_1 = DimensionKeys.prefix + "3-5-1";
    
    public static String key3_5_2 = DimensionKeys.prefix + "3-5-2";
    
    public static String key3_6_1 = DimensionKeys.prefix + "3-6-1";
    
    public static String key3_6_2 = DimensionKeys.prefix + "3-6-2";
    
    public static String key3_7_1 = DimensionKeys.prefix + "3-7-1";
    
    public static String key3_7_2 = DimensionKeys.prefix + "3-7-2";
    
    public static String key3_8_1 = DimensionKeys.prefix + "3-8-1";
    
    public static String key3_8_2 = DimensionKeys.prefix + "3-8-2";
    
    /**
     * Like each group-3 key, it comes in a pair whose members differ only in the final suffix, 1
     * or 2.
     */
    public static String key3_9_1 = DimensionKeys.prefix + "3-9-1";
    
    public static String key3_9_2 = DimensionKeys.prefix + "3-9-2";
  }
}
