package com.bravavio.ac18pro.util.file_permition;

import androidx.core.content.FileProvider;

/**
 * 多设备分享跟设备分享,
 * 二维码分享文件文件打开权限类
 */
public class ShareFileProvider extends FileProvider {
}
