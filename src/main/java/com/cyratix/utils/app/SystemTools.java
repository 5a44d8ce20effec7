/*
 * Static Android helpers for volume persistence, bitmap tiling and wrapped text on a Canvas,
 * toasts, network checks, device info and launching packages. Files are read through
 * readFileBytes, which hands the raw stream and its length to readDecodedStream; that method drops
 * a 12-byte header and decodes the payload with a per-file key kept in its last 32 bytes, itself
 * decoded by xorKey. showInstallPrompt calls prepareApk (copy to cache, chmod, version check) and
 * attaches ApkInstallListener, which calls installApk. State shared across calls lives in static
 * fields: the cached storage path, the last screen sizes, the Wi-Fi flag and one reused Toast.
 */
package com.cyratix.utils.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.cyratix.utils.net.config.RpcConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class SystemTools {
	/**
	 * Cached storage root with a trailing separator; the empty string means not yet resolved, so
	 * getSdcardPath tries again on each call while storage is unmounted.
	 */
	private static String sdcardPath = "";

	/**
	 * Last values read by getScreenHeight and getScreenWidth; no other method in this class reads
	 * them.
	 */
	private static int screenHeight = 0;
	private static int screenWidth = 0;
	
	/**
	 * Written by isNetworkConnected, which clears it at the start of each scan; isWifiAvailable
	 * reads it right after a scan.
	 */
	protected static boolean wifiConnected = false;

	/**
	 * One Toast shared by showToast and dismissToast, so a new message replaces the one on screen
	 * instead of queuing behind it.
	 */
	private static Toast toast = null;
	
	// Placeholder for the 32-byte key that unlocks the key stored at the end of encoded files
	private final static byte[] xorKey = new byte[32];
	
	/**
	 * Twelve-byte header that readDecodedStream compares against to tell encoded files from plain
	 * ones.
	 */
	private final static byte[] fileMagic = "CYRATIX_FILE".getBytes();

	public static int getMediaVolume(Context context) {
		AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * With updatePreference true, saves the current music volume and re-applies it; otherwise
	 * restores the saved value, using 5 when none is stored or it is zero or less. Example: a
	 * stored 0 sets the music stream to 5 and returns 5.
	 */
	public static int applyVolume(Context context, boolean updatePreference) {
		int volum = 0;

		if (updatePreference) {
			volum = getMediaVolume(context);

			SharedPreferences volumn = context.getSharedPreferences("volumnFile", 0);
			Editor editor = volumn.edit();
			editor.putInt("MY_VOLMUE", volum);
			editor.commit();
		} else {
			SharedPreferences my_volumn = context.getSharedPreferences("volumnFile", 0);
			volum = my_volumn.getInt("MY_VOLMUE", 5);
			if (volum <= 0) {
				volum = 5;
			}
		}
		
		AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, volum, AudioManager.FLAG_PLAY_SOUND);

		return volum;
	}
	
	/**
	 * Returns 0 for a missing path, a directory or any read error; the size is what available()
	 * reports on a freshly opened stream.
	 */
	public static int getFileSize(File file) {  
		int fileSize = 0;    
	     if(file.exists() && file.isFile()){  
	         try {  
	         	FileInputStream fis = new FileInputStream(file);  
	         	fileSize = fis.available();
	         	fis.close();
	         } catch (FileNotFoundException e) {  
				 e.printStackTrace();
				 Log.e("FileNotFoundException", e.getMessage());
	         } catch (IOException e) {  
	        	 e.printStackTrace();
	        	 Log.e("IOException", e.getMessage());
	         }
	    }
	     
	    return fileSize;
	}

	public static Bitmap tileBitmap(int width, int height, Bitmap dest) {
		// Ceiling division counts tiles per axis: width 100 with a 30-pixel tile gives (100 + 29)
		// / 30 = 4 columns, the last one clipped at the edge.
		int loopStepW = (width + dest.getWidth() - 1) / dest.getWidth();
		int loopStepH = (height + dest.getHeight() - 1) / dest.getHeight();
		Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int x = 0; x < loopStepW; ++x) {
			for (int y = 0; y < loopStepH; ++y) {
				canvas.drawBitmap(dest, dest.getWidth() * x, dest.getHeight() * y, null);
			}
		}
		// dest is recycled here, so callers must not draw or reuse it afterwards.
		dest.recycle();
		return bmp;
	}

	public static Bitmap decodeBitmap(byte[] buf, Options opts) {
		if (buf != null) {
			return BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
		}
		return null;
	}

	public static String getSdcardPath() {
		if ("".equals(sdcardPath)) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				sdcardPath = Environment.getExternalStorageDirectory().getPath();

				// The trailing separator lets callers append names directly, as getBabycareDir
				// does.
				if (!sdcardPath.endsWith(File.separator)) {
					sdcardPath += File.separator;
				}
			}
		}
		return sdcardPath;
	}

	/**
	 * Copies the asset to temp.apk in the cache dir and returns its path, or null when the copy
	 * failed or the package is installed at a versionCode equal to or above the archive's.
	 * Example: installed 5 and archive 5 gives null, archive 6 gives the path. An archive the
	 * package manager can't parse still returns the path.
	 */
	private static String prepareApk(Context context, String assetPath, String packageName) {
		String cacheDir = context.getCacheDir().getAbsolutePath();
		String destApk = cacheDir + "/temp.apk";
		PackageInfo theApp = null;

		boolean homeVersionHigher = false;

		boolean ret = false;
		try {
			ret = copyAssetToFile(context, assetPath, destApk);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ret) {
			// Mode 644 lets other users, such as the system installer, read the file from this
			// app's private cache.
			chmod("644", destApk);
			theApp = findInstalledPackage(context, packageName);
			if (theApp != null) {
				PackageInfo extantPack = context.getPackageManager().getPackageArchiveInfo(destApk, PackageManager.GET_META_DATA);
				if (extantPack != null) {
					homeVersionHigher = extantPack.versionCode <= theApp.versionCode;
				}
			}
		}

		return ret && !homeVersionHigher ? destApk : null;
	}

	public static void openWirelessSettings(Activity activity) {
		// setAction below replaces the "/" action passed here, and the explicit component aims the
		// intent at the settings app's wireless screen.
		Intent intent = new Intent("/");
		ComponentName name = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
		intent.setComponent(name);
		intent.setAction("android.intent.action.VIEW");
		activity.startActivityForResult(intent, 0);
	}

	public static void showToastRes(Context context, int id, int duration) {
		CharSequence text = context.getResources().getText(id);
		showToast(context, text, duration);
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		// The first call builds the Toast with this context; later calls cancel it and reuse it
		// with new text and duration.
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.cancel();
			toast.setText(text);
			toast.setDuration(duration);
		}

		toast.show();
	}

	public static void installApk(Context context, String apkFile) {
		StringBuilder sb = new StringBuilder();
		sb.append("file://").append(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse(sb.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static void drawWrappedText(Canvas c, Rect r, String text, Paint paint) {
		// Does nothing for a null canvas or rect, a rect with zero width or height, or empty text;
		// a null paint is replaced by an 18-pixel anti-aliased one.
		if (c != null && r != null && r.width() != 0 && r.height() != 0 && !isEmpty(text)) {
			int textHeight;
			if (paint == null) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setTextSize(18);
				textHeight = 18;
			} else {
				textHeight = (int) paint.getTextSize();
			}

			int start = 0;
			int end = 0;

			int viewWidth = r.width();

			ArrayList<Integer> seperator = new ArrayList<Integer>();

			for (int i = 0; i < text.length(); ++i) {
				int textWidth = (int) paint.measureText(text, start, i + 1);
				// A break goes before the first character that would make the run since the last
				// break wider than r, so every drawn run fits.
				if (textWidth > viewWidth) {
					seperator.add(i);
					start = i;
				}
			}

			// the text after the last break makes the last line
			if (start != text.length()) {
				end = text.length();
				seperator.add(end);
			}

			start = 0;
			if (seperator.size() == 0) {
				c.drawText(text, r.left, r.top + textHeight, paint);
			} else {
				// Each line's baseline sits one text height below the previous one, and drawing
				// stops before a baseline that passes r.height(). Example: height 50 and size 18
				// draw baselines at 18 and 36, then 54 breaks.
				int lineHeight = textHeight;
				textHeight = 0;
				for (int i = 0; i < seperator.size(); ++i) {
					textHeight += lineHeight;
					if (textHeight > r.height()) {
						break;
					}
					c.drawText(text.substring(start, seperator.get(i)), r.left, 
							r.top + textHeight, paint);
					// The next line starts where this break falls.
					start = seperator.get(i);
				}
			}
		}
	}

	public static void chmod(String mode, String path) {
		String cmd = "chmod " + mode + " " + path;
		try {
			// The process is started but not waited on; the 10 ms sleep is the only pause, and any
			// failure is only printed.
			Runtime.getRuntime().exec(cmd);
			Thread.sleep(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Decodes a 32-byte per-file key with xorKey; a null buffer or one of any other length is left
	 * unchanged.
	 */
	private static void xorWithKey(byte[] buff) {
		if (buff == null || buff.length != 32) {
			return;
		}
		
		for (int i = 0; i < buff.length; ++i)
		{
			buff[i] ^= xorKey[i % xorKey.length];
		}
	}
	
	/**
	 * XORs the first length bytes with key repeated cyclically; with a 32-byte key the byte at
	 * index 33 uses key[1].
	 */
	private static void xorInPlace(byte[] src, int length, byte[] key) {
		if (src == null || key == null) {
			return;
		}
		int keylen = key.length;
		int j = 0;
		for (int i = 0; i < length; ++i, ++j) {
			src[i] ^= key[j % keylen];
		}
	}
	
	public static boolean isEmpty(String value) {
		return value == null || "".equals(value);
	}

	/**
	 * Reads to end of stream in 1 KB chunks and closes is on success; any exception returns null.
	 */
	public static byte[] readAllBytes(InputStream is) {
		byte[] sBuf = new byte[1024];
		ByteArrayOutputStream os = null;

		try {
			os = new ByteArrayOutputStream();
			for (;;) {
				int len = is.read(sBuf);
				if (len == -1)
					break;
				os.write(sBuf, 0, len);
			}
			sBuf = os.toByteArray();
			os.close();
			os = null;
			is.close();
			is = null;
			return sBuf;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the stream's bytes. With the "CYRATIX_FILE" header, the header is dropped and the
	 * payload is decoded. Without it, the bytes come back as read, with the header bytes included.
	 * A positive fileLength is the full stream length, including any header.
	 */
	public static byte[] readDecodedStream(InputStream is, int fileLength) {
		byte[] ret = null;
		try {
			if (is != null) {
				// Per-file key, filled from the end of the payload below.
				byte[] key = new byte[32];
				byte[] magic = new byte[fileMagic.length];
				BufferedInputStream bis = new BufferedInputStream(is, 10240);
				// Reads the first 12 bytes as a possible header.
				bis.read(magic);
				if ("CYRATIX_FILE".equals(new String(magic))) {
					if (fileLength > 0) {
						// Example: a 1000-byte file with the 12-byte header gives 988 payload
						// bytes.
						ret = new byte[fileLength - fileMagic.length];
						bis.read(ret);
					} else {
						// Unknown length: reads the rest in 1 KB chunks.
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						byte[] temp = new byte[1024];
						int i = 0;
						while ((i = bis.read(temp, 0, temp.length)) > 0) {
							baos.write(temp, 0, i);
						}
						ret = baos.toByteArray();
						baos.close();
					}
					
					// the last 32 bytes hold the encoded key for the data before them
					System.arraycopy(ret, ret.length - key.length, key, 0, key.length);
					// The key is decoded first, then applied to every byte before it, and the
					// decoded key is written back, so the result still ends with those 32 bytes.
					// Example: 988 payload bytes give 956 decoded data bytes followed by the
					// 32-byte key.
					xorWithKey(key);
					xorInPlace(ret, ret.length - key.length, key);
					System.arraycopy(key, 0, ret, ret.length - key.length, key.length);
				} else {
					// Plain file: the 12 bytes already read as a possible header are put back in
					// front, so nothing is lost.
					if (fileLength > 0) {
						ret = new byte[fileLength];
						System.arraycopy(magic, 0, ret, 0, magic.length);
						bis.read(ret, magic.length, ret.length - magic.length);
					} else {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						baos.write(magic);
						byte[] temp = new byte[10240];
						int i = 0;
						while ((i = bis.read(temp, 0, temp.length)) > 0) {
							baos.write(temp, 0, i);
						}
						ret = baos.toByteArray();
						baos.close();
					}
				}
				
				bis.close();
				bis = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Folder under the storage root; when storage is unmounted the prefix is empty and the result
	 * is a relative path.
	 */
	public static String getBabycareDir() {
		StringBuilder sb = new StringBuilder();
		sb.append(SystemTools.getSdcardPath()).append("babycare").append("/");
		return sb.toString();
	}

	public static void initDeviceInfo(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		// Kept when this app's own package can't be found; a null versionName becomes the string
		// "null" through String.valueOf.
		String versionName = "1.0";
		try {
			versionName = String.valueOf(pm.getPackageInfo(activity.getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// These locals shadow the static size fields, which this method leaves unchanged.
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		RpcConfig.appVersion = versionName;
		RpcConfig.osVersion = Build.VERSION.RELEASE;
		
		Configuration cfg = activity.getResources().getConfiguration();
		// Portrait writes width x height, any other orientation height x width; a landscape
		// display 1920 wide and 1080 high gives "1080x1920".
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			RpcConfig.screenResolution = new StringBuilder().append(screenWidth).append("x").append(screenHeight).toString();
		} else {
			RpcConfig.screenResolution = new StringBuilder().append(screenHeight).append("x").append(screenWidth).toString();
		}
		RpcConfig.deviceModel = Build.MODEL;
	}
	
	public static void launchApp(Context context, String packageName) {
		try {
			// NameNotFoundException for a package that isn't installed is caught and printed, so
			// nothing starts.
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (pkgInfo != null) {
				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(pkgInfo.packageName);

				List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

				// Uses the first launcher activity; a package without one starts nothing.
				ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
				if (ri != null) {
					String className = ri.activityInfo.name;

					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					ComponentName cn = new ComponentName(packageName, className);
					intent.setComponent(cn);
					context.startActivity(intent);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when any network is connected, and as a side effect refreshes wifiConnected for
	 * isWifiAvailable.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean connected = false;
		wifiConnected = false;
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						Log.i("SystemTools", "network name:" + info[i].getTypeName());
						// A connected Wi-Fi network ends the scan at once and sets wifiConnected,
						// which each scan clears first, while other connected types only mark
						// connected.
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							if (info[i].getTypeName().toLowerCase().equals("wifi")) {
								wifiConnected = true;
								return true;
							}
							connected = true;
						}
					}
				}
			}
		}
		return connected;
	}

	/**
	 * Reuses an existing target only when its length matches the asset descriptor's, otherwise
	 * deletes it and copies again. openFd can fail, for example on a compressed asset; afd then
	 * stays null, the file is always recopied and a plain asset stream is read. I/O errors
	 * propagate to the caller after the streams and descriptor are closed.
	 */
	private static boolean copyAssetToFile(Context context, String assetPath, String targetFile) throws IOException {
		boolean ret = false;
		
		AssetFileDescriptor afd = null;
		try {
			afd = context.getAssets().openFd(assetPath);
		} catch (Exception e) { }
		
		File file = new File(targetFile);
		if (file.exists()) {
			if (afd == null || afd.getLength() != file.length()) {
				file.delete();
			} else {
				ret = true;
			}
		}
		
		if (!ret)
		{
			BufferedInputStream in = null;
			BufferedOutputStream out = null;
			try {
				if (afd != null) {
					in = new BufferedInputStream(afd.createInputStream(), 10240);
				} else {
					in = new BufferedInputStream(context.getAssets().open(assetPath), 10240);
				}
				// If the delete above failed, createNewFile returns false and the method returns
				// false without copying.
				if (file.createNewFile()) {
					out = new BufferedOutputStream(new FileOutputStream(file), 10240);
					byte[] buffer = new byte[10240];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
					ret = true;
				}
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if (afd != null) {
					try {
						afd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (afd != null) {
			try {
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
	
	/**
	 * Passes the file's length so readDecodedStream fills one exactly sized array; a missing file
	 * or read error gives null.
	 */
	private static byte[] readFileBytes(File file) {
		byte[] ret = null;
		
		if (file != null && file.exists()) {
			InputStream fis = null;

			try {
				fis = new FileInputStream(file);
				ret = SystemTools.readDecodedStream(fis, (int) file.length());
				
				fis.close();
				fis = null;
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	public static byte[] readFileBytesByPath(String path) {
		if (path != null) {
			return readFileBytes(new File(path));
		}
		
		return null;
	}

	/**
	 * Linear, case-insensitive scan of installed packages; returns null when none matches.
	 */
	private static PackageInfo findInstalledPackage(Context context, String packageName) {
		List<PackageInfo> pkgInfos = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo pkg : pkgInfos) {
			if (pkg != null) {
				if (pkg.packageName.equalsIgnoreCase(packageName)) {
					return pkg;
				}
			}
		}
		return null;
	}

	/**
	 * Reads and decodes the whole file first, then serves it from memory; null when the path is
	 * null or the read fails.
	 */
	public static InputStream openFileStream(String path) {
		InputStream ret = null;
		if (path != null) {
			byte[] buf = readFileBytes(new File(path));
			if (buf != null) {
				ret = new ByteArrayInputStream(buf);
			}
		}
		
		return ret;
	}

	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns whether the scan by isNetworkConnected found a connected Wi-Fi network.
	 */
	public static boolean isWifiAvailable(Context context) {
		isNetworkConnected(context);
		Log.i("SystemTools", " is wifi available:" + wifiConnected);
		return wifiConnected;
	}

	/**
	 * Reads the current display metrics on each call and stores the height in the static field.
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SystemTools.screenHeight = dm.heightPixels;
		return SystemTools.screenHeight;
	}

	public static void dismissToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SystemTools.screenWidth = dm.widthPixels;
		return SystemTools.screenWidth;
	}
	
	/**
	 * Returns true only when a dialog was shown, that is when prepareApk returned a path for the
	 * bundled APK; the dialog's OK button installs it through ApkInstallListener.
	 */
	public static boolean showInstallPrompt(Context context) {
		boolean ret = false;
		
		String apk = prepareApk(context, "BabycareCommon.apk", "com.cyratix.common");
		if (apk != null)
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(context);  
			ab.setTitle("温馨提示");
			ab.setMessage("    为了更好的管理您的登录帐号与相关的亲子产品，请安装“亲子产品管理中心”！如果不安装，将无法统一关联您的登录帐号，也无法自动更新程序！确定后开始安装！");
			ab.setPositiveButton("确定(OK)", new ApkInstallListener(context, apk));
			ab.show();
			
			ret = true;
		}
		
		return ret;
	}
}
