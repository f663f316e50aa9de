// Stand-in for the CameraExClass class over android.hardware.Camera: <event>_Ready(success) after Initialize
// (false when the device has no such camera), <event>_Preview(data) for each preview frame.
package sk.zaldaro;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.IOException;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

@SuppressWarnings("deprecation")
public class cameraexclass extends B4AClass.ImplB4AClass {
	public static class _camerasize {
		public int Width, Height;
	}

	private Camera camera;
	private Camera.Parameters params;
	private Object target;
	private String event;

	public String _initialize(BA ba, PanelWrapper panel, boolean frontCamera, Object target, String eventName) {
		this.ba = ba;
		this.target = target;
		event = eventName;
		boolean ok = false;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras() && !ok; i++) {
			Camera.getCameraInfo(i, info);
			if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) != frontCamera) continue;
			try {
				camera = Camera.open(i);
				params = camera.getParameters();
				SurfaceView sv = new SurfaceView(panel.getObject().getContext());
				sv.getHolder().addCallback(new SurfaceHolder.Callback() {
					public void surfaceCreated(SurfaceHolder h) {
						try {
							if (camera != null) camera.setPreviewDisplay(h);
						} catch (IOException e) {
							cameraexclass.this.ba.setLastException(e);
						}
					}

					public void surfaceChanged(SurfaceHolder h, int f, int w, int hh) {
					}

					public void surfaceDestroyed(SurfaceHolder h) {
					}
				});
				panel.AddView(sv, 0, 0, -1, -1);
				camera.setPreviewCallback(new Camera.PreviewCallback() {
					public void onPreviewFrame(byte[] data, Camera c) {
						Common.CallSubNew2(cameraexclass.this.ba, cameraexclass.this.target, event + "_Preview", data);
					}
				});
				ok = true;
			} catch (RuntimeException e) {
				ba.setLastException(e);
			}
		}
		final boolean success = ok;
		BA.handler.post(new Runnable() {
			public void run() {
				Common.CallSubNew2(cameraexclass.this.ba, cameraexclass.this.target, event + "_Ready", success);
			}
		});
		return "";
	}

	public String _setcontinuousautofocus() {
		if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		return "";
	}

	public String _commitparameters() {
		camera.setParameters(params);
		return "";
	}

	public String _startpreview() {
		camera.startPreview();
		return "";
	}

	public String _release() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		return "";
	}

	public _camerasize _getpreviewsize() {
		_camerasize s = new _camerasize();
		Camera.Size p = params.getPreviewSize();
		s.Width = p.width;
		s.Height = p.height;
		return s;
	}
}
