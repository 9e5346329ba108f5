/*
 * Stand-in for the ad network's server (an ad service is not rebuilt here): a small HTTP server on
 * this machine. /ad.png is the ad's image; any other request is an ad request and gets one ad in
 * the reply shape that FetchAd and TeacherCanvas.Geturl read. The phone reaches it through its
 * HTTP proxy setting (http.proxyHost, http.proxyPort), so both links name the host that was asked.
 * Usage: java -cp target/classes AdServer [port]
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AdServer implements HttpHandler {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new AdServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Ad server stand-in on port " + server.getAddress().getPort());
    }

    public void handle(HttpExchange exchange) throws IOException {
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body;
        if (exchange.getRequestURI().getPath().equals("/ad.png")) {
            BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(Color.MAGENTA);
            g.fillRect(0, 0, 300, 60);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<tns:Response Error=\"OK\" xsi:schemaLocation=\"ad.xsd\""
                    + " xmlns:tns=\"urn:ad\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
                    + "<tns:Ad><tns:URL>" + host + "/click?ad=1&amp;app=teacher</tns:URL>"
                    + "<tns:Image>" + host + "/ad.png</tns:Image></tns:Ad>\n"
                    + "</tns:Response>\n").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
