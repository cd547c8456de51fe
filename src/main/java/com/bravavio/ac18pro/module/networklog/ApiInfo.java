/*
 * Describes HTTP APIs as immutable metadata records. Each record holds its parameters, auth and 4G
 * flags, and an optional dependency on another record's id. Param treats an example value as a
 * placeholder when it starts with ${, and placeholderKey strips that wrapper to give the runtime
 * key, such as mainIccid, whose value should replace it. Two static builders return fresh lists:
 * one holds the card status query and the package query that depends on it, and the other holds
 * the two device list queries. A dependency is only a plain id string in previousApiId, matched
 * against another record's id.
 */
package com.bravavio.ac18pro.module.networklog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单个 API 接口的元数据
 * 每个 API 由唯一 ID、请求方式、URL、名称、描述、参数列表组成。
 * 请求参数的示例值有两种形式:
 * 1. Param.example 以 {@code ${<key>}} 为占位时, 表示该值由运行时上下文提供 (mainIccid / iccid).
 * 2. 静态示例字符串.
 */
public class ApiInfo {
    /** 唯一 ID */
    public final String id;
    /** 请求方式 */
    public final String method;
    /** 相对路径 URL */
    public final String url;
    /** 接口名称 */
    public final String name;
    /** 接口描述 */
    public final String description;
    /** 请求参数列表 */
    public final List<Param> params;
    /** 是否需要认证（登录后才能调用） */
    public final boolean needAuth;
    /** 是否仅 4G 设备可调用 */
    public final boolean only4G;
    /**
     * 是否需要先于自身调用另一个接口（{@link #previousApiId}），
     * 且需要复用前置接口响应中的数据。
     */
    public final boolean requiresPrevious;
    /**
     * 前置依赖接口的 id。
     * 取值示例: {@code "icc_id_status_v2"}。
     */
    @Nullable public final String previousApiId;


    /**
     * 简化构造 —— 前置依赖字段使用默认值：
     * requiresPrevious=false / previousApiId=null。
     */
    public ApiInfo(
            @NonNull String id,
            @NonNull String method,
            @NonNull String url,
            @NonNull String name,
            @Nullable String description,
            @NonNull List<Param> params,
            boolean needAuth,
            boolean only4G) {
        // Delegates to the full constructor with no dependency, so requiresPrevious is false and
        // previousApiId is null.
        this(id, method, url, name, description, params,
                needAuth, only4G, false, null);
    }

    /** 扩展构造 —— 支持前置接口依赖声明。 */
    public ApiInfo(
            @NonNull String id,
            @NonNull String method,
            @NonNull String url,
            @NonNull String name,
            @Nullable String description,
            @NonNull List<Param> params,
            boolean needAuth,
            boolean only4G,
            boolean requiresPrevious,
            @Nullable String previousApiId) {
        this.id = id;
        this.method = method;
        this.url = url;
        this.name = name;
        // A null description becomes an empty string, so readers of this field never see null.
        this.description = description == null ? "" : description;
        // Copies the caller's list before wrapping it, so later edits to that list do not show
        // here and this list cannot be changed. The anonymous ArrayList subclasses built by the
        // builders end up as a plain ArrayList copy.
        this.params = Collections.unmodifiableList(new ArrayList<>(params));
        this.needAuth = needAuth;
        this.only4G = only4G;
        this.requiresPrevious = requiresPrevious;
        this.previousApiId = previousApiId;
    }

    /**
     * 单个请求参数定义
     * - location: header / query / body
     * - required: 是否必填
     *
     * example 字面量支持占位格式 {@code ${<key>}}.
     */
    public static class Param {
        /**
         * Keys that appear inside placeholder examples, such as ${mainIccid}; they name values
         * supplied at run time, not literal parameter text.
         */
        public static final String KEY_MAIN_ICCID = "mainIccid";
        public static final String KEY_ICCID = "iccid";
        /** 占位字面量前缀, 同时配合 {@link #placeholderKey()} 解析 key. */
        public static final String PLACEHOLDER_PREFIX = "${";
        public final String name;
        public final String location;
        public final String desc;
        /** 例子值字面量. 占位字面量形如 {@code ${mainIccid}}. */
        public final String example;
        public final boolean required;

        public Param(
                @NonNull String name,
                @NonNull String location,
                @NonNull String desc,
                @NonNull String example,
                boolean required) {
            this.name = name;
            this.location = location;
            this.desc = desc;
            this.example = example;
            this.required = required;
        }

        /** 是否占位字段. */
        public boolean isPlaceholder() {
            // Only the prefix is checked, so a parenthesised note or a plain value such as 500 is
            // not a placeholder.
            return example != null && example.startsWith(PLACEHOLDER_PREFIX);
        }

        /**
         * 占位字面量 {@code ${key}} 中的 key, 例如 {@code ${mainIccid}} 返回 "mainIccid";
         * 非占位时返回 null.
         */
        @Nullable
        public String placeholderKey() {
            if (!isPlaceholder()) {
                return null;
            }
            // Drops the two-character prefix and the last character, which is taken to be the
            // closing brace without a check. For ${iccid}, which has length 8, substring(2, 7)
            // gives iccid.
            return example.substring(PLACEHOLDER_PREFIX.length(), example.length() - 1);
        }
    }

    /** 默认系统/产品 API 列表. */
    public static List<ApiInfo> buildDefaultList() {
        // Each call builds a new mutable list, so one caller's changes do not affect the list
        // returned to another.
        List<ApiInfo> list = new ArrayList<>();

        // API 1: ICCID 卡状态查询 (v2)
        list.add(new ApiInfo(
                "icc_id_status_v2",
                "GET",
                "/api/users/device/iccidStatus",
                "ICCID 卡状态查询",
                "查询 4G 设备的智联卡激活状态。仅 4G 设备可调用，返回 provider 与 mainIccid 等信息。",
                new ArrayList<Param>() {{
                    // Parenthesised examples like this one only describe where a value comes from;
                    // they do not start with ${, so isPlaceholder is false.
                    add(new Param("AnjToken", "header", "登录鉴权 token", "(由登录返回)", true));
                    add(new Param("iccid", "query", "设备 ICCID", "89860...", true));
                    add(new Param("deviceId", "query", "设备 id", "数字串", true));
                }},
                true,
                true
        ));

        // API 2: 智联 99 卡当前套餐查询
        // target / iccid 以占位符声明, 取值依赖前置接口 icc_id_status_v2 的响应。
        list.add(new ApiInfo(
                "card_info_fast",
                "POST",
                "/smartiot/api/v1/getCurrentPackage.json",
                "智联 99 卡当前套餐",
                "查询智联 99 平台卡的当前套餐信息。target=mainIccid、iccid 自动取自前置接口 icc_id_status_v2 的返回值；"
                        + "appId/timestamp/nonceStr/signature 由 ViewModel 自动生成，无需手动填写。",
                new ArrayList<Param>() {{
                    add(new Param(
                            "appId", "body", "智联 99 平台 appId",
                            "(自动填入固定值)", true
                    ));
                    add(new Param(
                            "timestamp", "body", "时间戳 yyyyMMddHHmmss",
                            "(自动生成)", true
                    ));
                    add(new Param(
                            "nonceStr", "body", "32 位随机字符串",
                            "(自动生成)", true
                    ));
                    // Builds the literal ${mainIccid}, so placeholderKey returns mainIccid and
                    // marks this value as one supplied at run time.
                    add(new Param(
                            "target", "body", "主卡 ICCID（mainIccid）",
                            "${" + Param.KEY_MAIN_ICCID + "}", true
                    ));
                    // Same pattern with the iccid key: ${iccid} yields iccid.
                    add(new Param(
                            "iccid", "body", "副卡 ICCID",
                            "${" + Param.KEY_ICCID + "}", true
                    ));
                    add(new Param(
                            "signature", "body", "签名（基于以上参数 + apiSecret）",
                            "(自动签名)", true
                    ));
                }},
                false, true,
                /*requiresPrevious=*/ true,
                /*previousApiId=*/ "icc_id_status_v2"
        ));

        // The status query is added first, ahead of the package query whose previousApiId names
        // it.
        return list;
    }

    /**
     * 智联设备列表与阿里设备列表 API
     */
    public static List<ApiInfo> buildDeviceListApis() {
        // Both entries use the short constructor, so neither declares a dependency, and both have
        // needAuth and only4G false.
        List<ApiInfo> list = new ArrayList<>();

        // API 1: 智联设备列表
        list.add(new ApiInfo(
                "get_user_device_list",
                "POST",
                "/anjia/apiv2/GetUserDeviceList",
                "智联设备列表",
                "获取当前账户绑定的智联（浪涛）设备列表。"
                        + "baseUrl 与前两个接口不同（使用 AIot99_NetAPI.BASE_URL_A_IOT_99_WEB），"
                        + "请求参数和返回参数的加解密已封装在 Base64ConverterFactory 中，"
                        + "由 ViewModel 自动构造 ua/token/stoken 等登录凭据。",
                new ArrayList<Param>() {{
                    add(new Param(
                            "ua", "body", "用户 openId",
                            "(自动从登录数据获取)", true
                    ));
                    add(new Param(
                            "name", "body", "账号名",
                            "(自动从登录数据获取)", true
                    ));
                    add(new Param(
                            "token", "body", "智联登录 token",
                            "(自动从缓存获取)", true
                    ));
                    add(new Param(
                            "stoken", "body", "移动端 token",
                            "(自动生成)", true
                    ));
                    add(new Param(
                            "appkey", "body", "阿里 AppKey",
                            "(自动填入固定值)", true
                    ));
                    // plang and ptype carry literal numbers, 1 and 3, as their examples rather
                    // than placeholders or notes.
                    add(new Param(
                            "plang", "body", "语言 1=中文",
                            "1", true
                    ));
                    add(new Param(
                            "ptype", "body", "平台类型 3",
                            "3", true
                    ));
                }},
                false,
                false
        ));

        // API 2: 阿里设备列表
        // 通过 SDK IoTAPIClient 调用 /uc/listBindingByAccount (apiVersion 1.0.8)。
        list.add(new ApiInfo(
                "list_binding_by_account",
                "GET",
                "/uc/listBindingByAccount",
                "阿里设备列表",
                "查询当前账户绑定的阿里云设备列表。"
                        + "通过阿里 IoTAPIClient SDK 调用，路径为 /uc/listBindingByAccount（apiVersion 1.0.8），"
                        + "不需要传智联设备，直接获取阿里侧绑定的设备。",
                new ArrayList<Param>() {{
                    // The example 1 is the first page; paging is described as starting there and
                    // advancing automatically, up to 500 entries per page.
                    add(new Param(
                            "pageNo", "query", "页码（从 1 开始，自动分页）",
                            "1", true
                    ));
                    add(new Param(
                            "pageSize", "query", "每页数量（最大 500）",
                            "500", true
                    ));
                    // These header entries are listed for display with plain-text examples; none
                    // of them is a placeholder.
                    add(new Param(
                            "authType", "header", "鉴权方式",
                            "iotAuth (SDK 自动处理)", true
                    ));
                    add(new Param(
                            "apiVersion", "header", "API 版本",
                            "1.0.8", true
                    ));
                }},
                false,
                false
        ));

        // Returns a new list on each call, the same way buildDefaultList does.
        return list;
    }
}
