/*
 * Loads an image from a content or file Uri into a Bitmap, optionally limiting its long side and
 * correcting its orientation. loadImage opens the Uri twice. A bounds-only decode measures the
 * image, a second decode subsamples it, and a Matrix scale brings the long side to exactly
 * imageSize. When autoRotate is set, getOrientation reads the angle from EXIF through the support
 * ExifInterface and falls back to the MediaStore orientation column; applyRotation then replaces
 * the bitmap with a rotated copy made by rotateBitmap. getFilePath resolves a filesystem path from
 * a file Uri or from the provider's DATA column.
 */
package jp.dranelix.app.naplib;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap関係のユーティリティ
 */
public class BitmapUtil {


    /**
     * Uriで指定された画像をロード
     *
     * @param uri 画像のUri（外部ファイルにアクセスするためのUri）
     * @param imageSize 画像の最大サイズ（0だと最大サイズ指定無し）
     * @param autoRotate 画像のオリエンテーション自動回転指定（※大きい画像を回転処理しようとするとメモリ量が一気に要求されるので注意）
     * @return  ロードされた画像のBitmap（失敗ならnull）
     */
    public  static Bitmap loadImage(Context context,Uri uri, int imageSize, boolean autoRotate) {
        // Both decodes run inside the try, so a failure to open or read the Uri is only logged and
        // bmp keeps its initial null. System.gc() is requested before each large allocation.
        AppLog.debugTagged("GetImage","getImageBMP()");
        System.gc();

        Bitmap bmp=null;
        try {
            AppLog.debugTagged("GetImage", "WNdata.TempFile:"+uri.toString());
            // 画像をリサイズして読み込む
            FileInputStream inputStream = (FileInputStream) context.getContentResolver().openInputStream(uri);

            // The same Options object is reused for the real decode, so the bounds-only flag set
            // here has to be cleared before each second decode below.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;	// 画像のサイズを取得
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight. The stream is consumed by this, which is why it is closed
            // and the Uri reopened before decoding pixels.
            BitmapFactory.decodeStream( inputStream,null, opt );

            // 縦横大きい値を取得
            inputStream.close();
            // w is the long side whichever way the image is oriented, so portrait and landscape
            // images are held to the same imageSize limit.
            int w = Math.max(opt.outHeight, opt.outWidth);
            inputStream = (FileInputStream) context.getContentResolver().openInputStream(uri);
            //===== リサイズ=====
            if (imageSize!=0 &&  (w > imageSize)) {
                AppLog.debugTagged("GetImage","　縮小する");
                // inSampleSize is an integer divisor, and BitmapFactory rounds it down to a power
                // of two, so this decode only comes near imageSize; the Matrix scale below makes
                // it exact. Example: w=3000 and imageSize=1000 give 3, used as 2, which decodes a
                // 1500 long side; resizeScale=1000/1500≈0.667 then yields 1000.
                System.gc();
                // リサイズ倍率を算出
                opt.inSampleSize = w / imageSize;
                // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving memory
                // ahead of the extra copy that rotation makes.
                if(autoRotate) opt.inPreferredConfig = Bitmap.Config.RGB_565;	//（デフォルトはARGB8888）
                opt.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeStream( inputStream, null, opt );
                inputStream.close();

                int old_width = bmp.getWidth();
                int old_height = bmp.getHeight();

                float longSide = Math.max(old_width, old_height);
                // longSide is a float so the division keeps its fraction; with int operands a
                // downscale factor would truncate to 0.
                float resizeScale = imageSize / longSide;

                // 画像のリサイズ
                Matrix matrix = new Matrix();
                matrix.postScale(resizeScale, resizeScale);

                System.gc();
                // filter=true smooths the pixels bilinearly while scaling down to the exact target
                // size.
                bmp = Bitmap.createBitmap(bmp, 0, 0, old_width, old_height, matrix, true);
            }
            else{
                // Reached when imageSize is 0 or the image already fits: the pixels are decoded at
                // full size and only the pixel format may change.
                AppLog.debugTagged("GetImage", "　縮小しない");
                if( autoRotate) opt.inPreferredConfig = Bitmap.Config.RGB_565;	//（デフォルトはARGB8888）
                opt.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeStream( inputStream, null, opt );
                inputStream.close();

                System.gc();
            }

        } catch (FileNotFoundException e) {
            // Open and read failures end up here; bmp keeps whatever value it had when the
            // exception was thrown.
            AppLog.debug( " ERR 　例外発生1"+e.toString());
            e.printStackTrace();
        } catch (IOException e1) {
            AppLog.debug(" ERR 　例外発生2"+e1.toString());
            e1.printStackTrace();
        }
        // EXIFデータの方向を補正
        if(autoRotate){
            // The angle is read from the Uri separately, after the pixels are decoded, and is
            // given in degrees.
            int OrientationRotate = getOrientation(context, uri);
            AppLog.debugTagged("GetImage", "   OrientationRotate:" + String.valueOf(OrientationRotate));
            bmp=applyRotation(bmp,OrientationRotate);
        }
        AppLog.debugTagged("GetImage", "getImageBMP():E");
        return bmp;
    }

    /**
     * 指定された画像に回転(オリエンテーション変換）を適用
     *
     * @param bmp 回転を適用するBitmapオブジェクト
     * @param OrientationRotate 回転角度（任意の角度指定可能）
     * @return 適用したBitmapオブジェクト
     */
    public static Bitmap applyRotation(Bitmap bmp,int OrientationRotate){
        // For a nonzero angle the input is recycled after rotateBitmap returns, so callers must
        // use only the returned Bitmap; an angle of 0 returns the input untouched.
        AppLog.debugTagged("GetImage", "imageBitmapRotate()");
        if (OrientationRotate != 0){
            AppLog.debugTagged("GetImage", "回転有り:"+String.valueOf(OrientationRotate));
            // 回転したBitmapを生成
            Bitmap RotateBmp;
            RotateBmp = rotateBitmap(bmp, OrientationRotate);
            bmp.recycle();
            bmp = RotateBmp;
        }else {
            AppLog.debugTagged("GetImage", "回転なし！");
        }
        return bmp;
    }


    //オリエンテーション取得[回転補正角度]
    public static int getOrientation(Context context,Uri uri) {
        // A null Uri gives 0. EXIF is tried first; a result of -1 (unreadable) or 0 (no rotation)
        // falls back to the MediaStore column, so a row that carries a rotation wins over an EXIF
        // value of normal.
        AppLog.debugTagged("GetImage","getOrientationRotate()");
        int orientation = 0;
        if (uri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                AppLog.debugTagged("GetImage","[API 5 Over]");
                orientation = getOrientationApi5(context,uri);
            }
            // 取得できなかった（-1）または回転無し（0）の場合はMediaStoreから取得
            if (orientation <= 0)  orientation = getOrientationLegacy(context,uri);
        }
        return orientation;
    }

    /**
     * (For APIs over 5) Get the rotation from the EXIF data
     *
     * @return The rotation from the EXIF orientation (0 if none), -1 if the image could not be read.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static int getOrientationApi5(Context context,Uri uri) {
        // Only ROTATE_90, ROTATE_180 and ROTATE_270 map to degrees; every other EXIF value,
        // including the mirrored ones and a missing tag, yields 0.
        AppLog.debugTagged("GetImage","getOrientationRotateUperAPI5()");
        int orientation = -1;	//【重要】-1は読み込み失敗・回転無しは０
        try {
            // getFilePath is called here only to log the path; its result does not affect the
            // orientation.
            AppLog.debugTagged("KOKO","filePath:"+getFilePath(context, uri));
            // 引数のuriを開いたファイルストリームを生成
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            android.support.media.ExifInterface oExif = new android.support.media.ExifInterface(new BufferedInputStream(inputStream));
            // Set to 0 only once the stream and EXIF parser have opened without an IOException, so
            // -1 stays reserved for read failures; 0 is also the default for a missing tag.
            orientation = 0;
            int orientationInt = oExif.getAttributeInt(android.support.media.ExifInterface.TAG_ORIENTATION, orientation);
            if (orientationInt == android.support.media.ExifInterface.ORIENTATION_ROTATE_90) {
                orientation = 90;
            } else if (orientationInt == android.support.media.ExifInterface.ORIENTATION_ROTATE_180) {
                orientation = 180;
            } else if (orientationInt == android.support.media.ExifInterface.ORIENTATION_ROTATE_270) {
                orientation = 270;
            }
        } catch (IOException e) {
            orientation=-1;
            e.printStackTrace();
        }
        AppLog.debugTagged("GetImage","getOrientationRotateUperAPI5():E:"+String.valueOf(orientation));

        return orientation;
    }

    private static int getOrientationLegacy(Context context,Uri uri) { // API5
        // Reads the ORIENTATION column of the first row. file: Uris skip the query, and any
        // exception (no row, no column, provider error) leaves the result at 0.
        AppLog.debugTagged("GetImage","getOrientationRotateUnderAPI5()");
        int orientation = 0;
        try {
            if (!uri.getScheme().equalsIgnoreCase("file")) {
                String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
                Cursor cur = MediaStore.Images.Media.query(context.getContentResolver(),uri, orientationColumn,null, null);
                cur.moveToFirst();
                orientation = cur.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.debugTagged("GetImage","getOrientationRotateUnderAPI5():E:"+String.valueOf(orientation));
        return orientation;
    }

    /**
     * Try to return the absolute file path from the given Uri
     *
     * @param uri
     * @return the file path, or an empty string if there is no data column
     */
    public static String getFilePath(Context context,Uri uri) {
        // A file: Uri gives its path directly. Other schemes query the provider with all columns
        // and read the DATA column of the first row, returning the empty string when that column
        // is absent.
        String filePath = "";
        if (uri.getScheme().equalsIgnoreCase("file")) {
            filePath = uri.getPath();
        } else {
            // MediaStore (and general)
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (idx != -1 )
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    //画像回転
    public static  Bitmap rotateBitmap(Bitmap source, int degrees) {
        //画像回転
        Matrix matrix = new Matrix();
        // createBitmap sizes the output to the transformed bounds, so width and height swap for 90
        // and 270 degrees.
        matrix.postRotate(degrees);
        //画像を生成
        System.gc();
        Bitmap ret_bmp=null;
        try {
            ret_bmp = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix, true
            );
        }
        catch(OutOfMemoryError e){
            // On OutOfMemoryError the unrotated source comes back, and the caller receives the
            // same object it passed in.
            return source;
        }
        return ret_bmp;
    }


}
