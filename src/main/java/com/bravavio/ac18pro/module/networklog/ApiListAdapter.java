/*
 * Builds a RecyclerView list made of an optional device-information header followed by one card
 * per API definition. Each card shows the API's parameters, an execute button and the last
 * response. buildList or buildListNoDevice produce the Item list passed to submitList. Per-card
 * state lives in adapter fields keyed by API id: the single expanded id, the set of loading ids,
 * the stored responses and a shared PreviousData snapshot. The setters change that state and
 * refresh only the affected positions with notify calls, because DiffCallback treats same-id items
 * as unchanged. onBindViewHolder reads that state into ApiViewHolder.bind, whose click handlers
 * call back into setExpanded or the OnExecuteListener.
 */
package com.bravavio.ac18pro.module.networklog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemNetworkLogApiBinding;
import com.bravavio.ac18pro.databinding.ItemNetworkLogDeviceBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 流量日志列表适配器：设备信息头 + API 列表，支持展开/收起、执行按钮与多状态显示；
 * 使用 ListAdapter 搭配 DiffUtil 提供增量更新。
 */
public class ApiListAdapter extends ListAdapter<ApiListAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType; onCreateViewHolder builds a DeviceViewHolder
     * only for TYPE_DEVICE and an ApiViewHolder for any other value.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_API = 1;

    // ================= ViewHolder =================

    /** 设备信息 ViewHolder */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ItemNetworkLogDeviceBinding mBinding;

        public DeviceViewHolder(@NonNull ItemNetworkLogDeviceBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Pushes the text into the binding and applies it at once, so the header shows the new
         * text in the same frame as the rebind.
         */
        public void bind(@NonNull String deviceInfo) {
            mBinding.setDeviceInfo(deviceInfo);
            mBinding.executePendingBindings();
        }
    }

    /** API ViewHolder */
    public class ApiViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ItemNetworkLogApiBinding mBinding;

        /**
         * ApiViewHolder is a non-static inner class because its click handlers read mExpandedApiId
         * and call setExpanded and mExecuteListener on the enclosing adapter.
         */
        public ApiViewHolder(@NonNull ItemNetworkLogApiBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Rebinds all card state for one API from the values onBindViewHolder looks up; because
         * holders are reused, every view and listener is reset here, not only those whose value
         * changed.
         */
        public void bind(
                @NonNull ApiInfo api,
                boolean expanded,
                boolean loading,
                @Nullable ResponseInfo response,
                @Nullable PreviousData previous) {
            // 按请求方法切换标签底色
            int methodBg = "POST".equalsIgnoreCase(api.method)
                    ? R.drawable.bg_network_log_method_post
                    : R.drawable.bg_network_log_method_get;
            mBinding.tvMethod.setBackgroundResource(methodBg);

            mBinding.setApiInfo(api);
            mBinding.setExpanded(expanded);
            mBinding.setLoading(loading);

            // A card without requiresPrevious is always ready; otherwise it needs a snapshot whose
            // mainIccid is non-empty, so for example a null snapshot, or one with only iccid set,
            // keeps the button disabled.
            boolean previousReady = !api.requiresPrevious || (previous != null && previous.isReady());
            mBinding.btnExecute.setEnabled(!loading && previousReady);
            // The need-previous text wins over the executing text, so a card that is loading but
            // not ready still shows the need-previous label.
            mBinding.btnExecute.setText(!previousReady
                    ? itemView.getContext().getString(R.string.network_log_need_previous)
                    : (loading
                            ? itemView.getContext().getString(R.string.network_log_executing)
                            : itemView.getContext().getString(R.string.network_log_run)));

            // A stored response fills status, body and duration and shows the copy button, with
            // the status text green for success and red for failure.
            if (response != null) {
                mBinding.setResponseStatus(response.status);
                mBinding.setResponseBody(response.body);
                mBinding.setDurationMs(response.durationMs);
                // 成功用绿色、失败用红色区分
                int statusColor = response.success ? Color.parseColor("#388E3C") : Color.parseColor("#D32F2F");
                mBinding.tvResponseStatus.setTextColor(statusColor);
                // 有响应才显示复制按钮
                mBinding.btnCopyResponse.setVisibility(View.VISIBLE);
            } else {
                // Clearing every field matters because a recycled holder would otherwise still
                // show the previous card's response.
                mBinding.setResponseStatus(null);
                mBinding.setResponseBody(null);
                mBinding.setDurationMs(null);
                mBinding.btnCopyResponse.setVisibility(View.GONE);
            }
            // Applies the pending data-binding values now, so the views match the new state before
            // the listeners below are attached.
            mBinding.executePendingBindings();

            // 每次 bind 重新设置监听（复用 ViewHolder 时替换旧监听）
            mBinding.btnCopyResponse.setOnClickListener(v -> {
                // The lambda captures this bind's response, so a later setResponse takes effect
                // only after the card is rebound; an empty or null body does nothing.
                if (response != null && !TextUtils.isEmpty(response.body)) {
                    shareAsFile(v.getContext(), response.body);
                }
            });

            // 点击头部切换展开状态
            mBinding.getRoot().setOnClickListener(v -> {
                // NO_POSITION means the holder is no longer tied to an adapter item, for example
                // after removal, so the click is ignored.
                int pos = getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Tapping the expanded card gives false and collapses it; tapping any other card
                // gives true, and setExpanded then collapses the previous card because only one id
                // is kept.
                boolean willExpand = !Objects.equals(mExpandedApiId, api.id);
                setExpanded(api.id, willExpand);
            });

            // 动态填充参数
            fillParams(api, previous);

            mBinding.btnExecute.setOnClickListener(v -> {
                int pos = getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Repeats the readiness check from bind, using the value captured when the card
                // was last bound.
                if (!previousReady) {
                    return;
                }
                mExecuteListener.onExecute(api);
            });
        }

        /**
         * 动态填充参数到 llParamsContainer。
         * 有 placeholderKey 的参数显示上一步返回的值，未就绪时显示 example 与提示。
         *
         * @param api      API 信息
         * @param previous 上一步保存的数据，可为 null
         */
        private void fillParams(@NonNull ApiInfo api, @Nullable PreviousData previous) {
            LinearLayout container = mBinding.llParamsContainer;
            // Removing old rows first keeps a reused holder from stacking this API's rows on top
            // of the previous card's rows.
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            for (ApiInfo.Param param : api.params) {
                // Each row is inflated with attachToRoot false and added explicitly below, so each
                // parameter gets exactly one row, in list order.
                View row = inflater.inflate(R.layout.item_network_log_param_row, container, false);

                // Required parameters get a trailing " *" after the name.
                String nameText = param.name + (param.required ? " *" : "");
                ((TextView) row.findViewById(R.id.tvParamName)).setText(nameText);
                ((TextView) row.findViewById(R.id.tvParamLocation)).setText(param.location);
                ((TextView) row.findViewById(R.id.tvParamDesc)).setText(param.desc);

                // 有 placeholderKey：显示关联值或未就绪提示
                String placeholderKey = param.placeholderKey();
                String exampleText;
                int exampleColor;
                // There are three display cases: a placeholder resolved from the snapshot shows
                // the real value in green, an unresolved placeholder shows the example plus a
                // waiting note in red, and a plain parameter shows its example in blue.
                if (placeholderKey != null) {
                    String resolved = resolvePlaceholder(placeholderKey, previous);
                    // An empty string counts as unresolved, the same as null.
                    if (!TextUtils.isEmpty(resolved)) {
                        exampleText = resolved;
                        exampleColor = Color.parseColor("#388E3C"); // 绿色：已填充
                    } else {
                        exampleText = param.example + " (待上一步返回)";
                        exampleColor = Color.parseColor("#D32F2F"); // 红色：未就绪
                    }
                } else {
                    exampleText = param.example;
                    exampleColor = Color.parseColor("#0b97de"); // 默认蓝色
                }
                TextView tvExample = row.findViewById(R.id.tvParamExample);
                tvExample.setText(exampleText);
                tvExample.setTextColor(exampleColor);
                container.addView(row);
            }
        }

        /**
         * 根据占位符键名返回对应的真实值。
         *
         * @param key      占位符键名
         * @param previous 上一步保存的数据
         * @return 对应的真实值，若未就绪或不存在则返回 null
         */
        @Nullable
        private String resolvePlaceholder(@NonNull String key, @Nullable PreviousData previous) {
            // Only the keys mainIccid and iccid map to snapshot fields; any other key, or a
            // missing snapshot, yields null and so the red waiting text.
            if (previous == null) {
                return null;
            }
            switch (key) {
                case "mainIccid":
                    return previous.mainIccid;
                case "iccid":
                    return previous.iccid;
                default:
                    return null;
            }
        }

        /**
         * 写入临时文件后通过 FileProvider 分享。
         *
         * @param context 上下文，用于获取缓存目录和 FileProvider
         * @param body    要分享的响应体文本
         */
        private void shareAsFile(Context context, String body) {
            try {
                // Files go under a subdirectory of the app cache; the directory is created only
                // when absent, and a creation failure stops with a toast.
                java.io.File root = new java.io.File(context.getCacheDir(), "share_images");
                if (!root.exists() && !root.mkdirs()) {
                    android.widget.Toast.makeText(context, "创建临时目录失败", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                // The millisecond timestamp gives each share its own file name, so shares made in
                // different milliseconds do not overwrite each other.
                java.io.File file = new java.io.File(root, "api_response_" + System.currentTimeMillis() + ".txt");
                // try-with-resources closes the writer before the URI is handed out, so the
                // receiving app reads the complete text.
                try (java.io.FileWriter writer = new java.io.FileWriter(file)) {
                    writer.write(body);
                }

                // The authority is the package name plus ".fileprovider"; getUriForFile throws if
                // the file lies outside the paths that provider exposes, and that exception lands
                // in the catch below.
                android.net.Uri fileUri = FileProvider.getUriForFile(
                        context, context.getPackageName() + ".fileprovider", file);
                android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
                // Without this flag the receiving app could not open the content URI.
                shareIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(android.content.Intent.createChooser(
                        shareIntent, context.getString(R.string.network_log_share_title)));
            } catch (Exception e) {
                // Any failure in writing the file, looking up the URI or starting the chooser ends
                // here and is shown as a short toast with the exception message.
                android.widget.Toast.makeText(context, "分享失败: " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ================= DiffUtil.ItemCallback =================

    /**
     * DiffUtil 回调：设备项始终相同；API 项按 ID 比较是否为同一项，内容比较与之相同。
     * 状态类刷新（展开/加载/响应/上一步数据）由宿主通过 notifyItemChanged 精确驱动。
     */
    public static class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Item> {

        /**
         * Items of different types never match; the single device header always matches itself;
         * API items match by id, with two null ids counting as equal.
         */
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            if (oldItem.type != newItem.type) {
                return false;
            }
            if (oldItem.type == TYPE_DEVICE) {
                return true; // 设备项仅一行
            }
            // API 项按 id 比较是否为同一项
            String oldId = oldItem.apiInfo != null ? oldItem.apiInfo.id : null;
            String newId = newItem.apiInfo != null ? newItem.apiInfo.id : null;
            return Objects.equals(oldId, newId);
        }

        /**
         * Returning the identity result means submitList never rebinds an item that keeps its id,
         * even if its ApiInfo changed; state changes rely on the setters' notify calls.
         */
        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // 内容按同一项规则比较；状态类刷新由外部通过 notifyItemChanged 触发。
            return areItemsTheSame(oldItem, newItem);
        }
    }

    // ================= 静态构建方法 =================

    /**
     * 构建包含设备信息头部的完整列表。
     *
     * @param apis API 定义列表
     * @return 包含 device 项 + N 个 api 项的列表
     */
    public static List<Item> buildList(@NonNull List<ApiInfo> apis) {
        // The capacity leaves room for the header at position 0, which setDeviceInfoText and
        // setPreviousData assume.
        List<Item> list = new ArrayList<>(apis.size() + 1);
        // 第一项：设备信息
        list.add(Item.ofDevice());
        for (ApiInfo api : apis) {
            list.add(Item.ofApi(api));
        }
        return list;
    }

    /** 构建不带设备信息头部的 API 列表。 */
    public static List<Item> buildListNoDevice(@NonNull List<ApiInfo> apis) {
        // Without the header, position 0 holds the first API card.
        List<Item> list = new ArrayList<>(apis.size());
        for (ApiInfo api : apis) {
            list.add(Item.ofApi(api));
        }
        return list;
    }

// ================= 成员字段 =================

    @NonNull
    private final OnExecuteListener mExecuteListener;
    /**
     * Holds the id of the one expanded card, or null when all cards are collapsed.
     */
    private String mExpandedApiId = null;
    /**
     * Holds the last response per API id; setResponse replaces any earlier entry, and nothing here
     * removes entries.
     */
    private final Map<String, ResponseInfo> mResponses = new HashMap<>();
    /**
     * Holds the ids whose request is in flight; set membership makes repeated setLoading calls
     * with the same value no-ops.
     */
    private final Set<String> mLoadingSet = new HashSet<>();

    /** 上一步执行时保存的快照（由外部注入，用于占位符展示） */
    @Nullable
    private PreviousData mPreviousData = null;

    /** 设备信息文本 */
    private String mDeviceInfoText = "";

    public ApiListAdapter(@NonNull OnExecuteListener executeListener) {
        // DiffCallback compares items by type and id only.
        super(new DiffCallback());
        mExecuteListener = executeListener;
    }

    // ================= 内部类 =================

    /** 列表项类型 */
    public static class Item {
        public final int type;
        @Nullable
        public final ApiInfo apiInfo;

        private Item(int type, @Nullable ApiInfo apiInfo) {
            this.type = type;
            this.apiInfo = apiInfo;
        }

        /**
         * Device items carry no ApiInfo; onBindViewHolder reads apiInfo only in the API-card
         * branch.
         */
        public static Item ofDevice() {
            return new Item(TYPE_DEVICE, null);
        }

        public static Item ofApi(@NonNull ApiInfo api) {
            return new Item(TYPE_API, api);
        }
    }

    /** 执行按钮回调 */
    public interface OnExecuteListener {
        void onExecute(@NonNull ApiInfo api);
    }

    /** 上一步执行后保存的数据快照 */
    public static class PreviousData {
        @Nullable
        public final String mainIccid;
        @Nullable
        public final String iccid;
        @Nullable
        public final String provider;

        public PreviousData(@Nullable String mainIccid, @Nullable String iccid, @Nullable String provider) {
            this.mainIccid = mainIccid;
            this.iccid = iccid;
            this.provider = provider;
        }

        /**
         * Readiness depends on mainIccid alone; iccid and provider do not affect it.
         */
        public boolean isReady() {
            return !TextUtils.isEmpty(mainIccid);
        }
    }

    /** 响应信息（成功/失败 + 耗时） */
    public static class ResponseInfo {
        public final boolean success;
        public final String status;
        public final String body;
        /**
         * The duration is boxed so the binding can receive null when there is no response.
         */
        public final Long durationMs;

        public ResponseInfo(boolean success, @NonNull String status, @NonNull String body, Long durationMs) {
            this.success = success;
            this.status = status;
            this.body = body;
            this.durationMs = durationMs;
        }
    }

    // ================= RecyclerView 方法 =================

    /** 根据位置返回视图类型（设备项或 API 项），用于区分不同 ViewHolder。 */
    @Override
    public int getItemViewType(int position) {
        // The stored item type doubles as the view type, so it must be one of the two TYPE
        // constants.
        return getCurrentList().get(position).type;
    }

    /** 根据类型为对应位置的 ViewHolder 绑定数据，设备项刷新文本，API 项刷新展开/加载/响应/参数填充状态。 */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = getCurrentList().get(position);
        // Dispatch is on the holder class, which onCreateViewHolder chose from the same item's
        // type.
        if (holder instanceof DeviceViewHolder) {
            ((DeviceViewHolder) holder).bind(mDeviceInfoText);
        } else if (holder instanceof ApiViewHolder) {
            // apiInfo is non-null here because only Item.ofApi creates API items.
            ApiInfo api = item.apiInfo;
            ((ApiViewHolder) holder).bind(api,
                    Objects.equals(mExpandedApiId, api.id),
                    mLoadingSet.contains(api.id),
                    mResponses.get(api.id),
                    mPreviousData);
        }
    }

    /** 根据视图类型创建对应的 ViewHolder：DEVICE 用设备信息 Binding，其他用 API Binding。 */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DEVICE) {
            return new DeviceViewHolder(
                    ItemNetworkLogDeviceBinding.inflate(inflater, parent, false));
        }
        return new ApiViewHolder(
                ItemNetworkLogApiBinding.inflate(inflater, parent, false));
    }

    /** 根据 API ID 查找当前列表中的位置，用于 notifyItemChanged 精确刷新单个卡片。 */
    private int findApiPosition(@NonNull String apiId) {
        List<Item> list = getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            // The scan is linear and returns the first API item with the id, or -1, which every
            // caller treats as not in the list and skips the refresh.
            if (item.type == TYPE_API && item.apiInfo != null && Objects.equals(item.apiInfo.id, apiId)) {
                return i;
            }
        }
        return -1;
    }

    // ================= 更新方法（通过 notifyItemChanged 精确刷新，无需 Diff） =================

    /**
     * 更新设备信息文本，仅刷新设备头部。
     *
     * @param info 设备信息文本
     */
    public void setDeviceInfoText(@NonNull String info) {
        mDeviceInfoText = info;
        // Refreshes position 0, which is the header only for lists built by buildList.
        notifyItemChanged(0);
    }

    /**
     * 设置指定 API 的展开/收起状态，仅刷新受影响的旧卡片和新卡片。
     *
     * @param apiId    目标 API ID
     * @param expanded true 展开，false 收起
     */
    public void setExpanded(@NonNull String apiId, boolean expanded) {
        // Example: with A expanded, setExpanded(B, true) changes the id to B and refreshes both A
        // and B; setExpanded(C, false) leaves A expanded, because only the expanded id can be
        // collapsed, and the no-change check then returns early.
        String oldExpanded = mExpandedApiId;
        if (expanded) {
            mExpandedApiId = apiId;
        } else if (Objects.equals(oldExpanded, apiId)) {
            mExpandedApiId = null;
        }
        if (Objects.equals(oldExpanded, mExpandedApiId)) {
            return; // 无变化，跳过刷新
        }
        // 只刷新旧卡片和新卡片
        int oldPos = oldExpanded != null ? findApiPosition(oldExpanded) : -1;
        int newPos = mExpandedApiId != null ? findApiPosition(mExpandedApiId) : -1;
        if (oldPos >= 0) {
            notifyItemChanged(oldPos);
        }
        if (newPos >= 0) {
            notifyItemChanged(newPos);
        }
    }

    /**
     * 设置指定 API 的加载中/完成状态，状态变化时刷新该卡片。
     *
     * @param apiId  目标 API ID
     * @param loading true 加载中，false 完成
     */
    public void setLoading(@NonNull String apiId, boolean loading) {
        // HashSet add and remove report whether the set changed, so the card is refreshed only on
        // a real transition.
        boolean changed = loading ? mLoadingSet.add(apiId) : mLoadingSet.remove(apiId);
        if (changed) {
            int pos = findApiPosition(apiId);
            if (pos >= 0) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * 注入上一步执行后的数据快照，所有 API 卡片刷新以展示占位符描述。
     *
     * @param previous 上一步数据快照（null 表示重置为未就绪状态）
     */
    public void setPreviousData(@Nullable PreviousData previous) {
        // Every card may show placeholders or depend on readiness, so all positions after 0 are
        // refreshed; the range starts at 1 to skip the header slot.
        mPreviousData = previous;
        // 所有 API 卡片的占位符描述区域需要刷新
        notifyItemRangeChanged(1, getItemCount() - 1);
    }

    /**
     * 设置指定 API 的响应信息并刷新对应卡片。
     *
     * @param apiId    目标 API ID
     * @param response 响应数据（成功/失败、状态、body 文本、耗时）
     */
    public void setResponse(@NonNull String apiId, @NonNull ResponseInfo response) {
        // The response is stored even if the id is not in the current list, and it appears once a
        // card with that id is bound.
        mResponses.put(apiId, response);
        int pos = findApiPosition(apiId);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

}
