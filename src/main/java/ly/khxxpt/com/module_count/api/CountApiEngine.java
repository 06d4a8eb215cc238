/*
 * Keeps one shared engine for the count module and builds CountApiService proxies from its
 * Retrofit. The first getInstance call fixes the Retrofit setup, with or without an explicit base
 * URL. Every later call, with either overload, returns that same instance and ignores any baseUrl
 * passed.
 */
package ly.khxxpt.com.module_count.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CountApiEngine extends BaseApiEngine {

    /**
     * The field is volatile so the double-checked locking in both getInstance overloads only lets
     * other threads see a fully constructed engine.
     */
    private static volatile CountApiEngine instance;

    private Retrofit retrofit;

    private CountApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private CountApiEngine(String baseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), baseUrl);
    }

    public static CountApiEngine getInstance() {
        if (instance == null) {
            synchronized (CountApiEngine.class) {
                if (instance == null) {
                    instance = new CountApiEngine();
                }
            }
        }
        return instance;
    }

    public static CountApiEngine getInstance(String baseUrl) {
        if (instance == null) {
            synchronized (CountApiEngine.class) {
                if (instance == null) {
                    instance = new CountApiEngine(baseUrl);
                }
            }
        }
        return instance;
    }

    public CountApiService getApiService() {
        // Each call asks Retrofit for a new proxy of the interface, all sharing this engine's
        // client and base URL.
        return retrofit.create(CountApiService.class);
    }
}
