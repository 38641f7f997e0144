package com.example.account_logoff;

public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }

        public final static int app_name = 0x7f0c0000;
    }

    public final static class drawable {
        private drawable() {
        }

        public final static int jsdk_base_tips_board = 0x7f020079;
        public final static int jsdk_base_tips_close = 0x7f02007a;
        public final static int jsdk_login_tips_board = 0x7f02007b;
    }

    public final static class id {
        private id() {
        }

        public final static int ltpay_header = 0x7f0b0021;
        public final static int tips_body = 0x7f0b0026;
        public final static int tips_button = 0x7f0b0027;
        public final static int tips_colse = 0x7f0b0028;
        public final static int tips_title = 0x7f0b0029;
    }

    public final static class layout {
        private layout() {
        }

        public final static int jsdk_base_tips_dialog = 0x7f040052;
        public final static int jsdk_login_tips_dialog = 0x7f040054;
    }

    public final static class xml {
        private xml() {
        }

        public final static int network_security_config = 0x7f060000;
    }
}
