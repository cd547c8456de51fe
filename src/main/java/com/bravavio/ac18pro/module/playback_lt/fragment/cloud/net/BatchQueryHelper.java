/*
 * Splits two parallel lists, GIDs and storage types, into chunks of at most 50 positions each,
 * keeping the pairs aligned. Each QueryBatch renders its slice as comma-joined strings for the
 * request's GidList and StorageTypeList fields.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchQueryHelper {

    // 使用接口分批
    public static class QueryBatch {
        public final List<String> gids;
        public final List<String> storageTypes;

        public QueryBatch(List<String> gids, List<String> storageTypes) {
            // These are subList views backed by the caller's lists, so later changes to those
            // lists show through in the batch.
            this.gids = gids;
            this.storageTypes = storageTypes;
        }

        public String getGidListString() {
            return TextUtils.join(",", gids);
        }

        public String getStorageTypeListString() {
            return TextUtils.join(",", storageTypes);
        }
    }

    // 最大支持的批次大小
    private static final int MAX_BATCH_SIZE = 50;

    public static List<QueryBatch> splitIntoBatches(List<String> gids, List<String> storageTypes) {
        List<QueryBatch> batches = new ArrayList<>();

        // A null list gives no batches rather than an error; queryDevices then reports "[]".
        if (gids == null || storageTypes == null) {
            return batches;
        }

        if (gids.size() != storageTypes.size()) {
            throw new IllegalArgumentException("GID list and storage type list must have the same size");
        }

        // For 120 GIDs this yields the ranges [0,50), [50,100) and [100,120), the last one capped
        // by Math.min.
        for (int i = 0; i < gids.size(); i += MAX_BATCH_SIZE) {
            int end = Math.min(i + MAX_BATCH_SIZE, gids.size());
            List<String> batchGids = gids.subList(i, end);
            List<String> batchTypes = storageTypes.subList(i, end);
            batches.add(new QueryBatch(batchGids, batchTypes));
        }

        return batches;
    }
}
