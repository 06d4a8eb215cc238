// Stand-in for the BaijiaYun live SDK (not served by the registry): holds the environment prefix the app sets.
package com.baijiayun.livecore;

public class LiveSDK {
    public static String customEnvironmentPrefix;
}
