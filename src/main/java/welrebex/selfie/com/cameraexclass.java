/*
 * Opens the first Android camera that faces the way the caller asks, fills a host panel with a
 * SurfaceView that shows its preview, and reports the outcome to a target module as <event>_Ready.
 * After that, the caller changes settings with the setters, commits them, and then starts the
 * preview, in that order. The getters read the same held copy of the parameters, so they also show
 * changes that are not yet committed. Pictures come back as JPEG bytes in <event>_PictureTaken,
 * and _savepicture writes them to a file. Auto focus is a main-thread runnable that draws a marker
 * on a second panel every 3 seconds until _stopperiodic removes it.
 */
package welrebex.selfie.com;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;

// Class module: a camera shown in a panel, over android.hardware.Camera. Its parameters are kept here
// and written to the camera by _commitparameters.
public class cameraexclass {
public Common __c = null;
public BA ba;
/**
 * True only when a camera opened. Most other methods dereference _camera or _parameters, so they
 * need this to be true.
 */
public boolean _cameraready = false;
public Camera _camera = null;
public Camera.Parameters _parameters = null;
public String _eventname = "";
public Object _target = null;
public PanelWrapper _focuspanel = null;
public CanvasWrapper _canvas = null;

public static class _camerasize {
public int Width;
public int Height;
}

/**
 * True once _initialize has run, even when no camera could be opened; check _cameraready for that.
 */
public boolean IsInitialized() {
return ba != null;
}

// Opens the first camera facing front (or back), shows its preview in the panel and raises <event>_Ready.
public String  _initialize(BA _ba,PanelWrapper _panel,boolean _frontcamera,Object _targetmodule,String _event,PanelWrapper _pnlfocus,CanvasWrapper _cvs) throws Exception{
ba = _ba;
_target = _targetmodule;
_eventname = _event;
_focuspanel = _pnlfocus;
_canvas = _cvs;
Camera.CameraInfo _info = new Camera.CameraInfo();
// Stops at the first camera that opens; a matching camera that fails to open is logged and the
// search goes on. With cameras 0 facing back and 1 facing front, false opens 0 and true opens 1.
for (int _i = 0; _i < Camera.getNumberOfCameras() && _camera == null; _i++) {
Camera.getCameraInfo(_i, _info);
if ((_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == _frontcamera) {
try {
_camera = Camera.open(_i);
} catch (RuntimeException e) {
Common.LogImpl("", "Camera " + _i + ": " + e, 0);
}
}
}
_cameraready = _camera != null;
if (_cameraready) {
_parameters = _camera.getParameters();
SurfaceView _surface = new SurfaceView(ba.context);
// The surface exists only after the view is laid out, so the display is handed to the camera in
// this callback. Size changes and destruction are ignored.
_surface.getHolder().addCallback(new SurfaceHolder.Callback() {
@Override
public void surfaceCreated(SurfaceHolder holder) {
try {
_camera.setPreviewDisplay(holder);
} catch (java.io.IOException e) {
Common.LogImpl("", "Preview: " + e, 0);
}
}

@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
}

@Override
public void surfaceDestroyed(SurfaceHolder holder) {
}
});
_panel.AddView(_surface, 0, 0, _panel.getWidth(), _panel.getHeight());
}
// Raised whether or not a camera opened, with the result as its parameter; the target must check
// it before calling the other methods.
ba.raiseEvent(_target, _eventname + "_Ready", _cameraready);
return "";
}
public String  _setdisplayorientation(int _degrees) throws Exception{
_camera.setDisplayOrientation(_degrees);
return "";
}
public String  _setpicturesize(int _width,int _height) throws Exception{
_parameters.setPictureSize(_width, _height);
return "";
}
// auto focus where the camera has it, refreshed periodically
public String  _setautofocus() throws Exception{
java.util.List<String> _modes = _parameters.getSupportedFocusModes();
if (_modes != null && _modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
_parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
// The focus mode reaches the camera only through _commitparameters. Each call queues another
// self-repeating runnable, so two calls give two chains, though one _stopperiodic removes both.
BA.handler.postDelayed(_periodicfocus, 3000);
}
return "";
}
// shows the focus marker while the camera focuses
private final Runnable _periodicfocus = new Runnable() {
@Override
public void run() {
// Draws a green ring, not filled and 3 dip thick, centred on the panel with a radius of a third of
// its width: on an 81-pixel-wide panel the centre's x is 40.5 and the radius 27.
_canvas.DrawCircle(_focuspanel.getWidth() / 2f, _focuspanel.getHeight() / 2f, _focuspanel.getWidth() / 3f, Colors.Green, false, Common.DipToCurrent(3));
_focuspanel.setVisible(true);
// The marker hides when the focus attempt ends, whether or not it succeeded.
_camera.autoFocus((success, camera) -> _focuspanel.setVisible(false));
BA.handler.postDelayed(this, 3000);
}
};
public String  _stopperiodic() throws Exception{
BA.handler.removeCallbacks(_periodicfocus);
return "";
}
public String  _commitparameters() throws Exception{
_camera.setParameters(_parameters);
return "";
}
public String  _startpreview() throws Exception{
_camera.startPreview();
return "";
}
public String  _takepicture() throws Exception{
// The third callback receives the JPEG bytes. Android stops the preview after a picture, so the
// caller restarts it with _startpreview.
_camera.takePicture(null, null, (data, camera) -> ba.raiseEvent(_target, _eventname + "_PictureTaken", data));
return "";
}
public String  _savepicture(byte[] _data,String _dir,String _filename) throws Exception{
// Overwrites any file of that name; the stream is closed even when the write fails, and the
// exception goes to the caller.
try (FileOutputStream _out = new FileOutputStream(File.Combine(_dir, _filename))) {
_out.write(_data);
}
return "";
}
public boolean  _supportzoom() throws Exception{
return _parameters.isZoomSupported();
}
public int  _getmaxzoom() throws Exception{
return _parameters.getMaxZoom();
}
/**
 * Takes an index from 0 to _getmaxzoom, not a ratio; it reaches the camera only through
 * _commitparameters.
 */
public String  _setzoom(int _zoom) throws Exception{
_parameters.setZoom(_zoom);
return "";
}
public _camerasize[]  _getsupportedpicturesizes() throws Exception{
java.util.List<Camera.Size> _list = _parameters.getSupportedPictureSizes();
_camerasize[] _sizes = new _camerasize[_list.size()];
for (int _i = 0; _i < _sizes.length; _i++) {
_sizes[_i] = new _camerasize();
_sizes[_i].Width = _list.get(_i).width;
_sizes[_i].Height = _list.get(_i).height;
}
return _sizes;
}
// each list is left uninitialized where the camera gives none
public List  _getsupportedflashmodes() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new List(), _parameters.getSupportedFlashModes());
}
public List  _getsupportedfocusmodes() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new List(), _parameters.getSupportedFocusModes());
}
public List  _getsupportedcoloreffects() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new List(), _parameters.getSupportedColorEffects());
}
public List  _getsupportedscenemodes() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new List(), _parameters.getSupportedSceneModes());
}
public List  _getsupportedwhitebalance() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new List(), _parameters.getSupportedWhiteBalance());
}
public int  _getmaxnumfocusareas() throws Exception{
return _parameters.getMaxNumFocusAreas();
}
public float  _getexposurecompensationstep() throws Exception{
return _parameters.getExposureCompensationStep();
}
/**
 * An index, not EV: multiply it by _getexposurecompensationstep, so index 2 with step 0.5 is +1
 * EV.
 */
public int  _getexposurecompensation() throws Exception{
return _parameters.getExposureCompensation();
}
public int  _getminexposurecompensation() throws Exception{
return _parameters.getMinExposureCompensation();
}
public int  _getmaxexposurecompensation() throws Exception{
return _parameters.getMaxExposureCompensation();
}
public boolean  _isautoexposurelocksupported() throws Exception{
return _parameters.isAutoExposureLockSupported();
}
public boolean  _getautoexposurelock() throws Exception{
return _parameters.getAutoExposureLock();
}
}
