/*
 * Turns a request provider into one HTTP exchange on a queue that all instances share. The
 * constructor reads the method and URL from the provider. While sending, Volley asks getHeaders
 * and getBody; parseNetworkResponse then decodes the reply bytes as UTF-8 JSON into the provider's
 * response class on a worker thread, and deliverResponse hands the result to the listener. Parse
 * and network failures go to the error listener instead. Nothing is sent until execute adds the
 * request to the queue.
 */
package com.dallanex.kastlesdk.services.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** A Volley request whose body is the provider's body as JSON and whose reply is parsed with Gson into the provider's response class. */
public class KSGsonRequest<T, B> extends Request<T> {
    private static final Gson GSON = new Gson();
    private static RequestQueue sQueue;
    private final KSRequestProvider<B> mProvider;
    private final Response.Listener<Object> mListener;

    public KSGsonRequest(KSRequestProvider<B> provider, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(toVolleyMethod(provider.getMethodType()), provider.getUrl(), errorListener);
        mProvider = provider;
        mListener = listener;
        setShouldCache(false);
        // The middle argument is the retry count, so a timeout fails the request after a single
        // attempt, and the backoff multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(KSServiceConstants.REQUEST_TIMEOUT_MS, 0, 1f));
    }

    private static int toVolleyMethod(KSServiceConstants.MethodType type) {
        switch (type) {
            case POST: return Method.POST;
            case PUT: return Method.PUT;
            case DELETE: return Method.DELETE;
            // Any other method type falls back to GET.
            default: return Method.GET;
        }
    }

    /**
     * Creates the queue on first use and starts it once; synchronized so two threads cannot build
     * two queues. NoCache means replies are never stored on disk.
     */
    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }

    /** Sends the request on the SDK's queue; the reply reaches the listeners on the main thread. */
    public void execute() {
        queue().add(this);
    }

    @Override
    public Map<String, String> getHeaders() {
        return mProvider.getHeaders() == null ? Collections.emptyMap() : mProvider.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body means Volley writes no request body, as for a GET.
        return mProvider.getBody() == null ? null : GSON.toJson(mProvider.getBody()).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            T parsed = (T) GSON.fromJson(json, mProvider.getResponseClass());
            // Gson returns null for an empty reply, which is reported as a ParseError rather than
            // handing null to the listener.
            if (parsed == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
