/*
 * Small file helpers built on java.io: read the first line of a file, list the plain file names in
 * a directory, and write a string to a file, with I/O failures turned into null or false results.
 */
package com.cyratix.utils.app;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * <h>FileUtils</h>
 */
public final class FileUtils {
    
    /**
     * Built once, when the class loads, from the external storage root plus a fixed subfolder; it
     * ends with a separator, so a file name can be appended directly.
     */
    public static final String detectiveDir =
            Environment.getExternalStorageDirectory().toString() + File.separator + "babycare/detective/";

    /**
     * 获取某个路经文件的第一行
     *
     * @param folder 路径
     * @param file   文件
     * @return 文件第一行
     */
    public static String readFirstLine(String folder, String file) {
        String firstLine = null;
        File f = new File(folder, file);
        try (FileInputStream fis = new FileInputStream(f)) {
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            // Returns null for an empty file as well as for a missing or unreadable one, and
            // decodes with the platform default charset.
            firstLine = br.readLine();
            br.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException e) {
            firstLine = null;
        } catch (IOException e) {
            firstLine = null;
        }
        return firstLine;
    }

    /**
     * Lists only plain files directly in the path, not subdirectories. Returns null, never an
     * empty list, when the path is not a directory, can't be listed or holds no files.
     */
    public static ArrayList listFileNames(String path) {
        ArrayList<String> fileNames = new ArrayList<String>();
        File file = new File(path);
        // listFiles gives null when the path is missing, is not a directory or can't be read, so
        // the null check below is what guards the loop.
        File[] files = file.listFiles();
        if (file.exists() && file.isDirectory() && files != null) {
            for (File f : files) {
                if (!f.isDirectory()) {
                    fileNames.add(f.getName());
                }
            }
            return fileNames.size() > 0 ? fileNames : null;
        }
        return null;
    }

    public static boolean writeText(String filePath, String fileName, String content) {
        File f = new File(filePath, fileName);
        boolean success = false;
        try {
            if (!f.exists()) {
                //如果文件不存在，则创建
                f.createNewFile();
            }
            // FileOutputStream truncates, so existing content is replaced, not appended; success
            // turns true only after writing and flushing, and an IOException from creating or
            // writing leaves it false.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                BufferedWriter bw = new BufferedWriter(osw);
                bw.write(content);
                bw.flush();
                bw.close();
                osw.close();
                fos.close();
                success = true;
            }
        } catch (IOException e) {
        }
        return success;
    }
}
