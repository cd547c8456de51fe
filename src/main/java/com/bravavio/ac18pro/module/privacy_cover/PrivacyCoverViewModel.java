/*
 * Declares a view model with no members of its own; all behavior comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.privacy_cover;

import com.framework.common_lib.base.BaseViewModel;

public class PrivacyCoverViewModel extends BaseViewModel {
}
