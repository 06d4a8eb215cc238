package tech.obnelor.loadinglibrary;

public final class R {
    private R() {}

    public static final class attr {
        public static final int emptyDrawable = 2130968823;
        public static final int emptyText = 2130968824;
        public static final int emptyView = 2130968825;
        public static final int errorDrawable = 2130968829;
        public static final int errorText = 2130968831;
        public static final int errorView = 2130968833;
        public static final int loadingAnimator = 2130969036;
        public static final int loadingBackground = 2130969037;
        public static final int loadingProgressDrawable = 2130969038;
        public static final int loadingView = 2130969039;
        public static final int retryLoadAlways = 2130969178;
        public static final int showLoadingDebug = 2130969205;

        private attr() {}
    }

    public static final class drawable {
        public static final int icon_empty = 2131231110;
        public static final int icon_failure = 2131231114;

        private drawable() {}
    }

    public static final class id {
        public static final int empty_img = 2131296731;
        public static final int empty_text = 2131296733;
        public static final int failure_img = 2131296765;
        public static final int failure_text = 2131296766;

        private id() {}
    }

    public static final class layout {
        public static final int empty_view = 2131493105;
        public static final int failure_view = 2131493108;

        private layout() {}
    }

    public static final class string {
        public static final int content_empty = 2131755130;
        public static final int fetch_data_failure = 2131755152;

        private string() {}
    }

    public static final class styleable {
        public static final int LoadingLayout_emptyDrawable = 0;
        public static final int LoadingLayout_emptyText = 1;
        public static final int LoadingLayout_emptyView = 2;
        public static final int LoadingLayout_errorDrawable = 3;
        public static final int LoadingLayout_errorText = 4;
        public static final int LoadingLayout_errorView = 5;
        public static final int LoadingLayout_loadingAnimator = 6;
        public static final int LoadingLayout_loadingBackground = 7;
        public static final int LoadingLayout_loadingProgressDrawable = 8;
        public static final int LoadingLayout_loadingView = 9;
        public static final int LoadingLayout_retryLoadAlways = 10;
        public static final int LoadingLayout_showLoadingDebug = 11;
        public static final int[] LoadingLayout = {R.attr.emptyDrawable, R.attr.emptyText, R.attr.emptyView, R.attr.errorDrawable, R.attr.errorText, R.attr.errorView, R.attr.loadingAnimator, R.attr.loadingBackground, R.attr.loadingProgressDrawable, R.attr.loadingView, R.attr.retryLoadAlways, R.attr.showLoadingDebug};

        private styleable() {}
    }
}
