package com.quamevio.sdk.api;

import com.quamevio.sdk.utils.Constants;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API. The base address is Constants.BASE_URL unless the
 * system property "quamevio.base_url" names another (a local server, say); the API id and secret
 * go with every request as basic authentication.
 */
public class ApiServiceGenerator {

    private static Retrofit retrofit;

    public static String baseUrl() {
        return System.getProperty("quamevio.base_url", Constants.BASE_URL);
    }

    public static <S> S createService(Class<S> serviceClass, final String user, final String secret) {
        final String credentials = Credentials.basic(user == null ? "" : user, secret == null ? "" : secret);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", credentials).build()))
                .addInterceptor(new LoggingInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    public static Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
