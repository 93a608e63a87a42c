/*
 * Provides the single Retrofit-backed ApiService used throughout the app, with Gson converting
 * request and response bodies. The base URL is read again on every call, so switching the system
 * property makes the next call return a service aimed at the new server.
 */
package com.talrolix.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    /**
     * The API server's address; the system property "talrolix.api.url" points it elsewhere.
     */
    public static final String BASE_URL = "http://localhost:8089/";

    private static String serviceUrl;
    private static ApiService apiService;

    public static synchronized ApiService getService() {
        String baseUrl = System.getProperty("talrolix.api.url", BASE_URL);
        // The service is rebuilt only on the first call or when the URL differs from the one it
        // was built for. Otherwise the cached instance is returned. synchronized keeps callers on
        // different threads from building two services or seeing the URL and the service out of
        // step.
        if (apiService == null || !baseUrl.equals(serviceUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return apiService;
    }
}
