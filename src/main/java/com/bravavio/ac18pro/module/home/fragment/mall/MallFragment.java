package com.bravavio.ac18pro.module.home.fragment.mall;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.FragmentMallBinding;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.base.BaseViewModel;

/**
 * The mall page that HomeActivity lets handle the back key itself when it is the current page.
 * It holds no page history, so back leaves the app the way the other pages do.
 */
public class MallFragment extends BaseFragment<FragmentMallBinding, BaseViewModel> {

    @Override
    public Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_mall;
    }

    public void onKeyBackPressed() {
        requireActivity().moveTaskToBack(true);
    }
}
