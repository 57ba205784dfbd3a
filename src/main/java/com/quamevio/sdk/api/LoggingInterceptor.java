/*
 * Logs each request and response and rewrites the response status from the JSON body. It logs the
 * URL, connection and headers, plus the body for POST requests, then passes the request on. It
 * then reads the whole response body and returns a copy of the response carrying a new code and a
 * fresh body built from the same text.
 */
package com.quamevio.sdk.api;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @Override public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        long t1 = System.nanoTime();
        String requestLog = String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers());

        if(request.method().compareToIgnoreCase("post")==0){
            requestLog ="\n"+requestLog+"\n"+bodyToString(request);
        }
        Log.d("TAG","request"+"\n"+requestLog);

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        String responseLog = String.format(Locale.US,"Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers());

        // The body can be read only once, so the response is rebuilt below from this text.
        String bodyString = response.body().string();

        // The code is 200 unless the body is a JSON object with an error key, in which case its
        // code field is used: {"error":"x","code":404} gives 404. Anything that is not a JSON
        // object, or an error with no integer code, gives 500.
        int newCode = 200;
        try {
            JSONObject jsonBody = new JSONObject(bodyString);
            if (jsonBody.has("error")){
                newCode = jsonBody.getInt("code");
            }
        }
        catch (Exception e) {

            newCode = 500;
        }

        Log.d("TAG","response only"+"\n"+bodyString);
        Log.d("TAG","response"+"\n"+responseLog+"\n"+bodyString);

        return response
                .newBuilder()
                .code(newCode)
                .body(ResponseBody.create(response.body().contentType(), bodyString))
                .build();
    }

    /**
     * Writes a copy of the body into an okio Buffer and decodes it as UTF-8.
     */
    public static String bodyToString(final Request request){

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
