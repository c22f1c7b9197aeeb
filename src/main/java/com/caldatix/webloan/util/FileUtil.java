/*
 * Reads, writes and deletes files under the external storage directory, whose absolute path is
 * captured once in storageRoot when the class loads. Most methods append the caller's string
 * directly to storageRoot with no separator, so relative names are expected to begin with one.
 * getFile canonicalizes a path and rejects anything that resolves outside the root; saveBitmap,
 * deleteFile and writeStreamToFile route their paths through it. fileExists takes a full path
 * instead.
 */
package com.caldatix.webloan.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作辅助类.
 * 
 */
public class FileUtil {

	private static String storageRoot;

    static {
    	storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    
    /**
     * Writes bm as a quality-90 JPEG to storageRoot + picName + .jpg, creating the root directory
     * first if it is missing and replacing any existing file. Errors, including a name that
     * getFile rejects, are printed and swallowed.
     */
    public static void saveBitmap(Bitmap bm, String picName){
        Log.e("", "保存图片");
        Log.d("text", storageRoot);
        try {
            
            if (!FileUtil.exists("")){
                FileUtil.getOrCreateDir("");
               
            }
            File f = FileUtil.getFile(picName + ".jpg");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
     
    }
    
    /**
     * True for either a file or a directory at storageRoot + fp; an empty fp tests the root
     * itself.
     */
    public static boolean exists(String fp) {
        File f = new File(storageRoot + fp);
        if (f.isFile()) {
            return f.exists();
        }
        return f.exists();

    }
    
    /**
     * Goes through getFile, so a name that resolves outside the root is printed as an IOException
     * and nothing is deleted.
     */
    public static void deleteFile(String fn) {
        try {
            File file = getFile(fn);
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static String getJpgPath(String path) {

        // Only builds the string, so "/a" gives storageRoot + "/a.jpg"; no file is checked or
        // created.
        return storageRoot + path + ".jpg";
    }
    
    /**
     * Deletes only a regular file; a directory at that path stays in place.
     */
    public static void removeFile(String fp) {
        File f = new File(storageRoot + fp);
        if (f.isFile()) {
            f.delete();
            CommonUtils.logMessage("delet");

        }
        f.exists();
    }
    
    /**
     * Deletes everything under storageRoot, subdirectories included, then tries to remove the
     * root directory itself.
     */
    public static void clearDirectory() {
    	clearDirectory(new File(storageRoot));
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty.
     */
    private static void clearDirectory(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
   
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
            	clearDirectory(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
    
    /**
     * Unlike exists, fp is used as a complete path, not appended to storageRoot, and any exception
     * reports false.
     */
    public static boolean fileExists(String fp){
    	try{
    		File f = new File(fp);
    		return f.exists();
    	}catch(Exception ex){
    		return false;
    	}
    }

    /**
     * Compares canonical forms, so .. segments and symlinks are resolved first. With a root of
     * /sdcard, "/../etc" resolves to /etc and throws, while "/sub/a.jpg" passes. The
     * trailing-separator prefix stops a sibling such as /sdcard2, from the name "2", from
     * matching.
     */
    public static File getFile(String name) throws IOException {
        File file = new File(storageRoot + name);
        String basePath = new File(storageRoot).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
            throw new IOException("Path outside storage root: " + name);
        }
        return file;
    }

    /**
     * mkdir creates only the last path level, so a missing parent leaves the directory uncreated;
     * the File is returned either way.
     */
    public static File getOrCreateDir(String name) {
        File dir = new File(storageRoot + name);
        if (!dir.exists())
            dir.mkdir();
        return dir;
    }

    @SuppressWarnings("resource")
	public static File writeStreamToFile(String dir, String fileName,
            InputStream is) {
        OutputStream os = null;
        File file = null;
        try {
            getFile(dir);
            File target = getFile(dir + fileName);
            getOrCreateDir(dir);
            file = target;
            os = new FileOutputStream(file);

            byte tmp[] = new byte[1024];
            // Copies in 1024-byte chunks, writing only the l bytes each read returned.
            for (int l; (l = is.read(tmp)) != -1;) {
                os.write(tmp, 0, l);
            }

            os.flush();

        } catch (Exception ex) {
            Log.e("write2SDFromInput", ex.getMessage());
            file = null;
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                Log.e("write2SDFromInput", e.getMessage());
            }
        }
        return file;
    }
}
