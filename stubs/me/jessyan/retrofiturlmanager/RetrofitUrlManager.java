/*
 * Stand-in for RetrofitUrlManager of retrofit-url-manager (me.jessyan), which no reachable
 * registry serves. It keeps a global domain and named domains; the interceptor it adds to an
 * OkHttpClient.Builder sends each request to the domain named by the request's "Domain-Name"
 * header (the header is removed), or else to the global domain, by rewriting scheme, host and
 * port of the request URL. Only the members this app calls.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = checkUrl(globalDomain);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, checkUrl(domainUrl));
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    private static HttpUrl checkUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        return parsed;
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        Request.Builder builder = request.newBuilder();
        HttpUrl domain = globalDomain;
        if (domainName != null) {
            builder.removeHeader(DOMAIN_NAME);
            HttpUrl named = domains.get(domainName);
            if (named != null) {
                domain = named;
            }
        }
        if (domain != null) {
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build());
        }
        return builder.build();
    }
}
