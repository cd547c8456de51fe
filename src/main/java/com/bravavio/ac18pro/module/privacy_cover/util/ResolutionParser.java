/*
 * Turns a stream resolution string into a [width, height] pair. getStreamResolutionSize first
 * tries a literal WxH form through parseArbitraryResolution, then an exact lookup in a fixed table
 * of named sizes, and otherwise falls back to 1280x720. The table is filled once in the static
 * block and is only read afterwards.
 */
package com.bravavio.ac18pro.module.privacy_cover.util;

import java.util.HashMap;
import java.util.Map;

public class ResolutionParser {

    // 常见分辨率简写对应的真实分辨率 [width, height]
    private static final Map<String, int[]> RESOLUTION_MAP = new HashMap<>();

    static {
        // 全景/高分辨率
        RESOLUTION_MAP.put("5MP", new int[]{2592, 1944});
        // Several names share a size, for example 4K and 8MP both give 3840x2160; lookup is by
        // exact, case-sensitive key, so "4k" misses and falls back.
        RESOLUTION_MAP.put("4K", new int[]{3840, 2160});
        RESOLUTION_MAP.put("8MP", new int[]{3840, 2160});
        RESOLUTION_MAP.put("6MP", new int[]{3072, 2048});
        RESOLUTION_MAP.put("12MP", new int[]{4000, 3000});
        RESOLUTION_MAP.put("4MP_H", new int[]{2688, 1512});
        RESOLUTION_MAP.put("4MP", new int[]{2560, 1440});

        // 常见 2K/全高清
        RESOLUTION_MAP.put("3MP", new int[]{2304, 1296});
        // This key contains an X, yet parsing rejects it: splitting gives "3MP(4" and "3)", the
        // first fails parseInt, null comes back, and the table lookup then finds the entry.
        RESOLUTION_MAP.put("3MP(4X3)", new int[]{2048, 1536});
        RESOLUTION_MAP.put("1080P", new int[]{1920, 1080});
        RESOLUTION_MAP.put("2MP", new int[]{1920, 1080});

        // 高清分辨率
        RESOLUTION_MAP.put("1200P", new int[]{1600, 1200});
        RESOLUTION_MAP.put("1024P", new int[]{1280, 1024});
        RESOLUTION_MAP.put("960P", new int[]{1280, 960});
        RESOLUTION_MAP.put("768P", new int[]{1024, 768});
        RESOLUTION_MAP.put("720P", new int[]{1280, 720});

        // 标清/监控
        RESOLUTION_MAP.put("D1", new int[]{704, 576});
        RESOLUTION_MAP.put("HD1", new int[]{704, 288});
        RESOLUTION_MAP.put("VGA", new int[]{640, 480});
        RESOLUTION_MAP.put("WSVGA", new int[]{1024, 576});

        // 网络摄像头常见低分辨率
        RESOLUTION_MAP.put("CIF", new int[]{352, 288});
        RESOLUTION_MAP.put("QVGA", new int[]{320, 240});
        RESOLUTION_MAP.put("HCIF", new int[]{352, 144});
        RESOLUTION_MAP.put("QCIF", new int[]{176, 144});

        // 960系列
        RESOLUTION_MAP.put("960H", new int[]{960, 576});
        RESOLUTION_MAP.put("H960H", new int[]{960, 288});   // 0.5*960*576
        RESOLUTION_MAP.put("Q960H", new int[]{480, 288});   // 480*288
        RESOLUTION_MAP.put("HQ960H", new int[]{480, 144});  // 0.5*480*288
        RESOLUTION_MAP.put("QQ960H", new int[]{240, 144});  // 0.25*960*576

    }


    /**
     * 根据 StreamResolution 返回宽高 [width, height]
     *
     * @param resolution StreamResolution 字符串
     * @return 宽高数组，如果解析失败返回默认 [1280,720]
     */
    public static int[] getStreamResolutionSize(String resolution) {
        // Null or empty input skips both parsing and lookup and gets the default size.
        if (resolution == null || resolution.isEmpty()) return new int[]{1280, 720};

        // 自定义解析 WxH
        int[] custom = parseArbitraryResolution(resolution);
        // Parsing runs before the table, so any number-x-number string wins: "1920x1080" gives
        // {1920, 1080} without a lookup.
        if (custom != null) return custom;

        // 查 map
        int[] size = RESOLUTION_MAP.get(resolution);
        // The returned array is the instance held in the table, so callers must not modify it or
        // later lookups of the same key change.
        if (size != null) return size;

        // fallback
        return new int[]{1280, 720};
    }

    public static void main(String[] args) {
        int[] res1 = getStreamResolutionSize("1920x1080");

        int[] res2 = getStreamResolutionSize("1080P");

        int[] res3 = getStreamResolutionSize("4K");

        int[] res4 = getStreamResolutionSize("720P");

        int[] res5 = getStreamResolutionSize("Unknown");
    }

    /**
     * 解析自定义分辨率 WxH
     */
    private static int[] parseArbitraryResolution(String res) {
        if (res == null || res.isEmpty()) return null;
        // Splits on either case of x. Trailing empty pieces are dropped by split, so "1920x"
        // yields one part and is rejected, while "x1080" yields two and then fails in parseInt.
        String[] parts = res.split("[xX]");
        if (parts.length != 2) return null;
        try {
            // Whitespace around each number is trimmed, so "1920 x 1080" parses; signs are
            // accepted as Integer.parseInt allows, and there is no range check.
            int w = Integer.parseInt(parts[0].trim());
            int h = Integer.parseInt(parts[1].trim());
            return new int[]{w, h};
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
