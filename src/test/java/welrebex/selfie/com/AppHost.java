/*
 * Gives the tests a fresh simulated device and drives main on it as Android and a user would.
 * newDevice must come first, since it resets main's process statics and registers the cameras, the
 * recognizer and the shutter sound that main looks up at start. launch then builds the activity,
 * answer replies to one permission dialog at a time, and idle runs the app's posted work.
 */
package welrebex.selfie.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.speech.RecognitionService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The host's part: the device that the app runs on, and the start of main as Android starts it. */
final class AppHost {
    static final String SHUTTER_SOUND = "/system/media/audio/ui/camera_click.ogg";

    private AppHost() {
    }

    /** A new process of the app on a device with a back camera, a front one if asked, a speech recognizer and the shutter sound. */
    static void newDevice(boolean frontCamera) {
        // Clears main's process-wide statics so each test starts cold rather than inheriting the
        // previous test's state.
        main.processBA = null;
        main.isFirst = true;
        main.afterFirstLayout = false;
        ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
        // A default CameraInfo faces back, so camera 0 is the back camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        if (frontCamera) {
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(1, front);
        }
        ComponentName recognizer = new ComponentName("host.speech", "host.speech.Recognizer");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        // Speech recognition finds recognizers through this service interface.
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // A 300 ms sound with no preparation delay, so the player can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SHUTTER_SOUND), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Lets the app's posted work run, with the clock moved on by the given milliseconds. */
    static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** Launches main, as far as its first permission request. */
    static ActivityController<main> launch() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // Runs the work posted during setup, so the first permission dialog is open on return.
        idle(10);
        return controller;
    }

    /** Answers the permission dialog that the activity opened last, as the user does; gives the permission. */
    static String answer(main activity, boolean grant) {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        // Robolectric records each permission request as a started activity whose intent carries
        // the requested names.
        String[] permissions = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? 0 : -1}));
        idle(10);
        // Only one result is sent, so each request is taken to ask for a single permission, and
        // its name is returned.
        return permissions[0];
    }

    /** Launches main and grants each permission as it is asked. */
    static ActivityController<main> start() {
        ActivityController<main> controller = launch();
        // main asks for three permissions one after another, so three answers complete the chain.
        for (int i = 0; i < 3; i++) {
            answer(controller.get(), true);
        }
        return controller;
    }
}
