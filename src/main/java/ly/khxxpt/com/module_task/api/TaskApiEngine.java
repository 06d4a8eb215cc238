/*
 * Lazily builds one engine for the whole process. It holds a Retrofit instance, made from the base
 * class's client and the app context, that produces the TaskApiService proxy for the task module's
 * requests.
 */
package ly.khxxpt.com.module_task.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class TaskApiEngine extends BaseApiEngine {


    /**
     * Volatile so that the null test outside the lock never sees an engine that is only half
     * constructed.
     */
    private static volatile TaskApiEngine instance;
    private Retrofit retrofit;
    private TaskApiEngine() {
        this.retrofit = getRetrofit(getClient(Utils.getContext()));
    }
    private TaskApiEngine(String url) {
        this.retrofit = getRetrofit(getClient(Utils.getContext()),url);
    }
    public static TaskApiEngine getInstance() {
        if (instance == null) {
            synchronized (TaskApiEngine.class) {
                if (instance == null) {
                    instance = new TaskApiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The url is used only when this is the first getInstance call; after that, the existing
     * engine is returned unchanged.
     */
    public static TaskApiEngine getInstance(String url){
        if (instance == null){
            synchronized (TaskApiEngine.class){
                if (instance == null){
                    instance = new TaskApiEngine(url);
                }
            }
        }
        return instance;
    }
    public TaskApiService getApiService() {
        return retrofit.create(TaskApiService.class);
    }


}
