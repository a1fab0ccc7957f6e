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
        if (n.endsWith(".avi")) return "video/x-msvideo";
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
        } else if (n.endsWith(".avi")) {
            b = avi(Json.num(spec, "seconds", 2), new Color(h % 200 + 30, (h / 7) % 200 + 30, (h / 49) % 200 + 30));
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

    /** AVI with a single MJPEG video stream, 5 frames a second; a bar moves across each frame. */
    static byte[] avi(int seconds, Color color) throws IOException {
        int w = 160, hgt = 120, fps = 5, frames = fps * Math.max(1, seconds);
        List<byte[]> jpegs = new ArrayList<>();
        for (int f = 0; f < frames; f++) {
            BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, w, hgt);
            g.setColor(Color.WHITE);
            g.fillRect(f * (w - 20) / Math.max(1, frames - 1), hgt / 2 - 10, 20, 20);
            g.dispose();
            ByteArrayOutputStream jo = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", jo);
            byte[] j = jo.toByteArray();
            if (j.length % 2 == 1) {
                byte[] p = new byte[j.length + 1];
                System.arraycopy(j, 0, p, 0, j.length);
                j = p;
            }
            jpegs.add(j);
        }
        int maxFrame = 0, moviSize = 4;
        for (byte[] j : jpegs) {
            maxFrame = Math.max(maxFrame, j.length);
            moviSize += 8 + j.length;
        }
        ByteArrayOutputStream hdrl = new ByteArrayOutputStream();
        // avih
        hdrl.write(ascii("avih"));
        le32(hdrl, 56);
        le32(hdrl, 1000000 / fps);
        le32(hdrl, maxFrame * fps);
        le32(hdrl, 0);
        le32(hdrl, 0x10);
        le32(hdrl, frames);
        le32(hdrl, 0);
        le32(hdrl, 1);
        le32(hdrl, maxFrame);
        le32(hdrl, w);
        le32(hdrl, hgt);
        for (int i = 0; i < 4; i++) le32(hdrl, 0);
        // strl: strh + strf
        ByteArrayOutputStream strl = new ByteArrayOutputStream();
        strl.write(ascii("strh"));
        le32(strl, 56);
        strl.write(ascii("vids"));
        strl.write(ascii("MJPG"));
        le32(strl, 0);
        le16(strl, 0);
        le16(strl, 0);
        le32(strl, 0);
        le32(strl, 1);
        le32(strl, fps);
        le32(strl, 0);
        le32(strl, frames);
        le32(strl, maxFrame);
        le32(strl, -1);
        le32(strl, 0);
        le16(strl, 0);
        le16(strl, 0);
        le16(strl, w);
        le16(strl, hgt);
        strl.write(ascii("strf"));
        le32(strl, 40);
        le32(strl, 40);
        le32(strl, w);
        le32(strl, hgt);
        le16(strl, 1);
        le16(strl, 24);
        strl.write(ascii("MJPG"));
        le32(strl, w * hgt * 3);
        for (int i = 0; i < 4; i++) le32(strl, 0);
        byte[] strlBytes = strl.toByteArray();
        hdrl.write(ascii("LIST"));
        le32(hdrl, 4 + strlBytes.length);
        hdrl.write(ascii("strl"));
        hdrl.write(strlBytes);
        byte[] hdrlBytes = hdrl.toByteArray();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int idxSize = 16 * frames;
        int riffSize = 4 + (12 + hdrlBytes.length) + (8 + moviSize) + (8 + idxSize);
        out.write(ascii("RIFF"));
        le32(out, riffSize);
        out.write(ascii("AVI "));
        out.write(ascii("LIST"));
        le32(out, 4 + hdrlBytes.length);
        out.write(ascii("hdrl"));
        out.write(hdrlBytes);
        out.write(ascii("LIST"));
        le32(out, moviSize);
        out.write(ascii("movi"));
        for (byte[] j : jpegs) {
            out.write(ascii("00dc"));
            le32(out, j.length);
            out.write(j);
        }
        out.write(ascii("idx1"));
        le32(out, idxSize);
        int offset = 4;
        for (byte[] j : jpegs) {
            out.write(ascii("00dc"));
            le32(out, 0x10);
            le32(out, offset);
            le32(out, j.length);
            offset += 8 + j.length;
        }
        return out.toByteArray();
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
            if (!s.startsWith("http") && s.matches("[A-Za-z0-9_.-]+\\.(wav|avi|png|jpg|apk)") && !out.contains(s)) out.add(s);
        }
    }
}
