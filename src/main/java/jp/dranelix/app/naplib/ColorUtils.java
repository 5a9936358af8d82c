/*
 * Classifies a color as dark or light by its YUV luma, and picks white or black to contrast with
 * it.
 */
package jp.dranelix.app.naplib;

import android.graphics.Color;
import android.graphics.ColorMatrix;

public class ColorUtils {

	public static int contrastingColor(int color) {

		return ColorUtils.isDark(color) == 1 ? Color.WHITE : Color.BLACK;
	}

	public static int isDark(int color) {

		int[] yuv = toYuv(color);
		// Returns 1 when the luma is below 0x7F and 0 otherwise.
		return yuv[0] < 0x7F ? 1 : 0;
	}

	static int[] toYuv(int color) {

		// Applies the Y, U and V weight rows of the row-major 4x5 matrix, at indices 0-2, 5-7 and
		// 10-12. U and V are shifted by 0x7F. The Y weights sum to 1, so white has Y 255, counts
		// as light and gets black.
		ColorMatrix mat = new ColorMatrix();
		mat.setRGB2YUV();
		float[] array = mat.getArray();
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		int[] yuv = new int[3];
		yuv[0] = roundToInt(array[0] * r + array[1] * g + array[2] * b);
		yuv[1] = roundToInt(array[5] * r + array[6] * g + array[7] * b) + 0x7F;
		yuv[2] = roundToInt(array[10] * r + array[11] * g + array[12] * b) + 0x7F;
		return yuv;
	}

	private static int roundToInt(float f) {

		return Math.round(f);
	}
}
