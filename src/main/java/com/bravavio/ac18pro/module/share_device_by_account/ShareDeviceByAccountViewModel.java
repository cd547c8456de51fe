/*
 * Screen's base-class ViewModel holding only a tag; requests go through FriendPermissionViewModel.
 */
package com.bravavio.ac18pro.module.share_device_by_account;

import com.framework.common_lib.base.BaseViewModel;

public class ShareDeviceByAccountViewModel extends BaseViewModel {

    public static final String TAG = "ShareDeviceByAccountViewModel";
}
