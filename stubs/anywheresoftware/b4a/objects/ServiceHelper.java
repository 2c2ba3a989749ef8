// Stand-in for the anywheresoftware.b4a runtime: the helper that each service module holds. The
// app uses none of its foreground features, so it only keeps the service.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}
}
