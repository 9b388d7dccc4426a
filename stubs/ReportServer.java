// Stand-in for the statistics server: prints the query of each report and answers 200.
// java stubs/ReportServer.java [port]  (default: the port of the manifest's reportUrl)
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class ReportServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			System.out.println(exchange.getRequestURI().getRawQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("report server on 127.0.0.1:" + port);
	}
}
