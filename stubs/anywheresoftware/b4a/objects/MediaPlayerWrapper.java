// Stand-in for the B4A runtime's MediaPlayerWrapper, over android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    public void Load(String dir, String fileName) throws IOException {
        getObject().reset();
        // File.DirAssets becomes a plain path here; B4A reads from the assets.
        getObject().setDataSource(File.Combine(dir, fileName));
        getObject().prepare();
    }

    public void Play() {
        getObject().start();
    }
}
