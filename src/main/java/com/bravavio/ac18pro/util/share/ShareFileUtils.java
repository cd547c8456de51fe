/*
 * Shares a list of local media files with other apps. sendSelectItem turns each file path into a
 * content URI through the app's FileProvider and picks one MIME type for the whole batch. It then
 * asks getSupportShareApps which installed packages accept ACTION_SEND for that type. If any of
 * four listed packages is present, it shows a ShareDialog with their entries plus two fixed ones
 * and maps the tapped label back to a package; otherwise it goes straight to the system chooser.
 * Each route ends in startShareFiles, which builds the send intent, may pin it to a package and
 * component, and grants read access to the URIs.
 */
package com.bravavio.ac18pro.util.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.ShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareFileUtils {
    private final static String TAG = "ShareFileUtils";

    /**
     * 应用包名
     */
    public static final String PKG_NAME_QQ = "com.tencent.mobileqq";
    /**
     * Together with PKG_NAME_QQ above, these names are matched against getSupportShareApps
     * results. PKG_NAME_EMAIL never decides whether the dialog appears; it is only used once the
     * email entry is tapped.
     */
    public static final String PKG_NAME_WEIXIN = "com.tencent.mm";
    public static final String PKG_NAME_DING_TALK = "com.alibaba.android.rimet";
    public static final String PKG_NAME_EMAIL = "com.android.email";
    public static final String PKG_NAME_SINA_WEIBO = "com.sina.weibo";

    /**
     * 组件类名
     */
    public static final String COMP_CLASS_QQ_FRIEND = "com.tencent.mobileqq.activity.JumpActivity";
    /**
     * startShareFiles pairs COMP_CLASS_QQ_FRIEND with PKG_NAME_QQ and COMP_CLASS_WECHAT_FRIEND
     * with PKG_NAME_WEIXIN to target one exact activity inside each package.
     */
    public static final String COMP_CLASS_QQ_MY_COMPUTER = "com.tencent.mobileqq.activity.qfileJumpActivity";
    public static final String COMP_CLASS_WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String COMP_CLASS_WECHAT_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    public static final String COMP_CLASS_DING_TALK = "com.alibaba.android.rimet.biz.BokuiActivity";

    /**
     * 获取所有支持分享指定类型内容的应用包名
     * 例如 "image/*"——图片，"video/*"——视频，"*&#47;*"——任意类型
     */
    public static ArrayList<String> getSupportShareApps(Context context, String type) {
        //支持分享的应用
        ArrayList<String> shareApps = new ArrayList<String>();
        // The query uses an ACTION_SEND intent of the given type with flags 0, and each matching
        // activity adds its package name. A package with two share activities is therefore listed
        // twice, which the contains checks in sendSelectItem tolerate.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (!resolveInfos.isEmpty()) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                shareApps.add(resolveInfo.activityInfo.packageName);
            }
        }
        return shareApps;
    }

    /**
     * activity is cast to AppCompatActivity when the dialog is shown. Each srcPath must lie under
     * a path exposed by the '<package>.fileprovider' authority, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static void sendSelectItem(Activity activity, List<MediaData> selected) {


        // The labels are read once here and compared again in the dialog callback, so a tapped
        // item is identified only by its text. If two labels resolve to the same string, the
        // branch checked first wins.
        String stringQQ = AppUtils.getApp().getString(R.string.share_qq_name);
        String stringWeiXin = AppUtils.getApp().getString(R.string.share_weixin_name);
        String stringDingDing = AppUtils.getApp().getString(R.string.share_dingtalk_name);
        String stringSinaWeiBo = AppUtils.getApp().getString(R.string.share_sina_weibo_name);
        String stringEMail = AppUtils.getApp().getString(R.string.share_email_name);
        String stringOther = AppUtils.getApp().getString(R.string.share_other_name);


        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < selected.size(); i++) {

            MediaData data = selected.get(i);
            //创建文件分享路径
            File shareFile = new File(data.getSrcPath());
            // Content URIs are shared instead of raw paths so receivers can open the files through
            // the read grant added in startShareFiles.
            Uri uri = FileProvider.getUriForFile(
                    activity.getApplication(),
                    activity.getApplication().getPackageName() + ".fileprovider",
                    shareFile);
            // The existence check is only logged; a file that is missing still gets a URI and
            // stays in the list.
            LogUtils.dTag("xtm","===>"+uri+",文件是否存在："+shareFile.exists());
            imageUris.add(uri);
        }


        //判断分享视频还是图片
        String contentType;
        if (imageUris.size() == 1) {
            if (imageUris.get(0).getPath().endsWith(".mp4")) {
                //视频
                contentType = "video/*";
            } else if (imageUris.get(0).getPath().endsWith(".jpg")) {
                contentType = "image/*";
            } else {
                contentType = "*/*";
            }
        } else {
            contentType = "*/*";
        }

        //获取支持的应用
        ArrayList<String> enableShareApp = ShareFileUtils.getSupportShareApps(activity, contentType);
        //有支持的常用应用时显示分享弹窗
        if (enableShareApp.contains(PKG_NAME_QQ) ||
                enableShareApp.contains(PKG_NAME_WEIXIN) ||
                enableShareApp.contains(PKG_NAME_DING_TALK) ||
                enableShareApp.contains(PKG_NAME_SINA_WEIBO)
        ) {

            // Items are added in a fixed order, skipping packages that did not resolve, with email
            // and other always last. For example, if only PKG_NAME_WEIXIN resolves, the dialog
            // lists three items.
            List<ShareDialog.Item> itemList = new ArrayList<>();
            //有安装QQ，添加QQ项目
            if (enableShareApp.contains(PKG_NAME_QQ)) {
                itemList.add(new ShareDialog.Item(activity, R.mipmap.share_qq_icon, stringQQ));
            }
            if (enableShareApp.contains(PKG_NAME_WEIXIN)) {
                //有安装微信，添加微信项目
                itemList.add(new ShareDialog.Item(activity, R.mipmap.share_wechat_icon, stringWeiXin));
            }
            if (enableShareApp.contains(PKG_NAME_DING_TALK)) {
                //有安装钉钉，添加钉钉项目
                itemList.add(new ShareDialog.Item(activity, R.mipmap.share_dingding_icon, stringDingDing));
            }

            if (enableShareApp.contains(PKG_NAME_SINA_WEIBO)) {
                //有安装新浪微博，添加微博项目
                itemList.add(new ShareDialog.Item(activity, R.mipmap.share_sina_weibo_icon, stringSinaWeiBo));
            }

            //邮件与其他选项总是显示
            itemList.add(new ShareDialog.Item(activity, R.mipmap.share_email, stringEMail));
            itemList.add(new ShareDialog.Item(activity, R.mipmap.share_more, stringOther));

            // The email entry is pinned to PKG_NAME_EMAIL only if that package resolved for
            // contentType. Otherwise it opens the unrestricted chooser, the same as the other
            // entry.
            ShareDialog shareDialog = ShareDialog.show((AppCompatActivity) activity, itemList, (dialog, position, s) -> {
                CharSequence title = s.getText();
                if (stringQQ.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris, PKG_NAME_QQ);
                } else if (stringWeiXin.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris, PKG_NAME_WEIXIN);
                } else if (stringDingDing.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris, PKG_NAME_DING_TALK);
                } else if (stringSinaWeiBo.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris, PKG_NAME_SINA_WEIBO);
                } else if (stringEMail.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris,
                            enableShareApp.contains(PKG_NAME_EMAIL) ? PKG_NAME_EMAIL : null);
                } else if (stringOther.contentEquals(title)) {
                    startShareFiles(activity, contentType, imageUris, null);
                }
                return false;
            });

            shareDialog.setTitle(activity.getString(R.string.send)); //设置标题
            shareDialog.setCancelButtonText(activity.getString(R.string.cancel));//设置取消按钮文本
        } else {
            //不存在常用分享应用，直接显示系统分享
            startShareFiles(activity, contentType, imageUris, null);
        }
    }


    /**
     * Exactly one URI gives an ACTION_SEND intent with that URI in EXTRA_STREAM. Any other count,
     * including zero, gives ACTION_SEND_MULTIPLE with the whole list. A null pkgName leaves every
     * matching app eligible. The method returns true on every path that reaches its end.
     */
    public static boolean startShareFiles(Context context, String type,
                                          ArrayList<Uri> uris, String pkgName) {

        Intent shareIntent;
        if (uris.size() == 1) {
            //只分享一个文件
            shareIntent = new Intent(Intent.ACTION_SEND); //设置分享行为
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            //分享多个文件
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);  //设置分享行为
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);//Parcelable ArrayList
        }
        shareIntent.setType(type);//设置分享内容的类型
        if (pkgName != null) {
            // setPackage limits resolution to that package. For PKG_NAME_QQ and PKG_NAME_WEIXIN, a
            // component naming the exact activity is also set; other packages may match any of
            // their share activities.
            shareIntent.setPackage(pkgName);
            //Component
            if (pkgName.equals(PKG_NAME_QQ)) {
                shareIntent.setComponent(new ComponentName(pkgName, COMP_CLASS_QQ_FRIEND));
            } else if (pkgName.equals(PKG_NAME_WEIXIN)) {
                shareIntent.setComponent(new ComponentName(pkgName, COMP_CLASS_WECHAT_FRIEND));
            }
        }
        //添加这一句表示对目标应用临时授权,该Uri所包含的文件可被读取
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Wrapping the intent in createChooser shows the app list every time instead of reusing a
        // remembered default.
        context.startActivity(Intent.createChooser(shareIntent, ""));//每次都显示分享列表
        return true;
    }
}
