package com.king.wechat.qrcode;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int camera_id = 2130968834;
        public static final int show_fps = 2130969829;

        private attr() {
        }
    }
    public static final class id {
        public static final int any = 2131296433;
        public static final int back = 2131296538;
        public static final int front = 2131297187;

        private id() {
        }
    }

    public static final class styleable {
        public static final int CameraBridgeViewBase_camera_id = 0;
        public static final int CameraBridgeViewBase_show_fps = 1;
        public static final int[] CameraBridgeViewBase = {2130968834, 2130969829};

        private styleable() {
        }
    }
}
