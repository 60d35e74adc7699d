// Stand-in for the gesture detector library, over Android's GestureDetector and ScaleGestureDetector:
// a view's touches raise EVENT_onDoubleTap(x, y, motionEvent), and a pinch EVENT_onPinchOpen or
// EVENT_onPinchClose(distance between the fingers in pixels, focusX, motionEvent).
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
    private MotionEvent current;

    public void SetOnGestureListener(BA ba, View view, String eventName) {
        GestureDetector taps = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                ba.raiseEvent(view, eventName + "_onDoubleTap", event.getX(), event.getY(), event);
                return true;
            }
        });
        ScaleGestureDetector pinch = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        ba.raiseEvent(view, eventName + (detector.getScaleFactor() > 1 ? "_onPinchOpen" : "_onPinchClose"),
                                detector.getCurrentSpan(), detector.getFocusX(), current);
                        return true;
                    }
                });
        view.setOnTouchListener((v, event) -> {
            current = event;
            pinch.onTouchEvent(event);
            taps.onTouchEvent(event);
            return true;
        });
    }
}
