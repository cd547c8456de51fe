// Stand-in for CircleDialog's OnCreateBodyViewListener (com.mylhyl.circledialog; no registry serves it).
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
