// Usage statistics service stand-in.
package stats;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;

public class Receiver implements HttpHandler {
	public List<String> reports = new Vector<>();
	public HttpServer server;
	public Receiver(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}
	public void handle(HttpExchange exchange) throws IOException {
		String report = exchange.getRequestURI() + "\n" + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
		System.out.println("report " + report);
		reports.add(report);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}
	public static void main(String[] args) throws IOException {
		new Receiver(Integer.parseInt(args[0]));
	}
}
