/*
 * Scans the picture and video directories on one background worker, turns each file into a
 * MediaData record (type 0 for pictures, 1 for videos, date taken from the file's last-modified
 * time), sorts the records newest first and publishes them through mediaDataSuccess. Three entry
 * points load pictures, videos or both, and each one replaces the shared list field before filling
 * it. onCleared stops the worker.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalStorageViewModel extends BaseViewModel {
    /**
     * Reassigned only inside worker tasks; the list it holds is the one posted to observers.
     */
    private ArrayList<MediaData> mediaDataArrayList = new ArrayList<>();
    /**
     * Filled with postValue, so observers get the list on the main thread; if several loads finish
     * before the main thread dispatches, observers see only the latest list.
     */
    public MutableLiveData<ArrayList<MediaData>> mediaDataSuccess = new MutableLiveData<>();
    private final ExecutorService executorService;

    public LocalStorageViewModel() {
        // One worker thread runs loads in submission order, so two loads never fill and
        // sort a list at the same time.
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Orders by date descending: with o1 at 100 and o2 at 200, Long.compare(200, 100) is 1, so o1
     * sorts after o2 and the newer file comes first. Long.compare also avoids the overflow a
     * subtraction of two timestamps could cause.
     */
    private static int compareMediaDate(MediaData o1, MediaData o2) {
        return Long.compare(o2.getDateCreate(), o1.getDateCreate());
    }

    private static int comparePicDate(MediaData o1, MediaData o2) {
        return Long.compare(o2.getDateCreate(), o1.getDateCreate());
    }

    private static int compareVideoDate(MediaData o1, MediaData o2) {
        return Long.compare(o2.getDateCreate(), o1.getDateCreate());
    }

    /**
     * Builds one picture record per file in the listed order; sorting is left to the caller.
     */
    private ArrayList<MediaData> loadPic() {
        ArrayList<MediaData> mediaDataArrayList = new ArrayList<>();
        List<File> picFileArrayList = FileUtils.listFilesInDir(DCIM_Util.getPicPathDir());
        for (int i = 0; i < picFileArrayList.size(); i++) {
            File file = picFileArrayList.get(i);
            MediaData mediaData = new MediaData();
            mediaData.setMediaType(0);
            mediaData.setDateCreate(file.lastModified());
            mediaData.setSrcPath(file.getAbsolutePath());
            mediaData.setFileName(file.getName());
            mediaDataArrayList.add(mediaData);
        }
        return mediaDataArrayList;
    }

    /**
     * Same as loadPic but tags each record as type 1, which the adapter shows as a video.
     */
    private ArrayList<MediaData> loadVideo() {
        ArrayList<MediaData> mediaDataArrayList = new ArrayList<>();
        List<File> videoFileArrayList = FileUtils.listFilesInDir(DCIM_Util.getVideoPathDir());
        for (int i = 0; i < videoFileArrayList.size(); i++) {
            File file = videoFileArrayList.get(i);
            MediaData mediaData = new MediaData();
            mediaData.setMediaType(1);
            mediaData.setDateCreate(file.lastModified());
            mediaData.setSrcPath(file.getAbsolutePath());
            mediaData.setFileName(file.getName());
            mediaDataArrayList.add(mediaData);
        }
        return mediaDataArrayList;
    }

    public void loadMedia() {
        executorService.execute(() -> {
            mediaDataArrayList = new ArrayList<>();
            // Pictures are added before videos, and Collections.sort is stable, so a picture and a
            // video with equal timestamps keep the picture first.
            mediaDataArrayList.addAll(loadPic());
            mediaDataArrayList.addAll(loadVideo());
            Collections.sort(mediaDataArrayList, LocalStorageViewModel::compareMediaDate);
            // Every load posts a new list instance.
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }

    public void loadMediaPic() {
        executorService.execute(() -> {
            mediaDataArrayList = new ArrayList<>();
            mediaDataArrayList.addAll(loadPic());
            Collections.sort(mediaDataArrayList, LocalStorageViewModel::comparePicDate);
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }

    public void loadMediaVideo() {
        executorService.execute(() -> {
            mediaDataArrayList = new ArrayList<>();
            mediaDataArrayList.addAll(loadVideo());
            Collections.sort(mediaDataArrayList, LocalStorageViewModel::compareVideoDate);
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }


    @Override
    public void onCleared() {
        super.onCleared();
        if (executorService != null) {
            // Interrupts a running load and drops any queued ones.
            executorService.shutdownNow();
        }
    }
}
