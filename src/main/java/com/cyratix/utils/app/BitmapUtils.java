package com.cyratix.utils.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

/**
 * <h>BitmapUtils</h>
 */
public final class BitmapUtils {

    /**
     * <h>加载Asset内的图片为{@link android.graphics.Bitmap}</h>
     *
     * @param context 外部调用类的{@link android.content.Context}实例
     * @param name    assets目录下的文件路径
     * @return 该图片的Bitmap实例
     */
    public static Bitmap loadAsset(Context context, String name) {
        // Any failure while opening or decoding is printed and yields null.
        Bitmap result = null;
        AssetManager am = context.getAssets();
        try (InputStream ins = am.open(name)) {
            if (ins != null) {
                byte[] tmp = SystemTools.readDecodedStream(ins, -1);
                if (tmp != null) {
                    result = BitmapFactory.decodeByteArray(tmp, 0, tmp.length,
                            null);
                }
                ins.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * <h>加载Res内的图片为{@link android.graphics.Bitmap}</h>
     *
     * @param resources 外部调用类的{@link android.content.res.Resources}实例
     * @param resId     资源ID
     * @return 该图片的Bitmap实例
     */
    public static Bitmap loadResource(Resources resources, int resId) {
        Bitmap result = null;
        InputStream ins = resources.openRawResource(resId);

        if (ins != null) {
            try (ins) {
                byte[] tmp = SystemTools.readDecodedStream(ins, -1);
                BitmapFactory.Options opts = null;

                if (tmp != null) {
                    opts = new BitmapFactory.Options();
                    // Disables density scaling so the bitmap keeps the pixel size encoded in the
                    // resource.
                    opts.inScaled = false;
                    result = BitmapFactory.decodeByteArray(tmp, 0, tmp.length, opts);
                }
                ins.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * <h>加载Res内的图片,并按照传入的宽度(fw),高度(fh),缩放得到{@link android.graphics.Bitmap}
     * </h>
     *
     * @param resources 外部调用类的{@link android.content.res.Resources}实例
     * @param resId     资源ID
     * @param fw        缩放的宽度
     * @param fh        缩放的高度
     * @return 该图片的Bitmap实例
     */
    public static Bitmap loadScaledResource(Resources resources, int resId,
                                            float fw, float fh) {
        // fw and fh are target sizes in pixels, not factors. If the resource fails to decode, the
        // null bitmap makes scaleBitmap throw NullPointerException.
        Bitmap bmp = loadResource(resources, resId);
        return scaleBitmap(bmp, fw, fh);
    }

    /**
     * <h>按照传入的宽度(fw),高度(fh),原始图片获取达到缩放目的的{@link android.graphics.Bitmap}
     * </h>
     *
     * @param bitmap Bitmap实例
     * @param fw     缩放的宽度
     * @param fh     缩放的高度
     * @return 缩放后的{@link android.graphics.Bitmap}实例
     */
    public static Bitmap scale(Bitmap bitmap, float fw, float fh) {
        // The bitmap must not be null; scaleBitmap reads its size directly.
        return scaleBitmap(bitmap, fw, fh);
    }

    /**
     * <h>根据本地文件路径加载为Bitmap</h>
     *
     * @param filePath 文件路径
     * @param options  提供用于指定解码BitmapFactory选项
     * @return 对应的Bitmap实例
     */
    public static Bitmap decodeFromString(String filePath, BitmapFactory.Options options) {
        // Returns null when the file bytes can't be read or don't decode as an image.
        Bitmap bitmap = null;
        byte[] fileData = SystemTools.readFileBytesByPath(filePath);
        if (fileData != null) {
            bitmap = BitmapFactory.decodeByteArray(fileData, 0, fileData.length, options);
        }
        return bitmap;
    }

    /**
     * {@link Bitmap}缩放操作
     *
     * @param oldBitmap bitmap源
     * @param new_width 缩放的宽度
     * @param new_hight 缩放的高度
     */
    private static Bitmap scaleBitmap(Bitmap oldBitmap, float new_width,
                                      float new_hight) {
        int bmpW = oldBitmap.getWidth(), bmpH = oldBitmap.getHeight();
        // Factors are target over source per axis, so aspect ratio is not kept. For example,
        // 200x100 scaled to 100x100 gives 0.5 and 1.0.
        float scale_w = new_width / bmpW, scale_h = new_hight / bmpH;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        // The true flag filters while scaling, smoothing the result.
        return Bitmap.createBitmap(oldBitmap, 0, 0, bmpW, bmpH, matrix, true);
    }

}
