/*
 * Writes text to a log file in the app's external files area and opens the system share chooser
 * for it; also masks the middle of a string with asterisks. copyToClipboard goes ahead only when
 * storage permission is reported granted, replaces any earlier file of the same name, and shares
 * it through a FileProvider URI.
 */
package com.bravavio.ac18pro.util.string;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravavio.ac18pro.R;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class StringTools {


    public static void copyToClipboard(Context context, String copyString) {

        if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // 创建文件
            String fileName = context.getString(R.string.app_name) + "_logcat.txt";
            // The result of mkdirs is not checked, so a directory that could not be made shows up
            // later as an IOException from FileWriter.
            File dirPublic = new File(context.getExternalFilesDir("WTDAppLogs"), "logs");
            if (!dirPublic.exists()) {
                dirPublic.mkdirs(); // 创建文件夹
            }
            File appVersionFile = new File(dirPublic, fileName);
            // 如果文件已存在，删除它
            if (appVersionFile.exists()) {
                appVersionFile.delete();
            }
            // 打开文件以进行写入
            try (Writer writer = new FileWriter(appVersionFile, true)) {
                writer.write(copyString + "\n");
                writer.flush();
                Toast.makeText(context, "日志写入外部存储成功!", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "创建文件失败！", Toast.LENGTH_LONG).show();
            }

            // 如果文件创建成功，弹出分享界面
            File createdFile = new File(dirPublic, fileName);
            // Existence is checked after writing, so the chooser is skipped when the file could
            // not be created.
            if (createdFile.exists()) {
                // 创建 FileProvider URI
                Uri fileUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", appVersionFile);

                // 创建分享 Intent
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is set on both the inner intent and the chooser so that a non-Activity
                // context, such as the application, can start the chooser.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 创建一个包含分享 Intent 的选择器
                Intent chooser = Intent.createChooser(shareIntent, "Share File");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 启动分享界面
                context.startActivity(chooser);
            }
        } else {
            //需要权限
            Toast.makeText(context, "内容过多，需要文件读写权限，生成文件进行拷贝！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Null or empty input gives an empty string. With 'abcdefgh' and 4, start is (8-4)/2 = 2 and
     * end is 6, giving 'ab****gh'. An odd remainder leaves the extra character on the right:
     * 'abcdefg' gives start 1 and 'a****fg'. A shadowLength of zero or less masks nothing.
     */
    public static String shadowCenter(String inputString, int shadowLength) {
        // 判断输入字符串是否为空
        if (inputString == null || inputString.equals("")) {
            return "";
        }
        //长度小于 shadowLength 时不需要处理
        if (inputString.length() < shadowLength) {
            return inputString;
        }
        StringBuilder result = new StringBuilder();

        // 计算星号的起始位置和结束位置
        int shadowStart = (inputString.length() - shadowLength) / 2;
        int shadowEnd = shadowStart + shadowLength;

        for (int i = 0; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);

            // 如果当前位置在星号范围内，添加 "*"
            if (i >= shadowStart && i < shadowEnd) {
                result.append("*");
            } else {
                result.append(currentChar);
            }
        }
        return result.toString();
    }

}
