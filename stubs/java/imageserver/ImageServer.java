package imageserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the image servers behind JumpPresenter (not reachable from here), written for this
 * project: a small HTTP server on this machine's loopback that does a plain version of each job
 * from the uploaded image. /koutu makes the corner colour transparent, /xiufu fills rectangles from
 * their left and right neighbours, /fengge blends content and style, /shangse tints; results
 * given as URLs are served under /files/.
 * Run: mvn compile exec:java -Dexec.mainClass=imageserver.ImageServer [-Dexec.args=PORT] (8080 by default)
 */
public class ImageServer {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public ImageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle("/koutu", ex -> send(ex, "image/png", png(cutOut(image(filePart(ex)))), 200));
        handle("/xiufu", ex -> {
            JsonObject in = json(ex);
            BufferedImage img = image(Base64.getDecoder().decode(in.get("base64").getAsString()));
            for (JsonElement r : in.getAsJsonArray("rectangles")) {
                JsonObject o = r.getAsJsonObject();
                fill(img, o.get("x").getAsInt(), o.get("y").getAsInt(), o.get("width").getAsInt(), o.get("height").getAsInt());
            }
            sendJson(ex, Map.of("data", Map.of("imageUrl", store(ex, img))));
        });
        handle("/fengge", ex -> {
            JsonObject in = json(ex);
            BufferedImage content = image(Base64.getDecoder().decode(in.get("contentBase64").getAsString()));
            BufferedImage style = image(Base64.getDecoder().decode(in.get("styleBase64").getAsString()));
            sendJson(ex, Map.of("data", store(ex, blend(content, style))));
        });
        handle("/shangse", ex -> sendJson(ex, Map.of("data", Map.of("imageBase64", Base64.getEncoder().encodeToString(png(tint(image(filePart(ex)))))))));
        handle("/files/", ex -> {
            byte[] file = files.get(ex.getRequestURI().getPath());
            if (file == null) throw new IOException("no such file");
            send(ex, "image/png", file, 200);
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ImageServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** A request that can't be read as the job expects is answered 400. */
    private void handle(String path, HttpHandler handler) {
        server.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                send(ex, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8), 400);
            }
        });
    }

    private static void send(HttpExchange ex, String type, byte[] body, int code) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendJson(HttpExchange ex, Object answer) throws IOException {
        send(ex, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), 200);
    }

    private JsonObject json(HttpExchange ex) throws IOException {
        return gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private String store(HttpExchange ex, BufferedImage img) throws IOException {
        String path = "/files/" + files.size() + ".png";
        files.put(path, png(img));
        return "http://localhost:" + getPort() + path;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int name = indexOf(body, "name=\"file\"".getBytes(StandardCharsets.ISO_8859_1), 0);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), name) + 4;
        int end = indexOf(body, boundary, start);
        if (name < 0 || end < 0) throw new IOException("no file part");
        byte[] part = new byte[end - start];
        System.arraycopy(body, start, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static BufferedImage image(byte[] bytes) throws IOException {
        BufferedImage read = ImageIO.read(new ByteArrayInputStream(bytes));
        if (read == null) throw new IOException("not an image");
        BufferedImage img = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        img.getGraphics().drawImage(read, 0, 0, null);
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Pixels close to the top-left corner's colour become transparent. */
    private static BufferedImage cutOut(BufferedImage img) {
        int background = img.getRGB(0, 0);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                if (distance(img.getRGB(x, y), background) < 60) img.setRGB(x, y, 0);
            }
        }
        return img;
    }

    private static int distance(int a, int b) {
        int d = 0;
        for (int shift = 0; shift <= 16; shift += 8) d += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
        return d;
    }

    /** Each row of the rectangle runs from the colour left of it to the colour right of it. */
    private static void fill(BufferedImage img, int x, int y, int width, int height) {
        int left = Math.max(x - 1, 0);
        int right = Math.min(x + width, img.getWidth() - 1);
        for (int row = Math.max(y, 0); row < Math.min(y + height, img.getHeight()); row++) {
            int a = img.getRGB(left, row);
            int b = img.getRGB(right, row);
            for (int col = Math.max(x, 0); col < Math.min(x + width, img.getWidth()); col++) {
                img.setRGB(col, row, mix(a, b, (col - left) / (float) (right - left)));
            }
        }
    }

    private static int mix(int a, int b, float t) {
        int out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            out |= Math.round(((a >>> shift) & 0xff) * (1 - t) + ((b >>> shift) & 0xff) * t) << shift;
        }
        return out;
    }

    /** Half content, half style scaled to the content's size. */
    private static BufferedImage blend(BufferedImage content, BufferedImage style) {
        BufferedImage scaled = new BufferedImage(content.getWidth(), content.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(style, 0, 0, content.getWidth(), content.getHeight(), null);
        g.dispose();
        for (int y = 0; y < content.getHeight(); y++) {
            for (int x = 0; x < content.getWidth(); x++) {
                content.setRGB(x, y, mix(content.getRGB(x, y), scaled.getRGB(x, y), 0.5f));
            }
        }
        return content;
    }

    /** Sepia: each pixel's grey level in warm tones. */
    private static BufferedImage tint(BufferedImage img) {
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                int grey = (((p >> 16) & 0xff) * 30 + ((p >> 8) & 0xff) * 59 + (p & 0xff) * 11) / 100;
                img.setRGB(x, y, (p & 0xff000000) | Math.min(255, grey + 40) << 16 | Math.min(255, grey + 20) << 8 | grey);
            }
        }
        return img;
    }
}
