// Stand-in for the anywheresoftware.b4a runtime: sockets; the app uses the server socket alone.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper extends AbsObjectWrapper<java.net.ServerSocket> {
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			java.net.ServerSocket s = new java.net.ServerSocket();
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(port));
			setObject(s);
		}

		public void Close() throws IOException {
			getObject().close();
		}

		/** The first IPv4 address that is not loopback, else 127.0.0.1. */
		public String GetMyIP() throws IOException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}
	}
}
