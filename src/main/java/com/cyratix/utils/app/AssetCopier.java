/*
 * Static helpers for copying a bundled asset to a file path and for freeing a list of bitmaps.
 * copyAsset creates any missing parent folders, overwrites the target and reports success as a
 * boolean, printing rather than throwing I/O errors. releaseAll recycles each non-null bitmap and
 * then empties the list, so the list must be mutable.
 */
package com.cyratix.utils.app;

import android.content.Context;

import com.cyratix.utils.base.TouchableBitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class AssetCopier {

	public static boolean copyAsset(Context context, String assetPath, String targetFile) {
		boolean ret = false;
		
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		
		try {
			in = new BufferedInputStream(context.getAssets().open(assetPath), 10240);
			File externalFile = new File(targetFile);
			if (!externalFile.exists()) {
				// The parent folder is the path minus its last segment: "/a/b/c.txt" splits to a
				// last part of 5 characters, so the split point is 10 - 5 = 5 and the folder is
				// "/a/b/".
				String[] pathes = targetFile.split(File.separator);
				int splitPoint = targetFile.length() - pathes[pathes.length - 1].length();
				String folder = targetFile.substring(0, splitPoint);
				File folderFile = new File(folder);
				if (!folderFile.exists()) {
					folderFile.mkdirs();
				}
				
				externalFile.createNewFile();
			}
			
			// FileOutputStream truncates an existing target, so an older copy is replaced rather
			// than appended to.
			out = new BufferedOutputStream(new FileOutputStream(externalFile), 10240);
			
			byte[] buffer = new byte[10240];
			int read = 0;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			
			ret = true;
		} catch (IOException e) {
			e.printStackTrace();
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
		}
		
		return ret;
	}
	
	public static void releaseAll(List<TouchableBitmap> bmps) {
		if (bmps != null) {
			for (TouchableBitmap bmp : bmps) {
				if (bmp != null) {
					bmp.recycle();
				}
			}
			
			bmps.clear();
		}
	}
}
