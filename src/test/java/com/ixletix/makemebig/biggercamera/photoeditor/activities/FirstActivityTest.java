/*
 * Robolectric tests of the photo source screen: each button asks for its permissions under its own
 * request code and, once they are granted, starts the camera, the gallery picker or the creations
 * screen. Camera and picker results then open MainActivity with the image path in the path extra.
 * A refused permission shows a toast and finishes the activity. Before building a fresh activity,
 * setUp calls Fixtures.forgetProviderRoots.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * Answers every requested permission as granted; three entries cover the longest request here.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
            PackageManager.PERMISSION_GRANTED};
    private FirstActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixtures.forgetProviderRoots();
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Clicks the button and answers the permission request it makes. */
    private ShadowActivity.IntentForResult clickAndGrant(int buttonId, int expectedCode, String... permissions) {
        activity.findViewById(buttonId).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Checks that the button asked under the expected code, for exactly these permissions, in
        // this order.
        assertEquals(expectedCode, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        // The grant is fed in directly, as the system would after its dialog.
        activity.onRequestPermissionsResult(expectedCode, permissions, GRANTED);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Permission requests are also recorded as started intents; they are skipped to reach the
        // camera or picker intent.
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }

    private Intent nextScreen() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cameraCaptureOpensTheEditorWithTheCapturedPath() {
        ShadowActivity.IntentForResult capture = clickAndGrant(R.id.btn_camera, 100, "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // The capture is started under 101, while its permission request used 100; the gallery
        // below uses the codes the other way round.
        assertEquals(101, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra("output");
        // The output Uri comes from the app's FileProvider authority, so it is a content Uri, not
        // a file one.
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());

        // RESULT_OK with no data: the editor path must come from the output file the activity
        // chose.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = nextScreen();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("path");
        // The editor's path sits directly under external storage, and its file name ends the
        // provider Uri's path.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), new File(path).getParent());
        assertTrue(output.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void galleryPickOpensTheEditorWithThePickedFile() {
        ShadowActivity.IntentForResult pick = clickAndGrant(R.id.btn_gallery, 101,
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals("android.intent.action.PICK", pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(100, pick.requestCode);

        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        // The picked file's Uri is returned as the result data; the editor must receive its plain
        // file path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent editor = nextScreen();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked.getPath(), editor.getStringExtra("path"));
    }

    @Test
    public void creationsOpenAfterTheGrant() {
        activity.findViewById(R.id.btn_creation).performClick();
        // Creations use their own permission code, 102.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(102, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, GRANTED);
        Intent intent = nextScreen();
        // Intents without a component, such as the permission request, are skipped to reach the
        // creations screen.
        while (intent.getComponent() == null) {
            intent = nextScreen();
        }
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheToastAndCloses() {
        activity.findViewById(R.id.btn_camera).performClick();
        // One denied entry in the result is enough to refuse.
        activity.onRequestPermissionsResult(100, new String[]{"android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You need to give all permission to access app", ShadowToast.getTextOfLatestToast());
        // The activity finishes rather than staying open without the permissions.
        assertTrue(activity.isFinishing());
    }
}
