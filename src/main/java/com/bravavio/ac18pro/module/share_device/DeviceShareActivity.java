/*
 * Lists the accounts a device is shared with and lets the owner add, edit or cancel shares. The
 * list is requested in onResume, so it reloads after returning from the permission screens. The
 * view model's result LiveData refill both the adapter and mFriends. mFriends goes to the
 * permission screens with every add or edit, and a successful cancel requests the list again.
 */
package com.bravavio.ac18pro.module.share_device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDeviceShareBinding;
import com.bravavio.ac18pro.module.friend_permission.ModifyFriendPermissionActivity;
import com.bravavio.ac18pro.module.friend_permission.SetFriendPermissionActivity;
import com.bravavio.ac18pro.module.share_device.adapter.DeviceShareAdapter;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Who a device is shared with: tapping a friend edits the friend's permissions, a long press
 * cancels the share, the bottom button shares the device with another account.
 */
public class DeviceShareActivity extends BaseActivity<ActivityDeviceShareBinding, DeviceShareViewModel> {
    public static final String INTENT_KEY_DEVICE = "device";
    private CommonDevice mCommonDevice;
    private DeviceShareAdapter mAdapter;
    /**
     * A copy of the last loaded list, kept apart from the adapter's data so it can be handed to
     * the permission screens.
     */
    private final ArrayList<ShareDeviceBeanResponse.DataDTO> mFriends = new ArrayList<>();

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, DeviceShareActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_device_share;
    }

    @Override
    protected Class<DeviceShareViewModel> getViewModel() {
        return DeviceShareViewModel.class;
    }

    @Override
    protected void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.device_share));
        // The device nickname fills the placeholder in the share_device_nickname string.
        mViewBinding.tvShareDeviceName.setText(getString(R.string.share_device_nickname, mCommonDevice.getNickName()));
        mAdapter = new DeviceShareAdapter(this);
        mViewBinding.lvShareList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for page 1 with up to 100 bindings; accounts past the hundredth are not fetched.
        mViewModel.listBindingByDev(mCommonDevice, mCommonDevice.getIotId(), 1, 100);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnAddShare.setOnClickListener(v -> SetFriendPermissionActivity.startActivity(this, mCommonDevice, mFriends));
        mViewBinding.lvShareList.setOnItemClickListener((parent, view, position, id) ->
                ModifyFriendPermissionActivity.startActivity(this, mCommonDevice, mFriends, mAdapter.getItem(position)));
        mViewBinding.lvShareList.setOnItemLongClickListener((parent, view, position, id) -> {
            ShareDeviceBeanResponse.DataDTO friend = mAdapter.getItem(position);
            // Shows the friend's nickname, or the account alias when the nickname is empty.
            String name = TextUtils.isEmpty(friend.getFriendNick()) ? friend.getIdentityAlias() : friend.getFriendNick();
            TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.delete) + " " + name,
                    getString(R.string.delete), (dialog, which) -> cancelShare(friend), getString(R.string.cancel));
            // Returning true consumes the long press, so the item click does not also open the
            // edit screen.
            return true;
        });
    }

    /**
     * Unbinds the friend from the device and, for an NVR, from each of its channels.
     */
    private void cancelShare(ShareDeviceBeanResponse.DataDTO friend) {
        // The device's own id always comes first. For an NVR with three channels, one of which has
        // no id, two channel ids follow it.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(mCommonDevice.getIotId());
        if (mCommonDevice.isNVR() && mCommonDevice.getChannelList() != null) {
            for (CommonDevice channel : mCommonDevice.getChannelList()) {
                if (!TextUtils.isEmpty(channel.getIotId())) {
                    ids.add(channel.getIotId());
                }
            }
        }
        mViewModel.unbindShareDeviceByManager(mCommonDevice, friend, ids);
    }

    @Override
    protected void registerViewModelObserver() {
        // The adapter and mFriends are both cleared before they are filled, so a reload replaces
        // the list instead of appending to it.
        mViewModel.getFriendListByAliSuccess.observe(this, list -> {
            mFriends.clear();
            mFriends.addAll(list);
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
            mViewBinding.tvEmpty.setVisibility(View.GONE);
        });
        mViewModel.getFriendListByAliFailed.observe(this, s -> {
            mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            ToastUtil.showShort(s);
        });
        mViewModel.unbindByManagerSuccess.observe(this, s -> {
            ToastUtil.showShort(s);
            // After a cancel the list is fetched again, instead of the row being removed locally.
            mViewModel.listBindingByDev(mCommonDevice, mCommonDevice.getIotId(), 1, 100);
        });
        mViewModel.unbindByManagerFailed.observe(this, ToastUtil::showShort);
    }
}
