/*
 * Drives main through the simulated device from AppHost. Each test starts from a fresh device with
 * a front and a back camera, launches the activity and answers its permission requests. It then
 * acts through views, recognizer callbacks or keys and checks the activity's fields and
 * Robolectric's shadows. Helpers feed spoken results and multi-pointer touches, and let the looper
 * run after each so the app's posted work completes. The zoom tests mark the app's held camera
 * parameters as zoomable up to 30 and read the zoom back from that same object, which the app's
 * setters change before any commit.
 */
package welrebex.selfie.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Each job of shared/JOBS.md, through main as Android starts it on its host. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void newDevice() {
        // Runs before every test. A test that needs another device calls newDevice again and
        // rebuilds the camera list.
        AppHost.newDevice(true);
    }

    private static int volume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The music stream, which the started app is expected to set to 0 and which back restores.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private static List<Intent> scans() {
        List<Intent> scans = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Each saved photo is announced with a media-scanner broadcast, so counting these
            // counts the photos taken.
            if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)) {
                scans.add(intent);
            }
        }
        return scans;
    }

    /** The started app's camera, its zoom supported up to 30. */
    private static Camera.Parameters zoomableCamera(main activity) {
        Camera.Parameters parameters = activity._camera._parameters;
        // Only the app's held copy is marked; the device camera's own parameters are left as they
        // were.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        return parameters;
    }

    private static ShadowSpeechRecognizer recognizer() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static void say(String... words) {
        Bundle results = new Bundle();
        // Each word becomes one recognition alternative in the results bundle.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        recognizer().triggerOnResults(results);
        AppHost.idle(10);
    }

    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        // Every pointer gets its index as its id and y = 100, so only x varies; a pinch is read
        // from the distance between the x values.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        AppHost.idle(50);
    }

    @Test
    public void startLoadsTheLayoutAndPlacesTheBannerAndTheButton() {
        main activity = AppHost.launch().get();
        int width = activity._activity.getObject().getWidth();
        int height = activity._activity.getObject().getHeight();
        assertEquals("panel1", activity.getResources().getResourceEntryName(activity._panel1.getObject().getId()));
        assertEquals("pnlfocus", activity.getResources().getResourceEntryName(activity._pnlfocus.getObject().getId()));
        assertEquals(81, activity._pnlfocus.getWidth()); // 80 dip scaled by LS_main on a 320 x 470 dip screen
        // The banner sits at the bottom at full width, and panel1 fills all the space above it.
        assertEquals(height, activity._adview.getTop() + activity._adview.getHeight());
        assertEquals(width, activity._adview.getWidth());
        assertEquals(width, activity._panel1.getWidth());
        assertEquals(activity._adview.getTop(), activity._panel1.getHeight());
        // The button is centred horizontally, allowing 1 pixel of rounding, and its bottom is 10
        // pixels above the banner.
        assertEquals(width / 2, activity._micimage.getLeft() + activity._micimage.getWidth() / 2, 1);
        assertEquals(activity._adview.getTop() - 10, activity._micimage.getTop() + activity._micimage.getHeight());
        assertEquals(View.VISIBLE, activity._micimage.getObject().getVisibility());
        assertTrue(activity._micimage.getObject().getBackground() != null);
        // The recognizer intent asks for up to three alternatives per result.
        assertEquals(3, main._recognizerintent.getObject().getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
    }

    @Test
    public void permissionsAreAskedInTurnThenTheCameraAndListeningStart() {
        main activity = AppHost.launch().get();
        // Each answer returns the permission that was asked, so these lines also check the order:
        // camera, then storage, then audio.
        assertEquals("android.permission.CAMERA", AppHost.answer(activity, true));
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", AppHost.answer(activity, true));
        assertEquals("android.permission.RECORD_AUDIO", AppHost.answer(activity, true));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(activity._camera._camera).isPreviewing());
        assertSame(main._recognizerintent.getObject(), recognizer().getLastRecognizerIntent());
    }

    @Test
    public void aRefusedPermissionShowsTheToastAndEndsTheActivity() {
        main activity = AppHost.launch().get();
        AppHost.answer(activity, true);
        // Refusing the second permission, storage, ends the app before the camera is set up, so
        // its camera object is never initialized.
        AppHost.answer(activity, false);
        assertEquals("No puede ejecutar esta aplicación, sin conceder este permiso", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(activity._camera.IsInitialized());
    }

    @Test
    public void theFrontCameraOpensConfiguredIntoPanel1() {
        main activity = AppHost.start().get();
        Camera camera = activity._camera._camera;
        // Id 1 is the front camera that AppHost registered, so it was chosen over back camera 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // Read from the camera itself, so these show that the settings were committed and not just
        // held.
        assertEquals(480, camera.getParameters().getPictureSize().width);
        assertEquals(320, camera.getParameters().getPictureSize().height);
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(main._focussupported);
        // The camera class adds exactly one view to panel1: its SurfaceView.
        assertEquals(1, activity._panel1.getObject().getChildCount());
        // The first focus round comes 3 seconds after setup: it asks the camera to focus and shows
        // the marker panel.
        AppHost.idle(3000);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        assertEquals(View.VISIBLE, activity._pnlfocus.getObject().getVisibility());
    }

    @Test
    public void withNoFrontCameraTheAppSaysItCannotOpenIt() {
        // Calls newDevice again on top of @Before, then rebuilds the camera list so that only back
        // camera 0 exists.
        AppHost.newDevice(false);
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        AppHost.start();
        assertEquals("Cannot open camera.", ShadowToast.getTextOfLatestToast());
        // main keeps its own ready flag, which is false here because no front camera opened.
        assertFalse(main._cameraready);
    }

    @Test
    public void aTapOnTheButtonSavesThePhotoAndPlaysTheShutter() {
        main activity = AppHost.start().get();
        activity._micimage.getObject().performClick();
        AppHost.idle(10);
        List<Intent> scans = scans();
        // One click gives exactly one scan broadcast, for a file in the root of external storage.
        assertEquals(1, scans.size());
        File photo = new File(scans.get(0).getData().getPath());
        assertEquals(Environment.getExternalStorageDirectory(), photo.getParentFile());
        // The name is eight digits, an underscore, six digits and .jpg.
        assertTrue(photo.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertTrue(photo.isFile());
        // The preview is running again after the picture, so main restarted it.
        assertTrue(shadowOf(activity._camera._camera).isPreviewing());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main._soundplayer.getObject()).getState());
        assertEquals(View.INVISIBLE, activity._pnlfocus.getObject().getVisibility());
    }

    @Test
    public void voiceCommandsActOnTheWordsHeard() {
        main activity = AppHost.start().get();
        Camera.Parameters camera = zoomableCamera(activity);
        // Words that are not a command change neither the zoom nor the photo count.
        say("nada", "que ver");
        assertEquals(0, main._zoomlevel);
        assertEquals(0, scans().size());
        say("zoom in");
        say("ampliar");
        assertEquals(2, main._zoomlevel);
        // The camera's zoom index is twice the level: level 2 gives 4.
        assertEquals(4, camera.getZoom());
        say("zoom out");
        assertEquals(1, main._zoomlevel);
        say("alejar");
        assertEquals(1, main._zoomlevel);
        for (int i = 0; i < 5; i++) {
            say("acerca");
        }
        assertEquals(1, main._zoomlevel);
        // The full phrase takes one photo, whereas "acerca" alone left the zoom unchanged.
        say("acerca", "de", "la", "foto");
        assertEquals(1, scans().size());
        say("home");
        assertEquals(1, main._zoomlevel);
        say("murano");
        assertEquals("vaya tela, pero vaya vaya tela.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        say("cerrar");
        assertTrue(activity.isFinishing());
        // Closing finishes the activity and kills the process, which ShadowProcess records instead
        // of doing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void recognizerErrorsListenAgain() {
        main activity = AppHost.start().get();
        SpeechRecognizer busy = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // A busy recognizer is destroyed and replaced at once by a new one that listens with the
        // same intent.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_RECOGNIZER_BUSY);
        assertTrue(shadowOf(busy).isDestroyed());
        assertNotSame(busy, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertSame(main._recognizerintent.getObject(), recognizer().getLastRecognizerIntent());
        recognizer().triggerOnEndOfSpeech();
        Drawable idle = activity._micimage.getObject().getBackground();
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // After a no-match error, the button keeps its background for 1900 ms and has changed it
        // by 2000 ms. That delay is unlike the busy error, which restarts listening at once.
        AppHost.idle(1900);
        assertSame(idle, activity._micimage.getObject().getBackground());
        AppHost.idle(100);
        assertNotSame(idle, activity._micimage.getObject().getBackground());
    }

    @Test
    public void doubleTapsAndPinchesOnTheCameraZoom() {
        main activity = AppHost.start().get();
        Camera.Parameters camera = zoomableCamera(activity);
        View panel = activity._panel1.getObject();
        // The first double tap sets level 10 (zoom 20) and the second sets level 1 (zoom 2).
        for (int level : new int[]{10, 1}) {
            touch(panel, MotionEvent.ACTION_DOWN, 100);
            touch(panel, MotionEvent.ACTION_UP, 100);
            touch(panel, MotionEvent.ACTION_DOWN, 100);
            touch(panel, MotionEvent.ACTION_UP, 100);
            AppHost.idle(500);
            assertEquals(level, main._zoomlevel);
            assertEquals(level * 2, camera.getZoom());
        }
        touch(panel, MotionEvent.ACTION_DOWN, 10);
        // The second finger goes down at x 210, 200 pixels from the first. Moving it to 410 and
        // then 610 widens the gap to 400 and then 600, taking the level from 1 to 6 and the zoom
        // to 12.
        touch(panel, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 210);
        touch(panel, MotionEvent.ACTION_MOVE, 10, 410);
        touch(panel, MotionEvent.ACTION_MOVE, 10, 610);
        assertEquals(6, main._zoomlevel);
        assertEquals(12, camera.getZoom());
    }

    @Test
    public void movingTheSliderByHandZooms() {
        main activity = AppHost.start().get();
        Camera.Parameters camera = zoomableCamera(activity);
        SeekBar slider = activity.findViewById(activity.getResources().getIdentifier("seekbar1", "id", activity.getPackageName()));
        slider.setProgress(5);
        // Setting the progress in code does not zoom; only a drag by the user does.
        assertEquals(0, camera.getZoom());
        touch(slider, MotionEvent.ACTION_DOWN, 1);
        touch(slider, MotionEvent.ACTION_MOVE, 100);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        // Dragging to the right end gives progress 15, and the zoom is twice the progress: 30, the
        // maximum set by zoomableCamera.
        assertEquals(15, slider.getProgress());
        assertEquals(30, camera.getZoom());
    }

    @Test
    public void backRestoresTheVolumeAndEndsTheAppWhichStopsItsWork() {
        ActivityController<main> controller = AppHost.start();
        main activity = controller.get();
        assertEquals(0, volume());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle(10);
        assertEquals(main._savedvolume, volume());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
        // Pausing after back releases the wake lock and the recognizer. No focus was asked during
        // start, and none is asked in the next 3 seconds, so the periodic focus was stopped.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(recognizer().isDestroyed());
        AppHost.idle(3000);
        assertFalse(shadowOf(activity._camera._camera).hasRequestedAutoFocus());
    }

    @Test
    public void aPauseReleasesTheMicrophoneAndTheResumeListensAgain() {
        ActivityController<main> controller = AppHost.start();
        SpeechRecognizer before = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        controller.pause();
        assertTrue(shadowOf(before).isDestroyed());
        controller.resume();
        AppHost.idle(10);
        assertNotSame(before, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertSame(main._recognizerintent.getObject(), recognizer().getLastRecognizerIntent());
    }
}
