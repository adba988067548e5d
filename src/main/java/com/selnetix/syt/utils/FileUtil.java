/*
 * Copies one named asset into the app's private files directory by streaming it through a 4 KB
 * buffer, then returns the copy's path so code that needs a real file can read it; any copy error
 * is printed and turned into a null result.
 */
package com.selnetix.syt.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 把assets中的自定义地图样式文件复制到应用files目录，返回其绝对路径。
     * The copy is made on every call, so a changed asset replaces the old file. Returns null when
     * the asset cannot be copied.
     */
    public static String getCustomStyleFilePath(Context context, String customStyleFileName) {
        // The copy keeps the asset's name; if that name has subfolders missing under files,
        // opening the output fails and the method returns null.
        File file = new File(context.getFilesDir(), customStyleFileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(customStyleFileName);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; only len bytes are written because the last read
            // may fill the buffer partly.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike, after the return value is already chosen.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
