// Stand-in for the HttpUtils2 library of the anywheresoftware.b4a runtime: one download, whose end
// raises jobdone(job) on the BA that it was initialized with.
package anywheresoftware.b4a.samples.httputils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File.InputStreamWrapper;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	private BA ba;
	private File output;

	/**
	 * The target argument is ignored; the library raises JobDone in the target module, while this
	 * stub raises jobdone on the BA given here.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		return "";
	}

	public String _download(String link) {
		httputils2service.SubmitJob(this, link);
		return "";
	}

	void done(boolean success, File output) {
		this._success = success;
		this.output = output;
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent2(null, true, "jobdone", true, httpjob.this);
			}
		});
	}

	public InputStreamWrapper _getinputstream() throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(new FileInputStream(output));
		return in;
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		return anywheresoftware.b4a.keywords.Common.LoadBitmap(output.getParent(), output.getName());
	}

	public String _release() {
		if (output != null)
			output.delete();
		return "";
	}
}
