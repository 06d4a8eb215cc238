/*
 * Lazily creates one shared engine that holds a Retrofit instance built by BaseApiEngine, and
 * hands out AnalysisApiService proxies from it. Both getInstance overloads fill the same static
 * field. Whichever overload runs first therefore fixes the base URL, and later baseUrl arguments
 * are ignored.
 */
package ly.khxxpt.com.module_analysis.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

/**
 * Retrofit
 */
public class AnalysisApiEngine extends BaseApiEngine {

    private Retrofit retrofit;

    /**
     * volatile lets the double-checked locking publish a fully constructed engine to other
     * threads.
     */
    private static volatile AnalysisApiEngine instance;

    private AnalysisApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private AnalysisApiEngine(String baseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), baseUrl);
    }

    //获取AnalysisApiEngine实例
    public static AnalysisApiEngine getInstance() {
        if (instance == null) {
            synchronized (AnalysisApiEngine.class) {
                if (instance == null) {
                    instance = new AnalysisApiEngine();
                }
            }
        }
        return instance;
    }

    //获取AnalysisApiEngine实例
    public static AnalysisApiEngine getInstance(String baseUrl) {
        if (instance == null) {
            synchronized (AnalysisApiEngine.class) {
                if (instance == null) {
                    instance = new AnalysisApiEngine(baseUrl);
                }
            }
        }
        return instance;
    }

    public AnalysisApiService getApiService() {
        // Each call asks the shared Retrofit for a fresh service proxy.
        return retrofit.create(AnalysisApiService.class);
    }
}
