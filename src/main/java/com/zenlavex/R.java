package com.zenlavex;

public final class R {
	public static final class attr {
		public static final int adsize = 2130771968;
		public static final int backgroud = 2130771982;
		public static final int backgroundColor = 2130771971;
		public static final int backgroundTransparent = 2130771973;
		public static final int btSelText = 2130771978;
		public static final int btText = 2130771977;
		public static final int city = 2130771975;
		public static final int customdata = 2130771970;
		public static final int focuse = 2130771974;
		public static final int key = 2130771976;
		public static final int keyword = 2130771969;
		public static final int layout = 2130771984;
		public static final int onpresspic = 2130771983;
		public static final int src_image = 2130771980;
		public static final int src_select = 2130771981;
		public static final int textColor = 2130771972;
		public static final int university = 2130771979;
	}

	public static final class color {
		public static final int black = 2130968577;
		public static final int gray = 2130968578;
		public static final int transparent = 2130968579;
		public static final int white = 2130968576;
	}

	public static final class dimen {
		public static final int mainui_bt_height = 2131034112;
		public static final int mainui_bt_width = 2131034113;
	}

	public static final class drawable {
		public static final int autostop = 2130837504;
		public static final int bk = 2130837505;
		public static final int bookmark = 2130837506;
		public static final int bookmark_off = 2130837507;
		public static final int bookmark_on = 2130837508;
		public static final int bookmark_press = 2130837509;
		public static final int bt_bg = 2130837510;
		public static final int bt_bg_normal = 2130837511;
		public static final int bt_bg_pressed = 2130837512;
		public static final int camera = 2130837513;
		public static final int center_pop_menu_bg = 2130837514;
		public static final int cityitem_bg = 2130837515;
		public static final int control_pause = 2130837516;
		public static final int control_play = 2130837517;
		public static final int delete_normal = 2130837518;
		public static final int delete_press = 2130837519;
		public static final int deletebtn = 2130837520;
		public static final int fitscream = 2130837521;
		public static final int fullscream = 2130837522;
		public static final int hdvideo = 2130837523;
		public static final int ic_menu_setting = 2130837524;
		public static final int icon = 2130837525;
		public static final int icon1 = 2130837526;
		public static final int item_bg = 2130837527;
		public static final int item_pressed = 2130837528;
		public static final int item_pressed1 = 2130837529;
		public static final int item_pressed2 = 2130837530;
		public static final int item_selected = 2130837531;
		public static final int item_unselected = 2130837532;
		public static final int itembk = 2130837533;
		public static final int jinbi = 2130837534;
		public static final int ldvideo = 2130837535;
		public static final int list_press = 2130837536;
		public static final int list_selector_background = 2130837537;
		public static final int list_selector_pressed = 2130837538;
		public static final int listview_divider = 2130837539;
		public static final int load = 2130837540;
		public static final int menu_bkg = 2130837541;
		public static final int menu_itembg_focused = 2130837542;
		public static final int menu_itembg_pressed = 2130837543;
		public static final int more_bg = 2130837544;
		public static final int play_normal = 2130837545;
		public static final int play_press = 2130837546;
		public static final int playbtn = 2130837547;
		public static final int pop_menu_bg = 2130837548;
		public static final int quit = 2130837549;
		public static final int record = 2130837550;
		public static final int recordvideo = 2130837551;
		public static final int replay = 2130837552;
		public static final int secondshot = 2130837553;
		public static final int seek_bar_bg = 2130837554;
		public static final int seekbar_style = 2130837555;
		public static final int selectbt_bg = 2130837556;
		public static final int selectpkg = 2130837557;
		public static final int setting = 2130837558;
		public static final int shoufa = 2130837559;
		public static final int startrecord = 2130837560;
		public static final int stoprecord = 2130837561;
		public static final int title_bg = 2130837562;
		public static final int to_black = 2130837563;
		public static final int toolbar_bk = 2130837564;
		public static final int transfer = 2130837565;
		public static final int update = 2130837566;
		public static final int videoplay_progress_thumb_normal = 2130837567;
	}

	public static final class id {
		public static final int CheckBox01 = 2131165233;
		public static final int Gallery01 = 2131165202;
		public static final int Gallery02 = 2131165200;
		public static final int ImageView01 = 2131165193;
		public static final int ImageView02 = 2131165196;
		public static final int LinearLayout01 = 2131165188;
		public static final int ListView01 = 2131165201;
		public static final int ProgressBar01 = 2131165232;
		public static final int RelativeLayout01 = 2131165189;
		public static final int RelativeLayout02 = 2131165206;
		public static final int TextView01 = 2131165191;
		public static final int TextView02 = 2131165190;
		public static final int adView = 2131165203;
		public static final int adview = 2131165197;
		public static final int androidmk = 2131165199;
		public static final int autorecord = 2131165211;
		public static final int bottom = 2131165185;
		public static final int browserrecord = 2131165212;
		public static final int btImage = 2131165186;
		public static final int btText = 2131165187;
		public static final int btappoffer = 2131165184;
		public static final int btautoload = 2131165215;
		public static final int btautostop = 2131165214;
		public static final int btdelete = 2131165234;
		public static final int btfull = 2131165216;
		public static final int bthdvideo = 2131165192;
		public static final int btmore = 2131165204;
		public static final int btplay = 2131165205;
		public static final int btrecord = 2131165219;
		public static final int button1 = 2131165227;
		public static final int button2 = 2131165228;
		public static final int button3 = 2131165229;
		public static final int button4 = 2131165230;
		public static final int button5 = 2131165231;
		public static final int cityvideo = 2131165213;
		public static final int linearLayout1 = 2131165208;
		public static final int linearLayout2 = 2131165220;
		public static final int linearLayout3 = 2131165221;
		public static final int linearLayout4 = 2131165222;
		public static final int linearLayout5 = 2131165223;
		public static final int linearLayout6 = 2131165224;
		public static final int linearLayout7 = 2131165226;
		public static final int menubk = 2131165253;
		public static final int messagetext = 2131165247;
		public static final int more = 2131165242;
		public static final int nativesurface_view = 2131165245;
		public static final int play = 2131165241;
		public static final int record = 2131165240;
		public static final int recordfiletext = 2131165249;
		public static final int relativeLayout1 = 2131165195;
		public static final int replay = 2131165248;
		public static final int saverecord = 2131165209;
		public static final int secondshot = 2131165210;
		public static final int seek = 2131165218;
		public static final int seekbar = 2131165250;
		public static final int showfa = 2131165238;
		public static final int showtext = 2131165246;
		public static final int surface_view = 2131165244;
		public static final int text = 2131165217;
		public static final int textOverImage = 2131165207;
		public static final int textView1 = 2131165225;
		public static final int title = 2131165235;
		public static final int titleText = 2131165237;
		public static final int titlebar = 2131165198;
		public static final int titleimg = 2131165236;
		public static final int toolbar = 2131165239;
		public static final int tvCurrTime = 2131165251;
		public static final int tvDTime = 2131165252;
		public static final int underadview = 2131165243;
		public static final int verinfo = 2131165194;
	}

	public static final class layout {
		public static final int appoffer = 2130903040;
		public static final int bt = 2130903041;
		public static final int cityitem = 2130903042;
		public static final int hdvideo = 2130903043;
		public static final int listitem = 2130903044;
		public static final int localadview = 2130903045;
		public static final int main = 2130903046;
		public static final int more = 2130903047;
		public static final int play = 2130903048;
		public static final int playitem = 2130903049;
		public static final int playmenu = 2130903050;
		public static final int replayitem = 2130903051;
		public static final int secondshot = 2130903052;
		public static final int selectvideo = 2130903053;
		public static final int startrecord = 2130903054;
		public static final int test = 2130903055;
		public static final int titleitem = 2130903056;
		public static final int toolbaritem = 2130903057;
		public static final int update = 2130903058;
		public static final int videoitem = 2130903059;
		public static final int videoview = 2130903060;
		public static final int videoview2 = 2130903061;
	}

	public static final class string {
		public static final int app_name = 2131099649;
		public static final int appoffer = 2131099657;
		public static final int autoplay = 2131099668;
		public static final int autorecord = 2131099659;
		public static final int autostop = 2131099667;
		public static final int back = 2131099670;
		public static final int browserrecord = 2131099661;
		public static final int cityvideo = 2131099662;
		public static final int fitscreem = 2131099651;
		public static final int fullscreem = 2131099650;
		public static final int hdvideo = 2131099655;
		public static final int hello = 2131099648;
		public static final int ldvideo = 2131099656;
		public static final int more = 2131099654;
		public static final int pause = 2131099653;
		public static final int play = 2131099652;
		public static final int quit = 2131099669;
		public static final int recordmode = 2131099658;
		public static final int replay = 2131099665;
		public static final int saverecord = 2131099666;
		public static final int secondshot = 2131099660;
		public static final int startrecord = 2131099663;
		public static final int stoprecord = 2131099664;
	}

	public static final class styleable {
		public static final int[] MyAttr;
		public static final int MyAttr_backgroud = 8;
		public static final int MyAttr_btSelText = 4;
		public static final int MyAttr_btText = 3;
		public static final int MyAttr_city = 1;
		public static final int MyAttr_focuse = 0;
		public static final int MyAttr_key = 2;
		public static final int MyAttr_layout = 10;
		public static final int MyAttr_onpresspic = 9;
		public static final int MyAttr_src_image = 6;
		public static final int MyAttr_src_select = 7;
		public static final int MyAttr_university = 5;
		public static final int[] com_mobisage_android_MobiSageAdView;
		public static final int com_mobisage_android_MobiSageAdView_adsize = 0;
		public static final int com_mobisage_android_MobiSageAdView_customdata = 2;
		public static final int com_mobisage_android_MobiSageAdView_keyword = 1;
		public static final int[] net_youmi_android_AdView;
		public static final int net_youmi_android_AdView_backgroundColor = 0;
		public static final int net_youmi_android_AdView_backgroundTransparent = 2;
		public static final int net_youmi_android_AdView_textColor = 1;

		static {
			MyAttr = new int[] { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };
			com_mobisage_android_MobiSageAdView = new int[] { 2130771968, 2130771969, 2130771970 };
			net_youmi_android_AdView = new int[] { 2130771971, 2130771972, 2130771973 };
		}
	}
}
