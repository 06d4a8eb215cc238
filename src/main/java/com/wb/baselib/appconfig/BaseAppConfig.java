package com.wb.baselib.appconfig;

import java.util.Map;

public abstract class BaseAppConfig {

    /**
     * The setting khxxpt.server (a system property) points every server address at another host.
     */
    public static final String BaseUrl = System.getProperty("khxxpt.server", "https://www.learning-platform.example/");

    public static Map<String, Long> map;

    /**
     * BaseObserver compares error codes against this value.
     */
    public static final int EXITAPPCODE = 201;

    public static final int MXAPAGESIZE = 10;


    /**
     * 150 * 1000 * 1000 = 150,000,000 bytes (decimal).
     */
    public static final int GLIDE_SIZE = 150 * 1000 * 1000;
    public static final String GLIDE_PATH = "syht_catch";

}
