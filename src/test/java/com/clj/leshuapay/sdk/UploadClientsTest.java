/*
 * Uploads a random 20000-byte file through the attach, file and picture upload clients, each given
 * the stub's URL of that file as input. Success must return a URL that serves the same bytes,
 * while a wrong key or a closed port must give a null URL. In every case the dated temp directory
 * must hold as many files afterwards as before.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.hutool.http.HttpUtil;

import com.clj.leshuapay.sdk.client.impl.UploadAttachClientImpl;
import com.clj.leshuapay.sdk.client.impl.UploadFileClientImpl;
import com.clj.leshuapay.sdk.client.impl.UploadPictureClientImpl;
import com.clj.leshuapay.sdk.util.DateUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

public class UploadClientsTest extends GatewayStubBase {

    /**
     * The clients' temp directory for today; counting its entries shows whether a downloaded copy
     * was left behind.
     */
    private static final File TEMP_DIR = new File(UploadAttachClientImpl.IMG_FILE_SAVE_TEMP_DIR + DateUtil.getNowDateStr());

    private static byte[] photo = new byte[20000];

    private static String input;

    @BeforeClass
    public static void serveInput() throws Exception {
        // Seed 7 makes the bytes the same on every run.
        new Random(7).nextBytes(photo);
        // Placed in the stub's files directory, the photo is served at /files/photo.jpg, the input
        // URL below.
        Files.write(stub.files().resolve("photo.jpg"), photo);
        input = stub.url() + "/files/photo.jpg";
    }

    /** the URL that came back serves the uploaded bytes, and the downloaded temp file is gone */
    private static void assertUploaded(String url, int tempFilesBefore) {
        assertArrayEquals(photo, HttpUtil.downloadBytes(url));
        assertEquals(tempFilesBefore, tempFiles());
    }

    /** a loopback URL where nothing listens, so the post fails */
    private static String deadUrl() throws Exception {
        // Closing the socket on return frees the port, so a post to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static int tempFiles() {
        String[] names = TEMP_DIR.list();
        // list gives null when the directory does not exist yet, which is counted as zero.
        return names == null ? 0 : names.length;
    }

    @Test
    public void attachUpload() throws Exception {
        int before = tempFiles();
        assertUploaded(new UploadAttachClientImpl(stub.url() + "/upload/attach", AGENT_ID, KEY).upload(input).getPhotoUrl(), before);
        // A wrong key makes the stub reply "999999" with no data, so the URL is null.
        assertNull(new UploadAttachClientImpl(stub.url() + "/upload/attach", AGENT_ID, "wrong-key").upload(input).getPhotoUrl());
        assertNull(new UploadAttachClientImpl(deadUrl(), AGENT_ID, KEY).upload(input).getPhotoUrl());
        assertEquals(before, tempFiles());
    }

    @Test
    public void fileUpload() throws Exception {
        int before = tempFiles();
        // This path ends in "file", so the stub returns the bare URL as data rather than a
        // photoUrl object.
        assertUploaded(new UploadFileClientImpl(stub.url() + "/upload/file", AGENT_ID, KEY).upload(input).getFileUrl(), before);
        assertNull(new UploadFileClientImpl(stub.url() + "/upload/file", AGENT_ID, "wrong-key").upload(input).getFileUrl());
        assertNull(new UploadFileClientImpl(deadUrl(), AGENT_ID, KEY).upload(input).getFileUrl());
        assertEquals(before, tempFiles());
    }

    @Test
    public void pictureUpload() throws Exception {
        int before = tempFiles();
        assertUploaded(new UploadPictureClientImpl(stub.url() + "/upload/picture", AGENT_ID, KEY).upload(input).getPhotoUrl(), before);
        assertNull(new UploadPictureClientImpl(stub.url() + "/upload/picture", AGENT_ID, "wrong-key").upload(input).getPhotoUrl());
        assertNull(new UploadPictureClientImpl(deadUrl(), AGENT_ID, KEY).upload(input).getPhotoUrl());
        assertEquals(before, tempFiles());
    }
}
