package SolviLix;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Starts the SSO agent stand-in (stubs/SsoServerStub.java) with its README command on a free
 * port, once for the whole test run, and stops it when the run ends.
 */
public class AgentStub {
	private static int port = 0;

	public static synchronized int port() throws Exception {
		if (port == 0) {
			ServerSocket free = new ServerSocket(0);
			int freePort = free.getLocalPort();
			free.close();
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process process = new ProcessBuilder(java, "stubs/SsoServerStub.java", Integer.toString(freePort),
					"stubs/policy.conf").redirectErrorStream(true).start();
			// Ends the child process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					process.destroy();
				}
			});
			final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = out.readLine();
			if (line == null || !line.contains("listening")) throw new IllegalStateException("stand-in did not start: " + line);
			// Keeps reading the child's output so that it is not blocked on a full pipe. As a
			// daemon thread it does not keep the JVM alive.
			Thread drain = new Thread() {
				public void run() {
					try {
						String more;
						while ((more = out.readLine()) != null) System.out.println("stub: " + more);
					} catch (Exception ended) {
					}
				}
			};
			drain.setDaemon(true);
			drain.start();
			port = freePort;
		}
		return port;
	}

	/** An SSO client as a web application makes it, pointed at the stand-in. */
	public static SSO sso() throws Exception {
		return new SSO(port(), "SSO_API_KEY");
	}
}
