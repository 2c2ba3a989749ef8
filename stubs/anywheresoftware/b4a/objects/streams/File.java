// Stand-in for the anywheresoftware.b4a runtime: files. Maps are stored as properties files, lists
// as one item a line.
package anywheresoftware.b4a.objects.streams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	private static java.io.File f(String dir, String name) {
		return new java.io.File(dir, name);
	}

	public String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).toString();
	}

	public boolean Exists(String dir, String name) {
		return f(dir, name).exists();
	}

	public boolean Delete(String dir, String name) {
		return f(dir, name).delete();
	}

	public void MakeDir(String parent, String dir) {
		f(parent, dir).mkdirs();
	}

	public String ReadString(String dir, String name) throws IOException {
		return new String(Files.readAllBytes(f(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(f(dir, name), append));
		return o;
	}

	/**
	 * Neither stream is closed here, while B4A's Copy2 closes the input stream at the end.
	 */
	public void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}

	public Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(f(dir, name).toPath(), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		Map m = new Map();
		m.Initialize();
		m.getObject().putAll(p);
		return m;
	}

	public void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (Writer w = Files.newBufferedWriter(f(dir, name).toPath(), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public List ReadList(String dir, String name) throws IOException {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Files.readAllLines(f(dir, name).toPath(), StandardCharsets.UTF_8));
		return l;
	}

	public void WriteList(String dir, String name, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Object o : list.getObject())
			sb.append(o).append('\n');
		Files.write(f(dir, name).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}
}
