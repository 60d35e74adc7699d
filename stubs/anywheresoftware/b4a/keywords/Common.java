// Stand-in for the B4A runtime's keywords (Common), written for this project from main.java's calls
// over Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Stays 1 unless set, so DipToCurrent returns the dip unchanged; B4A takes Density from the
     * screen's scale.
     */
    public static float Density = 1;

    public static class LayoutValues {
        double approximateScreenSize;

        public double getApproximateScreenSize() {
            return approximateScreenSize;
        }
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** The screen's diagonal in inches. */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues values = new LayoutValues();
        values.approximateScreenSize = Math.hypot(dm.widthPixels, dm.heightPixels) / 160 / dm.density;
        return values;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth,
            int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            // maxWidth and maxHeight are ignored here, so the bitmap keeps its full size; B4A
            // samples it down to about those bounds.
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        return format.format(number);
    }

    /** Finishes the last activity and ends the process. */
    public static void ExitApplication() {
        Activity activity = BA.lastActivity == null ? null : BA.lastActivity.get();
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** The sub stops here; the event resumes it with the event's arguments. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
        // senderFilter is ignored, so an event from any sender resumes the sub; B4A resumes only
        // for the given sender.
        ba.waitFor(event, sub);
    }

    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        BA.handler.post(() -> ba.raiseEvent(component, sub));
    }
}
