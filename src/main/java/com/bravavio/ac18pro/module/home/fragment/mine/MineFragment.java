/*
 * Builds the Mine tab from fragment_mine. initData hides the rows this screen does not use,
 * onResume refreshes the account name and device count each time the tab comes back into view, and
 * initListener maps each row or icon to the screen it opens. The name comes from the cached login
 * info and the count from the shared device list, so both show what those hold at resume time.
 */
package com.bravavio.ac18pro.module.home.fragment.mine;

import android.content.Intent;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.databinding.FragmentMineBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.module.feedback.FeedbackActivity;
import com.bravavio.ac18pro.module.home.fragment.mine.qr.EngineerQRCodeActivity;
import com.bravavio.ac18pro.module.home.fragment.mine.web.WebEngineerActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingActivity;
import com.bravavio.ac18pro.module.tool_box.EasyToolActivity;
import com.bravavio.ac18pro.module.user_center.UserCenterActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.CacheUtils;

/**
 * The Mine tab of the home screen: the signed-in account and its device count, and the entries to
 * the account centre, my QR code, system settings, tools, the engineer pages, help, feedback and
 * about. The rows of other parts (album, cloud, 4G, orders, mall) stay hidden here.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding, BaseViewModel> {

    /**
     * Takes no arguments, so the fragment carries no bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // The six views are hidden in code rather than in the layout, so taking one out of this
        // array makes it show again.
        for (View row : new View[]{mViewBinding.llAlbum, mViewBinding.llMineCloud,
                mViewBinding.llMine4G, mViewBinding.llMineOrder,
                mViewBinding.tvMallSettingTitle, mViewBinding.webViewGroup}) {
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached login info, the name is left blank instead of failing.
        UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        mViewBinding.tvUserName.setText(info == null ? "" : info.getUserName());
        // Counted again at each resume. For example, three devices in the list show the
        // devices_num text followed by ": 3".
        mViewBinding.tvDeviceCount.setText(getString(R.string.devices_num) + ": " + GlobalVariable.sAllDevices.size());
    }

    @Override
    public void initListener() {
        // One listener is shared by the user info row and the person-centre icon, so both open the
        // same screen.
        View.OnClickListener toPersonCenter = v -> open(PersonCenterActivity.class);
        mViewBinding.llUserInfo.setOnClickListener(toPersonCenter);
        mViewBinding.ivPersonCenter.setOnClickListener(toPersonCenter);
        mViewBinding.ivUserQr.setOnClickListener(v -> open(UserQrActivity.class));
        mViewBinding.ivSysSetting.setOnClickListener(v -> SystemSettingActivity.startActivity(requireContext()));
        mViewBinding.llUserHelp.setOnClickListener(v -> open(UserCenterActivity.class));
        mViewBinding.llFeedBack.setOnClickListener(v -> FeedbackActivity.startActivity(requireContext(), getString(R.string.bug_report)));
        mViewBinding.llUserAbout.setOnClickListener(v -> open(AboutActivity.class));
        mViewBinding.llUserTool.setOnClickListener(v -> open(EasyToolActivity.class));
        // The engineer row opens the engineer's web page; its scan word opens the scan of a customer's code.
        mViewBinding.llEngineerDesc.setOnClickListener(v -> WebEngineerActivity.startActivity(requireContext(),
                getString(R.string.after_sales_service), NetAPI.ENGINEER));
        // The scan word sits inside the engineer row and has its own listener, so a tap on it
        // opens the scan instead of the row's web page.
        mViewBinding.llEngineerDesc.findViewById(R.id.tvEngineerScan).setOnClickListener(v -> EngineerQRCodeActivity.startActivity(requireActivity(), null));
    }

    /**
     * Opens a screen with a bare intent and no extras. requireContext throws if the fragment is no
     * longer attached.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(requireContext(), screen));
    }
}
