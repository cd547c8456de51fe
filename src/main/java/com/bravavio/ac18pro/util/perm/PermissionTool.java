/*
 * Asks the application's PackageManager whether a named package holds a given permission;
 * MIC_PERMISSION supplies the audio-recording permission string.
 */
package com.bravavio.ac18pro.util.perm;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionTool {

	public static final String MIC_PERMISSION="android.permission.RECORD_AUDIO";
	
	public static boolean checkAppPermission(Context con,String permission,String pkgname){
		Context cont=con.getApplicationContext();
		PackageManager pm=cont.getPackageManager();
		
		// Any result other than PERMISSION_GRANTED, including denial, returns false.
		if(pm.checkPermission(permission, pkgname)==PackageManager.PERMISSION_GRANTED){
		
			return true;
		}
		else{
			return false;
		}
	}
	
}
