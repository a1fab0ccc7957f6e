/*
 * Stand-in for the app's backend: loads the seed data (stubs/backend/seed.json) and makes the
 * media the stand-in serves (WAV tones, MJPEG clips, pictures, the update package). Everything is
 * generated here on first request; nothing is fetched.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Seed {
    private Seed() {
    }

    /** seed.json from -Dbackend.seed, the class path (backend/seed.json) or stubs/backend/ on disk. */
    static JsonObject load() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return parse(new FileInputStream(prop));
        InputStream in = Seed.class.getResourceAsStream("seed.json");
        if (in != null) return parse(in);
        for (String p : new String[]{"stubs/backend/seed.json", "../stubs/backend/seed.json", "../../stubs/backend/seed.json"}) {
            File f = new File(p);
            if (f.isFile()) return parse(new FileInputStream(f));
        }
        throw new IOException("seed.json not found (class path backend/seed.json, stubs/backend/seed.json or -Dbackend.seed)");
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ generated files

    private static final Map<String, byte[]> cache = new HashMap<>();

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mkv")) return "video/x-matroska";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** The bytes of a served file, made on first request; null for names it cannot make. */
    static synchronized byte[] file(String name, JsonObject media) throws IOException {
        byte[] b = cache.get(name);
        if (b != null) return b;
        JsonObject spec = Json.child(media, name);
        int h = Math.abs(name.hashCode());
        String n = name.toLowerCase();
        if (n.endsWith(".wav")) {
            b = wav(Json.num(spec, "hz", 220 + h % 440), Json.num(spec, "seconds", 3));
        } else if (n.endsWith(".mkv")) {
            b = mkv(Json.num(spec, "seconds", 2), new Color(h % 200 + 30, (h / 7) % 200 + 30, (h / 49) % 200 + 30));
        } else if (n.endsWith(".png") || n.endsWith(".jpg")) {
            b = picture(Json.num(spec, "w", 320), Json.num(spec, "h", 180), h, n.endsWith(".png") ? "png" : "jpg");
        } else if (n.endsWith(".apk")) {
            b = updatePackage(name, Json.str(spec, "version_name"));
        } else {
            return null;
        }
        cache.put(name, b);
        return b;
    }

    /** 8 kHz, 16-bit mono PCM sine tone with short fades. */
    static byte[] wav(int hz, int seconds) {
        int rate = 8000, samples = rate * Math.max(1, seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        le32(out, 36 + samples * 2);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        le32(out, 16);
        le16(out, 1);
        le16(out, 1);
        le32(out, rate);
        le32(out, rate * 2);
        le16(out, 2);
        le16(out, 16);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        le32(out, samples * 2);
        int fade = rate / 20;
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            le16(out, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 12000 * env));
        }
        return out.toByteArray();
    }

    /**
     * Matroska with a single MJPEG video stream (V_MS/VFW/FOURCC, "MJPG"), 5 frames a second; a bar
     * moves across each frame. ExoPlayer reads the container (it has no AVI reader) and plays the
     * timeline; it has no decoder for the frames, so none is shown.
     */
    static byte[] mkv(int seconds, Color color) throws IOException {
        int w = 160, hgt = 120, fps = 5, frames = fps * Math.max(1, seconds);
        ByteArrayOutputStream cluster = new ByteArrayOutputStream();
        cluster.write(ebml(0xE7, uint(0)));
        for (int f = 0; f < frames; f++) {
            BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, w, hgt);
            g.setColor(Color.WHITE);
            g.fillRect(f * (w - 20) / Math.max(1, frames - 1), hgt / 2 - 10, 20, 20);
            g.dispose();
            ByteArrayOutputStream block = new ByteArrayOutputStream();
            int time = f * 1000 / fps;
            block.write(0x81);
            block.write(time >> 8);
            block.write(time & 0xff);
            block.write(0x80);
            ImageIO.write(img, "jpg", block);
            cluster.write(ebml(0xA3, block.toByteArray()));
        }
        ByteArrayOutputStream bitmapInfo = new ByteArrayOutputStream();
        le32(bitmapInfo, 40);
        le32(bitmapInfo, w);
        le32(bitmapInfo, hgt);
        le16(bitmapInfo, 1);
        le16(bitmapInfo, 24);
        bitmapInfo.write(ascii("MJPG"));
        le32(bitmapInfo, w * hgt * 3);
        for (int i = 0; i < 4; i++) le32(bitmapInfo, 0);
        byte[] track = ebml(0xAE, ebml(0xD7, uint(1)), ebml(0x73C5, uint(1)), ebml(0x83, uint(1)),
                ebml(0x86, ascii("V_MS/VFW/FOURCC")), ebml(0x63A2, bitmapInfo.toByteArray()),
                ebml(0xE0, ebml(0xB0, uint(w)), ebml(0xBA, uint(hgt))));
        byte[] info = ebml(0x1549A966, ebml(0x2AD7B1, uint(1000000)),
                ebml(0x4489, java.nio.ByteBuffer.allocate(8).putDouble(seconds * 1000.0).array()));
        byte[] header = ebml(0x1A45DFA3, ebml(0x4286, uint(1)), ebml(0x42F7, uint(1)), ebml(0x42F2, uint(4)),
                ebml(0x42F3, uint(8)), ebml(0x4282, ascii("matroska")), ebml(0x4287, uint(2)), ebml(0x4285, uint(2)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        out.write(ebml(0x18538067, info, ebml(0x1654AE6B, track), ebml(0x1F43B675, cluster.toByteArray())));
        return out.toByteArray();
    }

    /** One EBML element: its id (with its length marker), its size as an 8-byte number, its data. */
    private static byte[] ebml(int id, byte[]... data) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] d : data) body.write(d);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) if ((id >>> shift) != 0) out.write((id >>> shift) & 0xff);
        out.write(0x01);
        for (int shift = 48; shift >= 0; shift -= 8) out.write((int) ((long) body.size() >>> shift) & 0xff);
        body.writeTo(out);
        return out.toByteArray();
    }

    private static byte[] uint(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    static byte[] picture(int w, int h, int seed, String format) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color a = new Color(seed % 200 + 40, (seed / 3) % 200 + 40, (seed / 11) % 200 + 40);
        g.setPaint(new GradientPaint(0, 0, a, w, h, a.darker()));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 160));
        g.fillOval(w / 3, h / 4, Math.min(w, h) / 2, Math.min(w, h) / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** The package the update check offers: a zip naming its version (the stand-in has no real build). */
    static byte[] updatePackage(String name, String versionName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Update package " + name + " version " + versionName
                    + " served by the backend stand-in (stubs/backend).\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void le16(ByteArrayOutputStream o, int v) {
        o.write(v & 0xff);
        o.write((v >> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream o, int v) {
        o.write(v & 0xff);
        o.write((v >> 8) & 0xff);
        o.write((v >> 16) & 0xff);
        o.write((v >> 24) & 0xff);
    }

    /** Names of files the seed mentions, so a person can see what is served. */
    static void collectFiles(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectFiles(x, out);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectFiles(x.getValue(), out);
        } else if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            if (!s.startsWith("http") && s.matches("[A-Za-z0-9_.-]+\\.(wav|mkv|png|jpg|apk)") && !out.contains(s)) out.add(s);
        }
    }
}
