/*
 * Runs a hands-free selfie camera screen. The Activity lifecycle callbacks at the top pass event
 * names such as "activity_create", "activity_resume", "activity_pause" and "activity_keypress" to
 * processBA, and the static underscore methods with matching names below hold the screen's
 * behaviour. On create, the screen puts a full-height camera panel above a bottom banner and a
 * microphone image. On resume it asks for camera, storage and audio permissions one at a time,
 * then opens the camera and starts listening for speech. Recognised words take photos, change zoom
 * or exit, and gestures reach the same camera object through static fields shared by every
 * instance, with mostCurrent pointing at the live one.
 */
package welrebex.selfie.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.inforpires.speechtotext.speechtotext;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Static handlers reach views through it,
	 * so they expect a live instance; isAnyActivityVisible reports whether it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by onCreate and set by WaitForLayout once the layout has a width, so
	 * first-layout setup runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create, which receives it as its first-time
	 * flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-wide objects are built once even when several
     * instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing. A new onCreate finishes it if it is
     * still alive and differs from the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Starts true in _process_globals, is handed to the camera's _initialize in _initcamera and is
     * then overwritten with the camera's own _cameraready value.
     */
    public static boolean _cameraready = false;
    /**
     * Recomputed in _camera1_ready: true only on SDK 14 or later when the camera reports a nonzero
     * focus-area count.
     */
    public static boolean _focussupported = false;
    /**
     * Music-stream volume restored after muting. _activity_create sets it to 70% of the maximum,
     * truncated, so a maximum of 15 gives 10.
     */
    public static int _savedvolume = 0;
    public static TTS _ptts = null;
    public static boolean _showvoicehint = false;
    public static speechtotext _speechrecognizer = null;
    public static speechtotext.recognizerIntent _recognizerintents = null;
    public static IntentWrapper _recognizerintent = null;
    public static Phone.PhoneWakeState _wakestate = null;
    public static Phone _phone = null;
    public static MediaPlayerWrapper _soundplayer = null;
    public static RuntimePermissions _permissions = null;
    public static String _id_banner = "";
    public static String _id_intersticial = "";
    /**
     * Set after the spoken reply in _sr_onresults and cleared on each result. While it is true,
     * the next resume leaves the music volume unmuted.
     */
    public static boolean _ttsspoken = false;
    /**
     * Zoom step that _applyzoom scales over 15 steps of the camera's maximum zoom. Voice commands
     * keep it within 1..5, while a double tap can set 10 and a pinch sets distance/100.
     */
    public static int _zoomlevel = 0;
    /**
     * Read by reflection in _activity_create and compared against ICE_CREAM_SANDWICH before
     * focus-area calls.
     */
    public static int _sdkversion = 0;
    /**
     * Looked up on the first key press and cached, so subExists runs once per instance;
     * onKeyUpSubExist works the same way for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * The per-instance views and helpers below are created fresh by _globals, then set up in
 * _activity_create; static handlers reach them through mostCurrent.
 */
public AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public welrebex.selfie.com.cameraexclass _camera = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfocus = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gesturedetector = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _micimage = null;
public welrebex.selfie.com.codigo _codigo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "welrebex.selfie.com",
                    "welrebex.selfie.com.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // Stays marked paused until afterFirstLayout clears it after the create handler has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen without title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so that no activityBA from an earlier instance stays reachable until
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        // The window features above must be requested before setContentView; Android throws if
        // they are requested afterwards.
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // Setup waits for a real size: WaitForLayout polls every 5 ms and only then runs
        // afterFirstLayout. It is posted here only when startFromActivity, which also receives it,
        // returns true.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds this instance's activityBA and ActivityWrapper, then runs process globals,
     * per-instance globals, activity_create and the first activity_resume, in that order. The
     * order matters because _activity_create uses objects made by _process_globals and _globals.
     */
    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while the layout poll was pending; only the
        // current one sets up.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "welrebex.selfie.com", "welrebex.selfie.com.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view id numbering for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The SHELL and CREATE events are raised only when isShellModeRuntimeCheck is true, and
        // SHELL only on the process's first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "welrebex.selfie.com.main", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // onPause sets mostCurrent to null. If the instance paused during activity_create, resume
        // is skipped here and left to the ResumeMessage posted by onResume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on Honeycomb or later only, so the menu is
        // rebuilt from items added during create; failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each click raises the item's lowercased event name plus "_click", so an eventName of
            // "mnuSave" yields "mnusave_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick and consumes the
        // selection.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when such a handler exists, with the new focus state as its argument.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class object; _initcamera and the CallSubDelayed in _camera1_picturetaken use it
     * as the target for callbacks.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 or later the back key is handed to a posted HandleKeyDelayed and reported
            // as consumed at once, so the handler runs after onKeyDown returns. Other keys are
            // handled inline and fall through to the default only when runDirectly returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null or true result consumes the key; only an explicit false passes it on to
            // default handling.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the live, fully set-up instance reports a pause. It raises activity_pause with
        // isFinishing as the user-closed flag and then clears mostCurrent.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing()) {
            // An instance that paused without finishing is remembered so the next onCreate can
            // finish it.
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed instance must not be finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout. Later ones, once activityBA exists, are
        // posted as a ResumeMessage that runs only if this instance is still mostCurrent.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // processBA receives the full result; the hook gets only the two codes, not the data
        // intent.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises "globals", whose handler _globals builds this instance's view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission with a {name, granted} pair; three
        // permissions with the second denied give three events, the second carrying false.
        // ResumableSub_Activity_Resume waits for this event and reads the pair in state 20.
        // grantResults must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

public static void initializeProcessGlobals() {
    // Runs once per process. Checked exceptions from either initializer are rethrown as
    // RuntimeException.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            codigo._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Initialises TTS and the sound player, loads the "main" layout, places a smart banner along the
 * bottom and sizes panel1 to fill the space above it. It then hooks gestures on panel1, adds the
 * centred microphone image and prepares the recognizer with a hands-free voice-search intent
 * asking for free-form language, up to 3 results and partial results.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _pxheight = 0;
_ptts.Initialize(processBA,"");
mostCurrent._activity.setColor(Colors.Black);
_soundplayer.Initialize();
_savedvolume = (int) (Phone.GetMaxVolume(Phone.VOLUME_MUSIC)*0.7);
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._listview.Initialize(mostCurrent.activityBA,"LvEffect");
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._pnlfocus.getObject()));
_sdkversion = (int)(BA.ObjectToNumber(new Reflection().GetStaticField("android.os.Build$VERSION","SDK_INT")));
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"",_id_banner,AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) {
// With an approximate size below 6, a width greater than the height (landscape) gets 32 dip and
// portrait gets 50 dip; larger screens get 90 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_pxheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_pxheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_pxheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner starts at 100%y minus its height and spans the full width; with 100%y of 1920 px and
// a 150 px banner, it starts at 1770.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pxheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pxheight);
mostCurrent._adview.LoadAd();
mostCurrent._panel1.setLeft((int) (0));
mostCurrent._panel1.setTop((int) (0));
mostCurrent._panel1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// panel1 ends exactly where the banner begins, so the camera panel never sits under it.
mostCurrent._panel1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pxheight));
mostCurrent._gesturedetector.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._panel1.getObject()),"Gesture");
mostCurrent._micimage.Initialize(mostCurrent.activityBA,"fotobutton");
mostCurrent._micimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Added as a square 25%x on each side; the initial position is replaced by the next two lines.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._micimage.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
// The image's bottom edge sits 10 dip above the banner, using the banner view's current height.
mostCurrent._micimage.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._micimage.getHeight()-mostCurrent._adview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Centred horizontally: with 100%x of 1080 px the image is 270 px wide and sits at left 540 − 135
// = 405.
mostCurrent._micimage.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._micimage.getWidth()/(double)2));
// The bitmap is sampled at the image's own size. icono.png is the idle icon, and iconoblue.png is
// shown whenever listening starts.
mostCurrent._micimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"icono.png",mostCurrent._micimage.getWidth(),mostCurrent._micimage.getHeight()).getObject()));
mostCurrent._micimage.setGravity(Gravity.FILL);
mostCurrent._micimage.BringToFront();
mostCurrent._micimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The "sr" prefix matches the _sr_onresults, _sr_onerror, _sr_onendofspeech and _sr_onrmschanged
// handlers below.
_speechrecognizer.initialize(processBA,"sr");
_recognizerintent.Initialize(_recognizerintents.ACTION_VOICE_SEARCH_HANDS_FREE,"");
_recognizerintent.PutExtra(_recognizerintents.EXTRA_CALLING_PACKAGE,"com.inforpires.testSpeech");
_recognizerintent.PutExtra(_recognizerintents.EXTRA_LANGUAGE_MODEL,(Object)(_recognizerintents.LANGUAGE_MODEL_FREE_FORM));
_recognizerintent.PutExtra(_recognizerintents.EXTRA_MAX_RESULTS,(Object)(3));
_recognizerintent.PutExtra(_recognizerintents.EXTRA_PARTIAL_RESULTS,(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * The back key exits the whole application through _exitapp. Every key code returns true, so
 * runDirectly treats the key as handled and the default action never runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_exitapp();
 };
// prevent the default handler
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Restores the music volume, releases the keep-alive, stops the camera's periodic work and
 * destroys the recognizer. Exceptions inside the try are recorded and logged rather than thrown.
 * Resume creates the recognizer again in its state 16.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
Phone.SetVolume(Phone.VOLUME_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);
Phone.PhoneWakeState.ReleaseKeepAlive();
try {
if (mostCurrent._camera.IsInitialized()) { 
mostCurrent._camera._stopperiodic();};
_speechrecognizer.destroy();
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Starts the resumable sequence below. This call returns when the sequence first waits for a
 * permission result, and the rest runs when that result arrives.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State 18 loops over the three permissions: 3 requests one and waits, 20 stores the returned name
 * and grant flag, 4 and 6 stop with a toast and Finish on denial, and 19 moves to the next. After
 * the list, states 8 to 16 mute music unless a spoken reply is pending, keep the screen awake,
 * open the camera and listen if recognition is available.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(welrebex.selfie.com.main parent) {
this.parent = parent;
}
welrebex.selfie.com.main parent;
Object[] group1;
int groupLen1;
int index1;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                continue;
            case 1:
                // request each permission in turn
                this.state = 8;
                group1 = new Object[]{"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO"};
                index1 = 0;
                groupLen1 = group1.length;
                this.state = 18;
                continue;
            case 3:
                this.state = 4;
                // WaitFor registers this sub for activity_permissionresult and the loop breaks
                // out. resume comes back with state 20 and the event's {name, granted} arguments
                // in result.
                main._permissions.CheckAndRequest(main.processBA,_permission);
                anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
                this.state = 20;
                break;
            case 4:
                this.state = 7;
                // A denied permission leads to state 6, which finishes the activity and breaks
                // out. The remaining permissions, the camera and the recognizer are then not
                // started.
                if (!_result) { 
                    this.state = 6;
                }
                continue;
            case 6:
                this.state = 7;
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No puede ejecutar esta aplicaci\u00f3n, sin conceder este permiso"),anywheresoftware.b4a.keywords.Common.True);
                main.mostCurrent._activity.Finish();
                break;
            case 7:
                this.state = 19;
                continue;
            case 8:
                this.state = 13;
                // A pending spoken reply leaves the volume as is; otherwise the music stream is
                // muted while listening.
                if (!main._ttsspoken) { 
                    this.state = 10;
                }
                continue;
            case 10:
                this.state = 13;
                Phone.SetVolume(Phone.VOLUME_MUSIC,(int) (0),anywheresoftware.b4a.keywords.Common.False);
                continue;
            case 13:
                this.state = 14;
                Phone.PhoneWakeState.KeepAlive(main.processBA,anywheresoftware.b4a.keywords.Common.True);
                main._initcamera();
                continue;
            case 14:
                this.state = 17;
                // When recognition is unavailable the sequence ends without listening, and the
                // icon stays idle.
                if (speechtotext.isRecognitionAvailable(main.processBA)) {
                    this.state = 16;
                }
                continue;
            case 16:
                this.state = 17;
                main._speechrecognizer.createSpeechRecognizer();
                main._speechrecognizer.startListening(main._recognizerintent.getObject());
                main.mostCurrent._micimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"iconoblue.png",main.mostCurrent._micimage.getWidth(),main.mostCurrent._micimage.getHeight()).getObject()));
                continue;
            case 17:
                this.state = -1;
                continue;
            case 18:
                this.state = 8;
                if (index1 < groupLen1) {
                    this.state = 3;
                    _permission = BA.ObjectToString(group1[index1]);
                }
                continue;
            case 19:
                this.state = 18;
                index1++;
                continue;
            case 20:
                this.state = 4;
                _permission = (String) result[0];
                _result = (Boolean) result[1];
                continue;
            default:
                continue;
        }
        return;
    }
}
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","screen dismissed",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","received",0);
return "";
}
public static String  _adview1_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Adview1_screen dismissed",0);
return "";
}
public static String  _adview1_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Adview1_failed: "+_errorcode,0);
return "";
}
public static String  _adview1_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Adview1_received",0);
return "";
}
/**
 * Logs each capability list and prints "Not supported." when the camera returns an uninitialized
 * list. Loops run to size − 1 inclusive, so an empty array prints nothing. The focus-area count is
 * logged only on SDK 14 or later, and the auto-exposure lock status only when the lock is
 * supported.
 */
public static String  _camera_logfeatures() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Picture sizes________",0);
cameraexclass._camerasize[] _sizes = mostCurrent._camera._getsupportedpicturesizes();
final int limitSizes = _sizes.length-1;
for (int _i = 0; _i <= limitSizes; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.NumberToString(_sizes[_i].Width)+""+BA.NumberToString(_sizes[_i].Height),0);
}
anywheresoftware.b4a.keywords.Common.LogImpl("","Flash modes________",0);
List _flashmodes = mostCurrent._camera._getsupportedflashmodes();
if (!_flashmodes.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tNot supported.",0);
} else {
final int limitFlash = _flashmodes.getSize()-1;
for (int _i = 0; _i <= limitFlash; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.ObjectToString(_flashmodes.Get(_i)),0);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("","Focus modes________",0);
List _focusmodes = mostCurrent._camera._getsupportedfocusmodes();
if (!_focusmodes.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tNot supported.",0);
} else {
final int limitFocus = _focusmodes.getSize()-1;
for (int _i = 0; _i <= limitFocus; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.ObjectToString(_focusmodes.Get(_i)),0);
}
}
if (_sdkversion>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tMaxNumFocusAreas : "+BA.NumberToString(mostCurrent._camera._getmaxnumfocusareas()),0);
}
anywheresoftware.b4a.keywords.Common.LogImpl("","Colour effects________",0);
List _coloreffects = mostCurrent._camera._getsupportedcoloreffects();
if (!_coloreffects.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tNot supported.",0);
} else {
final int limitEffects = _coloreffects.getSize()-1;
for (int _i = 0; _i <= limitEffects; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.ObjectToString(_coloreffects.Get(_i)),0);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("","Scene modes________",0);
List _scenemodes = mostCurrent._camera._getsupportedscenemodes();
if (!_scenemodes.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tNot supported.",0);
} else {
final int limitScenes = _scenemodes.getSize()-1;
for (int _i = 0; _i <= limitScenes; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.ObjectToString(_scenemodes.Get(_i)),0);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("","White balance options________",0);
List _whitebalance = mostCurrent._camera._getsupportedwhitebalance();
if (!_whitebalance.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tNot supported.",0);
} else {
final int limitBalance = _whitebalance.getSize()-1;
for (int _i = 0; _i <= limitBalance; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.ObjectToString(_whitebalance.Get(_i)),0);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("","Max zoom________",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","\t"+BA.NumberToString(mostCurrent._camera._getmaxzoom()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Exposure compensation options________",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","\tExpo step : "+BA.NumberToString(mostCurrent._camera._getexposurecompensationstep()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","\tExpo compensation : "+BA.NumberToString(mostCurrent._camera._getexposurecompensation()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","\tExpo compensation min : "+BA.NumberToString(mostCurrent._camera._getminexposurecompensation()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","\tExpo compensation Max : "+BA.NumberToString(mostCurrent._camera._getmaxexposurecompensation()),0);
boolean _autolocksupported = mostCurrent._camera._isautoexposurelocksupported();
anywheresoftware.b4a.keywords.Common.LogImpl("","\tAuto expo lock supported : "+BA.ObjectToString(_autolocksupported),0);
if (_autolocksupported) {
anywheresoftware.b4a.keywords.Common.LogImpl("","\tAuto expo lock status : "+BA.ObjectToString(mostCurrent._camera._getautoexposurelock()),0);
}
return "";
}
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
String _filename = "";
String _rootfolder = "";
IntentWrapper _in = null;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"sonido");
// file name as yyyyMMdd_HHmmss.jpg
long _now = DateTime.getNow();
// Month, day and time fields are padded to two digits by NumberFormat and the year is printed as
// is, so a four-digit year gives 15 characters before ".jpg". Two captures in the same second get
// the same name, so the second save uses the same path.
_filename = BA.NumberToString(DateTime.GetYear(_now))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(_now),2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetDayOfMonth(_now),2,0)+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(_now),2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(_now),2,0)+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetSecond(_now),2,0)+".jpg";
_rootfolder = File.getDirRootExternal();
mostCurrent._camera._savepicture(_data,_rootfolder,_filename);
mostCurrent._camera._startpreview();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(_rootfolder,_filename));
Phone.SendBroadcastIntent((android.content.Intent)(_in.getObject()));
// Hides the focus panel after each capture.
mostCurrent._pnlfocus.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _camera1_ready(boolean _success) throws Exception{
// On success: portrait orientation of 90 degrees, a 480x320 picture size and autofocus, committed
// before the preview starts. Then capabilities are logged and focus support is worked out.
if (_success) { 
mostCurrent._camera._setdisplayorientation((int) (90));
mostCurrent._camera._setpicturesize((int) (480),(int) (320));
mostCurrent._camera._setautofocus();
mostCurrent._camera._commitparameters();
mostCurrent._camera._startpreview();
_camera_logfeatures();
_focussupported = anywheresoftware.b4a.keywords.Common.False;
if (_sdkversion>=Build.VERSION_CODES.ICE_CREAM_SANDWICH && mostCurrent._camera._getmaxnumfocusareas()!=0) { 
_focussupported = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","focus supported : "+BA.ObjectToString(_focussupported),0);
 }else {
// On failure only a toast is shown, and the camera methods above are not called.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _exitapp() throws Exception{
// Restores the saved music volume before exiting, because listening may have muted it.
Phone.SetVolume(Phone.VOLUME_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Shows a hint to say the photo word, and takes a picture on the tap as well.
 */
public static String  _fotobutton_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PARA HACER UNA FOTOGRAFIA"+anywheresoftware.b4a.keywords.Common.CRLF+"HABLAME Y DIME... FOTO !!!"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._camera._takepicture();
return "";
}
public static String  _gesture_ondoubletap(float _x1,float _y1,Object _motionevent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_x1)+BA.NumberToString(_y1)+BA.ObjectToString(_motionevent),0);
// Toggles between two levels: above 5 it drops to 1, otherwise it jumps to 10. From 3 a tap gives
// 10 and the next tap gives 1.
if (_zoomlevel>5) { 
_zoomlevel = (int) (1);
 }else {
_zoomlevel = (int) (10);
 };
_applyzoom();
return "";
}
public static String  _gesture_onpinchclose(float _distance,float _focusx,Object _motionevent) throws Exception{
// The level is the pinch distance divided by 100 and truncated, so 350 px gives 3. Pinch open uses
// the same mapping, so the zoom follows the distance, not the direction.
_zoomlevel = (int) (_distance/(double)100);
_applyzoom();
return "";
}
public static String  _gesture_onpinchopen(float _distance,float _focusx,Object _motionevent) throws Exception{
_zoomlevel = (int) (_distance/(double)100);
_applyzoom();
return "";
}
public static String  _globals() throws Exception{
// Recreates the per-instance views for each new activity and also resets zoom, SDK version and the
// spoken-reply flag, although those three are static.
_ttsspoken = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_zoomlevel = 0;
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._camera = new welrebex.selfie.com.cameraexclass();
mostCurrent._listview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlfocus = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_sdkversion = 0;
mostCurrent._gesturedetector = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._micimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _initcamera() throws Exception{
// The "Camera1" prefix matches _camera1_ready and _camera1_picturetaken. The current _cameraready
// is handed in and read back from the camera after initialisation.
mostCurrent._camera._initialize(mostCurrent.activityBA,mostCurrent._panel1,_cameraready,main.getObject(),"Camera1",mostCurrent._pnlfocus,mostCurrent._canvas);
_cameraready = mostCurrent._camera._cameraready;
if (_showvoicehint) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TE ESCUCHO, HABLAME..."+anywheresoftware.b4a.keywords.Common.CRLF+"FOTO, AMPLIAR, ALEJAR, CERRAR"),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _mwadi_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Ad dismissed by user.",0);
// Closing the ad ends the application through _exitapp.
_exitapp();
return "";
}
public static String  _mwadi_adfailedtoload(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","failed to load ad: "+_errorcode,0);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","ad loaded",0);
return "";
}
public static String  _mwadi_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","ad opened",0);
return "";
}
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Runs once per process through initializeProcessGlobals and builds the helpers shared by all
 * instances; _cameraready starts true.
 */
public static String  _process_globals() throws Exception{
_cameraready = anywheresoftware.b4a.keywords.Common.True;
_focussupported = false;
_savedvolume = 0;
_ptts = new anywheresoftware.b4a.obejcts.TTS();
_showvoicehint = anywheresoftware.b4a.keywords.Common.False;
_speechrecognizer = new com.inforpires.speechtotext.speechtotext();
_recognizerintents = new com.inforpires.speechtotext.speechtotext.recognizerIntent();
_recognizerintent = new anywheresoftware.b4a.objects.IntentWrapper();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_phone = new anywheresoftware.b4a.phone.Phone();
_soundplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_id_banner = BA.__b(new byte[]{}, 109203);
_id_intersticial = BA.__b(new byte[]{}, 154702);
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// Acts only on user changes when zoom is supported, using the same 15-step scale as _applyzoom but
// on the bar's value.
if (_userchanged && mostCurrent._camera._supportzoom()) { 
mostCurrent._camera._setzoom((int) (_value/15.0*mostCurrent._camera._getmaxzoom()));
mostCurrent._camera._commitparameters();
mostCurrent._pnlfocus.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _sonido() throws Exception{
// The volume is restored first because listening may have muted the music stream. The click sound
// is then loaded from an absolute system path and played.
Phone.SetVolume(Phone.VOLUME_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);
_soundplayer.Load("/","system/media/audio/ui/camera_click.ogg");
_soundplayer.Play();
return "";
}
public static String  _sr_onendofspeech() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","End of speech",0);
// Switches the icon back to idle once the speaker stops.
mostCurrent._micimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"icono.png",mostCurrent._micimage.getWidth(),mostCurrent._micimage.getHeight()).getObject()));
return "";
}
/**
 * Starts the resumable error handling below; a delayed restart finishes after this call returns.
 */
public static void  _sr_onerror(int _error) throws Exception{
ResumableSub_sr_onError rsub = new ResumableSub_sr_onError(null,_error);
rsub.resume(processBA, null);
}
/**
 * State 0 mutes the music stream and logs the code. A busy recognizer (state 3) is stopped,
 * destroyed, recreated and restarted at once. Any other error (state 5) waits 2000 ms through
 * Sleep and restarts listening in state 7. State 6 shows the listening icon and ends.
 */
public static class ResumableSub_sr_onError extends BA.ResumableSub {
public ResumableSub_sr_onError(welrebex.selfie.com.main parent,int _error) {
this.parent = parent;
this._error = _error;
}
welrebex.selfie.com.main parent;
int _error;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                Phone.SetVolume(Phone.VOLUME_MUSIC,(int) (0),anywheresoftware.b4a.keywords.Common.False);
                anywheresoftware.b4a.keywords.Common.LogImpl("","ERROR : "+BA.NumberToString(_error),0);
                continue;
            case 1:
                // recognizer busy: recreate it
                this.state = 6;
                if (_error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                    this.state = 3;
                    continue;
                }
                this.state = 5;
                continue;
            case 3:
                this.state = 6;
                main._speechrecognizer.stopListening();
                main._speechrecognizer.destroy();
                main._speechrecognizer.createSpeechRecognizer();
                main._speechrecognizer.startListening(main._recognizerintent.getObject());
                continue;
            case 5:
                this.state = 6;
                // Sleep stores this sub and the loop breaks. resume comes back with state 7 after
                // the delay, which overrides the state 6 set above.
                anywheresoftware.b4a.keywords.Common.Sleep(main.mostCurrent.activityBA,this,2000);
                this.state = 7;
                break;
            case 6:
                this.state = -1;
                main.mostCurrent._micimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"iconoblue.png",main.mostCurrent._micimage.getWidth(),main.mostCurrent._micimage.getHeight()).getObject()));
                continue;
            case 7:
                this.state = 6;
                main._speechrecognizer.startListening(main._recognizerintent.getObject());
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Restores the volume, clears _ttsspoken, joins every candidate string, restarts listening and
 * then checks command groups in order: exit, photo, zoom in, zoom out, home and spoken reply.
 * Several groups can fire from one result, since each test is an independent case-sensitive
 * contains().
 */
public static String  _sr_onresults(Object _results) throws Exception{
anywheresoftware.b4a.objects.collections.List _arr = null;
String _word = "";
String _palabras = "";
Phone.SetVolume(Phone.VOLUME_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);
_ttsspoken = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_results),0);
_arr = new anywheresoftware.b4a.objects.collections.List();
_arr.Initialize2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _results));
// all recognised words joined together
final int limitWords = _arr.getSize();
for (int _i = 0; _i < limitWords; _i++) {
_word = BA.ObjectToString(_arr.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("",_word,0);
// No separator is added, so the candidates "foto" and "photo" give "fotophoto", which triggers the
// photo group once.
_palabras = _palabras+_word;
 }
// Listening restarts before the commands run, so recognition continues after a photo or zoom
// change.
_speechrecognizer.startListening(_recognizerintent.getObject());
if (_palabras.contains("cerrar") || _palabras.contains("apagar") || _palabras.contains("close") || _palabras.contains("exit")) { 
_exitapp();
 };
if (_palabras.contains("foto") || _palabras.contains("photo") || _palabras.contains("patata") || _palabras.contains("selfi") || _palabras.contains("selfie")) { 
mostCurrent._camera._takepicture();
 };
if (_palabras.contains("ampliar") || _palabras.contains("acerca") || _palabras.contains("zoom in")) { 
// Zoom in wraps around: 5 goes to 6, which becomes 1.
_zoomlevel = (int) (_zoomlevel+1);
if (_zoomlevel>5) { 
_zoomlevel = (int) (1);};
_applyzoom();
 };
if (_palabras.contains("alejar") || _palabras.contains("zoom out")) { 
// Zoom out stops at 1: 1 goes to 0, which becomes 1.
_zoomlevel = (int) (_zoomlevel-1);
if (_zoomlevel<1) { 
_zoomlevel = (int) (1);};
_applyzoom();
 };
if (_palabras.contains("inicio") || _palabras.contains("home")) { 
_zoomlevel = (int) (1);
_applyzoom();
 };
if (_palabras.contains("murano") || _palabras.contains("urano") || _palabras.contains("morano") || _palabras.contains("ahora no")) { 
// If TTS is not ready yet, it is initialised and the handler returns early. This result then gets
// no spoken reply, and the listening icon is not set.
if (_ptts.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ptts.Initialize(processBA,"");
return "";
 }
JavaObject _jo = new JavaObject();
_jo.setObject(_ptts.getObject());
// isSpeaking is called through JavaObject on the wrapped TTS object, and any ongoing speech is
// stopped before the reply.
if (_jo.RunMethod("isSpeaking",(Object[]) anywheresoftware.b4a.keywords.Common.Null).equals(true)) { 
_ptts.Stop();
 };
Phone.SetVolume(Phone.VOLUME_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);
_ptts.Stop();
_ptts.Speak("vaya tela, pero vaya vaya tela.",anywheresoftware.b4a.keywords.Common.True);
// Keeps the next resume from muting the music stream while the reply may still be playing.
_ttsspoken = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._micimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"iconoblue.png",mostCurrent._micimage.getWidth(),mostCurrent._micimage.getHeight()).getObject()));
return "";
}
public static String  _sr_onrmschanged(float _rmsdb) throws Exception{
return "";
}
/**
 * Maps _zoomlevel onto the camera's range as level/15 of the maximum, truncated: level 5 with a
 * maximum of 30 gives 10, and level 1 gives 2. Nothing happens when zoom is unsupported; after a
 * commit, the focus panel is hidden.
 */
public static String  _applyzoom() throws Exception{
if (mostCurrent._camera._supportzoom()) { 
mostCurrent._camera._setzoom((int) (_zoomlevel/15.0*mostCurrent._camera._getmaxzoom()));
mostCurrent._camera._commitparameters();
mostCurrent._pnlfocus.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}

    /**
     * Holds the instance weakly. run raises activity_resume only if that instance is still
     * mostCurrent, so a resume queued for a paused or replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            main.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == main.mostCurrent) {
                main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Used inline through runDirectly, or posted with kc set so that run handles the key later.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result from activity_keypress counts as handled. On false, the back key
         * finishes the activity and other keys return false for default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                main.this.finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is the sender, and the event name is the lowercased eventName with
            // "_click" appended.
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width, then fixes the layout params at the measured
     * size and runs afterFirstLayout once. It stops when setup has already happened or no instance
     * is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main.afterFirstLayout || main.mostCurrent == null) {
                return;
            }
            if (main.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixing the measured height and width keeps the layout at the size it had when setup
            // ran.
            main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
            main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
            main.afterFirstLayout = true;
            main.mostCurrent.afterFirstLayout();
        }
    }
}
