// Stand-in for the B4A runtime's ActivityWrapper: the activity's layout, and the loading of a designer
// layout into it.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /** No debugger shell runs the program. */
    public void reinitializeForShell(BA ba, String name) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    /**
     * Adds the views of layout res/layout/NAME, binds each to the activity's field _NAME of the view and
     * to its event subs, then runs the designer script designerscripts.LS_NAME.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void LoadLayout(String name, BA ba) throws Exception {
        ViewGroup layout = getObject();
        int first = layout.getChildCount();
        String packageName = ba.context.getPackageName();
        // Inflates an Android XML layout, where B4A loads a designer layout file from the assets.
        LayoutInflater.from(ba.context)
                .inflate(ba.context.getResources().getIdentifier(name, "layout", packageName), layout, true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        // Only direct children are bound, and only seek bars get event listeners; B4A binds nested
        // views too, with all their events.
        for (int i = first; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            String viewName = ba.context.getResources().getResourceEntryName(view.getId());
            ViewWrapper wrapper = new ViewWrapper();
            try {
                wrapper = (ViewWrapper) ba.activity.getClass().getField("_" + viewName).get(ba.activity);
            } catch (NoSuchFieldException e) {
                // a view with no field of its own still gets its events
            }
            wrapper.setObject(view);
            views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(wrapper));
            if (view instanceof SeekBar) {
                ((SeekBar) view).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int value, boolean userChanged) {
                        ba.raiseEvent(seekBar, viewName + "_valuechanged", value, userChanged);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        }
        Class.forName(packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, layout.getWidth(), layout.getHeight(), Common.Density);
    }
}
