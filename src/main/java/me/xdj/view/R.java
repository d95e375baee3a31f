package me.xdj.view;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int content = 0x7f090144;
        public static final int empty = 0x7f090190;
        public static final int fail = 0x7f0901ac;
        public static final int loading = 0x7f09023a;

        private id() {
        }
    }

    public static final class attr {
        public static final int msv_contentView = 0x7f030274;
        public static final int msv_emptyView = 0x7f030275;
        public static final int msv_failView = 0x7f030276;
        public static final int msv_loadingView = 0x7f030277;
        public static final int msv_viewState = 0x7f030278;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100034;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] msv_SimpleMultiStateView = {
                attr.msv_contentView, attr.msv_emptyView, attr.msv_failView,
                attr.msv_loadingView, attr.msv_viewState
        };
        public static final int msv_SimpleMultiStateView_msv_contentView = 0;
        public static final int msv_SimpleMultiStateView_msv_emptyView = 1;
        public static final int msv_SimpleMultiStateView_msv_failView = 2;
        public static final int msv_SimpleMultiStateView_msv_loadingView = 3;
        public static final int msv_SimpleMultiStateView_msv_viewState = 4;

        private styleable() {
        }
    }
}
