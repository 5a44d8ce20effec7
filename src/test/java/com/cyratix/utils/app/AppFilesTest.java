/*
 * Robolectric tests for file helpers: copying assets, writing, reading and listing plain files,
 * reading integer properties from a raw resource, and reading streams and files in the format
 * built by encode. encode and decoded form a pair. encode writes the header, the payload xored
 * with KEY, and the key itself; decoded gives the bytes SystemTools is expected to return for that
 * input. TemporaryFolder gives each test a fresh directory that is removed afterwards.
 */
package com.cyratix.utils.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyratix.utils.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filled by the static block with i * 7 + 1, so KEY[0] = 1, KEY[1] = 8 and KEY[31] = 218. No
     * byte is zero, so xoring changes every payload byte.
     */
    static final byte[] KEY = new byte[32];

    static {
        for (int i = 0; i < KEY.length; i++) {
            KEY[i] = (byte) (i * 7 + 1);
        }
    }

    /** A CYRATIX_FILE: header, payload xored with KEY, then KEY as stored under the placeholder xorKey. */
    static byte[] encode(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("CYRATIX_FILE".getBytes());
        // Payload byte i is xored with KEY[i % 32], so byte 32 reuses KEY[0]. With payload[0] = 0,
        // the first encoded byte after the header is 1.
        for (int i = 0; i < payload.length; i++) {
            out.write(payload[i] ^ KEY[i % KEY.length]);
        }
        out.writeBytes(KEY);
        return out.toByteArray();
    }

    /**
     * The expected decode result is the payload followed by the 32 KEY bytes unchanged, which is
     * what the assertions below require of the decoder.
     */
    private static byte[] decoded(byte[] payload) {
        byte[] result = Arrays.copyOf(payload, payload.length + KEY.length);
        System.arraycopy(KEY, 0, result, payload.length, KEY.length);
        return result;
    }

    @Test
    public void copyAssetMakesMissingFoldersAndFailsOnAMissingAsset() throws IOException {
        File target = new File(tmp.getRoot(), "new/dir/note.txt");
        // The parent folders new/dir do not exist beforehand, so a true result also shows they
        // were created.
        assertTrue(AssetCopier.copyAsset(context, "note.txt", target.getPath()));
        assertEquals("first line\n", new String(Files.readAllBytes(target.toPath())));
        assertFalse(AssetCopier.copyAsset(context, "absent.txt", target.getPath()));
    }

    @Test
    public void fileUtilsWriteReadAndListPlainFiles() throws IOException {
        String dir = tmp.getRoot().getPath();
        // The fresh folder is empty, and an empty folder lists as null rather than as an empty
        // list.
        assertNull(FileUtils.listFileNames(dir));
        assertTrue(FileUtils.writeText(dir, "a.txt", "one\ntwo"));
        assertTrue(new File(dir, "sub").mkdir());
        assertEquals("one", FileUtils.readFirstLine(dir, "a.txt"));
        assertNull(FileUtils.readFirstLine(dir, "absent.txt"));
        // Only a.txt is listed although sub was created, so folders are left out.
        assertEquals(Arrays.asList("a.txt"), FileUtils.listFileNames(dir));
        // Unlike copyAsset, writeText does not create a missing folder, and it reports that with
        // false.
        assertFalse(FileUtils.writeText(dir + "/absent", "a.txt", "x"));
        assertTrue(FileUtils.detectiveDir.endsWith("/babycare/detective/"));
    }

    @Test
    public void propertyReaderGivesZeroForAnAbsentKeyOrResource() {
        PropertyReader reader = new PropertyReader(context.getResources(), R.raw.game);
        // A missing key reads as 0, as does the reader built on the second id, so 0 cannot tell a
        // stored zero from an absence.
        assertEquals(3, reader.getInt("level"));
        assertEquals(0, reader.getInt("absent"));
        assertEquals(0, new PropertyReader(context.getResources(), 0x7f0fffff).getInt("level"));
    }

    @Test
    public void readDecodedStreamKeepsPlainBytesAndDecodesCyratixFiles() {
        byte[] plain = "plain bytes, longer than the header".getBytes();
        byte[] payload = new byte[100];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i * 3);
        }
        byte[] file = encode(payload);
        // Input without the header comes back unchanged whether the length is -1 or the exact byte
        // count; this input is longer than the 12-byte header.
        assertArrayEquals(plain, SystemTools.readDecodedStream(new ByteArrayInputStream(plain), -1));
        assertArrayEquals(plain, SystemTools.readDecodedStream(new ByteArrayInputStream(plain), plain.length));
        // Both length forms decode the 100-byte payload to the payload plus the key.
        assertArrayEquals(decoded(payload), SystemTools.readDecodedStream(new ByteArrayInputStream(file), -1));
        assertArrayEquals(decoded(payload), SystemTools.readDecodedStream(new ByteArrayInputStream(file), file.length));
    }

    @Test
    public void filesAreReadWithTheirSizeAndDecoded() throws IOException {
        byte[] payload = "payload".getBytes();
        File file = tmp.newFile("data.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(encode(payload));
        }
        // The size is the raw file size with no decoding: 12 header bytes + 7 payload bytes + 32
        // key bytes = 51.
        assertEquals(12 + payload.length + 32, SystemTools.getFileSize(file));
        // A missing file has size 0 rather than causing an exception.
        assertEquals(0, SystemTools.getFileSize(new File(tmp.getRoot(), "absent")));
        // Seven bytes without the header come back unchanged from readAllBytes.
        assertArrayEquals(payload, SystemTools.readAllBytes(new ByteArrayInputStream(payload)));
        assertArrayEquals(decoded(payload), SystemTools.readFileBytesByPath(file.getPath()));
        // openFileStream already decodes, so readAllBytes over it yields the same bytes as
        // readFileBytesByPath.
        assertArrayEquals(decoded(payload), SystemTools.readAllBytes(SystemTools.openFileStream(file.getPath())));
        assertNull(SystemTools.readFileBytesByPath(tmp.getRoot().getPath() + "/absent"));
    }
}
