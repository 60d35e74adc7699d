// Stand-in for the B4A runtime's ListViewWrapper.
package anywheresoftware.b4a.objects;

import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public void Initialize(BA ba, String eventName) {
        // Raises no ItemClick, unlike B4A.
        setObject(new ListView(ba.context));
    }
}
