// Stand-in for the ad service's banner: a plain view that serves no ad and asks nothing of anyone.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

    /**
     * Ignores the ad unit and size, which AdMob's banner uses.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        setObject(new View(ba.context));
    }

    public void LoadAd() {
    }
}
