package com.bravavio.ac18pro.util.file_permition;

import androidx.core.content.FileProvider;

/**
 * 二维码设备分享文件打开文件权限类
 */
public class QrFileProvider extends FileProvider {
}
