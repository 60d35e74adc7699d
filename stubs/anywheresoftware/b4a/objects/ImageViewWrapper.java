// Stand-in for the B4A runtime's ImageViewWrapper: an image view that raises EVENT_click.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new ImageView(ba.context));
        // Only a click is raised; B4A's image view also raises LongClick.
        getObject().setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
    }

    /** The gravity of the background image. */
    public void setGravity(int gravity) {
        ((BitmapDrawable) getObject().getBackground()).setGravity(gravity);
    }
}
