/*
 * Full-screen viewer that shows one local image file with a title in the toolbar. Callers open it
 * through startActivity, which puts the path and title into the Intent. initData reads both back,
 * decodes the file into a Bitmap and sets it on the photo view. The toolbar's left icon finishes
 * the activity.
 */
package com.bravavio.ac18pro.module.photo_player;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityPhotoViewPlayerBinding;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;

public class PhotoPlayerActivity extends BaseActivity<ActivityPhotoViewPlayerBinding, PhotoPlayerViewModel> {
    private static final String intent_key_photo_path="photo_path";
    private static final String intent_key_title="title";
    private String mPhotoPath;
    private String mTitle;
    /**
     * Both extras are plain strings stored as given, including null, and read back under the same
     * keys in initData.
     */
    public static void startActivity(Context context,String photoPath,String title){
        Intent intent=new Intent(context,PhotoPlayerActivity.class);
        intent.putExtra(intent_key_photo_path, photoPath);
        intent.putExtra(intent_key_title,title);
        context.startActivity(intent);
    }
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_photo_view_player;
    }

    @Override
    public void initData() {
        // The status bar is set to black with alpha argument 1, and dark mode is applied to its
        // icons.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 1);
        StatusBarUtil.setDarkMode(this);
        mPhotoPath=getIntent().getStringExtra(intent_key_photo_path);
        mTitle=getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbarTitle.setText(mTitle);
        // decodeFile reads the whole image at full size and returns null if the file is missing or
        // cannot be decoded.
        mViewBinding.photoview.setImageBitmap(BitmapFactory.decodeFile(mPhotoPath));
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(view -> finish() );
    }

    @Override
    public Class<PhotoPlayerViewModel> getViewModel() {
        return PhotoPlayerViewModel.class;
    }
}
