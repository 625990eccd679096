/*
 * One test serves PNGs of sides 3, 5 and 7 from a local HTTP server that counts requests. A shown
 * bitmap's width tells which image arrived, and the count tells whether the network was used. It
 * checks a network load, an immediate memory hit, a disk hit from a second loader, a reused view
 * keeping its latest URL when replies arrive out of order, and the default bitmap for a 404.
 */
package com.lantemex;

import static com.talvetor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Test
    public void showsImagesFromNetworkMemoryAndDisk() throws Exception {
        Map<String, byte[]> images = new HashMap<>();
        for (int side : new int[] {3, 5, 7}) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            images.put("/" + side, png.toByteArray());
        }
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer http = HttpServer.create(new InetSocketAddress(0), 0);
        http.createContext("/", exchange -> {
            hits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            byte[] body = images.get(path);
            try {
                Thread.sleep(path.equals("/5") ? 300 : 0); // the older URL's image comes last
            } catch (InterruptedException e) {
            }
            // A length of -1 sends no body, as the 404 for an unknown path needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Separate threads let "/7" be answered while "/5" sleeps.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        String base = "http://localhost:" + http.getAddress().getPort() + "/";
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader.instance = null; // a loader for this test
        ImageLoader loader = ImageLoader.getInstance(context);
        ImageView first = new ImageView(context);
        loader.displayImage(base + 3, first);
        waitUntil(() -> bitmap(first) != null);
        assertEquals(3, bitmap(first).getWidth());
        ImageView second = new ImageView(context);
        loader.displayImage(base + 3, second);
        // There is no wait here: the bitmap must already be set when displayImage returns, and the
        // same instance shows it came from memory.
        assertSame(bitmap(first), bitmap(second)); // set at once: from memory

        ImageView third = new ImageView(context);
        new ImageLoader(context).displayImage(base + 3, third);
        waitUntil(() -> bitmap(third) != null);
        // Still one request in total, so this load came from the disk copy written by the first
        // load.
        assertEquals(1, hits.get()); // from disk

        ImageView reused = new ImageView(context);
        loader.displayImage(base + 5, reused);
        loader.displayImage(base + 7, reused);
        // Both downloads must be cached before the check, or the late "/5" result could still
        // arrive afterwards.
        waitUntil(() -> cached(loader, base + 5) && cached(loader, base + 7));
        // Runs the work queued on the main thread, so any pending result is applied to the view
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, bitmap(reused).getWidth());

        ImageView missing = new ImageView(context);
        loader.displayImage(base + "missing", missing);
        waitUntil(() -> bitmap(missing) != null);
        // sameAs compares size and pixels rather than the instance.
        assertTrue(bitmap(missing).sameAs(loader.getDefaultBitmap()));
        http.stop(0);
    }

    private static Bitmap bitmap(ImageView view) {
        // Null before anything is shown; any drawable that is set is assumed to be a
        // BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean cached(ImageLoader loader, String url) {
        return loader.memoryCache.get(ImageLoader.buildCacheKey(url, new ImageOptions())) != null;
    }
}
