/*
 * Dialog button handler that starts installing the APK at the stored path by handing its context
 * and path to SystemTools.installApk, ignoring which button fired it.
 */
package com.cyratix.utils.app;

import android.content.Context;
import android.content.DialogInterface;

final class ApkInstallListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	private final String apkPath;
	
	ApkInstallListener(Context ctx, String path) {
		context = ctx;
		apkPath = path;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SystemTools.installApk(context, this.apkPath);
	}
}
