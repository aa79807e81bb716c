package server;

import static server.Catalogue.i;
import static server.Catalogue.s;
import static server.ZalneniaServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

/**
 * The files the catalogue points at, as small placeholders the callers can use: one solid-colour picture per image
 * path, a few silent MP3 frames, a small silent video, lyrics in LRC form, picture-book and sing-along zips laid out
 * as the app unpacks them, and plain HTML for the H5 pages.
 */
final class Media {

    private Media() {
    }

    /** The file for a GET of the path, or null. */
    static MockResponse file(ZalneniaServer s, Req r) {
        String path = r.path;
        if (!r.method.equals("GET")) {
            return null;
        }
        if (path.startsWith("media/lrc/")) {
            JsonObject song = s.catalogue.songs.get(number(path));
            return song == null ? null : bytes("text/plain; charset=UTF-8", lrc(song).getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("media/book/")) {
            // media/book/<id>/picbook.zip: the app unpacks it into a folder named by the book's number, beside the zip
            JsonObject book = s.catalogue.books.get(number(path.replace("/picbook.zip", "")));
            return book == null ? null : bytes("application/zip", bookZip(book));
        }
        if (path.startsWith("media/sing/") && path.endsWith(".zip")) {
            JsonObject ep = s.catalogue.singEpisodes.get(number(path));
            return ep == null ? null : bytes("application/zip", singZip(ep));
        }
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".webp")) {
            return bytes("image/png", png(path));
        }
        if (path.endsWith(".mp3")) {
            return bytes("audio/mpeg", mp3());
        }
        if (path.endsWith(".mp4")) {
            return bytes("video/mp4", mp4());
        }
        if (path.endsWith(".apk")) {
            return bytes("application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        if (path.endsWith(".html") || path.startsWith("h5/") || path.startsWith("vipphone") || path.startsWith("feres/")
                || path.startsWith("speedTest/")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                    + path.replaceAll("[^A-Za-z0-9/_.]", "") + "</h1><p>This page is served by the server stand-in.</p></body></html>";
            return bytes("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static int number(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*$", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static MockResponse bytes(String type, byte[] body) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    /** A 64x64 picture of one colour, the colour chosen by the path. */
    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.95f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** About a second of silence: MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) with empty audio data. */
    static byte[] mp3() {
        int frame = 417;
        byte[] out = new byte[frame * 38];
        for (int f = 0; f < 38; f++) {
            out[f * frame] = (byte) 0xFF;
            out[f * frame + 1] = (byte) 0xFB;
            out[f * frame + 2] = (byte) 0x90;
            out[f * frame + 3] = (byte) 0x64;
        }
        return out;
    }

    /** Nine seconds of a 64x36 picture of one colour, H.264 without sound (server/sing.mp4, made once with ffmpeg). */
    static byte[] mp4() {
        try (InputStream in = Media.class.getClassLoader().getResourceAsStream("server/sing.mp4")) {
            return in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("server/sing.mp4 is not on the class path", e);
        }
    }

    /** The song's lyrics in LRC form, one line every five seconds. */
    static String lrc(JsonObject song) {
        StringBuilder sb = new StringBuilder("[ti:" + s(song, "title") + "]\n[ar:" + s(song, "audioTitle") + "]\n");
        int second = 0;
        for (JsonElement line : song.getAsJsonArray("lyrics")) {
            sb.append(String.format("[%02d:%02d.00]%s%n", second / 60, second % 60, line.getAsString()));
            second += 5;
        }
        return sb.toString();
    }

    /**
     * The picture book as BookActivity unpacks it: one folder holding book.json (the page folders), a folder per page
     * with page.json (the words and their timing), page.jpg and page.mp3, and question/ with question.json, bg.png
     * and the question, logo and answer pictures of each question in question1/, question2/...
     */
    static byte[] bookZip(JsonObject book) {
        String dir = "book" + i(book, "id") + "/";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonArray pages = new JsonArray();
            int n = 0;
            for (JsonElement words : book.getAsJsonArray("pages")) {
                String page = "page" + (++n);
                pages.add(obj("name", page));
                JsonArray element = new JsonArray();
                long offset = 0;
                for (String word : words.getAsString().split("(?<= )")) {
                    element.add(obj("offset_time", offset, "duration", 400, "words", word));
                    offset += 400;
                }
                put(zip, dir + page + "/page.json", obj("start_time", 200, "element", element).toString().getBytes(StandardCharsets.UTF_8));
                put(zip, dir + page + "/page.jpg", png(dir + page));
                put(zip, dir + page + "/page.mp3", mp3());
            }
            put(zip, dir + "book.json", obj("pages", pages).toString().getBytes(StandardCharsets.UTF_8));
            JsonArray questions = new JsonArray();
            n = 0;
            for (JsonElement q : book.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                JsonArray answers = new JsonArray();
                int a = 0;
                n++;
                for (JsonElement answer : question.getAsJsonArray("answers")) {
                    String img = "answer" + (++a) + ".png";
                    put(zip, dir + "question/question" + n + "/" + img, png(dir + n + img));
                    answers.add(obj("img", img, "tip", answer.getAsJsonArray().get(0), "tipImg", img,
                            "correct", answer.getAsJsonArray().get(1)));
                }
                // the question and its logo are pictures in the question's folder, as BookQuestionView reads them
                put(zip, dir + "question/question" + n + "/question.png", png(dir + n + s(question, "question")));
                put(zip, dir + "question/question" + n + "/logo.png", png(dir + n + "logo"));
                questions.add(obj("question", "question.png", "logo", "logo.png", "answers", answers));
            }
            put(zip, dir + "question/question.json", obj("data", questions).toString().getBytes(StandardCharsets.UTF_8));
            put(zip, dir + "question/bg.png", png(dir + "question"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * The sing-along material as AudioRecordActivity unpacks it: the accompaniment (伴奏) and original (原唱) videos,
     * the lines as .srt ("n", "from --> to", English, Chinese), the whole song, its start and end, and for each line
     * n its clip n.mp4, n_b.mp4 and n_b.mp3.
     */
    static byte[] singZip(JsonObject ep) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            StringBuilder srt = new StringBuilder();
            int n = 0;
            for (JsonElement l : ep.getAsJsonArray("lines")) {
                JsonArray line = l.getAsJsonArray();
                int from = n * 3;
                n++;
                srt.append(n).append('\n').append(String.format("00:00:%02d,000 --> 00:00:%02d,000", from, from + 3)).append('\n')
                        .append(line.get(0).getAsString()).append('\n').append(line.get(1).getAsString()).append("\n\n");
                put(zip, n + ".mp4", mp4());
                put(zip, n + "_b.mp4", mp4());
                put(zip, n + "_b.mp3", mp3());
            }
            put(zip, "song.srt", srt.toString().getBytes(StandardCharsets.UTF_8));
            put(zip, "伴奏.mp4", mp4());
            put(zip, "原唱.mp4", mp4());
            put(zip, "origin.mp3", mp3());
            put(zip, "origin.mp4", mp4());
            put(zip, "start.mp3", mp3());
            put(zip, "end.mp3", mp3());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }
}
