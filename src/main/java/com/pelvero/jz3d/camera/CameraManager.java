/*
 * Lets the game take a photo with the camera or pick one from the album, then optionally crop it
 * and scale it before returning a file path. openCamera and openAlbum record the target path, the
 * display size and the operation in progress, then start another activity. The host activity must
 * call init first and forward onActivityResult and the save and restore calls here. A result is
 * copied to mPhotoSrc, cropped to a square in the cache directory, and passed to resizePicture,
 * which scales it to fit mShowW by mShowH, applies the EXIF rotation and writes a JPEG back to
 * mPhotoSrc. doCallback then sends that path under the message that matches mOption.
 */
package com.pelvero.jz3d.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.pelvero.jz3d.GYPermissionHelper;
import com.pelvero.jz3d.UnityMessageSender;
import com.pelvero.jz3d.permission.PermissionParam;
import com.pelvero.jz3d.permission.api.IAction;
import com.pelvero.jz3d.utils.LogUtil;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropUtil;
import com.soundcloud.android.crop.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * All state lives in one lazily created instance, plus the static mPhotoSrc. The same path is the
 * source for each step and the final output.
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager sInstance = null;
    private static String mPhotoSrc = "";                        //存放调用相机所拍摄原始照片的地址
    private Activity mCurAct = null;

    private Uri mUri = null;
    /**
     * mShowW and mShowH are the bounds resizePicture fits the image into; both start at 1.
     */
    private int mShowW = 1;
    private int mShowH = 1;
    /**
     * Only openCamera and openAlbum set mOption, and doCallback reads it to choose the message to
     * send.
     */
    private int mOption = 0;                 //0:未知操作  101:正在调用相机   102:正在调用相册
    /**
     * Only openAlbum sets this flag; the camera result is always cropped.
     */
    private boolean mNeedCrop = true;               //是否调用裁剪功能
    /**
     * These values also serve as request codes for startActivityForResult and are matched in
     * onActivityResult.
     */
    private static int OPTION_CAMERA = 101;
    private static int OPTION_ALBUM = 102;
    private static int OPTION_CAPTURE = 103;

    private CameraManager() {
    }

    /**
     * Sends a fixed flag and value to the game through OnExtraAPI when there is no photo path to
     * work with.
     */
    private void showTips() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", 1009);
            obj.put("str", 1500);
            UnityMessageSender.sendToSdk("OnExtraAPI", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only wraps mPhotoSrc in a File; nothing is written to disk here.
     */
    private File createImageFile() throws IOException {
        return new File(mPhotoSrc);
    }

    /**
     * Any other mOption value sends nothing.
     */
    private void doCallback(String retStr) {
        if(mOption == OPTION_CAMERA){                                                                 //如果是调用相机
            UnityMessageSender.sendToSdk("OnOpenCameraResult", retStr);
        }else if(mOption == OPTION_ALBUM){                                                            //如果是调用相册
            UnityMessageSender.sendToSdk("OnOpenAlbumResult", retStr);
        }
    }

    private Uri getFileUri(String file_path) {
        File file = new File(file_path);
        Uri imageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mCurAct,
                    mCurAct.getPackageName() + ".fileprovider",
                    file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    public static CameraManager getInstance() {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
        return sInstance;
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful crop passes its output URI to resizePicture.
            Uri imageUri = Crop.getOutput(result);
            resizePicture(imageUri);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Log.e(TAG, "crop error");
        }
    }

    private void readyToCrop() {
        // An album pick leaves mUri set; otherwise a URI is built from mPhotoSrc. With an empty
        // path, the tip is shown and no crop starts.
        if(mUri == null){
            if(mPhotoSrc.equals("")){
                showTips();
                return;
            }
            mUri = getFileUri(mPhotoSrc);
        }
        if(mUri != null){
            startCrop(mUri);
        }
    }

    private void startCrop(Uri uri){
        // Crop input and output use fixed names in the cache directory, so each crop overwrites
        // the previous one. The input is always copied from mPhotoSrc; if that copy fails, no crop
        // starts, so the previous input is never cropped again.
        Uri src = Uri.fromFile(new File(mCurAct.getCacheDir(),"src"));
        Uri dest = Uri.fromFile(new File(mCurAct.getCacheDir(), "dest"));
        try {
            FileUtils.copyFile(mPhotoSrc,src.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The crop is forced to a square, and its result returns through onActivityResult with
        // Crop.REQUEST_CROP.
        Crop.of(src,dest).asSquare().start(mCurAct);
    }

    /**
     * Stores the activity used by every later call. It sets the default path to a photo/temp_photo
     * file under the app's external files directory; when that directory is unavailable, mPhotoSrc
     * keeps its previous value.
     */
    public void init(Activity act){
        mCurAct = act;

        File dir = act.getExternalFilesDir(null);
        if (dir == null){
            return;
        }
        try {
            mPhotoSrc = dir.getAbsolutePath() + "/photo/temp_photo";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result other than RESULT_OK, including a cancel, ends here without a callback to the
        // game.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == OPTION_CAMERA){                               //处理对来自相机的照片进行裁剪的请求
            // Clearing mUri makes readyToCrop use the camera output at mPhotoSrc rather than an
            // earlier album pick.
            mUri = null;
            if(mPhotoSrc.equals("")){
                File dir = mCurAct.getExternalFilesDir(null);
                if (dir == null){
                    showTips();
                    return;
                }
                try {
                    mPhotoSrc = dir.getAbsolutePath() + "/photo/temp_photo";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            readyToCrop();
        }else if(requestCode == OPTION_ALBUM){                          //处理对来自相册的照片进行裁剪的请求
            if(data != null){
                mUri = data.getData();
            }
            if(mUri != null){
                try {
                    // The picked image is copied to mPhotoSrc so every later step reads from one
                    // path. A pick that cannot be copied is dropped, like a cancelled one.
                    FileUtils.copyFile(FileUtils.getPath(mCurAct,mUri),mPhotoSrc);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Without cropping, the copied file's path is returned as it is, with no scaling or
            // rotation.
            if (mNeedCrop){
                readyToCrop();
            }else{
                doCallback(mPhotoSrc);
            }
        }else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * savedInstanceState must not be null here.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState){
        // init() has already set the default path by now, so the saved path is put back whenever
        // there is one.
        String saved = savedInstanceState.getString("mPhotoSrc");
        if (saved != null && !saved.equals("")){
            mPhotoSrc = saved;
        }
    }

    public void onSaveInstanceState(Bundle outState){
        // Only the photo path is kept when the activity is recreated.
        outState.putString("mPhotoSrc", mPhotoSrc);
    }

    /**
     * Cropping happens only when both sizes are positive; for example, 256×256 crops and scales
     * the image, while 0×0 returns the copied file unchanged.
     */
    public void openAlbum(String photoPath, int showW, int showH){
        mPhotoSrc = photoPath;
        mShowW = showW;
        mShowH = showH;
        mOption = OPTION_ALBUM;
        mNeedCrop = showW > 0 && showH > 0;
        //调用相册
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mCurAct.startActivityForResult(photoPickerIntent, OPTION_ALBUM);
    }

    /**
     * If no app can handle the capture intent, the call returns without any callback, but mOption
     * and the path are already updated. If the camera permission is denied, only a log line is
     * written.
     */
    public void openCamera(String photoPath, int showW, int showH){
        mPhotoSrc = photoPath;
        mShowW = showW;
        mShowH = showH;
        mOption = OPTION_CAMERA;
        //调用摄像头
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mCurAct.getPackageManager()) == null) {
            return;
        }

        GYPermissionHelper.openCamera(new IAction() {
            @Override
            public void onAction(int requestCode, List<PermissionParam> grantedList, List<PermissionParam> deniedList) {
                if(deniedList.size() > 0){
                    LogUtil.LOGD("onAction: 用户拒绝使用相机");
                } else{
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                    // 创建照片的存储位置
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        LogUtil.LOGD("create temp photo failed");
                    }

                    if (photoFile != null) {
                        Uri imageUri;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(mCurAct,
                                    mCurAct.getPackageName() + ".fileprovider",
                                    photoFile);
                        } else {
                            imageUri = Uri.fromFile(photoFile);
                        }

                        // EXTRA_OUTPUT makes the camera app write the full image to mPhotoSrc,
                        // which is why the camera result's intent data is never read.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        mCurAct.startActivityForResult(intent, OPTION_CAMERA);
                    }
                }

            }
        },mCurAct);


    }

    public void resizePicture(Uri imageUri) {
        //缩放图像
        if (imageUri == null) {
            // A null URI falls back to the file at mPhotoSrc.
            imageUri = Uri.fromFile(new File(mPhotoSrc));
        }
        Bitmap image = null;
        try {
            image = MediaStore.Images.Media.getBitmap(mCurAct.getContentResolver(), imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image that cannot be decoded sends nothing, as a failed crop does.
        if (image == null) {
            return;
        }
        int pic_w = image.getWidth();
        int pic_h = image.getHeight();
        float scale_w = (float) mShowW / pic_w;
        float scale_h = (float) mShowH / pic_h;
        // The smaller of the two ratios keeps the aspect ratio and fits the image inside the box;
        // for example, 1000×500 into 200×200 gives 0.2 and 0.4, so 0.2 is used and the result is
        // 200×100. Smaller images are scaled up.
        float scale_t = (scale_w > scale_h ? scale_h : scale_w);
        Matrix matrix = new Matrix();
        matrix.postScale(scale_t,scale_t);
        try {
            // The EXIF data is read from the URI's file path, so this works for file URIs such as
            // the crop output; if reading fails, the rotation is skipped and the image is only
            // scaled.
            ExifInterface exif = new ExifInterface(imageUri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            matrix.preRotate(CropUtil.exifToDegrees(orientation));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap temp = Bitmap.createBitmap(image,0,0,pic_w,pic_h,matrix,true);
        // With an identity matrix createBitmap hands back the source itself, which must stay.
        if (image != temp && !image.isRecycled()) {
            image.recycle();
        }
        File file = new File(mPhotoSrc);
        // The image is always written as a JPEG at quality 100 over mPhotoSrc. The finally block
        // sends the path to the game even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (temp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            doCallback(mPhotoSrc);
        }
    }
}
