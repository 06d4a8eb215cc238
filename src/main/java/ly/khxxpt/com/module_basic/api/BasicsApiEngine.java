/*
 * Lazily builds one shared Retrofit client, using double-checked locking on the class so that only
 * one instance is created, and hands out proxies of the basic-module API from it.
 */
package ly.khxxpt.com.module_basic.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class BasicsApiEngine extends BaseApiEngine {
    /**
     * Volatile so that the unsynchronized first check sees the instance only after its
     * construction has finished.
     */
    private static volatile BasicsApiEngine instance;
    private Retrofit retrofit;

    private BasicsApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private BasicsApiEngine(String url) {
        retrofit = getRetrofit(getClient(Utils.getContext()), url);
    }

    public static BasicsApiEngine getInstance() {
        if (null == instance) {
            synchronized (BasicsApiEngine.class) {
                if (null == instance) {
                    instance = new BasicsApiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The url is used only if no instance exists yet; once either overload has created one, later
     * calls return it and ignore their url.
     */
    public static BasicsApiEngine getInstance(String url) {
        if (null == instance) {
            synchronized (BasicsApiEngine.class) {
                if (null == instance) {
                    instance = new BasicsApiEngine(url);
                }
            }
        }
        return instance;
    }

    public BasicsApiService getApiService() {
        // Builds a new proxy from the shared Retrofit on each call.
        return retrofit.create(BasicsApiService.class);
    }

}
