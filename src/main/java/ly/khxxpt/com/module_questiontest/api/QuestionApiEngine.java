/*
 * Lazily builds one shared Retrofit setup for the question module from BaseApiEngine's client and
 * the app context, and hands out QuestionApiService proxies from it. Both getInstance overloads
 * fill the same static field, so whichever runs first fixes the base URL, and later calls with a
 * different URL get the existing instance.
 */
package ly.khxxpt.com.module_questiontest.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class QuestionApiEngine extends BaseApiEngine {

    /**
     * Volatile is needed for the double-checked locking below, so that other threads see a fully
     * built instance.
     */
    private static volatile QuestionApiEngine instance;
    private Retrofit retrofit;

    private QuestionApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private QuestionApiEngine(String BaseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), BaseUrl);
    }

    public static QuestionApiEngine getInstance() {
        if (instance == null) {
            synchronized (QuestionApiEngine.class) {
                if (instance == null) {
                    instance = new QuestionApiEngine();
                }
            }
        }
        return instance;
    }

    public static QuestionApiEngine getInstance(String BaseUrl) {
        if (instance == null) {
            synchronized (QuestionApiEngine.class) {
                if (instance == null) {
                    instance = new QuestionApiEngine(BaseUrl);
                }
            }
        }
        return instance;
    }


    /**
     * 获取api服务
     */
    public QuestionApiService getApiService() {
        // Each call makes a new service proxy from the one shared Retrofit.
        return retrofit.create(QuestionApiService.class);
    }

}
