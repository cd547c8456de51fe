package com.bravavio.ac18pro.module.home.fragment.mall;

import android.webkit.WebView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.FragmentMallBinding;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.base.BaseViewModel;

/**
 * The mall tab (fragment_mall): a web page held in webViewGroup. HomeActivity hands it the back key.
 */
public class MallFragment extends BaseFragment<FragmentMallBinding, BaseViewModel> {

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    /**
     * Steps back in the page; on its first page the app goes to the background like on the other
     * tabs.
     */
    public void onKeyBackPressed() {
        WebView web = mViewBinding == null || mViewBinding.webViewGroup.getChildCount() == 0
                || !(mViewBinding.webViewGroup.getChildAt(0) instanceof WebView)
                ? null : (WebView) mViewBinding.webViewGroup.getChildAt(0);
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            requireActivity().moveTaskToBack(true);
        }
    }
}
