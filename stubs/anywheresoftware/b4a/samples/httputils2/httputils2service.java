// Stand-in for the HttpUtils2 library of the anywheresoftware.b4a runtime: runs the jobs' requests
// on background threads. The property youtube.api.base, when set, replaces
// https://www.googleapis.com at the start of a link (to reach a local stand-in of the API).
package anywheresoftware.b4a.samples.httputils2;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class httputils2service {
	private static final ExecutorService threads = Executors.newCachedThreadPool();

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	static void SubmitJob(final httpjob job, final String link) {
		threads.execute(new Runnable() {
			public void run() {
				String base = System.getProperty("youtube.api.base");
				String url = base != null && link.startsWith("https://www.googleapis.com") ? base + link.substring(26) : link;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					if (c.getResponseCode() / 100 != 2)
						throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
					File out = File.createTempFile("job", ".tmp", BA.applicationContext.getCacheDir());
					try (InputStream in = c.getInputStream()) {
						Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					job.done(true, out);
				} catch (Exception e) {
					// A failed request keeps no error text here, whereas the library's job records
					// an error message alongside the false success.
					job.done(false, null);
				}
			}
		});
	}
}
