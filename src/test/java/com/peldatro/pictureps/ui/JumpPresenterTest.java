/*
 * Calls JumpPresenter directly, with the test itself acting as the view. requestSuccess stores the
 * returned bitmap and hideLoading counts finished requests. The first test sends each of the four
 * request types to its matching ImageServer endpoint and checks a pixel of each result. The second
 * test feeds it answers that are not usable images and checks the toasts, the count of finished
 * requests and that success was never reported.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.ui.mime.jump.JumpContract;
import com.peldatro.pictureps.ui.mime.jump.JumpPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import imageserver.ImageServer;

public class JumpPresenterTest extends AppTest implements JumpContract.View {
    private ImageServer server;
    private String url;
    private String path;
    private Bitmap result;
    private boolean succeeded;
    private int answers;

    @Override
    public void requestSuccess(Bitmap bitmap) {
        result = bitmap;
        succeeded = true;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoading() {
        // Counts completed requests. The second test waits for this count.
        answers++;
    }

    @Before
    public void startServer() throws Exception {
        server = new ImageServer(0);
        url = "http://localhost:" + server.getPort() + "/";
        path = image("jump.png", 40, Color.WHITE, Color.RED).getPath();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Bitmap awaitResult() {
        assertTrue(await(() -> result != null));
        return result;
    }

    @Test
    public void eachRequestEndsWithTheServersImage() {
        JumpPresenter presenter = new JumpPresenter(this);
        presenter.requestMeihua(path, url + "koutu");
        // The cut-out result makes the white corner transparent.
        assertEquals(0, Color.alpha(awaitResult().getPixel(0, 0)));
        result = null;
        // Passes the region (10,10) to (20,20). The pixel at (20,20), inside the red square, must
        // come back white.
        presenter.requestXiuFu(url + "xiufu", path, 10, 10, 20, 20);
        assertEquals(Color.WHITE, awaitResult().getPixel(20, 20));
        result = null;
        Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        presenter.requestFengGe(url + "fengge", path, blue);
        assertColor(0xFF7F7FFF, awaitResult().getPixel(0, 0));
        result = null;
        presenter.requestShangSe(path, url + "shangse");
        int sepia = awaitResult().getPixel(20, 20);
        // The tinted result must have red above green and green above blue.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answersThatAreNoImageEndInAToastOrNoSuccess() throws Exception {
        JumpPresenter presenter = new JumpPresenter(this);
        // Sending the cut-out request to the tint endpoint must end in the failure toast.
        presenter.requestMeihua(path, url + "shangse");
        assertTrue(await(() -> "图片处理失败".equals(toast())));
        File text = new File(app.getCacheDir(), "note.txt");
        Files.write(text.toPath(), new byte[]{1, 2, 3});
        // A three-byte file that is not an image must end in the HTTP 400 toast.
        presenter.requestMeihua(text.getPath(), url + "koutu");
        assertTrue(await(() -> "HTTP 400".equals(toast())));

        HttpServer plain = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String here = "http://localhost:" + plain.getAddress().getPort() + "/";
        // This server answers every path with JSON whose data field points back to itself, so the
        // body of the follow-up fetch is JSON text rather than an image.
        byte[] body = ("{\"data\":\"" + here + "\"}").getBytes();
        plain.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        plain.start();
        presenter.requestFengGe(here, path, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // Waits until hideLoading has been called four times in this test. The request must finish
        // without requestSuccess ever being called.
        assertTrue(await(() -> answers == 4));
        plain.stop(0);
        assertFalse(succeeded);
    }
}
