// Stand-in for the android-crop library's CropUtil: EXIF orientation helper.
package com.soundcloud.android.crop;

import android.media.ExifInterface;

public class CropUtil {
    /** Rotation in degrees for an EXIF orientation value; 0 when it is not a plain rotation. */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
