package com.obtalor.sdk.channel.impl;

@SuppressWarnings("all")
public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int gsdk_loginbind_layout_board = 2130837525;
		public static final int gsdk_loginbind_qq = 2130837526;
		public static final int gsdk_loginbind_wx = 2130837527;
		public static final int gsdk_webview_backgame = 2130837531;
		public static final int gsdk_webview_refresh = 2130837532;
		public static final int jsdk_base_tips_board = 2130837625;
		public static final int jsdk_base_tips_close = 2130837626;
		public static final int jsdk_login_tips_board = 2130837627;
	}

	public static final class id {
		private id() {
		}

		public static final int gsdk_loginbind_header = 2131427328;
		public static final int gsdk_loginbind_img_wx_1 = 2131427329;
		public static final int gsdk_loginbind_ltprevent_content = 2131427330;
		public static final int gsdk_loginbind_ltprevent_title = 2131427331;
		public static final int gsdk_webview_but = 2131427341;
		public static final int gsdk_webview_context = 2131427342;
		public static final int gsdk_webview_id_backgame = 2131427343;
		public static final int gsdk_webview_id_refresh = 2131427344;
		public static final int ltpay_header = 2131427361;
		public static final int tips_body = 2131427366;
		public static final int tips_button = 2131427367;
		public static final int tips_colse = 2131427368;
		public static final int tips_title = 2131427369;
	}

	public static final class layout {
		private layout() {
		}

		public static final int gsdk_login_bind_dialog = 2130968591;
		public static final int gsdk_webview_dialog = 2130968595;
		public static final int jsdk_base_tips_dialog = 2130968658;
		public static final int jsdk_login_tips_dialog = 2130968660;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131492864;
	}

	public static final class xml {
		private xml() {
		}

		public static final int network_security_config = 2131099648;
		public static final int ywfile_paths = 2131099649;
	}
}
