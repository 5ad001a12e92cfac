package com.ds.dsmxgs.resources;

public final class R {


    private R() {}

    public static final class anim {
        public static final int csgame_anim_translate_leftin = 2130771968;
        public static final int csgame_anim_translate_leftout = 2130771969;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int cagame_new_float_close = 2130903041;
        public static final int cagame_new_login_btn_selector = 2130903042;
        public static final int cagame_new_login_dialog_backgroud = 2130903043;
        public static final int cagame_new_textview_selector = 2130903044;
        public static final int csgame_new_cancel_btn_selector = 2130903045;
        public static final int csgame_progressbar = 2130903046;
        public static final int csgame_update_bg = 2130903047;
        public static final int csgame_update_probar_bg = 2130903048;
        public static final int csgame_update_probar_front = 2130903049;
        public static final int csgame_update_start = 2130903050;
        public static final int csgame_update_stop = 2130903051;
        public static final int white_back = 2130903055;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_update = 2130968576;
        public static final int btn_login_login = 2130968577;
        public static final int cs_close = 2130968578;
        public static final int cs_progress_bar = 2130968579;
        public static final int fm_update_probar = 2130968580;
        public static final int imageView1 = 2130968581;
        public static final int iv_splash = 2130968582;
        public static final int pay_title = 2130968634;
        public static final int tv1 = 2130968635;
        public static final int tv2 = 2130968636;
        public static final int tv_title = 2130968637;
        public static final int tv_update_hint = 2130968638;
        public static final int tv_update_probar = 2130968639;
        public static final int tv_update_size = 2130968640;
        public static final int tv_update_start = 2130968641;
        public static final int txt_agreement_close = 2130968642;
        public static final int txt_login_register = 2130968643;
        public static final int txt_register_agree_jq_protocol = 2130968644;
        public static final int txt_register_jq_private_protocol = 2130968645;
        public static final int txt_register_jq_private_protocol1 = 2130968646;
        public static final int txt_register_jq_protocol = 2130968647;
        public static final int web_agreement = 2130968648;
        public static final int webview = 2130968649;
        public static final int wv_left_layout = 2130968650;

        private id() {
        }
    }

    public static final class integer {
        public static final int KKGAME_APPID = 2131034112;

        private integer() {
        }
    }

    public static final class layout {
        public static final int com_tencent_ysdk_lg = 2131099648;
        public static final int cs_layout = 2131099649;
        public static final int csgame_new_agreement_view = 2131099650;
        public static final int csgame_new_webview_agreement = 2131099651;
        public static final int csgame_popup_dialog = 2131099652;
        public static final int csgame_update_dialog = 2131099653;
        public static final int csmaster_splash_9377 = 2131099654;

        private layout() {
        }
    }

    public static final class style {
        public static final int PopupDialogAnim = 2131361801;
        public static final int PopupDialogStyle = 2131361802;
        public static final int updata_dialog = 2131361806;

        private style() {
        }
    }

    public static final class xml {
        public static final int cs_file_path = 2131492864;

        private xml() {
        }
    }
}
