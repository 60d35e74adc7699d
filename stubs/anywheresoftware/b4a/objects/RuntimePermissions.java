// Stand-in for the B4A runtime's RuntimePermissions: asks Android for a permission that is not granted;
// the answer comes as activity_permissionresult(permission, result).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[]{permission, true});
        } else {
            ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[]{permission}, 1);
        }
    }
}
