/*
 * Provider that builds a fresh Retrofit instance on each get from three other providers: a base
 * URL, an OkHttp client builder and a Gson. Each dependency is fetched and null-checked first,
 * then the builder is turned into a new OkHttpClient and Gson is installed as the converter.
 */
package unnamed;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.jvm.internal.Intrinsics;

public final class RetrofitProvider implements Provider2 {

    public final Provider2 baseUrl;
    public final Provider2 okHttpBuilder;
    public final Provider2 gson;

    public RetrofitProvider(
            Provider2 baseUrl,
            Provider2 okHttpBuilder,
            Provider2 gson) {
        this.baseUrl = baseUrl;
        this.okHttpBuilder = okHttpBuilder;
        this.gson = gson;
    }

    @Override
    public final Object get() {
        String baseUrl = (String) this.baseUrl.get();
        OkHttpClient.Builder builder = (OkHttpClient.Builder) this.okHttpBuilder.get();
        Gson gson = (Gson) this.gson.get();
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(builder, "okHttpBuilder");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Retrofit rejects a malformed base URL, and one whose path does not end in "/", with
        // IllegalArgumentException; each call also builds a separate OkHttpClient from the shared
        // builder.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
        return retrofit;
    }
}
