// Stand-in for the Basic4Android runtime's BA, written for this project from main.java's calls:
// it maps a module's subs by name, raises events to them and resumes the subs that wait for an event.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Application applicationContext;
    /** The activity created last, which ExitApplication finishes. */
    public static WeakReference<Activity> lastActivity;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> subs = new HashMap<>();
        final HashMap<String, ResumableSub> waiting = new HashMap<>();
        Exception lastException;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            lastActivity = new WeakReference<>(activity);
        }
        applicationContext = (Application) context.getApplicationContext();
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                sharedProcessBA.subs.put(m.getName().substring(1), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes the sub that waits for the event, else calls the event's sub; a missing sub is skipped. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        event = event.toLowerCase(cul);
        try {
            ResumableSub waiting = sharedProcessBA.waiting.remove(event);
            if (waiting != null) {
                waiting.resume(this, params);
                return null;
            }
            Method sub = sharedProcessBA.subs.get(event);
            if (sub == null) {
                if (throwErrorIfMissing) {
                    throw new RuntimeException("Sub " + event + " was not found.");
                }
                return null;
            }
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
    }

    /** Registers the resumable sub that the next raise of the event resumes. */
    public void waitFor(String event, ResumableSub sub) {
        sharedProcessBA.waiting.put(event.toLowerCase(cul), sub);
    }

    /**
     * This is empty here, and raiseEvent2 ignores allowDuringPause, so events reach subs while the
     * activity is paused. The B4A runtime records the pause and skips such events unless they are
     * allowed during pause.
     */
    public void setActivityPaused(boolean paused) {
    }

    /** No hook is registered in this program. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** No debugger shell runs the program. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Results are dropped here; the B4A runtime hands them to the object waiting on that request
     * code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The program's hidden strings are not decoded here: each reads as empty. */
    public static String __b(byte[] data, int key) {
        return "";
    }
}
