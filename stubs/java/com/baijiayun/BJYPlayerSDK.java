// Stand-in for the BaijiaYun player SDK (not served by the registry): initialisation succeeds and does nothing.
package com.baijiayun;

import android.app.Application;

public class BJYPlayerSDK {
    public static class Builder {
        public Builder(Application application) { }

        public Builder setDevelopMode(boolean developMode) { return this; }

        public Builder setCustomDomain(String domain) { return this; }

        public Builder setEncrypt(boolean encrypt) { return this; }

        public BJYPlayerSDK build() { return new BJYPlayerSDK(); }
    }
}
