/*
 * Process-wide singleton that owns one Volley RequestQueue and one ImageLoader. The queue keeps a
 * disk cache in the app cache directory and starts when first created. The ImageLoader shares that
 * queue and adds a small in-memory bitmap cache keyed by URL. getInstance builds everything on its
 * first call, and later calls return the same objects.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class CacheManager {

    /**
     * Static and set by the only constructor call, so it keeps the context passed the first time
     * getInstance runs.
     */
    private static Context appContext;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private static CacheManager instance;

    private CacheManager(Context context) {
        // Must be set before getRequestQueue() runs, because that method reads appContext to find the
        // cache directory.
        appContext=context;
        requestQueue=getRequestQueue();
       this.imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {

            // LruCache counts entries by default, so this keeps up to 20 bitmaps no matter how
            // large each one is.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so threads racing on the first call still create one instance; the context
     * passed on later calls is ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RequestQueue getRequestQueue(){
        if (requestQueue==null){
            // 10 * 1024 * 1024 is 10,485,760 bytes of disk cache.
            DiskBasedCache mDiskCache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(mDiskCache, network);
            // The queue is started once, when it is created, so requests added later are
            // dispatched without another start call.
            requestQueue.start();
        }
        return requestQueue;
    }

}
