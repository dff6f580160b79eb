package com.milavia.quimera;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int component_btn = 2131558552;

        private layout() {
        }
    }

    public static final class id {
        public static final int btnQuimera = 2131362061;

        private id() {
        }
    }
}
