package com.fenveto.xtmcalendarpickerlib;

public final class R {

    private R(){

    }

    public static final class color {
        public static final int black = 2131099742;
        public static final int white = 2131100663;

        private color(){

        }
    }

    public static final class drawable {
        public static final int baseline_arrow_back_ios_24 = 2131230879;
        public static final int baseline_arrow_forward_ios_24 = 2131230881;
        public static final int shape_day_bg_check = 2131231701;
        public static final int shape_day_bg_today = 2131231702;
        public static final int shape_day_bg_uncheck = 2131231703;

        private drawable(){

        }
    }

    public static final class id {
        public static final int btnCancel = 2131296742;
        public static final int btnConfirm = 2131296749;
        public static final int daysRecyclerView = 2131297021;
        public static final int ivNextMonth = 2131297362;
        public static final int ivPreMonth = 2131297369;
        public static final int monthTitle = 2131297921;
        public static final int rvMonth = 2131298432;
        public static final int tvDayText = 2131299124;

        private id(){

        }
    }

    public static final class layout {
        public static final int canlendar_main = 2131493144;
        public static final int days_item = 2131493153;
        public static final int month_item = 2131493372;

        private layout(){

        }
    }

    public static final class string {
        public static final int split_month = 2131823025;
        public static final int split_today = 2131823026;
        public static final int split_year = 2131823027;

        private string(){

        }
    }
}
