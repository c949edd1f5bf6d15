// Stand-in for the shop's backend (which can't be had), written for ShopHelper tests and tries.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path of the app's RequestApi on localhost (port: system property shophelper.port,
 * default 8086) from the state in Api/State, plus GET files/NAME (uploads), img/NAME.png (placeholder
 * pictures of the starting data) and qr/GUIDER.png (recommendation QR code).
 * Robolectric loads this class once per sandbox: the first instance owns the port, an instance of a
 * later sandbox steers that one through GET control/CMD.
 */
public class ShopServer {
    private static ShopServer running;
    private final int port;
    private final HttpServer http;
    private final Api api = new Api();
    private volatile boolean busy;

    private ShopServer(int port, HttpServer http) {
        this.port = port;
        this.http = http;
    }

    /** Starts the server once (later calls return the running instance). */
    public static synchronized ShopServer start() {
        if (running == null) {
            int port = Integer.getInteger("shophelper.port", 8086);
            HttpServer http = null;
            try {
                http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            } catch (BindException e) {
                // the port is taken: by the instance of another sandbox, which this one steers
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            running = new ShopServer(port, http);
            if (http != null) {
                http.createContext("/", running::serve);
                http.start();
            }
        }
        return running;
    }

    /** Back to the starting data: reloads data.json, drops sessions, SMS codes and uploads. */
    public synchronized void reset() {
        control("reset", "");
    }

    public synchronized void stop() {
        if (http == null) {
            control("stop", "");
        } else {
            http.stop(1);
        }
        synchronized (ShopServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** The last SMS code "sent" to the mobile, or null. */
    public String smsCode(String mobile) {
        String code = control("sms", mobile);
        return code.isEmpty() ? null : code;
    }

    /** While on, every API call answers code 9999 (busy). */
    public void setBusy(boolean on) {
        control("busy", String.valueOf(on));
    }

    private String control(String cmd, String arg) {
        if (http == null) {
            try (InputStream in = new URL("http://localhost:" + port + "/control/" + cmd + "?arg="
                    + URLEncoder.encode(arg, "UTF-8")).openStream()) {
                return new String(readAll(in), UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        synchronized (api) {
            switch (cmd) {
                case "reset":
                    api.reset();
                    return "";
                case "busy":
                    busy = Boolean.parseBoolean(arg);
                    return "";
                case "sms":
                    String code = api.state.lastCode.get(arg);
                    return code == null ? "" : code;
                default: // stop, asked by an instance of another sandbox
                    new Thread(this::stop).start();
                    return "";
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            if (path.startsWith("control/")) {
                send(ex, 200, "text/plain", control(path.substring(8), r.str("arg")).getBytes(UTF_8));
            } else if (path.startsWith("files/") || path.startsWith("img/") || path.startsWith("qr/")) {
                byte[] file = file(path, r.base);
                send(ex, file == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), file == null ? new byte[0] : file);
            } else {
                Object answer;
                synchronized (api) {
                    answer = api.answer(path, r, busy);
                }
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        (answer == null ? "{\"code\":404,\"message\":\"no such path: " + path + "\"}" : answer.toString()).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** An uploaded file, a solid placeholder picture coloured by its name, or a guider's QR code. */
    private byte[] file(String path, String base) throws Exception {
        BufferedImage image;
        if (path.startsWith("files/")) {
            synchronized (api) {
                return api.state.files.get(path.substring(6));
            }
        } else if (path.startsWith("qr/")) {
            String link;
            synchronized (api) {
                link = api.recommendLink(base, path.substring(3).replace(".png", ""));
            }
            if (link == null) {
                return null;
            }
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
        } else {
            int[] pixels = new int[120 * 120];
            Arrays.fill(pixels, path.hashCode() & 0x7f7f7f | 0x808080);
            image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 120, 120, pixels, 0, 120);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone: prints its URL and the two accounts. */
    public static void main(String[] args) {
        ShopServer server = start();
        if (server.http == null) {
            System.err.println("Port " + server.port + " is in use; set another with -Dshophelper.port=PORT");
            System.exit(1);
        }
        System.out.println("ShopHelper backend stand-in on http://localhost:" + server.port + "/");
        System.out.println("  develop guider (type 0): 13800000000 / abc123");
        System.out.println("  service guider (type 1): 13900000000 / abc123");
    }
}
