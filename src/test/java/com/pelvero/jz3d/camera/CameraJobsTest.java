/*
 * Drives CameraManager against a set-up Robolectric MainActivity: each test starts a capture or
 * album pick, answers it through the activity's shadow as the other app would, and then checks the
 * file at path and the last message UnityPlayer recorded. getNextStartedActivityForResult takes
 * started requests off a list in order, so each call gets the next request the activity made. When
 * a crop is started, cropAndReturn plays the stub crop screen's part and hands its answer back.
 */
package com.pelvero.jz3d.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvero.jz3d.GYPermissionHelper;
import com.pelvero.jz3d.MainActivity;
import com.pelvero.jz3d.TestApp;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CameraManager camera;
    private String path;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        camera = CameraManager.getInstance();
        // The path lies inside the app's external files dir, so the capture's content uri ends in
        // photo/shot.jpg, as the first test expects.
        path = new File(activity.getExternalFilesDir(null), "photo/shot.jpg").getPath();
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Robolectric's package manager knows no handler for ACTION_IMAGE_CAPTURE by default;
        // registering this fake camera lets a lookup for that intent succeed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                cameraApp);
    }

    private static void writeJpeg(String file, int w, int h) throws Exception {
        new File(file).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String size(String file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, o);
        return o.outWidth + "x" + o.outHeight;
    }

    /** Runs the crop screen the activity started and hands its answer back. */
    private void cropAndReturn() {
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The stub crop screen does its work in onCreate and finishes, so setup() leaves its
        // result ready to read.
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // receiveResult finds the request code MainActivity used for this intent, so its
        // onActivityResult runs as it would after a real crop.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
    }

    @Test
    public void cameraPhotoIsCroppedResizedAndReturned() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.openCamera(path, 40, 40);
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.velvonex.velvonex.yz.fileprovider/photo/shot.jpg", output.toString());

        // Stands in for the camera app writing its shot to the requested output.
        writeJpeg(path, 200, 100);
        // The data is null, as a camera that wrote to EXTRA_OUTPUT may answer.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropAndReturn();
        assertEquals(path, TestApp.message("OnOpenCameraResult"));
        // The shot was 200x100, so a file now holding 40x40 shows it was overwritten at the
        // requested size after the crop.
        assertEquals("40x40", size(path));

        // A capture that left no photo starts no crop, so the last crop's input is not returned.
        new File(path).delete();
        camera.openCamera(path, 40, 40);
        capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aRefusedCameraPermissionOpensNothing() {
        // Robolectric grants no permission unless told to, so this call must ask for CAMERA.
        camera.openCamera(path, 40, 40);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(GYPermissionHelper.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // requestPermissions itself shows up as a started activity with this action; it must be
        // the only start, so no camera was opened after the refusal.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(TestApp.message("OnOpenCameraResult"));
    }

    @Test
    public void albumPickIsCopiedAndReturnedAsIsWithoutSizeOrCroppedWithOne() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writeJpeg(picked.getPath(), 30, 20);
        // Zero width and height ask for no resize, so the pick is copied to path as it is, with no
        // crop.
        camera.openAlbum(path, 0, 0);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(path, TestApp.message("OnOpenAlbumResult"));
        assertEquals("30x20", size(path));

        camera.openAlbum(path, 10, 10);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropAndReturn();
        // The message from the first pick is still the latest, so only the file size tells this
        // round apart: 30x20 in, 10x10 out.
        assertEquals("10x10", size(path));
    }

    @Test
    public void aPickThatCannotBeCopiedIsNotReported() throws Exception {
        // A file is put at path first, so a report would have to come from the copy succeeding,
        // not from the target already existing.
        writeJpeg(path, 30, 20);
        camera.openAlbum(path, 0, 0);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "gone.jpg"))));
        assertNull(TestApp.message("OnOpenAlbumResult"));
    }

    @Test
    public void anAlbumResultWithNoPathTellsTheGame() {
        camera.openAlbum("", 10, 10);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // With an empty target path and no data in the result, the game is told through OnExtraAPI
        // with exactly this JSON text.
        assertEquals("{\"flag\":1009,\"str\":1500}", TestApp.message("OnExtraAPI"));
    }

    @Test
    public void thePhotoPathSurvivesTheActivityBeingRecreated() throws Exception {
        camera.openAlbum(path, 0, 0);
        // Recreating does not reset CameraManager, so what it kept from openAlbum has to outlive
        // the old activity.
        activity = controller.recreate().get();
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writeJpeg(picked.getPath(), 30, 20);
        // CameraManager is called directly because the recreated activity's shadow has no record
        // of the pick the old one started, so receiveResult could not route it.
        camera.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(path, TestApp.message("OnOpenAlbumResult"));
    }
}
