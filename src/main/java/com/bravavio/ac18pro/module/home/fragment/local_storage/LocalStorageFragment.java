/*
 * Shows locally stored media in a pull-to-refresh list, filtered by a show-mode label (all,
 * pictures or video), with an edit mode for selecting, sending and deleting items. Loading runs
 * from onResume's one-time autoRefresh, or a screenshot event, into loadData. loadData picks a
 * ViewModel loader by the label text. The mediaDataSuccess observer refills the shared dataSet and
 * hands it to the adapter. The adapter is built with this fragment, and the public methods
 * isSelectAllState, haveSomeItemChoice and deleteSelectItem drive the edit bar and deletion from
 * outside.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.FragmentLocalStorageBinding;
import com.bravavio.ac18pro.databinding.PopLocalShowModeBinding;
import com.bravavio.ac18pro.module.home.fragment.local_storage.adapter.LocalStorageAdapter;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalStorageFragment
        extends BaseFragment<FragmentLocalStorageBinding, LocalStorageViewModel> {
    public static final String TAG = "LocalStorageFragment";
    /**
     * Read once from app resources when the fragment is constructed. loadData compares the
     * show-mode text to these strings, so a popup option whose text differs from all three loads
     * nothing.
     */
    private String ALL = AppUtils.getApp().getString(R.string.media_show_all);
    private String PIC = AppUtils.getApp().getString(R.string.media_show_pic);
    private String VIDEO = AppUtils.getApp().getString(R.string.media_show_video);

    /**
     * When the choose-mode button shows SELECT_NONE, all items count as selected, and its click
     * handler reads the label back to decide what to do.
     */
    private String SELECT_ALL = AppUtils.getApp().getString(R.string.media_select_all);
    private String SELECT_NONE = AppUtils.getApp().getString(R.string.media_select_reverse);
    /**
     * The fragment's own list, cleared and refilled on every result and passed to the adapter;
     * deleteSelectFiles reads each item's check flag from it.
     */
    private List<MediaData> dataSet = new ArrayList<>();
    private LocalStorageAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Limits the automatic refresh to once per view; onDestroyView resets it so a recreated view
     * loads again.
     */
    private boolean hasLoadData = false;

    public static LocalStorageFragment newInstance() {
        return new LocalStorageFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so events stop when the view is destroyed; any non-null
        // value reloads with the current show mode, and a null value is ignored.
        EventBusManager.getScreenshotLiveData().observe(this.getViewLifecycleOwner(), s -> {
            if (s != null) {
                if (getView() == null) {
                    return;
                }
                loadData();
            }
        });

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_local_storage;
    }

    @Override
    public void initListener() {

        mViewBinding.tvShowMode.setOnClickListener(v1 -> {
            showChoiceModePop();
        });

        // 点击编辑的时候，隐藏上方部分
        mViewBinding.tvEdit.setOnClickListener(v1 -> {
            // 编辑
            enterEditMode();
        });
        // 编辑界面的取消按钮
        mViewBinding.tvEditCancel.setOnClickListener(v1 -> {
            // Undoes enterEditMode step by step, including turning pull-to-refresh back on.
            mViewBinding.mainToolbar.setVisibility(View.VISIBLE);
            mViewBinding.llEdit.setVisibility(View.GONE);
            adapter.enterEditMode(false);
            mViewBinding.swipeRefreshLayout.setEnabled(true);
        });
        // 编辑界面的发送按钮

        mViewBinding.tvEditSend.setOnClickListener(v -> {
            adapter.sendChoiceItem();
        });
        mViewBinding.tvEditDelete.setOnClickListener(v -> {
            adapter.deleteChoiceItem();
        });
        //选择全部/反选
        mViewBinding.tvEditChooseMode.setOnClickListener(v -> {
            // The label is the only record of the select-all state. isSelectAllState sets it, so a
            // click on SELECT_NONE clears all checks and any other text checks all.
            if (mViewBinding.tvEditChooseMode.getText().equals(SELECT_NONE)) {
                adapter.cancelCheckAll();
            } else {
                adapter.checkAll();
            }

        });
    }

    @Override
    public Class<LocalStorageViewModel> getViewModel() {
        return LocalStorageViewModel.class;
    }

    @Override
    public void registerViewModelObserver() {
        // Observed with the fragment itself as owner rather than the view lifecycle. A null or
        // empty result still passes the just-cleared list, so old items vanish, and finishRefresh
        // stops the spinner in both branches.
        mViewModel.mediaDataSuccess.observe(this, result -> {
            dataSet.clear();

            if (result == null || result.size() <= 0) {
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
                adapter.setData(dataSet);
            } else {
                mViewBinding.emptyView.setVisibility(View.GONE);
                dataSet.addAll(result);
                adapter.setData(dataSet);

            }
            mViewBinding.swipeRefreshLayout.finishRefresh();
        });
    }


    /**
     * true means everything is checked, so the button offers clearing; false means it offers
     * checking all.
     */
    public void isSelectAllState(boolean isAllState) {
        // 若进入全选状态，则是全部选中，反选可以取消选择
        if (isAllState) {
            mViewBinding.tvEditChooseMode.setText(SELECT_NONE);
        } else {// 否则是全部取消选择
            mViewBinding.tvEditChooseMode.setText(SELECT_ALL);

        }

    }

    /**
     * Enables send and delete in the title colour when flag is true; otherwise disables and greys
     * them, the same look enterEditMode starts with.
     */
    public void haveSomeItemChoice(boolean flag) {
        if (flag) {
            mViewBinding.tvEditSend.setEnabled(true);
            mViewBinding.tvEditDelete.setEnabled(true);
            mViewBinding.tvEditSend.setTextColor(getResources().getColor(R.color.title_text_color));
            mViewBinding.tvEditDelete.setTextColor(getResources().getColor(R.color.title_text_color));
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));

        } else {
            mViewBinding.tvEditSend.setEnabled(false);
            mViewBinding.tvEditDelete.setEnabled(false);
            mViewBinding.tvEditSend.setTextColor(Color.GRAY);
            mViewBinding.tvEditDelete.setTextColor(Color.GRAY);
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, ColorStateList.valueOf(Color.GRAY));
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, ColorStateList.valueOf(Color.GRAY));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoadData) {
            // Triggers the refresh listener set in initData, which calls loadData, so the first
            // load shows the refresh header.
            mViewBinding.swipeRefreshLayout.autoRefresh();
            LogUtils.dTag("fragment", TAG + "---->loadData");
            hasLoadData = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时退出编辑模式
        if (mViewBinding.llEdit.getVisibility() == View.VISIBLE) {
            mViewBinding.tvEditCancel.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoadData = false;
    }

    private void showChoiceModePop() {
        // The popup is built lazily on the first click and shown at once; later clicks toggle it.
        // Picking an option copies the radio button's text into tvShowMode, closes the popup and
        // reloads. Since this is a check-change listener, tapping the already checked option fires
        // nothing.
        if (popupWindow == null) {
            PopLocalShowModeBinding popLocalShowModeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pop_local_show_mode, null, false);
            popupWindow = new PopupWindow(popLocalShowModeBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(mViewBinding.tvShowMode);
            popLocalShowModeBinding.rgShowMode.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton radioButton = group.findViewById(checkedId);
                mViewBinding.tvShowMode.setText(radioButton.getText());
                popupWindow.dismiss();
                loadData();

            });

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(mViewBinding.tvShowMode);
            }
        }
    }

    @Override
    public void initData() {
        LogUtils.dTag("xtm", "LocalStorageFragment initData");
        adapter = new LocalStorageAdapter(this);
        mViewBinding.rvLocalStorage.setAdapter(adapter);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.swipeRefreshLayout.setRefreshHeader(materialHeader);
        // Both pull-to-refresh and autoRefresh reach loadData through this listener.
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();

        });

    }

    private void loadData() {
        // Chooses the loader by matching the label text. For example, if the label reads the VIDEO
        // string, only loadMediaVideo runs; text matching none of the three starts no load.
        if (mViewBinding.tvShowMode.getText().equals(ALL)) {
            mViewModel.loadMedia();
        } else if (mViewBinding.tvShowMode.getText().equals(PIC)) {
            mViewModel.loadMediaPic();
        } else if (mViewBinding.tvShowMode.getText().equals(VIDEO)) {
            mViewModel.loadMediaVideo();
        }
    }

    /**
     * Swaps the toolbar for the edit bar and greys and disables send and delete until
     * haveSomeItemChoice(true) is called. It also disables pull-to-refresh so the list is not
     * reloaded while items are being selected.
     */
    private void enterEditMode() {
        mViewBinding.mainToolbar.setVisibility(View.GONE);
        mViewBinding.llEdit.setVisibility(View.VISIBLE);
        mViewBinding.tvEditSend.setEnabled(false);
        TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, ColorStateList.valueOf(Color.GRAY));
        TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, ColorStateList.valueOf(Color.GRAY));
        mViewBinding.tvEditSend.setTextColor(Color.GRAY);
        mViewBinding.tvEditDelete.setTextColor(Color.GRAY);
        mViewBinding.tvEditSend.setEnabled(false);
        mViewBinding.tvEditDelete.setEnabled(false);
        adapter.enterEditMode(true);
        mViewBinding.swipeRefreshLayout.setEnabled(false);

    }

    /**
     * Offered after a failed delete. The confirm button goes to the all-files access settings, and
     * cancel just dismisses.
     */
    private void showAdviseDialog() {

        TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                getString(R.string.friendly_tips)
                , getString(R.string.need_open_file_permission)
                , getString(R.string.go_open), (dialog, which) -> {
                    openManageFilesSettings(dialog, which);
                }, getString(R.string.cancel), (dialog, which) -> {
                    dismissDialog(dialog, which);

                });
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

    private void openManageFilesSettings(DialogInterface dialog, int which) {
        // The all-files access setting and isExternalStorageManager exist only on Android 11 (API
        // R) and up. On older versions, or when access is already granted, the button does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {// 没有给对应权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            }
        }

    }

    public void deleteSelectItem() {
        // Asks for confirmation first. OK dismisses the dialog before deleting the checked files,
        // and cancel only dismisses.
        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.tip), getString(R.string.tip_delete_question), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    deleteSelectFiles();

                    return false;
                }).setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                });
    }

    private void deleteSelectFiles() {
        // Set to true when any single delete returns false, even if the other checked files were
        // removed. For example, with three checked files where one delete fails, two are gone, yet
        // the failure toast and the permission dialog appear.
        boolean deleteFailed = false;
        List<MediaData> data = dataSet;
        for (int i = 0; i < data.size(); i++) {
            MediaData mediaData = data.get(i);
            if (mediaData.isCheck()) {
                File file = new File(mediaData.getSrcPath());
                // A checked item whose file no longer exists is skipped and does not count as a
                // failure.
                if (file.exists()) {
                    boolean result = file.delete();
                    if (!result) {
                        deleteFailed = true;
                    }
                    LogUtils.dTag("xtm", "file delete:" + mediaData.getSrcPath() + "==>" + result);
                }


            }
        }
        if (deleteFailed) {
            ToastUtil.showShort(getString(R.string.media_delete_failed));
            showAdviseDialog();

        } else {
            ToastUtil.showShort(getString(R.string.media_delete_success));
        }
        // Leaves edit mode the same way as the cancel button, then reloads so the list matches
        // what is left on disk.
        mViewBinding.mainToolbar.setVisibility(View.VISIBLE);
        mViewBinding.llEdit.setVisibility(View.GONE);
        adapter.enterEditMode(false);
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        loadData();
    }
}
