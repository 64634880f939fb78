package com.iflytek.inputmethod.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.download.constants.DownResType;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The download bundle fetches a resource over HTTP into the file it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBundleTest {

    private static final byte[] BODY = "plain resource bytes".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    @Before
    public void serveResource() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/res.bin", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsIntoTheGivenFile() throws Exception {
        DownloadBinderManager downloads = (DownloadBinderManager) FIGI.getBundleContext()
                .getServiceSync(DownloadBinderManager.class.getName());
        assertNotNull(downloads);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/res.bin";
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "res.bin");
        downloads.startDownload(DownResType.GET_HOT_WORD, url, "hot words", null, target.getPath(), null, 0);
        DownloadObserverInfo info = null;
        for (int i = 0; i < 250 && (info == null || info.getStatus() < DownloadStatus.STATUS_FINISHED); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            info = downloads.getObserverInfoByUrl(url);
        }
        assertEquals(DownloadStatus.STATUS_FINISHED, info.getStatus());
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeAllGoesOnWithAPausedDownload() throws Exception {
        // the first transfer stalls halfway until the test has paused it
        CountDownLatch paused = new CountDownLatch(1);
        CountDownLatch first = new CountDownLatch(1);
        server.createContext("/big.bin", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, 0, 4);
                out.flush();
                if (first.getCount() > 0) {
                    first.countDown();
                    paused.await();
                }
                out.write(BODY, 4, BODY.length - 4);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        IRemoteDownloadManager downloads = (IRemoteDownloadManager) FIGI.getBundleContext()
                .getServiceSync(IRemoteDownloadManager.class.getName());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/big.bin";
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        downloads.start(url, dir.getPath(), "big.bin", DownResType.GET_HOT_WORD, 0, null);
        first.await();
        downloads.stop(url);
        paused.countDown();
        DownloadInfo info = null;
        for (int i = 0; i < 250 && (info == null || info.getStatus() != DownloadStatus.STATUS_STOPPED); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            info = downloads.getDownloadInfoByUrl(url);
        }
        assertEquals(DownloadStatus.STATUS_STOPPED, info.getStatus());
        // resuming all downloads fetches the paused one to its end
        downloads.resumeAll();
        for (int i = 0; i < 250 && info.getStatus() != DownloadStatus.STATUS_FINISHED; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            info = downloads.getDownloadInfoByUrl(url);
        }
        assertEquals(DownloadStatus.STATUS_FINISHED, info.getStatus());
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "big.bin").toPath()));
    }
}
