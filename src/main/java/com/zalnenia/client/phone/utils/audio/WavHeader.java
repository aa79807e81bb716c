/*
 * Holds the fields of a 44-byte RIFF/WAVE header and serializes them in file order with toBytes.
 * Only the four tags are preset. The caller must set the sizes, format, channels, rate and
 * alignment before serializing, or they are written as zero.
 */
package com.zalnenia.client.phone.utils.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
    public final char[] riffTag = new char[]{'R', 'I', 'F', 'F'};
    public int riffSize;
    public char[] waveTag = new char[]{'W', 'A', 'V', 'E'};
    public char[] fmtTag = new char[]{'f', 'm', 't', ' '};
    public int fmtSize;
    public short audioFormat;
    public short channels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public char[] dataTag = new char[]{'d', 'a', 't', 'a'};
    public int dataSize;

    public WavHeader() {
    }

    /**
     * Writes the 13 fields in header order: four 4-byte tags, five 4-byte ints and four 2-byte
     * shorts, 44 bytes in all.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        this.writeChars(output, this.riffTag);
        this.writeInt(output, this.riffSize);
        this.writeChars(output, this.waveTag);
        this.writeChars(output, this.fmtTag);
        this.writeInt(output, this.fmtSize);
        this.writeShort(output, this.audioFormat);
        this.writeShort(output, this.channels);
        this.writeInt(output, this.sampleRate);
        this.writeInt(output, this.byteRate);
        this.writeShort(output, this.blockAlign);
        this.writeShort(output, this.bitsPerSample);
        this.writeChars(output, this.dataTag);
        this.writeInt(output, this.dataSize);
        output.flush();
        byte[] result = output.toByteArray();
        output.close();
        return result;
    }

    private void writeShort(ByteArrayOutputStream output, int val) throws IOException {
        // Writes little-endian: the low byte first, then the next, so 16 gives bytes 0x10, 0x00.
        byte[] array = new byte[]{(byte) (val << 24 >> 24), (byte) (val << 16 >> 24)};
        output.write(array);
    }

    private void writeInt(ByteArrayOutputStream output, int val) throws IOException {
        // Writes little-endian over 4 bytes, so 0x12345678 becomes 78 56 34 12.
        byte[] array = new byte[]{(byte) (val << 24 >> 24), (byte) (val << 16 >> 24), (byte) (val << 8 >> 24), (byte) (val >> 24)};
        output.write(array);
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits of each char, which is enough for the
     * ASCII tags.
     */
    private void writeChars(ByteArrayOutputStream output, char[] val) {
        for (int i = 0; i < val.length; ++i) {
            output.write(val[i]);
        }

    }
}
