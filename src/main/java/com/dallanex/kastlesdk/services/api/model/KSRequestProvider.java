/*
 * A mutable description of one request, filled through setters and then passed to KSGsonRequest. B
 * types only the body. The response class is a separate Class<?>, so the reply's type is not tied
 * to the body's. Both callers shown set every field.
 */
package com.dallanex.kastlesdk.services.api.model;

import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;

import java.util.Map;

/** Everything a request is made of: URL, headers, body (sent as JSON), method and the class the reply is parsed into. */
public class KSRequestProvider<B> {
    private String url;
    /**
     * The map is stored as given, so later changes to it by the caller show up in the request.
     */
    private Map<String, String> headers;
    private B body;
    /**
     * GET unless setMethodType is called.
     */
    private KSServiceConstants.MethodType methodType = KSServiceConstants.MethodType.GET;
    /**
     * There is no default, so a request built without it has no class to parse the reply into.
     */
    private Class<?> responseClass;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }

    public KSServiceConstants.MethodType getMethodType() {
        return methodType;
    }

    public void setMethodType(KSServiceConstants.MethodType methodType) {
        this.methodType = methodType;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }
}
