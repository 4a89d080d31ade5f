/*
 * Stand-in server, not the real one: the forum host and the member-card service can't be had, so
 * this serves both from memory (a few forum threads, merchants and prices; cards and purchases as
 * they are posted). The app reaches it with no code change through the JVM's proxy settings,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: requests arrive in absolute form and are
 * routed on the raw query. For https the JVM's -Dhttps.proxyHost/-Dhttps.proxyPort point at the
 * tunnel port, which answers CONNECT and hands the bytes on to a TLS server with the same routes,
 * whose self-signed key keytool makes at start; a client trusts it through sslContext().
 * Replies are {"code":0,"msg":"","data":...}; an error has a non-zero code and a message.
 * Alone: java -cp <gson jar> stubs/StandInServer.java [port] (the tunnel takes the next port)
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Both servers pass every request to one synchronized handler, so the forum lists, card, order
 * counter and purchase records are only touched under a single lock. The handler looks up the
 * merchant by the posted sauth before routing, and every /shopadmin/ route except login refuses a
 * request whose sauth matches no merchant. Only one card is kept and each open replaces it, order
 * numbers are today's date followed by a four-digit counter, lists come back in pages of ten, and
 * an unknown route gets status 404 with an empty object.
 */
public class StandInServer {

	static final int PAGE_SIZE = 10;

	/** Forum type -> thread subjects. */
	public final Map<Integer, List<String>> forums = new HashMap<Integer, List<String>>();
	/** Each merchant: username, password, sauth, shopname, user_level, shop_level. */
	final List<String[]> merchants = new ArrayList<String[]>();
	/** price_id -> amount, duration in days. */
	final Map<String, String[]> prices = new HashMap<String, String[]>();
	/** The member's card, once opened. */
	JsonObject card;
	/** Purchases recorded by merchants, each with its sauth and date. */
	final List<JsonObject> records = new ArrayList<JsonObject>();
	int orders;
	private final HttpServer server;
	private final HttpsServer tls;
	private final ServerSocket tunnel;
	private static SSLContext ssl;

	private StandInServer(int port) throws IOException {
		forums.put(17, new ArrayList<String>(Arrays.asList("新人报到", "本地美食推荐", "周末去哪儿")));
		forums.put(18, new ArrayList<String>(Arrays.asList("二手交易规则")));
		merchants.add(new String[] { "chashe", "cs123456", "sauth-chashe-7f3a", "老街茶社", "2", "3" });
		merchants.add(new String[] { "mianguan", "mg654321", "sauth-mianguan-91c2", "阿福面馆", "1", "2" });
		merchants.add(new String[] { "xiyu", "xy000111", "sauth-xiyu-44d0", "清水洗浴", "1", "1" });
		prices.put("1", new String[] { "30.00", "30" });
		prices.put("2", new String[] { "80.00", "90" });
		prices.put("3", new String[] { "298.00", "365" });
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		tls.createContext("/", this::handle);
		tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, server.getAddress().getAddress());
	}

	public static StandInServer start(int port) throws IOException {
		StandInServer s = new StandInServer(port);
		s.server.start();
		s.tls.start();
		new Thread(s::tunnel).start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public int tunnelPort() {
		return tunnel.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		tls.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The stand-in's key, made once by keytool for www.cardservice.example; also what a client trusts. */
	public static synchronized SSLContext sslContext() throws IOException {
		if (ssl == null) {
			File store = File.createTempFile("stand-in", ".p12");
			store.delete();
			store.deleteOnExit();
			char[] pass = "stand-in".toCharArray();
			try {
				new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
						"-alias", "stand-in", "-dname", "CN=www.cardservice.example", "-ext", "SAN=dns:www.cardservice.example",
						"-validity", "7", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(pass))
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
				KeyStore keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keys.load(in, pass);
				}
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(keys, pass);
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(keys);
				ssl = SSLContext.getInstance("TLS");
				ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		return ssl;
	}

	/** Answers each CONNECT and then copies bytes both ways between the client and the TLS server. */
	private void tunnel() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				new Thread(() -> {
					try (Socket c = client; Socket t = new Socket(tls.getAddress().getAddress(), tls.getAddress().getPort())) {
						InputStream in = c.getInputStream();
						for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1;) {
							last = last << 8 | b;
						}
						c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
						Thread back = new Thread(() -> copy(t, c));
						back.start();
						copy(c, t);
						back.join();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}).start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side closed
		}
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String route = ex.getRequestURI().getRawQuery();
		JsonObject in = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject out = answer(route == null ? "" : route, in);
		byte[] body = (out == null ? "{}" : out.toString()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(out == null ? 404 : 200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	JsonObject answer(String route, JsonObject in) {
		String today = LocalDate.now().toString();
		String[] merchant = null;
		for (String[] m : merchants) {
			if (m[2].equals(str(in, "sauth"))) {
				merchant = m;
			}
		}
		if (route.startsWith("/shopadmin/") && !route.equals("/shopadmin/index/login") && merchant == null) {
			return error("登录已失效，请重新登录");
		}
		switch (route) {
		case "mod=forum_thread": {
			List<String> subjects = forums.get(in.get("type").getAsInt());
			if (subjects == null) {
				return error("版块不存在");
			}
			JsonArray list = new JsonArray();
			for (int i = 0; i < subjects.size(); i++) {
				JsonObject t = new JsonObject();
				t.addProperty("tid", i + 1);
				t.addProperty("subject", subjects.get(i));
				list.add(t);
			}
			return ok(list);
		}
		case "/api/index": {
			JsonArray shops = new JsonArray();
			for (String[] m : page(merchants, str(in, "page"))) {
				JsonObject s = new JsonObject();
				s.addProperty("shopname", m[3]);
				shops.add(s);
			}
			JsonObject data = new JsonObject();
			data.add("user", card == null ? JsonNull.INSTANCE : card);
			data.add("shop_list", shops);
			return ok(data);
		}
		case "/api/user/cardcreate":
			if (str(in, "realname").isEmpty() || str(in, "tel").isEmpty()) {
				return error("姓名和手机号不能为空");
			}
			card = new JsonObject();
			for (String k : new String[] { "realname", "sex", "age", "tel" }) {
				card.addProperty(k, str(in, k));
			}
			return ok(JsonNull.INSTANCE);
		case "/api/user/createOrder": {
			String[] price = prices.get(str(in, "price_id"));
			if (price == null) {
				return error("没有这个价格");
			}
			JsonObject data = new JsonObject();
			data.addProperty("ordernumber", today.replace("-", "") + String.format("%04d", ++orders));
			data.addProperty("amount", price[0]);
			data.addProperty("duration", price[1]);
			return ok(data);
		}
		case "/shopadmin/index/login":
			for (String[] m : merchants) {
				if (m[0].equals(str(in, "username")) && m[1].equals(str(in, "password"))) {
					JsonObject data = new JsonObject();
					data.addProperty("sauth", m[2]);
					data.addProperty("shopname", m[3]);
					return ok(data);
				}
			}
			return error("用户名或密码错误");
		case "/shopadmin/index/info": {
			JsonObject data = new JsonObject();
			data.addProperty("user_level", merchant[4]);
			data.addProperty("shop_level", merchant[5]);
			return ok(data);
		}
		case "/shopadmin/index/record": {
			JsonObject r = new JsonObject();
			for (String k : new String[] { "sauth", "level", "price", "discount_price", "number", "imageauth" }) {
				r.addProperty(k, str(in, k));
			}
			r.addProperty("date", today);
			records.add(r);
			return ok(JsonNull.INSTANCE);
		}
		case "/shopadmin/index/orderlist": {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject r : records) {
				if (r.get("sauth").getAsString().equals(merchant[2]) && r.get("date").getAsString().equals(str(in, "date"))) {
					mine.add(r);
				}
			}
			JsonArray list = new JsonArray();
			for (JsonObject r : page(mine, str(in, "page"))) {
				JsonObject item = r.deepCopy();
				item.remove("sauth");
				item.remove("imageauth");
				list.add(item);
			}
			return ok(list);
		}
		default:
			return null;
		}
	}

	static <T> List<T> page(List<T> all, String page) {
		int from = (Math.max(1, Integer.parseInt(page.isEmpty() ? "1" : page)) - 1) * PAGE_SIZE;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	static String str(JsonObject in, String key) {
		JsonElement e = in.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonObject ok(JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 0);
		o.addProperty("msg", "");
		o.add("data", data);
		return o;
	}

	static JsonObject error(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 1);
		o.addProperty("msg", msg);
		return o;
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server on 127.0.0.1:" + s.port() + ", https tunnel on " + s.tunnelPort()
				+ " (Ctrl-C stops it)");
	}
}
