package com.bravavio.ac18pro.module.user_qr;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the my-QR-code screen; the code is made from the cached account.
 */
public class UserQrViewModel extends BaseViewModel {
}
