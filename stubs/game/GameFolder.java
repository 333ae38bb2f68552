// Stand-in for the game (the host program whose files this editor edits): writes a complete,
// deterministic game folder (dat.lib, sango0..5.sav, *.sdt, *.sss, save0..2.ssv) with values
// that vary per record and per field, so a wrong offset or a period mix-up shows.
package game;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GameFolder {
    private static final Charset GB = Charset.forName("gb2312");
    private static final int ANY_LO = -3000, ANY_HI = 29999;
    // Record layouts: parts of {lo, hi, width in bytes, repeat count}.
    private static final int[][] HERO = spec(new int[][] {{0, 255, 1, 1}, {0, 200, 1, 1}, {0, 20, 1, 1},
            {0, 255, 1, 2}, {0, 100, 1, 1}, {0, 4, 1, 1}, {0, 255, 1, 2}, {0, 5, 1, 1}, {0, 65535, 2, 1},
            {0, 33, 1, 2}, {0, 255, 1, 1}});
    private static final int[][] CITY = spec(new int[][] {{0, 255, 1, 1}, {0, 200, 1, 1}, {0, 255, 1, 1},
            {0, 65535, 2, 4}, {0, 100, 1, 2}, {0, 20999999, 4, 2}, {0, 65535, 2, 3}, {0, 200, 1, 1},
            {0, 38, 1, 1}, {0, 33, 1, 2}});
    private static final int[][] GOOD = spec(new int[][] {{0, 255, 1, 1}, {0, 1, 1, 1}, {0, 255, 1, 60},
            {0, 100, 1, 3}, {0, 5, 1, 1}});

    private static int[][] spec(int[][] parts) {
        List<int[]> fields = new ArrayList<>();
        for (int[] p : parts) for (int i = 0; i < p[3]; i++) fields.add(new int[] {p[0], p[1], p[2]});
        return fields.toArray(new int[0][]);
    }

    /** Deterministic non-negative hash of the keys. */
    static int h(int... keys) {
        long x = 0x9E3779B97F4A7C15L;
        for (int k : keys) { x = (x ^ k) * 0xBF58476D1CE4E5B9L; x ^= x >>> 31; }
        return (int) (x >>> 33);
    }

    /** A value in lo..hi chosen by the keys. */
    static int v(int lo, int hi, int... keys) { return lo + (int) (h(keys) % ((long) hi - lo + 1)); }

    /** GB2312 name of len characters; the first character is distinct for every u below 3666. */
    static String name(int u, int len) {
        byte[] b = new byte[2 * len];
        for (int i = 0; i < len; i++) {
            int k = i == 0 ? (u * 7) % 3666 : v(0, 3665, u, i);   // level-1 rows 0xB0..0xD6 are full
            b[2 * i] = (byte) (0xB0 + k / 94); b[2 * i + 1] = (byte) (0xA1 + k % 94);
        }
        return new String(b, GB);
    }

    static String[] names(int base, int n, int maxLen) {
        String[] r = new String[n];
        for (int i = 0; i < n; i++) r[i] = name(base + i, 2 + (base + i) % (maxLen - 1));
        return r;
    }

    /** Writes one binary record of the given layout, fields keyed by (a, b, c, field). */
    static void rec(ByteBuffer bb, int[][] spec, int a, int b, int c) {
        for (int f = 0; f < spec.length; f++) {
            int x = v(spec[f][0], spec[f][1], a, b, c, f);
            if (spec[f][2] == 1) bb.put((byte) x); else if (spec[f][2] == 2) bb.putShort((short) x); else bb.putInt(x);
        }
    }

    static ByteBuffer buf(int n) { return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN); }

    /** Name slots: each byte stored minus shift, unused bytes -shift. */
    static byte[] nameSlots(String[] names, int slot, int shift) {
        ByteBuffer bb = buf(names.length * slot);
        for (String s : names) {
            byte[] b = s.getBytes(GB);
            for (int i = 0; i < slot; i++) bb.put((byte) ((i < b.length ? b[i] : 0) - shift));
        }
        return bb.array();
    }

    /** Appearance block (n x 3 bytes per period) and order table, filling start/count in the city block. */
    static byte[][] appearAndOrder(int n, int salt, byte[] cities, int startOff) {
        byte[] appear = new byte[4 * n * 3], order = new byte[4 * n];
        for (int p = 0; p < 4; p++) {
            int[] city = new int[n];
            for (int k = 0; k < n; k++) {
                city[k] = v(0, 38, salt, p, k) % 5 == 0 ? 0 : v(0, 38, salt, p, k); // ids 5, 10, ... get none
                int at = (p * n + k) * 3;
                appear[at] = (byte) v(0, 255, salt, p, k, 1);
                appear[at + 1] = (byte) v(0, 200, salt, p, k, 2);
                appear[at + 2] = (byte) city[k];
            }
            int pos = 0;
            for (int j = 0; j < 38; j++) {
                int start = pos;
                for (int k = 0; k < n; k++) if (city[k] == j + 1) order[p * n + pos++] = (byte) k;
                cities[p * 1180 + j * 31 + startOff] = (byte) start;
                cities[p * 1180 + j * 31 + startOff + 1] = (byte) (pos - start);
            }
        }
        return new byte[][] {appear, order};
    }

    static byte[] datLib() {
        byte[][] blocks = new byte[116][];
        for (int i = 0; i < 116; i++) {
            blocks[i] = new byte[v(8, 60, i, 1)];
            for (int j = 0; j < blocks[i].length; j++) blocks[i][j] = (byte) v(0, 255, i, j, 2);
        }
        ByteBuffer c = buf(4720), he = buf(12000), go = buf(33 * 66);
        for (int p = 0; p < 4; p++) {
            for (int j = 0; j < 38; j++) rec(c, CITY, 56, p, j);
            c.put((byte) v(1, 255, 56, p, 98)).put((byte) v(1, 255, 56, p, 99));
            for (int k = 0; k < 200; k++) rec(he, HERO, 60, p, k);
        }
        for (int g = 0; g < 33; g++) rec(go, GOOD, 65, 0, g);
        blocks[56] = c.array(); blocks[60] = he.array(); blocks[65] = go.array();
        byte[][] heroes = appearAndOrder(200, 62, blocks[56], 27), goods = appearAndOrder(33, 66, blocks[56], 29);
        blocks[62] = heroes[0]; blocks[64] = heroes[1]; blocks[66] = goods[0]; blocks[67] = goods[1];
        blocks[57] = nameSlots(names(800, 38, 5), 10, 64);
        blocks[72] = nameSlots(names(900, 33, 5), 10, 61);
        int[] heroNameBlocks = {61, 69, 70, 71};
        for (int p = 0; p < 4; p++) blocks[heroNameBlocks[p]] = nameSlots(names(p * 200, 200, 4), 8, 61);
        int size = 16384;
        for (byte[] b : blocks) size += 12 + b.length;
        ByteBuffer out = buf(size);
        int offset = 16384;
        for (int i = 0; i < 116; i++) { out.putInt(i * 4, offset); offset += 12 + blocks[i].length; }
        out.position(16384);
        for (int i = 0; i < 116; i++) {
            out.putInt(blocks[i].length);
            for (int w = 0; w < 4; w++) out.putShort((short) v(0, 65535, i, w, 3));
            out.put(blocks[i]);
        }
        return out.array();
    }

    /** Save slot n as one 5953-byte buffer (split into sango{2n}.sav and sango{2n+1}.sav). */
    static byte[] saveSlot(int n) {
        ByteBuffer bb = buf(5953);
        for (int i = 0; i < 5953; i++) bb.put(i, (byte) v(0, 255, 100 + n, i));
        bb.put(0, (byte) new int[] {1, 3, 4}[n]);
        bb.position(12);
        for (int k = 0; k < 200; k++) rec(bb, HERO, 200 + n, 0, k);
        bb.position(4775);
        for (int j = 0; j < 38; j++) rec(bb, CITY, 300 + n, 0, j);
        return bb.array();
    }

    /** Rows of ints; ranges are {fromField, toField, lo, hi}, other fields get ANY_LO..ANY_HI. */
    static int[][] rows(int n, int w, int salt, int[]... ranges) {
        int[][] r = new int[n][w];
        for (int i = 0; i < n; i++)
            for (int f = 0; f < w; f++) {
                int lo = ANY_LO, hi = ANY_HI;
                for (int[] g : ranges) if (f >= g[0] && f <= g[1]) { lo = g[2]; hi = g[3]; }
                r[i][f] = v(lo, hi, salt, i, f);
            }
        return r;
    }

    static String text(int[][] rows) {
        StringBuilder sb = new StringBuilder();
        for (int[] row : rows) { for (int x : row) sb.append(x).append(' '); sb.append('\n'); }
        return sb.toString();
    }

    static int[][] heroRows(int salt, int w) {
        return rows(200, w, salt, new int[] {1, 1, 0, 200}, new int[] {w - 1, w - 1, 0, 200}, new int[] {2, 5, 0, 255},
                new int[] {13, 13, 0, 255}, new int[] {6, 6, -1, 4}, new int[] {9, 9, -1, 5}, new int[] {14, 14, 0, 38});
    }

    static int[][] cityRows(int salt, int n, int w) { return rows(n, w, salt, new int[] {1, 1, 0, 200}, new int[] {3, 13, 0, 60000}); }

    static int[][] goodRows(int salt) {
        int[][] r = rows(33, 10, salt, new int[] {2, 2, 0, 1}, new int[] {3, 5, 0, 100}, new int[] {6, 6, 0, 5},
                new int[] {7, 7, 0, 38}, new int[] {8, 8, 0, 200});
        for (int[] row : r) if (row[2] == 0) row[6] = -1;
        return r;
    }

    static String ssv(int s) {
        StringBuilder sb = new StringBuilder("1 " + v(ANY_LO, ANY_HI, 500, s) + " " + v(1, 30, 501, s) + " \n");
        sb.append(text(heroRows(510 + s, 18))).append('\n').append(text(cityRows(520 + s, 50, 19))).append('\n');
        sb.append(text(rows(50, 10, 530 + s, new int[] {2, 2, 0, 1}, new int[] {3, 5, 0, 100}, new int[] {6, 6, -1, 5},
                new int[] {7, 7, 0, 38}, new int[] {8, 8, 0, 200}, new int[] {9, 9, 0, 1}))).append('\n');
        sb.append(text(rows(255, 10, 540 + s))).append('\n');
        int[][] status = {new int[12], new int[4], new int[9], new int[9]};
        for (int r = 0; r < 4; r++) for (int f = 0; f < status[r].length; f++) status[r][f] = nonZero(550 + s, r, f);
        sb.append(text(status)).append(nonZero(560 + s, 0)).append(' ').append(nonZero(560 + s, 1)).append(' ').append(nonZero(560 + s, 2));
        return sb.toString();
    }

    static int nonZero(int... keys) { int x = v(ANY_LO, ANY_HI, keys); return x == 0 ? 7 : x; }

    static void put(File dir, String file, byte[] data) throws IOException { Files.write(new File(dir, file).toPath(), data); }

    static void put(File dir, String file, String text) throws IOException { put(dir, file, text.getBytes(GB)); }

    static String lines(String[] names) { return String.join("\r\n", names) + "\r\n"; }

    public static void write(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        put(dir, "dat.lib", datLib());
        for (int n = 0; n < 3; n++) {
            byte[] slot = saveSlot(n);
            put(dir, "sango" + (2 * n) + ".sav", Arrays.copyOfRange(slot, 0, 3245));
            put(dir, "sango" + (2 * n + 1) + ".sav", Arrays.copyOfRange(slot, 3245, 5953));
            put(dir, "save" + n + ".ssv", ssv(n));
        }
        for (int f = 1; f <= 4; f++) {
            put(dir, "Hero_hero" + f + ".sdt", text(heroRows(400 + f, 16)));
            put(dir, "City_city" + f + ".sdt", text(cityRows(410 + f, 38, 18)));
            put(dir, "Good_goods" + f + ".sdt", text(goodRows(420 + f)));
            put(dir, "Hero_heroname" + f + ".sss", lines(names(1000 + (f - 1) * 200, 200, 4)));
        }
        put(dir, "citynamebylist.sss", lines(names(1800, 38, 5)));
        put(dir, "goods.sss", lines(names(1900, 33, 5)));
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "target/sdcard/skyside3gby3");
        write(dir);
        System.out.println(dir.getAbsolutePath());
    }
}
