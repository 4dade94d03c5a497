package com.evrirel.stickerview;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int border = 0x7f070068;
        public static final int cross_btn = 0x7f0700f6;
        public static final int flip = 0x7f070105;
        public static final int giveup = 0x7f07010a;
        public static final int zoominout = 0x7f070244;

        private drawable() {}
    }

    public static final class id {
        public static final int button_front = 0x7f080096;
        public static final int button_remove = 0x7f080097;
        public static final int inner_layout = 0x7f080145;

        private id() {}
    }

    public static final class layout {
        public static final int selection_wrraper = 0x7f0b0084;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001d;

        private string() {}
    }

}
