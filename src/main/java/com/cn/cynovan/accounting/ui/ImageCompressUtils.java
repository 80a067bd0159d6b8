/*
 * Re-encodes an image file as JPEG, lowering the quality in steps of 10 until the result fits the
 * size limit, and writes it next to the source.
 */
package com.cn.cynovan.accounting.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before it is handed to the page.
 */
public class ImageCompressUtils {

    /**
     * Limit in kilobytes; the loop compares whole kilobytes, so output up to 200 KB plus 1023
     * bytes still passes.
     */
    private static final int MAX_SIZE_KB = 200;

    /**
     * Writes the image at path as a JPEG of at most MAX_SIZE_KB (or the lowest quality tried)
     * beside it, named "compressed_" plus its name, and returns that file's Uri.
     */
    public static Uri compressBmpFromBmp(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Tries 90, 80 and so on down to 10; for example 600 KB at 90, 350 KB at 80 and 190 KB at
        // 70 stops at 70, and at 10 the loop ends whatever the size.
        while (baos.size() / 1024 > MAX_SIZE_KB && quality > 10) {
            // Clears the previous attempt so the stream holds only the latest encoding.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File source = new File(path);
        File compressed = new File(source.getParentFile(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            baos.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, the caller gets the original file's Uri instead.
            return Uri.fromFile(source);
        }
        return Uri.fromFile(compressed);
    }
}
