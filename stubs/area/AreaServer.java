/*
 * Stand-in for the DataV area server (geo.datav.aliyun.com), for running bee.tool.GetArea here.
 * Serves the files of a data folder under /areas_v3/bound/ over HTTP on 127.0.0.1:80 and HTTPS on
 * 127.0.0.1:443, and answers 404 for a file it does not hold. The HTTPS certificate is a
 * self-signed one for geo.datav.aliyun.com, made with keytool on first start; the same PKCS12 file
 * serves the client as its trust store.
 *
 * Run: java stubs/area/AreaServer.java DATA_FOLDER KEYSTORE_FILE
 */
package area;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AreaServer {
	private static final String PREFIX = "/areas_v3/bound/";
	private static final String HOST = "geo.datav.aliyun.com";
	private static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception {
		File data = new File(args[0]);
		File keystore = new File(args[1]);
		if (!keystore.exists()) {
			keytool(keystore);
		}
		HttpHandler handler = exchange -> serve(data, exchange);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext(PREFIX, handler);
		http.start();

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
		https.createContext(PREFIX, handler);
		https.start();
		System.out.println("AreaServer ready: " + data);
	}

	private static void serve(File data, HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
		File file = new File(data, name);
		if (name.contains("/") || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static void keytool(File keystore) throws Exception {
		keystore.getAbsoluteFile().getParentFile().mkdirs();
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "area", "-keyalg", "RSA",
				"-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
				"-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass", new String(PASSWORD))
				.inheritIO().start();
		if (process.waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
	}

	private static SSLContext sslContext(File keystore) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}
}
