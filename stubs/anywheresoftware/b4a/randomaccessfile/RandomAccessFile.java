// Stand-in for the RandomAccessFile library of the anywheresoftware.b4a runtime: objects of any
// type (its class name, then its JSON, optionally gzipped) at a position of a file.
package anywheresoftware.b4a.randomaccessfile;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class RandomAccessFile {
	private static final Gson gson = new Gson();
	private java.io.RandomAccessFile file;
	public long CurrentPosition;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	/**
	 * The record is this stub's own format (a compress flag, a length, then the class name and
	 * Gson JSON), not the B4A library's, so files written by one cannot be read by the other.
	 */
	public void WriteObject(Object object, boolean compress, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		OutputStream out = compress ? new GZIPOutputStream(bytes) : bytes;
		DataOutputStream data = new DataOutputStream(out);
		data.writeUTF(object.getClass().getName());
		data.write(gson.toJson(object).getBytes("UTF-8"));
		data.close();
		file.seek(position);
		file.writeBoolean(compress);
		file.writeInt(bytes.size());
		file.write(bytes.toByteArray());
		CurrentPosition = file.getFilePointer();
	}

	public Object ReadObject(long position) throws IOException, ClassNotFoundException {
		file.seek(position);
		boolean compressed = file.readBoolean();
		byte[] b = new byte[file.readInt()];
		file.readFully(b);
		CurrentPosition = file.getFilePointer();
		InputStream in = new ByteArrayInputStream(b);
		DataInputStream data = new DataInputStream(compressed ? new GZIPInputStream(in) : in);
		Class<?> cls = Class.forName(data.readUTF());
		return gson.fromJson(new String(data.readAllBytes(), "UTF-8"), cls);
	}

	public void Close() throws IOException {
		file.close();
	}
}
