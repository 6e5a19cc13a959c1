/*
 * Stand-in for the game's order server, on loopback only: each POSTed order (form-encoded) gets a
 * new order id, or status "fail" when its money is not a positive number.
 * Run: java stubs/orderserver/OrderServer.java PORT
 */
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OrderServer {
	/** Starts the server on the port, or on any free port for 0. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!exchange.getRequestMethod().equals("POST")) {
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				double money = 0;
				for (String pair : form.split("&")) {
					String[] keyValue = pair.split("=", 2);
					if (keyValue.length == 2 && keyValue[0].equals("money")) {
						try {
							money = Double.parseDouble(URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
						} catch (NumberFormatException e) {
							money = 0;
						}
					}
				}
				String body = money > 0 ? "{\"status\":\"ok\",\"data\":{\"order_id\":\"" + UUID.randomUUID() + "\"}}"
						: "{\"status\":\"fail\"}";
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Order server on " + start(Integer.parseInt(args[0])).getAddress());
	}
}
