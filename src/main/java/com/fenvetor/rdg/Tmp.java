/*
 * Scratch entry points for trying parts of the program by hand. main sets up HTTPS trust and then
 * prints a sorted sample of a skewed random distribution. The other static methods are not called
 * from main: they exercise the combinatorial row writer, a file download, a page fetch, license
 * checks and a printer of JavaFX accessor code. The HTTPS setup replaces the JVM-wide default
 * socket factory for HttpsURLConnection, so it must run before any connection it should affect.
 */
package com.fenvetor.rdg;

import com.fenvetor.rdg.services.fill.CombinatorialCoverageRowWriter;
import com.fenvetor.rdg.services.licenseserver.LicenseCheckResponse;
import com.fenvetor.rdg.services.licenseserver.LicenseWsClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;

public class Tmp {
	/**
	 * The socket factory is installed first so later HttpsURLConnections use it. The Random is
	 * unseeded, so the printed values differ on each run.
	 */
	public static void main(String[] args) throws Exception {
		trustPlatformHttpsServers();
		Random rnd = new Random();
		testDistrib(rnd, 13, 1010);
	}

	/**
	 * Draws 100 values through f, sorts them ascending and prints one per line, which makes the
	 * bunching toward low visible in the output order.
	 */
	private static void testDistrib(Random rnd, int low, int high) {
		//f(u,d) = 3/(6-4u) - 0.5 => lower values are more frequent  
		int count = 100;
		double [] samples = new double [count];
		for (int i=0;i<count;i++) {
			double u = rnd.nextDouble();
			samples[i] = f(u, high, low);
		}
		Arrays.sort(samples);
		for (int i=0;i<count;i++) {
			System.out.println(samples[i]);
		}		
		
	}

	/**
	 * Maps a uniform u in [0, 1) to [low, high). 3/(6-4u) runs from 0.5 up toward 1.5, so after
	 * subtracting 0.5 the factor lies in [0, 1). With low 13 and high 1010, u = 0 gives 13, u =
	 * 0.5 gives 0.25*997+13 = 262.25, and u = 0.75 gives 511.5, so half of all draws land in the
	 * lowest quarter.
	 */
	private static double f(double u, double high, double low) {
		double d = (3.0 / (6.0 - 4.0 * u) - 0.5)  * (high - low) + low;
		return d;
	}
	

	/**
	 * Two columns of three values each with a fixed seed, so runs repeat. computeCombinationCount
	 * is called before encode, decode and expandIndex are tried on indexes 0 to 14.
	 */
	private static void testCombinatorial() {
		Random rnd = new Random(1259);
		Map<String, List<String>> m = new HashMap<>();
		m.put("col1", Arrays.asList("a","b","c"));
		m.put("colD", Arrays.asList("d","e","f"));
		CombinatorialCoverageRowWriter rw = new CombinatorialCoverageRowWriter(rnd , m);
		rw.computeCombinationCount();
		for (int index=0;index<15;index++) {
			long encoded = rw.encode(index);
			long decoded = rw.decode(encoded);
			int [] expanded = rw.expandIndex(encoded);
			System.out.println(String.format("index=%s encoded=%s decoded=%s expanded=%s", index, encoded, decoded, Arrays.toString(expanded)));
		}
	}

	/**
	 * Copies the stream to the target file in 64 KiB chunks, then prints bytes/1000 divided by
	 * elapsed seconds followed by k/s; for example, 2,000,000 bytes in 4 s prints 500.0k/s.
	 */
	private static void httpGet() throws Exception {
	    Long totalWritten = 0L; 
	    Long totalBytes = 100L;
		URI uri = new URI("http://vendor.example/files/rdg/v1/rdg-gui-0.1.0.jar");
		Path target = Paths.get("c:/tmp/rdg-gui.jar");
		try (InputStream input = openDownloadStream(uri);
				OutputStream output = Files.newOutputStream(target)) {
			byte[] buf = new byte[65536];
			int read;
			long time0 = System.currentTimeMillis();
			while ((read=input.read(buf))>-1) {
				output.write(buf, 0, read);
				totalWritten += read;
		        Double.valueOf(totalWritten.doubleValue() / totalBytes.doubleValue()); //percent
			}
			long time1 = System.currentTimeMillis();
			System.out.print(totalWritten.doubleValue() / 1000 / ((time1-time0) / 1000d));
			System.out.println("k/s");
		}
	}

	/**
	 * The URI must be absolute, since its scheme is compared with file. File URIs are opened
	 * directly from their path and all others through the URL's protocol handler. The caller
	 * closes the returned stream.
	 */
	private static InputStream openDownloadStream(URI uri) throws IOException {
		if (uri.getScheme().equals("file")) {
			return Files.newInputStream(new File(uri.getPath()).toPath());
		} else {
			URLConnection connection = uri.toURL().openConnection();
			return connection.getInputStream();
		}
	}

	/**
	 * Copies the GET response body to standard output; the PrintWriter buffers, so it is flushed
	 * at the end for the text to appear.
	 */
	private static void httpGet2() throws MalformedURLException, IOException, ProtocolException {
		URL url = new URL("https://www.tipsandtricks-hq.com/software-license-manager-plugin-for-wordpress");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setDoOutput(false);
		PrintWriter writer = new PrintWriter(System.out);
		IOUtils.copy(conn.getInputStream(), writer);
		conn.disconnect();
		writer.flush();
	}
	
	private static void checkLicense() throws Exception {
		checkLicense("LICENSE-KEY-PLACEHOLDER");
		checkLicense("LICENSE-KEY-invalid");
	}
	
	/**
	 * Queries the license service at a fixed base URL and prints the validity flag, expiry date,
	 * status and product reference of the response.
	 */
	private static void checkLicense(String license) throws Exception {
		LicenseWsClient client = new LicenseWsClient("https://vendor.example");
		LicenseCheckResponse res = client.checkLicense(license);
		System.out.println("valid=" + res.isValid());
		System.out.println("expiraton date=" + res.getExpirationDate());
		System.out.println("status=" + res.getStatus());
		System.out.println("productRef=" + res.getProductRef());
	}
	
	/**
	 * Prints Java source for a property accessor, getter and setter. propName is inserted
	 * verbatim, so ("Name", "String") yields StringProperty NameProperty(), getName() and
	 * setName(String value), while a lower-case name gives getname.
	 */
	public static void generateJavaFXGetter(String propName, String typeName) {
		write("public %sProperty %sProperty() {", typeName, propName);
		write("\treturn this.%s;", propName);
		write("}");
		write("");
		write("public %s get%s() {", typeName, propName);
		write("\treturn %s.get();", propName);
		write("}");
		write("");
		write("public void set%s(%s value) {", propName, typeName);
		write("\tthis.%s.set(value);", propName);
		write("}");
		write("");
	}

	/**
	 * Same output as generateJavaFXGetter, except that the accessor returns
	 * ObjectProperty<typeName>.
	 */
	public static void generateJavaFXGetter_object(String propName, String typeName) {
		write("public ObjectProperty<%s> %sProperty() {", typeName, propName);
		write("\treturn this.%s;", propName);
		write("}");
		write("");
		write("public %s get%s() {", typeName, propName);
		write("\treturn %s.get();", propName);
		write("}");
		write("");
		write("public void set%s(%s value) {", propName, typeName);
		write("\tthis.%s.set(value);", propName);
		write("}");
		write("");
	}
	
	/**
	 * msg is a format pattern, so a literal % in it must be written as %%.
	 */
	public static void write(String msg, Object ... args) {
		System.out.println(String.format(msg, args));
	}

	
	/**
	 * Makes every HttpsURLConnection created afterwards in this JVM use an SSLContext whose only
	 * trust manager is PlatformTrustManager. Null key managers and randomness leave those to the
	 * provider's defaults. Both checked setup failures are rethrown unchecked.
	 */
	private static void trustPlatformHttpsServers() {
		// Create a trust manager backed by the platform's default trust store
		TrustManager[] trustManagers = new TrustManager[] {new PlatformTrustManager()};
 
		// Install it as the default for HTTPS connections
		try {
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustManagers, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (NoSuchAlgorithmException x) {
			throw new RuntimeException("Could not get SSLContext instance", x);
		} catch (KeyManagementException x) {
			throw new RuntimeException("Could not initialize SSLContext with custom TrustManager", x);
		}
	}

	/**
	 * Forwards each certificate check and issuer query unchanged to the platform's default X509
	 * trust manager. Certificates are therefore judged exactly as the default would judge them.
	 * The delegate is loaded once for each instance.
	 */
	public static class PlatformTrustManager implements X509TrustManager {
		// Certificate checks are delegated to the platform's default trust manager
		private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

		/**
		 * A null KeyStore makes the factory use the platform's default trust store, and the first
		 * X509TrustManager it returns is used. If the factory cannot be created or yields none, an
		 * IllegalStateException is thrown.
		 */
		private static X509TrustManager loadPlatformTrustManager() {
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				for (TrustManager manager : factory.getTrustManagers()) {
					if (manager instanceof X509TrustManager) {
						return (X509TrustManager) manager;
					}
				}
			} catch (GeneralSecurityException x) {
				throw new IllegalStateException("Could not load the default TrustManager", x);
			}
			throw new IllegalStateException("No default X509TrustManager available");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] certs, String authType)
				throws CertificateException {
			platformTrustManager.checkClientTrusted(certs, authType);
		}
	
		@Override
		public void checkServerTrusted(X509Certificate[] certs, String authType)
				throws CertificateException {
			platformTrustManager.checkServerTrusted(certs, authType);
		}
	
		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return platformTrustManager.getAcceptedIssuers();
		}
	}
}
