/*
 * Builds small input files in memory: two-colour images as PNG or JPEG, optionally with an EXIF
 * segment spliced in, a minimal PDF with a byte-exact cross-reference table, and bare MP3 frames.
 * Tests call the builders directly, and main writes one of each into the directory given as its
 * only argument.
 */
package com.welvitra;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Input files for the tests and the console: images (with or without EXIF orientation 6), a PDF, an MP3. */
public final class TestFiles {
    /** java -cp ... com.welvitra.TestFiles DIR writes one of each into DIR. */
    public static void main(String[] args) throws IOException {
        // args[0] is required; the result of mkdirs is not checked, and Files.write replaces files
        // already there.
        File dir = new File(args[0]);
        dir.mkdirs();
        Files.write(new File(dir, "rotated.jpg").toPath(), jpeg(40, 20, true));
        Files.write(new File(dir, "plain.jpg").toPath(), jpeg(40, 20, false));
        Files.write(new File(dir, "wide.png").toPath(), png(800, 400));
        Files.write(new File(dir, "two-pages.pdf").toPath(), pdf(2));
        Files.write(new File(dir, "sound.mp3").toPath(), mp3());
    }

    static byte[] image(String format, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The left half gets the first colour and the right half the second: for width 40, columns
        // 0 to 19 and 20 to 39.
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, x < width / 2 ? 0xCC2222 : 0x2222CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    public static byte[] png(int width, int height) throws IOException {
        return image("png", width, height);
    }

    /** A JPEG; with rotated, an EXIF segment right after the start marker says Orientation 6. */
    public static byte[] jpeg(int width, int height, boolean rotated) throws IOException {
        byte[] jpeg = image("jpg", width, height);
        if (!rotated) return jpeg;
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1,
                1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The segment goes straight after the two-byte start marker, making the result 36 bytes
        // longer than the plain JPEG.
        out.write(jpeg, 0, 2);
        out.write(exif);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }

    /** A PDF of the given number of empty A7 pages. */
    public static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        // Objects are numbered from 1: catalog 1, page tree 2, pages from 3; for two pages Kids is
        // "3 0 R 4 0 R " and Count 2.
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        String[] objects = new String[2 + pages];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        for (int i = 0; i < pages; i++) objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 210 298] >>";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        // Character positions equal byte positions because the text is ASCII; each offset is taken
        // before its object is appended.
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The table has objects.length + 1 entries, entry 0 being the free head; every entry line
        // is exactly 20 bytes, as PDF cross-reference entries must be.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Two silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz). */
    public static byte[] mp3() {
        // One frame at 128 kbit/s and 44.1 kHz is 144 × 128000 / 44100 rounded down, 417 bytes,
        // with no padding; only four header bytes are set and the rest stay zero.
        byte[] frames = new byte[2 * 417];
        for (int i = 0; i < 2; i++) {
            frames[i * 417] = (byte) 0xFF;
            frames[i * 417 + 1] = (byte) 0xFB;
            frames[i * 417 + 2] = (byte) 0x90;
            frames[i * 417 + 3] = 0x64;
        }
        return frames;
    }
}
