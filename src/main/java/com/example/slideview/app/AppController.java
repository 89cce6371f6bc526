/*
 * Application subclass that records itself in a static field at start-up and makes one Volley
 * RequestQueue on first use, so every caller shares one queue tied to the application context.
 */
package com.example.slideview.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object. It owns the one Volley queue that the activities send their requests to.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * The queue is made on the first request.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            // Built from the application context, so the queue keeps no activity alive.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }
}
