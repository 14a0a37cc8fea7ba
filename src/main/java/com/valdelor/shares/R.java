package com.valdelor.shares;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int ALT = 2131361792;

    public static final int AccountDetailedFragment = 2131361793;

    public static final int AccountInfoFragment = 2131361794;

    public static final int AccountPayFragment = 2131361795;

    public static final int AccountRechargeFragment = 2131361796;

    public static final int AccountWithdrawalFragment = 2131361797;

    public static final int AttentionFragment = 2131361798;

    public static final int BOTTOM_END = 2131361799;

    public static final int BOTTOM_START = 2131361800;

    public static final int Backward = 2131361801;

    public static final int BaseQuickAdapter_databinding_support = 2131361802;

    public static final int BaseQuickAdapter_dragging_support = 2131361803;

    public static final int BaseQuickAdapter_swiping_support = 2131361804;

    public static final int BaseQuickAdapter_viewholder_support = 2131361805;

    public static final int BlacklistFragment = 2131361806;

    public static final int CTRL = 2131361807;

    public static final int CameraFragment = 2131361808;

    public static final int ChatFragment = 2131361809;

    public static final int ChatRoomFragment = 2131361810;

    public static final int CoordinatorLayout = 2131361811;

    public static final int DynamicCircleFragment = 2131361812;

    public static final int DynamicForUserFragment = 2131361813;

    public static final int DynamicReleaseFragment = 2131361814;

    public static final int FUNCTION = 2131361815;

    public static final int FaceCompareFragment = 2131361816;

    public static final int FeedBackFragment = 2131361817;

    public static final int FindOrderFragment = 2131361818;

    public static final int FixedBehind = 2131361819;

    public static final int FixedFront = 2131361820;

    public static final int Forward = 2131361821;

    public static final int GuideFragment = 2131361822;

    public static final int InvListFragment = 2131361823;

    public static final int META = 2131361824;

    public static final int MatchLayout = 2131361825;

    public static final int MyAlbumFragment = 2131361826;

    public static final int MyOrderListFragment = 2131361827;

    public static final int NO_DEBUG = 2131361828;

    public static final int OrderDetailFragment = 2131361829;

    public static final int OrderListGirlFragment = 2131361830;

    public static final int QuestionFragment = 2131361831;

    public static final int RealNameProveFragment = 2131361832;

    public static final int RecordFragment = 2131361833;

    public static final int RedBagDetailFragment = 2131361834;

    public static final int RedBagListFragment = 2131361835;

    public static final int RedBagRecordFragment = 2131361836;

    public static final int RedBagSendFragment = 2131361837;

    public static final int ReportFragment = 2131361838;

    public static final int SHIFT = 2131361839;

    public static final int SHOW_ALL = 2131361840;

    public static final int SHOW_PATH = 2131361841;

    public static final int SHOW_PROGRESS = 2131361842;

    public static final int SYM = 2131361843;

    public static final int Scale = 2131361844;

    public static final int ServerOrderListFragment = 2131361845;

    public static final int ServersCenterFragment = 2131361846;

    public static final int ServersResultFragment = 2131361847;

    public static final int TOP_END = 2131361848;

    public static final int TOP_START = 2131361849;

    public static final int TaTaProveFragment = 2131361850;

    public static final int TagEditFragment = 2131361851;

    public static final int ToServersFragment = 2131361852;

    public static final int Translate = 2131361853;

    public static final int UserAlbumFragment = 2131361854;

    public static final int VipCenterFragment = 2131361855;

    public static final int VipContrastFragment = 2131361856;

    public static final int VisitorFragment = 2131361857;

    public static final int accelerate = 2131361858;

    public static final int accessibility_action_clickable_span = 2131361859;

    public static final int accessibility_custom_action_0 = 2131361860;

    public static final int accessibility_custom_action_1 = 2131361861;

    public static final int accessibility_custom_action_10 = 2131361862;

    public static final int accessibility_custom_action_11 = 2131361863;

    public static final int accessibility_custom_action_12 = 2131361864;

    public static final int accessibility_custom_action_13 = 2131361865;

    public static final int accessibility_custom_action_14 = 2131361866;

    public static final int accessibility_custom_action_15 = 2131361867;

    public static final int accessibility_custom_action_16 = 2131361868;

    public static final int accessibility_custom_action_17 = 2131361869;

    public static final int accessibility_custom_action_18 = 2131361870;

    public static final int accessibility_custom_action_19 = 2131361871;

    public static final int accessibility_custom_action_2 = 2131361872;

    public static final int accessibility_custom_action_20 = 2131361873;

    public static final int accessibility_custom_action_21 = 2131361874;

    public static final int accessibility_custom_action_22 = 2131361875;

    public static final int accessibility_custom_action_23 = 2131361876;

    public static final int accessibility_custom_action_24 = 2131361877;

    public static final int accessibility_custom_action_25 = 2131361878;

    public static final int accessibility_custom_action_26 = 2131361879;

    public static final int accessibility_custom_action_27 = 2131361880;

    public static final int accessibility_custom_action_28 = 2131361881;

    public static final int accessibility_custom_action_29 = 2131361882;

    public static final int accessibility_custom_action_3 = 2131361883;

    public static final int accessibility_custom_action_30 = 2131361884;

    public static final int accessibility_custom_action_31 = 2131361885;

    public static final int accessibility_custom_action_4 = 2131361886;

    public static final int accessibility_custom_action_5 = 2131361887;

    public static final int accessibility_custom_action_6 = 2131361888;

    public static final int accessibility_custom_action_7 = 2131361889;

    public static final int accessibility_custom_action_8 = 2131361890;

    public static final int accessibility_custom_action_9 = 2131361891;

    public static final int action = 2131361892;

    public static final int action0 = 2131361893;

    public static final int action_AccountPayFragment_to_OrderDetailFragment = 2131361894;

    public static final int action_ChatFragment_to_CameraFragment = 2131361895;

    public static final int action_ChatFragment_to_QuestionFragment = 2131361896;

    public static final int action_DynamicCircleFragment_to_DynamicReleaseFragment = 2131361897;

    public static final int action_DynamicCircleFragment_to_ReportFragment = 2131361898;

    public static final int action_DynamicCircleFragment_to_filterFragment = 2131361899;

    public static final int action_DynamicForUserFragment_to_DynamicReleaseFragment = 2131361900;

    public static final int action_DynamicForUserFragment_to_ReportFragment = 2131361901;

    public static final int action_GuideFragment_to_ChatFragment = 2131361902;

    public static final int action_GuideFragment_to_mainFragment = 2131361903;

    public static final int action_GuideFragment_to_splashFragment = 2131361904;

    public static final int action_MyAlbumFragment_to_RecordFragment = 2131361905;

    public static final int action_RecordFragment_to_ServersResultFragment = 2131361906;

    public static final int action_RedBagDetailFragment_to_RedBagRecordFragment = 2131361907;

    public static final int action_RedBagSendFragment_to_RedBagListFragment = 2131361908;

    public static final int action_RedBagSendFragment_to_RedBagRecordFragment = 2131361909;

    public static final int action_ServersResultFragment_to_ToServersFragment = 2131361910;

    public static final int action_ServersResultFragment_to_mainFragment = 2131361911;

    public static final int action_TaTaProveFragment_to_FaceCompareFragment = 2131361912;

    public static final int action_TaTaProveFragment_to_ToServersFragment = 2131361913;

    public static final int action_TaTaProveFragment_to_mainFragment = 2131361914;

    public static final int action_ToServersFragment_to_RecordFragment = 2131361915;

    public static final int action_ToServersFragment_to_ServersResultFragment = 2131361916;

    public static final int action_ToServersFragment_to_mainFragment = 2131361917;

    public static final int action_VipCenterFragment_to_VipContrastFragment = 2131361918;

    public static final int action_bar = 2131361919;

    public static final int action_bar_activity_content = 2131361920;

    public static final int action_bar_container = 2131361921;

    public static final int action_bar_root = 2131361922;

    public static final int action_bar_spinner = 2131361923;

    public static final int action_bar_subtitle = 2131361924;

    public static final int action_bar_title = 2131361925;

    public static final int action_container = 2131361926;

    public static final int action_context_bar = 2131361927;

    public static final int action_createOrderOfflineFragment_to_AccountPayFragment = 2131361928;

    public static final int action_createOrderOfflineFragment_to_OrderDetailFragment = 2131361929;

    public static final int action_createOrderOfflineFragment_to_createOrderVideoFragment = 2131361930;

    public static final int action_createOrderVideoFragment_to_OrderDetailFragment = 2131361931;

    public static final int action_divider = 2131361932;

    public static final int action_image = 2131361933;

    public static final int action_loginFragment_to_mainFragment = 2131361934;

    public static final int action_loginFragment_to_registerFragment = 2131361935;

    public static final int action_mainFragment_to_DynamicReleaseFragment = 2131361936;

    public static final int action_mainFragment_to_QuestionFragment = 2131361937;

    public static final int action_mainFragment_to_ReportFragment = 2131361938;

    public static final int action_mainFragment_to_editProfileFragment = 2131361939;

    public static final int action_mainFragment_to_filterFragment = 2131361940;

    public static final int action_mainFragment_to_searchFragment = 2131361941;

    public static final int action_mainFragment_to_setting = 2131361942;

    public static final int action_menu_divider = 2131361943;

    public static final int action_menu_presenter = 2131361944;

    public static final int action_mode_bar = 2131361945;

    public static final int action_mode_bar_stub = 2131361946;

    public static final int action_mode_close_button = 2131361947;

    public static final int action_registerFragment_to_mainFragment = 2131361948;

    public static final int action_setFragment_to_BlacklistFragment = 2131361949;

    public static final int action_setFragment_to_setAboutUsFragment = 2131361950;

    public static final int action_setFragment_to_setNotifyFragment = 2131361951;

    public static final int action_setFragment_to_setPrivacyFragment = 2131361952;

    public static final int action_setFragment_to_setSafeFragment = 2131361953;

    public static final int action_splashFragment_to_mainFragment = 2131361954;

    public static final int action_text = 2131361955;

    public static final int action_to_AccountDetailedFragment = 2131361956;

    public static final int action_to_AccountInfoFragment = 2131361957;

    public static final int action_to_AccountPayFragment = 2131361958;

    public static final int action_to_AccountRechargeFragment = 2131361959;

    public static final int action_to_AccountWithdrawalFragment = 2131361960;

    public static final int action_to_AttentionFragment = 2131361961;

    public static final int action_to_ChatFragment = 2131361962;

    public static final int action_to_DynamicCircleFragment = 2131361963;

    public static final int action_to_DynamicForUserFragment = 2131361964;

    public static final int action_to_FeedBackFragment = 2131361965;

    public static final int action_to_FindOrderFragment = 2131361966;

    public static final int action_to_InvListFragment = 2131361967;

    public static final int action_to_MyAlbumFragment = 2131361968;

    public static final int action_to_MyOrderListFragment = 2131361969;

    public static final int action_to_OrderDetailFragment = 2131361970;

    public static final int action_to_OrderListGirlFragment = 2131361971;

    public static final int action_to_RealNameProveFragment = 2131361972;

    public static final int action_to_RedBagDetailFragment = 2131361973;

    public static final int action_to_RedBagListFragment = 2131361974;

    public static final int action_to_RedBagSendFragment = 2131361975;

    public static final int action_to_ServerOrderListFragment = 2131361976;

    public static final int action_to_ServersCenterFragment = 2131361977;

    public static final int action_to_ServersResultFragment = 2131361978;

    public static final int action_to_TaTaProveFragment = 2131361979;

    public static final int action_to_TagEditFragment = 2131361980;

    public static final int action_to_ToServersFragment = 2131361981;

    public static final int action_to_UserAlbumFragment = 2131361982;

    public static final int action_to_VipCenterFragment = 2131361983;

    public static final int action_to_VisitorFragment = 2131361984;

    public static final int action_to_createOrderThemeListFragment = 2131361985;

    public static final int action_to_createOrderVideoFragment = 2131361986;

    public static final int action_to_loginFragment = 2131361987;

    public static final int action_to_signFragment = 2131361988;

    public static final int action_to_userCenterFragment = 2131361989;

    public static final int action_to_webFragment = 2131361990;

    public static final int action_userCenterFragment_to_ReportFragment = 2131361991;

    public static final int actions = 2131361992;

    public static final int activity_chooser_view_content = 2131361993;

    public static final int add = 2131361994;

    public static final int address = 2131361995;

    public static final int adjust_height = 2131361996;

    public static final int adjust_width = 2131361997;

    public static final int alertTitle = 2131361998;

    public static final int aligned = 2131361999;

    public static final int all = 2131362000;

    public static final int allsize_textview = 2131362001;

    public static final int always = 2131362002;

    public static final int animateToEnd = 2131362003;

    public static final int animateToStart = 2131362004;

    public static final int app_navigation_graph = 2131362005;

    public static final int appbar_Layout = 2131362006;

    public static final int appsize_textview = 2131362007;

    public static final int arc = 2131362008;

    public static final int asConfigured = 2131362009;

    public static final int async = 2131362010;

    public static final int audio_content_ll = 2131362011;

    public static final int audio_play_iv = 2131362012;

    public static final int audio_time_tv = 2131362013;

    public static final int audio_unread = 2131362014;

    public static final int auto = 2131362015;

    public static final int autoComplete = 2131362016;

    public static final int autoCompleteToEnd = 2131362017;

    public static final int autoCompleteToStart = 2131362018;

    public static final int back = 2131362019;

    public static final int backgroundView = 2131362020;

    public static final int badge = 2131362021;

    public static final int banner = 2131362022;

    public static final int banner_data_key = 2131362023;

    public static final int banner_pos_key = 2131362024;

    public static final int barrier = 2131362025;

    public static final int baseline = 2131362026;

    public static final int beginOnFirstDraw = 2131362027;

    public static final int beginning = 2131362028;

    public static final int bgb = 2131362029;

    public static final int bgt = 2131362030;

    public static final int blocking = 2131362031;

    public static final int both_month_week_view = 2131362032;

    public static final int bottom = 2131362033;

    public static final int bottomLine = 2131362034;

    public static final int bottomNav = 2131362035;

    public static final int bottom_line = 2131362036;

    public static final int bounce = 2131362037;

    public static final int btn0 = 2131362038;

    public static final int btn1 = 2131362039;

    public static final int btn2 = 2131362040;

    public static final int btn3 = 2131362041;

    public static final int btn4 = 2131362042;

    public static final int btn5 = 2131362043;

    public static final int btnCalendar = 2131362044;

    public static final int btnCall = 2131362045;

    public static final int btnCancel = 2131362046;

    public static final int btnCenter = 2131362047;

    public static final int btnCenterBadge = 2131362048;

    public static final int btnCheck = 2131362049;

    public static final int btnDating = 2131362050;

    public static final int btnDel = 2131362051;

    public static final int btnFollow = 2131362052;

    public static final int btnGift = 2131362053;

    public static final int btnHintClose = 2131362054;

    public static final int btnLayout = 2131362055;

    public static final int btnLeft = 2131362056;

    public static final int btnMore = 2131362057;

    public static final int btnOk = 2131362058;

    public static final int btnOrder = 2131362059;

    public static final int btnPay = 2131362060;

    public static final int btnRankChange = 2131362061;

    public static final int btnReProve = 2131362062;

    public static final int btnRedBag = 2131362063;

    public static final int btnReplace = 2131362064;

    public static final int btnRight = 2131362065;

    public static final int btnSend = 2131362066;

    public static final int btnSign = 2131362067;

    public static final int btnSubmit = 2131362068;

    public static final int btnSure = 2131362069;

    public static final int btn_account = 2131362070;

    public static final int btn_action = 2131362071;

    public static final int btn_age = 2131362072;

    public static final int btn_agreement_privacy = 2131362073;

    public static final int btn_agreement_user = 2131362074;

    public static final int btn_all = 2131362075;

    public static final int btn_ask = 2131362076;

    public static final int btn_attention = 2131362077;

    public static final int btn_avatar = 2131362078;

    public static final int btn_birth = 2131362079;

    public static final int btn_cancel = 2131362080;

    public static final int btn_change_adapter = 2131362081;

    public static final int btn_chat = 2131362082;

    public static final int btn_check_update = 2131362083;

    public static final int btn_city = 2131362084;

    public static final int btn_clear_his = 2131362085;

    public static final int btn_close = 2131362086;

    public static final int btn_comment = 2131362087;

    public static final int btn_commit = 2131362088;

    public static final int btn_complete = 2131362089;

    public static final int btn_contacts = 2131362090;

    public static final int btn_del = 2131362091;

    public static final int btn_detail = 2131362092;

    public static final int btn_edit_profile = 2131362093;

    public static final int btn_filter = 2131362094;

    public static final int btn_game = 2131362095;

    public static final int btn_gift = 2131362096;

    public static final int btn_height = 2131362097;

    public static final int btn_identity = 2131362098;

    public static final int btn_intro = 2131362099;

    public static final int btn_inv_tips = 2131362100;

    public static final int btn_like = 2131362101;

    public static final int btn_location = 2131362102;

    public static final int btn_logOff = 2131362103;

    public static final int btn_login = 2131362104;

    public static final int btn_muteVideo = 2131362105;

    public static final int btn_next = 2131362106;

    public static final int btn_nickname = 2131362107;

    public static final int btn_notify_system = 2131362108;

    public static final int btn_open = 2131362109;

    public static final int btn_order = 2131362110;

    public static final int btn_pay = 2131362111;

    public static final int btn_pay_coin = 2131362112;

    public static final int btn_play = 2131362113;

    public static final int btn_play_video = 2131362114;

    public static final int btn_prove = 2131362115;

    public static final int btn_read_all = 2131362116;

    public static final int btn_recharge = 2131362117;

    public static final int btn_record = 2131362118;

    public static final int btn_release = 2131362119;

    public static final int btn_replace = 2131362120;

    public static final int btn_right = 2131362121;

    public static final int btn_search = 2131362122;

    public static final int btn_search_clear = 2131362123;

    public static final int btn_send = 2131362124;

    public static final int btn_send_code = 2131362125;

    public static final int btn_server = 2131362126;

    public static final int btn_servers = 2131362127;

    public static final int btn_set = 2131362128;

    public static final int btn_set_about = 2131362129;

    public static final int btn_set_blacklist = 2131362130;

    public static final int btn_set_inputInvCode = 2131362131;

    public static final int btn_set_invCode = 2131362132;

    public static final int btn_set_logout = 2131362133;

    public static final int btn_set_notify = 2131362134;

    public static final int btn_set_privacy = 2131362135;

    public static final int btn_set_red = 2131362136;

    public static final int btn_set_safe = 2131362137;

    public static final int btn_share = 2131362138;

    public static final int btn_share_download = 2131362139;

    public static final int btn_share_pyq = 2131362140;

    public static final int btn_share_wechat = 2131362141;

    public static final int btn_skill = 2131362142;

    public static final int btn_skill_tips = 2131362143;

    public static final int btn_skip = 2131362144;

    public static final int btn_submit = 2131362145;

    public static final int btn_sure = 2131362146;

    public static final int btn_switch = 2131362147;

    public static final int btn_toServers = 2131362148;

    public static final int btn_unlike = 2131362149;

    public static final int btn_video = 2131362150;

    public static final int btn_video_tips = 2131362151;

    public static final int btn_vip = 2131362152;

    public static final int btn_weight = 2131362153;

    public static final int btn_withdrawal_coin = 2131362154;

    public static final int btn_withdrawal_yuan = 2131362155;

    public static final int btn_work = 2131362156;

    public static final int buttonPanel = 2131362157;

    public static final int cache_measures = 2131362158;

    public static final int calendarLayout = 2131362159;

    public static final int calendarTitle = 2131362160;

    public static final int calendarView = 2131362161;

    public static final int callPrice = 2131362162;

    public static final int calling = 2131362163;

    public static final int cameraPreviewView = 2131362164;

    public static final int cancel_action = 2131362165;

    public static final int cancel_bg = 2131362166;

    public static final int cancel_button = 2131362167;

    public static final int cancel_imageview = 2131362168;

    public static final int capture_layout = 2131362169;

    public static final int card = 2131362170;

    public static final int card1 = 2131362171;

    public static final int card2 = 2131362172;

    public static final int card_2 = 2131362173;

    public static final int card_3 = 2131362174;

    public static final int card_tag = 2131362175;

    public static final int cb_original = 2131362176;

    public static final int center = 2131362177;

    public static final int center_horizontal = 2131362178;

    public static final int center_vertical = 2131362179;

    public static final int chain = 2131362180;

    public static final int chains = 2131362181;

    public static final int chart_face_gv = 2131362182;

    public static final int chatRoomAvatar = 2131362183;

    public static final int chatRoomEnter = 2131362184;

    public static final int chatRoomMsg = 2131362185;

    public static final int chat_at_text_view = 2131362186;

    public static final int chat_comment_tv = 2131362187;

    public static final int chat_input_layout = 2131362188;

    public static final int chat_layout = 2131362189;

    public static final int chat_message_input = 2131362190;

    public static final int chat_message_layout = 2131362191;

    public static final int chat_notice_layout = 2131362192;

    public static final int chat_time_tv = 2131362193;

    public static final int chat_tips_tv = 2131362194;

    public static final int chat_title_bar = 2131362195;

    public static final int chat_voice_input = 2131362196;

    public static final int check = 2131362197;

    public static final int checkAll = 2131362198;

    public static final int checkbox = 2131362199;

    public static final int checked = 2131362200;

    public static final int chip = 2131362201;

    public static final int chip1 = 2131362202;

    public static final int chip2 = 2131362203;

    public static final int chip3 = 2131362204;

    public static final int chip_group = 2131362205;

    public static final int chronometer = 2131362206;

    public static final int circle_center = 2131362207;

    public static final int clear_text = 2131362208;

    public static final int clip_horizontal = 2131362209;

    public static final int clip_vertical = 2131362210;

    public static final int clockwise = 2131362211;

    public static final int closeBtn = 2131362212;

    public static final int coil_request_manager = 2131362213;

    public static final int collapseActionView = 2131362214;

    public static final int collapsingToolbar = 2131362215;

    public static final int collapsingToolbarLayout = 2131362216;

    public static final int compatible = 2131362217;

    public static final int complete_btn = 2131362218;

    public static final int con_attention = 2131362219;

    public static final int con_order = 2131362220;

    public static final int con_star = 2131362221;

    public static final int con_wealth = 2131362222;

    public static final int confirm_button = 2131362223;

    public static final int constraintLayout = 2131362224;

    public static final int container = 2131362225;

    public static final int content = 2131362226;

    public static final int contentLayout = 2131362227;

    public static final int contentPanel = 2131362228;

    public static final int content_container = 2131362229;

    public static final int content_image_iv = 2131362230;

    public static final int content_input = 2131362231;

    public static final int content_layout = 2131362232;

    public static final int content_textview = 2131362233;

    public static final int contiguous = 2131362234;

    public static final int controls_shadow = 2131362235;

    public static final int controls_wrapper = 2131362236;

    public static final int conversation_at_msg = 2131362237;

    public static final int conversation_icon = 2131362238;

    public static final int conversation_last_msg = 2131362239;

    public static final int conversation_list = 2131362240;

    public static final int conversation_time = 2131362241;

    public static final int conversation_title = 2131362242;

    public static final int conversation_unread = 2131362243;

    public static final int coordLayout = 2131362244;

    public static final int coordinator = 2131362245;

    public static final int cos = 2131362246;

    public static final int counterclockwise = 2131362247;

    public static final int createOrderOfflineFragment = 2131362248;

    public static final int createOrderThemeListFragment = 2131362249;

    public static final int createOrderVideoFragment = 2131362250;

    public static final int custom = 2131362251;

    public static final int customPanel = 2131362252;

    public static final int cut = 2131362253;

    public static final int danmakuView = 2131362254;

    public static final int dark = 2131362255;

    public static final int date_picker_actions = 2131362256;

    public static final int datingBadge = 2131362257;

    public static final int day = 2131362258;

    public static final int decelerate = 2131362259;

    public static final int decelerateAndComplete = 2131362260;

    public static final int decor_content_parent = 2131362261;

    public static final int default_activity_button = 2131362262;

    public static final int default_mode = 2131362263;

    public static final int deltaRelative = 2131362264;

    public static final int demand = 2131362265;

    public static final int dependency_ordering = 2131362266;

    public static final int desc = 2131362267;

    public static final int design_bottom_sheet = 2131362268;

    public static final int design_menu_item_action_area = 2131362269;

    public static final int design_menu_item_action_area_stub = 2131362270;

    public static final int design_menu_item_text = 2131362271;

    public static final int design_navigation_view = 2131362272;

    public static final int dialog_button = 2131362273;

    public static final int dimensions = 2131362274;

    public static final int direct = 2131362275;

    public static final int disableHome = 2131362276;

    public static final int disablePostScroll = 2131362277;

    public static final int disableScroll = 2131362278;

    public static final int disabled = 2131362279;

    public static final int disjoint = 2131362280;

    public static final int dismissContainer = 2131362281;

    public static final int divider = 2131362282;

    public static final int download_info_progress = 2131362283;

    public static final int dragDown = 2131362284;

    public static final int dragEnd = 2131362285;

    public static final int dragLeft = 2131362286;

    public static final int dragRight = 2131362287;

    public static final int dragStart = 2131362288;

    public static final int dragUp = 2131362289;

    public static final int dropdown_menu = 2131362290;

    public static final int easeIn = 2131362291;

    public static final int easeInOut = 2131362292;

    public static final int easeOut = 2131362293;

    public static final int editProfileFragment = 2131362294;

    public static final int edit_query = 2131362295;

    public static final int elastic = 2131362296;

    public static final int emptyHint = 2131362297;

    public static final int emptyHint_time = 2131362298;

    public static final int empty_Layout = 2131362299;

    public static final int enable_service_text = 2131362300;

    public static final int end = 2131362301;

    public static final int endToStart = 2131362302;

    public static final int end_padder = 2131362303;

    public static final int enterAlways = 2131362304;

    public static final int enterAlwaysCollapsed = 2131362305;

    public static final int error = 2131362306;

    public static final int et_bags = 2131362307;

    public static final int et_city = 2131362308;

    public static final int et_code = 2131362309;

    public static final int et_coin = 2131362310;

    public static final int et_coins = 2131362311;

    public static final int et_hint = 2131362312;

    public static final int et_idCard = 2131362313;

    public static final int et_inv_code = 2131362314;

    public static final int et_name = 2131362315;

    public static final int et_nickname = 2131362316;

    public static final int et_num = 2131362317;

    public static final int et_phone = 2131362318;

    public static final int et_pwd = 2131362319;

    public static final int et_search = 2131362320;

    public static final int et_wish = 2131362321;

    public static final int et_withAccountNo = 2131362322;

    public static final int exitUntilCollapsed = 2131362323;

    public static final int exo_ad_overlay = 2131362324;

    public static final int exo_artwork = 2131362325;

    public static final int exo_audio_track = 2131362326;

    public static final int exo_back = 2131362327;

    public static final int exo_basic_controls = 2131362328;

    public static final int exo_bottom_bar = 2131362329;

    public static final int exo_buffering = 2131362330;

    public static final int exo_center_controls = 2131362331;

    public static final int exo_check = 2131362332;

    public static final int exo_content_frame = 2131362333;

    public static final int exo_control_layout = 2131362334;

    public static final int exo_controller = 2131362335;

    public static final int exo_controller_placeholder = 2131362336;

    public static final int exo_controls_background = 2131362337;

    public static final int exo_duration = 2131362338;

    public static final int exo_error_message = 2131362339;

    public static final int exo_extra_controls = 2131362340;

    public static final int exo_extra_controls_scroll_view = 2131362341;

    public static final int exo_ffwd = 2131362342;

    public static final int exo_ffwd_with_amount = 2131362343;

    public static final int exo_fullscreen = 2131362344;

    public static final int exo_icon = 2131362345;

    public static final int exo_main_text = 2131362346;

    public static final int exo_minimal_controls = 2131362347;

    public static final int exo_minimal_fullscreen = 2131362348;

    public static final int exo_next = 2131362349;

    public static final int exo_overflow_hide = 2131362350;

    public static final int exo_overflow_show = 2131362351;

    public static final int exo_overlay = 2131362352;

    public static final int exo_pause = 2131362353;

    public static final int exo_play = 2131362354;

    public static final int exo_play_pause = 2131362355;

    public static final int exo_playback_speed = 2131362356;

    public static final int exo_position = 2131362357;

    public static final int exo_prev = 2131362358;

    public static final int exo_progress = 2131362359;

    public static final int exo_progress_placeholder = 2131362360;

    public static final int exo_repeat_toggle = 2131362361;

    public static final int exo_rew = 2131362362;

    public static final int exo_rew_with_amount = 2131362363;

    public static final int exo_settings = 2131362364;

    public static final int exo_settings_listview = 2131362365;

    public static final int exo_shuffle = 2131362366;

    public static final int exo_shutter = 2131362367;

    public static final int exo_sub_text = 2131362368;

    public static final int exo_subtitle = 2131362369;

    public static final int exo_subtitles = 2131362370;

    public static final int exo_text = 2131362371;

    public static final int exo_time = 2131362372;

    public static final int exo_track_selection_view = 2131362373;

    public static final int exo_vr = 2131362374;

    public static final int expand = 2131362375;

    public static final int expand_activities_button = 2131362376;

    public static final int expanded_menu = 2131362377;

    public static final int face_btn = 2131362378;

    public static final int face_first_set = 2131362379;

    public static final int face_group_tab_icon = 2131362380;

    public static final int face_image = 2131362381;

    public static final int face_indicator = 2131362382;

    public static final int face_viewPager = 2131362383;

    public static final int face_view_group = 2131362384;

    public static final int fade = 2131362385;

    public static final int featureFindNavGraph = 2131362386;

    public static final int featureHomeNavGraph = 2131362387;

    public static final int featureMessageNavGraph = 2131362388;

    public static final int featureProfileNavGraph = 2131362389;

    public static final int fill = 2131362390;

    public static final int fillCenter = 2131362391;

    public static final int fillEnd = 2131362392;

    public static final int fillStart = 2131362393;

    public static final int fill_horizontal = 2131362394;

    public static final int fill_vertical = 2131362395;

    public static final int filled = 2131362396;

    public static final int filterFragment = 2131362397;

    public static final int fingerprint_description = 2131362398;

    public static final int fingerprint_error = 2131362399;

    public static final int fingerprint_icon = 2131362400;

    public static final int fingerprint_subtitle = 2131362401;

    public static final int first_day_of_month = 2131362402;

    public static final int first_image = 2131362403;

    public static final int fit = 2131362404;

    public static final int fitCenter = 2131362405;

    public static final int fitEnd = 2131362406;

    public static final int fitStart = 2131362407;

    public static final int fitToContents = 2131362408;

    public static final int fixed = 2131362409;

    public static final int fixed_height = 2131362410;

    public static final int fixed_width = 2131362411;

    public static final int fl_no_video = 2131362412;

    public static final int flip = 2131362413;

    public static final int floatBtnRed = 2131362414;

    public static final int floating = 2131362415;

    public static final int flowLayout_his = 2131362416;

    public static final int flowLayout_hot = 2131362417;

    public static final int flowLayout_tag = 2131362418;

    public static final int folder_list = 2131362419;

    public static final int forever = 2131362420;

    public static final int fouce_view = 2131362421;

    public static final int fragment_container_view_tag = 2131362422;

    public static final int frameContent = 2131362423;

    public static final int frameLayout = 2131362424;

    public static final int freeBullet = 2131362425;

    public static final int front = 2131362426;

    public static final int ghost_view = 2131362427;

    public static final int ghost_view_holder = 2131362428;

    public static final int giftCloseBtn = 2131362429;

    public static final int giftCover = 2131362430;

    public static final int giftName = 2131362431;

    public static final int giftPrice = 2131362432;

    public static final int giftShowView = 2131362433;

    public static final int gone = 2131362434;

    public static final int graph = 2131362435;

    public static final int graph_wrap = 2131362436;

    public static final int group_action = 2131362437;

    public static final int group_actionViews = 2131362438;

    public static final int group_divider = 2131362439;

    public static final int group_inv = 2131362440;

    public static final int group_num = 2131362441;

    public static final int group_servers2 = 2131362442;

    public static final int group_sponsor = 2131362443;

    public static final int group_theme = 2131362444;

    public static final int group_user = 2131362445;

    public static final int grouping = 2131362446;

    public static final int groups = 2131362447;

    public static final int guideLayout = 2131362448;

    public static final int guideline = 2131362449;

    public static final int header_title = 2131362450;

    public static final int hideable = 2131362451;

    public static final int hms_message_text = 2131362452;

    public static final int hms_progress_bar = 2131362453;

    public static final int hms_progress_text = 2131362454;

    public static final int home = 2131362455;

    public static final int homeAsUp = 2131362456;

    public static final int honorRequest = 2131362457;

    public static final int horizontal = 2131362458;

    public static final int hour = 2131362459;

    public static final int ib_delete = 2131362460;

    public static final int icon = 2131362461;

    public static final int iconView = 2131362462;

    public static final int icon_group = 2131362463;

    public static final int icon_only = 2131362464;

    public static final int id_recycler = 2131362465;

    public static final int id_start_btn = 2131362466;

    public static final int ifRoom = 2131362467;

    public static final int ignore = 2131362468;

    public static final int ignoreRequest = 2131362469;

    public static final int image = 2131362470;

    public static final int imageView = 2131362471;

    public static final int image_flash = 2131362472;

    public static final int image_photo = 2131362473;

    public static final int image_preview = 2131362474;

    public static final int image_switch = 2131362475;

    public static final int image_view_crop = 2131362476;

    public static final int image_view_logo = 2131362477;

    public static final int image_view_state_aspect_ratio = 2131362478;

    public static final int image_view_state_rotate = 2131362479;

    public static final int image_view_state_scale = 2131362480;

    public static final int imagesPager = 2131362481;

    public static final int img = 2131362482;

    public static final int img_avatar = 2131362483;

    public static final int img_dialing = 2131362484;

    public static final int img_hangup = 2131362485;

    public static final int img_mute = 2131362486;

    public static final int img_muteVideo = 2131362487;

    public static final int img_sponsor_avatar = 2131362488;

    public static final int img_switchCamera = 2131362489;

    public static final int info = 2131362490;

    public static final int inputNum = 2131362491;

    public static final int input_extra_area = 2131362492;

    public static final int input_gift_area = 2131362493;

    public static final int invImg = 2131362494;

    public static final int invisible = 2131362495;

    public static final int inward = 2131362496;

    public static final int is_read_tv = 2131362497;

    public static final int italic = 2131362498;

    public static final int item_left = 2131362499;

    public static final int item_touch_helper_previous_elevation = 2131362500;

    public static final int iv1 = 2131362501;

    public static final int iv2 = 2131362502;

    public static final int ivArrow = 2131362503;

    public static final int ivBg = 2131362504;

    public static final int ivImage = 2131362505;

    public static final int ivPicture = 2131362506;

    public static final int ivPlay = 2131362507;

    public static final int ivRank1 = 2131362508;

    public static final int ivRank2 = 2131362509;

    public static final int ivRank3 = 2131362510;

    public static final int ivRankMe = 2131362511;

    public static final int ivReplace = 2131362512;

    public static final int iv_Skip = 2131362513;

    public static final int iv_Top = 2131362514;

    public static final int iv_avatar = 2131362515;

    public static final int iv_close = 2131362516;

    public static final int iv_code = 2131362517;

    public static final int iv_cover = 2131362518;

    public static final int iv_dot = 2131362519;

    public static final int iv_fg = 2131362520;

    public static final int iv_icon = 2131362521;

    public static final int iv_img = 2131362522;

    public static final int iv_item_icon = 2131362523;

    public static final int iv_order = 2131362524;

    public static final int iv_photo = 2131362525;

    public static final int iv_play = 2131362526;

    public static final int iv_red = 2131362527;

    public static final int iv_redCover = 2131362528;

    public static final int iv_redbag = 2131362529;

    public static final int iv_result = 2131362530;

    public static final int iv_splash = 2131362531;

    public static final int iv_storage = 2131362532;

    public static final int iv_storage_play = 2131362533;

    public static final int iv_top = 2131362534;

    public static final int iv_video = 2131362535;

    public static final int iv_watermark = 2131362536;

    public static final int jCameraView = 2131362537;

    public static final int jumpToEnd = 2131362538;

    public static final int jumpToStart = 2131362539;

    public static final int l_layout = 2131362540;

    public static final int labeled = 2131362541;

    public static final int last_select_day = 2131362542;

    public static final int last_select_day_ignore_current = 2131362543;

    public static final int layout = 2131362544;

    public static final int layout_action = 2131362545;

    public static final int layout_album = 2131362546;

    public static final int layout_aspect_ratio = 2131362547;

    public static final int layout_bags = 2131362548;

    public static final int layout_beaut = 2131362549;

    public static final int layout_btn = 2131362550;

    public static final int layout_coins = 2131362551;

    public static final int layout_hint = 2131362552;

    public static final int layout_info = 2131362553;

    public static final int layout_limit = 2131362554;

    public static final int layout_location = 2131362555;

    public static final int layout_menu = 2131362556;

    public static final int layout_msg = 2131362557;

    public static final int layout_parallax = 2131362558;

    public static final int layout_play = 2131362559;

    public static final int layout_pwd = 2131362560;

    public static final int layout_record = 2131362561;

    public static final int layout_rotate_wheel = 2131362562;

    public static final int layout_scale_wheel = 2131362563;

    public static final int layout_select = 2131362564;

    public static final int layout_top = 2131362565;

    public static final int left = 2131362566;

    public static final int leftToRight = 2131362567;

    public static final int left_back = 2131362568;

    public static final int left_user_icon_view = 2131362569;

    public static final int light = 2131362570;

    public static final int line = 2131362571;

    public static final int line1 = 2131362572;

    public static final int line2 = 2131362573;

    public static final int line3 = 2131362574;

    public static final int linear = 2131362575;

    public static final int listMode = 2131362576;

    public static final int list_item = 2131362577;

    public static final int list_left = 2131362578;

    public static final int list_right = 2131362579;

    public static final int ll_content = 2131362580;

    public static final int ll_waiting = 2131362581;

    public static final int ll_week = 2131362582;

    public static final int load_more_load_complete_view = 2131362583;

    public static final int load_more_load_end_view = 2131362584;

    public static final int load_more_load_fail_view = 2131362585;

    public static final int load_more_loading_view = 2131362586;

    public static final int loading = 2131362587;

    public static final int loading_progress = 2131362588;

    public static final int loading_text = 2131362589;

    public static final int location__loc_desc = 2131362590;

    public static final int location__loc_subDesc = 2131362591;

    public static final int location_picture = 2131362592;

    public static final int loginFragment = 2131362593;

    public static final int longImg = 2131362594;

    public static final int luckpan_layout = 2131362595;

    public static final int mainFragment = 2131362596;

    public static final int masked = 2131362597;

    public static final int material_clock_display = 2131362598;

    public static final int material_clock_face = 2131362599;

    public static final int material_clock_hand = 2131362600;

    public static final int material_clock_period_am_button = 2131362601;

    public static final int material_clock_period_pm_button = 2131362602;

    public static final int material_clock_period_toggle = 2131362603;

    public static final int material_hour_text_input = 2131362604;

    public static final int material_hour_tv = 2131362605;

    public static final int material_label = 2131362606;

    public static final int material_minute_text_input = 2131362607;

    public static final int material_minute_tv = 2131362608;

    public static final int material_textinput_timepicker = 2131362609;

    public static final int material_timepicker_cancel_button = 2131362610;

    public static final int material_timepicker_container = 2131362611;

    public static final int material_timepicker_edit_text = 2131362612;

    public static final int material_timepicker_mode_button = 2131362613;

    public static final int material_timepicker_ok_button = 2131362614;

    public static final int material_timepicker_view = 2131362615;

    public static final int material_value_index = 2131362616;

    public static final int mb1 = 2131362617;

    public static final int mb2 = 2131362618;

    public static final int mb3 = 2131362619;

    public static final int mb4 = 2131362620;

    public static final int mb_1 = 2131362621;

    public static final int mb_2 = 2131362622;

    public static final int mb_3 = 2131362623;

    public static final int mb_aa = 2131362624;

    public static final int mb_all = 2131362625;

    public static final int mb_avatar = 2131362626;

    public static final int mb_cancel = 2131362627;

    public static final int mb_finish = 2131362628;

    public static final int mb_man = 2131362629;

    public static final int mb_servers = 2131362630;

    public static final int mb_sure = 2131362631;

    public static final int mb_ta = 2131362632;

    public static final int mb_woman = 2131362633;

    public static final int media_actions = 2131362634;

    public static final int media_controller_compat_view_tag = 2131362635;

    public static final int menu1 = 2131362636;

    public static final int menu2 = 2131362637;

    public static final int menu3 = 2131362638;

    public static final int menu_crop = 2131362639;

    public static final int menu_loader = 2131362640;

    public static final int message = 2131362641;

    public static final int message_sending_pb = 2131362642;

    public static final int message_status_iv = 2131362643;

    public static final int middle = 2131362644;

    public static final int min = 2131362645;

    public static final int mini = 2131362646;

    public static final int mixed = 2131362647;

    public static final int mode_all = 2131362648;

    public static final int mode_fix = 2131362649;

    public static final int mode_only_current = 2131362650;

    public static final int mon = 2131362651;

    public static final int money = 2131362652;

    public static final int month = 2131362653;

    public static final int month_grid = 2131362654;

    public static final int month_navigation_bar = 2131362655;

    public static final int month_navigation_fragment_toggle = 2131362656;

    public static final int month_navigation_next = 2131362657;

    public static final int month_navigation_previous = 2131362658;

    public static final int month_title = 2131362659;

    public static final int more_btn = 2131362660;

    public static final int more_groups = 2131362661;

    public static final int more_groups_line = 2131362662;

    public static final int motion_base = 2131362663;

    public static final int msg_body_tv = 2131362664;

    public static final int msg_body_tv2 = 2131362665;

    public static final int msg_content_fl = 2131362666;

    public static final int msg_content_ll = 2131362667;

    public static final int mtrl_anchor_parent = 2131362668;

    public static final int mtrl_calendar_day_selector_frame = 2131362669;

    public static final int mtrl_calendar_days_of_week = 2131362670;

    public static final int mtrl_calendar_frame = 2131362671;

    public static final int mtrl_calendar_main_pane = 2131362672;

    public static final int mtrl_calendar_months = 2131362673;

    public static final int mtrl_calendar_selection_frame = 2131362674;

    public static final int mtrl_calendar_text_input_frame = 2131362675;

    public static final int mtrl_calendar_year_selector_frame = 2131362676;

    public static final int mtrl_card_checked_layer_id = 2131362677;

    public static final int mtrl_child_content_container = 2131362678;

    public static final int mtrl_internal_children_alpha_tag = 2131362679;

    public static final int mtrl_motion_snapshot_view = 2131362680;

    public static final int mtrl_picker_fullscreen = 2131362681;

    public static final int mtrl_picker_header = 2131362682;

    public static final int mtrl_picker_header_selection_text = 2131362683;

    public static final int mtrl_picker_header_title_and_selection = 2131362684;

    public static final int mtrl_picker_header_toggle = 2131362685;

    public static final int mtrl_picker_text_input_date = 2131362686;

    public static final int mtrl_picker_text_input_range_end = 2131362687;

    public static final int mtrl_picker_text_input_range_start = 2131362688;

    public static final int mtrl_picker_title_text = 2131362689;

    public static final int mtrl_view_tag_bottom_padding = 2131362690;

    public static final int multi_mode = 2131362691;

    public static final int multiply = 2131362692;

    public static final int musicSeekBar = 2131362693;

    public static final int name_layout = 2131362694;

    public static final int name_textview = 2131362695;

    public static final int navHostFragment = 2131362696;

    public static final int nav_controller_view_tag = 2131362697;

    public static final int nav_host_fragment_container = 2131362698;

    public static final int nav_setting = 2131362699;

    public static final int navigation_bar_item_icon_view = 2131362700;

    public static final int navigation_bar_item_labels_group = 2131362701;

    public static final int navigation_bar_item_large_label_view = 2131362702;

    public static final int navigation_bar_item_small_label_view = 2131362703;

    public static final int navigation_header_container = 2131362704;

    public static final int navigation_null = 2131362705;

    public static final int nestedScrollView = 2131362706;

    public static final int never = 2131362707;

    public static final int noScroll = 2131362708;

    public static final int none = 2131362709;

    public static final int normal = 2131362710;

    public static final int notice_content = 2131362711;

    public static final int notice_msg = 2131362712;

    public static final int notification_background = 2131362713;

    public static final int notification_main_column = 2131362714;

    public static final int notification_main_column_container = 2131362715;

    public static final int off = 2131362716;

    public static final int on = 2131362717;

    public static final int one = 2131362718;

    public static final int only_month_view = 2131362719;

    public static final int only_week_view = 2131362720;

    public static final int options1 = 2131362721;

    public static final int options2 = 2131362722;

    public static final int options3 = 2131362723;

    public static final int optionspicker = 2131362724;

    public static final int outline = 2131362725;

    public static final int outmost_container = 2131362726;

    public static final int outward = 2131362727;

    public static final int p_layout = 2131362728;

    public static final int packed = 2131362729;

    public static final int page_title = 2131362730;

    public static final int page_title_layout = 2131362731;

    public static final int page_title_left_group = 2131362732;

    public static final int page_title_left_icon = 2131362733;

    public static final int page_title_left_img = 2131362734;

    public static final int page_title_left_text = 2131362735;

    public static final int page_title_right_group = 2131362736;

    public static final int page_title_right_icon = 2131362737;

    public static final int page_title_right_text = 2131362738;

    public static final int parallax = 2131362739;

    public static final int parent = 2131362740;

    public static final int parentPanel = 2131362741;

    public static final int parentRelative = 2131362742;

    public static final int parent_matrix = 2131362743;

    public static final int password_toggle = 2131362744;

    public static final int path = 2131362745;

    public static final int pathRelative = 2131362746;

    public static final int pay_AliPay = 2131362747;

    public static final int pay_weChat = 2131362748;

    public static final int pb_audio = 2131362749;

    public static final int peekHeight = 2131362750;

    public static final int percent = 2131362751;

    public static final int performance = 2131362752;

    public static final int photoLayout = 2131362753;

    public static final int photoRed = 2131362754;

    public static final int photo_view = 2131362755;

    public static final int picker = 2131362756;

    public static final int picker1 = 2131362757;

    public static final int picker2 = 2131362758;

    public static final int picker3 = 2131362759;

    public static final int picker4 = 2131362760;

    public static final int pictureLeftBack = 2131362761;

    public static final int picture_id_preview = 2131362762;

    public static final int picture_recycler = 2131362763;

    public static final int picture_right = 2131362764;

    public static final int picture_title = 2131362765;

    public static final int picture_tv_cancel = 2131362766;

    public static final int picture_tv_ok = 2131362767;

    public static final int picture_tv_photo = 2131362768;

    public static final int picture_tv_video = 2131362769;

    public static final int pin = 2131362770;

    public static final int player_view = 2131362771;

    public static final int pop_dialog_text = 2131362772;

    public static final int pop_menu_icon = 2131362773;

    public static final int pop_menu_label = 2131362774;

    public static final int pop_menu_list = 2131362775;

    public static final int position = 2131362776;

    public static final int postLayout = 2131362777;

    public static final int preview_image = 2131362778;

    public static final int preview_pager = 2131362779;

    public static final int price = 2131362780;

    public static final int progress = 2131362781;

    public static final int progressBar = 2131362782;

    public static final int progressTv = 2131362783;

    public static final int progress_circular = 2131362784;

    public static final int progress_horizontal = 2131362785;

    public static final int prove_group = 2131362786;

    public static final int push_big_bigtext_defaultView = 2131362787;

    public static final int push_big_bigview_defaultView = 2131362788;

    public static final int push_big_defaultView = 2131362789;

    public static final int push_big_notification = 2131362790;

    public static final int push_big_notification_content = 2131362791;

    public static final int push_big_notification_date = 2131362792;

    public static final int push_big_notification_icon = 2131362793;

    public static final int push_big_notification_icon2 = 2131362794;

    public static final int push_big_notification_title = 2131362795;

    public static final int push_big_pic_default_Content = 2131362796;

    public static final int push_big_text_notification_area = 2131362797;

    public static final int push_pure_bigview_banner = 2131362798;

    public static final int push_pure_bigview_expanded = 2131362799;

    public static final int push_pure_close = 2131362800;

    public static final int questionList = 2131362801;

    public static final int radio = 2131362802;

    public static final int range_mode = 2131362803;

    public static final int rankTitle = 2131362804;

    public static final int ratingBar = 2131362805;

    public static final int ratio = 2131362806;

    public static final int record_bar = 2131362807;

    public static final int record_btn = 2131362808;

    public static final int record_msg = 2131362809;

    public static final int recording_icon = 2131362810;

    public static final int recording_tips = 2131362811;

    public static final int rectangles = 2131362812;

    public static final int recycleView = 2131362813;

    public static final int recyclerView = 2131362814;

    public static final int recyclerViewMenu = 2131362815;

    public static final int recyclerView_theme = 2131362816;

    public static final int recyclerView_theme_small = 2131362817;

    public static final int recycler_view = 2131362818;

    public static final int redBagBadge = 2131362819;

    public static final int redBagPopTips = 2131362820;

    public static final int refreshLayout = 2131362821;

    public static final int refresh_header = 2131362822;

    public static final int registerFragment = 2131362823;

    public static final int reset_btn = 2131362824;

    public static final int reverseSawtooth = 2131362825;

    public static final int right = 2131362826;

    public static final int rightToLeft = 2131362827;

    public static final int right_icon = 2131362828;

    public static final int right_side = 2131362829;

    public static final int right_user_icon_view = 2131362830;

    public static final int rlAlbum = 2131362831;

    public static final int rlSeekBar = 2131362832;

    public static final int root = 2131362833;

    public static final int rootContainer = 2131362834;

    public static final int rootView = 2131362835;

    public static final int rootViewBg = 2131362836;

    public static final int rotatePan = 2131362837;

    public static final int rotate_scroll_wheel = 2131362838;

    public static final int rounded = 2131362839;

    public static final int row_index_key = 2131362840;

    public static final int rv_choice = 2131362841;

    public static final int rv_gallery = 2131362842;

    public static final int rv_topbar = 2131362843;

    public static final int sat = 2131362844;

    public static final int save_non_transition_alpha = 2131362845;

    public static final int save_overlay_view = 2131362846;

    public static final int sawtooth = 2131362847;

    public static final int scale = 2131362848;

    public static final int scale_scroll_wheel = 2131362849;

    public static final int screen = 2131362850;

    public static final int scroll = 2131362851;

    public static final int scrollIndicatorDown = 2131362852;

    public static final int scrollIndicatorUp = 2131362853;

    public static final int scrollView = 2131362854;

    public static final int scroll_layout = 2131362855;

    public static final int scrollable = 2131362856;

    public static final int searchFragment = 2131362857;

    public static final int search_badge = 2131362858;

    public static final int search_bar = 2131362859;

    public static final int search_button = 2131362860;

    public static final int search_close_btn = 2131362861;

    public static final int search_edit_frame = 2131362862;

    public static final int search_go_btn = 2131362863;

    public static final int search_layout = 2131362864;

    public static final int search_mag_icon = 2131362865;

    public static final int search_plate = 2131362866;

    public static final int search_src_text = 2131362867;

    public static final int search_voice_btn = 2131362868;

    public static final int second = 2131362869;

    public static final int selectLayout = 2131362870;

    public static final int select_bar_layout = 2131362871;

    public static final int select_dialog_listview = 2131362872;

    public static final int select_img_layout = 2131362873;

    public static final int selected = 2131362874;

    public static final int selection_type = 2131362875;

    public static final int send_btn = 2131362876;

    public static final int setAboutUsFragment = 2131362877;

    public static final int setFragment = 2131362878;

    public static final int setNotifyFragment = 2131362879;

    public static final int setPrivacyFragment = 2131362880;

    public static final int setSafeFragment = 2131362881;

    public static final int sex_layout = 2131362882;

    public static final int shade_sponsor = 2131362883;

    public static final int shortcut = 2131362884;

    public static final int showCustom = 2131362885;

    public static final int showHome = 2131362886;

    public static final int showTitle = 2131362887;

    public static final int shrink = 2131362888;

    public static final int signFragment = 2131362889;

    public static final int sin = 2131362890;

    public static final int single_mode = 2131362891;

    public static final int size_layout = 2131362892;

    public static final int skipCollapsed = 2131362893;

    public static final int slide = 2131362894;

    public static final int snackbar_action = 2131362895;

    public static final int snackbar_text = 2131362896;

    public static final int snap = 2131362897;

    public static final int snapMargins = 2131362898;

    public static final int spacer = 2131362899;

    public static final int special_effects_controller_view_tag = 2131362900;

    public static final int spherical_gl_surface_view = 2131362901;

    public static final int splashFragment = 2131362902;

    public static final int spline = 2131362903;

    public static final int split_action_bar = 2131362904;

    public static final int spread = 2131362905;

    public static final int spread_inside = 2131362906;

    public static final int square = 2131362907;

    public static final int src_atop = 2131362908;

    public static final int src_in = 2131362909;

    public static final int src_over = 2131362910;

    public static final int srl_classics_arrow = 2131362911;

    public static final int srl_classics_progress = 2131362912;

    public static final int srl_classics_title = 2131362913;

    public static final int srl_tag = 2131362914;

    public static final int standard = 2131362915;

    public static final int start = 2131362916;

    public static final int startHorizontal = 2131362917;

    public static final int startToEnd = 2131362918;

    public static final int startVertical = 2131362919;

    public static final int state_aspect_ratio = 2131362920;

    public static final int state_rotate = 2131362921;

    public static final int state_scale = 2131362922;

    public static final int staticLayout = 2131362923;

    public static final int staticPostLayout = 2131362924;

    public static final int statusBar = 2131362925;

    public static final int status_bar_latest_event_content = 2131362926;

    public static final int step1 = 2131362927;

    public static final int step2 = 2131362928;

    public static final int step3 = 2131362929;

    public static final int step4 = 2131362930;

    public static final int stop = 2131362931;

    public static final int stretch = 2131362932;

    public static final int submenuarrow = 2131362933;

    public static final int submit_area = 2131362934;

    public static final int subtitle = 2131362935;

    public static final int sun = 2131362936;

    public static final int surface_view = 2131362937;

    public static final int svgaImg = 2131362938;

    public static final int switch_allow_call = 2131362939;

    public static final int switch_anonymous = 2131362940;

    public static final int switch_chat = 2131362941;

    public static final int switch_coin = 2131362942;

    public static final int switch_fingerprint = 2131362943;

    public static final int switch_order = 2131362944;

    public static final int switch_overlays = 2131362945;

    public static final int switch_pwd = 2131362946;

    public static final int switch_show_home = 2131362947;

    public static final int switch_show_location = 2131362948;

    public static final int switch_vibrate = 2131362949;

    public static final int switch_voice = 2131362950;

    public static final int tabLayout = 2131362951;

    public static final int tabMode = 2131362952;

    public static final int tag_accessibility_actions = 2131362953;

    public static final int tag_accessibility_clickable_spans = 2131362954;

    public static final int tag_accessibility_heading = 2131362955;

    public static final int tag_accessibility_pane_title = 2131362956;

    public static final int tag_categories = 2131362957;

    public static final int tag_label = 2131362958;

    public static final int tag_navigation_destination_id = 2131362959;

    public static final int tag_on_apply_window_listener = 2131362960;

    public static final int tag_on_receive_content_listener = 2131362961;

    public static final int tag_on_receive_content_mime_types = 2131362962;

    public static final int tag_screen_reader_focusable = 2131362963;

    public static final int tag_state_description = 2131362964;

    public static final int tag_transition_group = 2131362965;

    public static final int tag_unhandled_key_event_manager = 2131362966;

    public static final int tag_unhandled_key_listeners = 2131362967;

    public static final int tag_window_insets_animation_callback = 2131362968;

    public static final int test_checkbox_android_button_tint = 2131362969;

    public static final int test_checkbox_app_button_tint = 2131362970;

    public static final int test_radiobutton_android_button_tint = 2131362971;

    public static final int test_radiobutton_app_button_tint = 2131362972;

    public static final int text = 2131362973;

    public static final int text2 = 2131362974;

    public static final int textEdit = 2131362975;

    public static final int textEnd = 2131362976;

    public static final int textSpacerNoButtons = 2131362977;

    public static final int textSpacerNoTitle = 2131362978;

    public static final int textStart = 2131362979;

    public static final int textTop = 2131362980;

    public static final int textView = 2131362981;

    public static final int text_input_end_icon = 2131362982;

    public static final int text_input_error_icon = 2131362983;

    public static final int text_input_start_icon = 2131362984;

    public static final int text_view_crop = 2131362985;

    public static final int text_view_rotate = 2131362986;

    public static final int text_view_scale = 2131362987;

    public static final int textinput_counter = 2131362988;

    public static final int textinput_error = 2131362989;

    public static final int textinput_helper_text = 2131362990;

    public static final int textinput_placeholder = 2131362991;

    public static final int textinput_prefix_text = 2131362992;

    public static final int textinput_suffix_text = 2131362993;

    public static final int texture_view = 2131362994;

    public static final int themes = 2131362995;

    public static final int third_app_dl_progress_text = 2131362996;

    public static final int third_app_dl_progressbar = 2131362997;

    public static final int third_app_warn_text = 2131362998;

    public static final int time = 2131362999;

    public static final int timepicker = 2131363000;

    public static final int title = 2131363001;

    public static final int titleBar = 2131363002;

    public static final int titleDividerNoCustom = 2131363003;

    public static final int title_template = 2131363004;

    public static final int to_createOrderOfflineFragment = 2131363005;

    public static final int toggle = 2131363006;

    public static final int toolbar = 2131363007;

    public static final int toolbar_title = 2131363008;

    public static final int top = 2131363009;

    public static final int topPanel = 2131363010;

    public static final int top_bg = 2131363011;

    public static final int top_guide_line = 2131363012;

    public static final int top_layout = 2131363013;

    public static final int top_line = 2131363014;

    public static final int touch_outside = 2131363015;

    public static final int transitionImageContainer = 2131363016;

    public static final int transitionImageView = 2131363017;

    public static final int transitionToEnd = 2131363018;

    public static final int transitionToStart = 2131363019;

    public static final int transition_current_scene = 2131363020;

    public static final int transition_layout_save = 2131363021;

    public static final int transition_position = 2131363022;

    public static final int transition_scene_layoutid_cache = 2131363023;

    public static final int transition_transform = 2131363024;

    public static final int triangle = 2131363025;

    public static final int trtc_layout_manager = 2131363026;

    public static final int trtc_tc_cloud_view = 2131363027;

    public static final int tv1 = 2131363028;

    public static final int tv1_1 = 2131363029;

    public static final int tv1_theme_more = 2131363030;

    public static final int tv2 = 2131363031;

    public static final int tv2_1 = 2131363032;

    public static final int tv2_sub = 2131363033;

    public static final int tv3 = 2131363034;

    public static final int tv4 = 2131363035;

    public static final int tv4_1 = 2131363036;

    public static final int tv4_2 = 2131363037;

    public static final int tv4_3 = 2131363038;

    public static final int tv4_s = 2131363039;

    public static final int tv5 = 2131363040;

    public static final int tv6 = 2131363041;

    public static final int tv7 = 2131363042;

    public static final int tv8 = 2131363043;

    public static final int tv9 = 2131363044;

    public static final int tvCamera = 2131363045;

    public static final int tvCheck = 2131363046;

    public static final int tvDisturbTime = 2131363047;

    public static final int tvRank1 = 2131363048;

    public static final int tvRank2 = 2131363049;

    public static final int tvRank3 = 2131363050;

    public static final int tvRankChange = 2131363051;

    public static final int tvRankMe = 2131363052;

    public static final int tvSignCoin = 2131363053;

    public static final int tvTemporary = 2131363054;

    public static final int tvTips = 2131363055;

    public static final int tvTitle = 2131363056;

    public static final int tvTitleTag = 2131363057;

    public static final int tvWeek0 = 2131363058;

    public static final int tvWeek1 = 2131363059;

    public static final int tvWeek2 = 2131363060;

    public static final int tvWeek3 = 2131363061;

    public static final int tvWeek4 = 2131363062;

    public static final int tvWeek5 = 2131363063;

    public static final int tvWeek6 = 2131363064;

    public static final int tv_Coin = 2131363065;

    public static final int tv_PlayPause = 2131363066;

    public static final int tv_Quit = 2131363067;

    public static final int tv_Stop = 2131363068;

    public static final int tv_address = 2131363069;

    public static final int tv_age = 2131363070;

    public static final int tv_agreement = 2131363071;

    public static final int tv_album = 2131363072;

    public static final int tv_all = 2131363073;

    public static final int tv_all_coin = 2131363074;

    public static final int tv_all_income = 2131363075;

    public static final int tv_all_inv = 2131363076;

    public static final int tv_amount = 2131363077;

    public static final int tv_arrival = 2131363078;

    public static final int tv_arrival_code = 2131363079;

    public static final int tv_arrival_code_tips = 2131363080;

    public static final int tv_balance = 2131363081;

    public static final int tv_birth = 2131363082;

    public static final int tv_change = 2131363083;

    public static final int tv_checked = 2131363084;

    public static final int tv_chose = 2131363085;

    public static final int tv_city = 2131363086;

    public static final int tv_code = 2131363087;

    public static final int tv_coin = 2131363088;

    public static final int tv_coins = 2131363089;

    public static final int tv_comment = 2131363090;

    public static final int tv_confirm = 2131363091;

    public static final int tv_contacts = 2131363092;

    public static final int tv_content = 2131363093;

    public static final int tv_d1 = 2131363094;

    public static final int tv_d12 = 2131363095;

    public static final int tv_d12_1 = 2131363096;

    public static final int tv_d13 = 2131363097;

    public static final int tv_d13_1 = 2131363098;

    public static final int tv_d1_1 = 2131363099;

    public static final int tv_d2 = 2131363100;

    public static final int tv_d22 = 2131363101;

    public static final int tv_d23 = 2131363102;

    public static final int tv_d3 = 2131363103;

    public static final int tv_d32 = 2131363104;

    public static final int tv_d33 = 2131363105;

    public static final int tv_d4 = 2131363106;

    public static final int tv_d42 = 2131363107;

    public static final int tv_d43 = 2131363108;

    public static final int tv_distance = 2131363109;

    public static final int tv_div = 2131363110;

    public static final int tv_divider = 2131363111;

    public static final int tv_divider2 = 2131363112;

    public static final int tv_duration = 2131363113;

    public static final int tv_dynamic = 2131363114;

    public static final int tv_empty = 2131363115;

    public static final int tv_endTime = 2131363116;

    public static final int tv_eva = 2131363117;

    public static final int tv_expenditure = 2131363118;

    public static final int tv_explain = 2131363119;

    public static final int tv_folder_name = 2131363120;

    public static final int tv_follow = 2131363121;

    public static final int tv_get = 2131363122;

    public static final int tv_gif = 2131363123;

    public static final int tv_good = 2131363124;

    public static final int tv_head_bg = 2131363125;

    public static final int tv_height = 2131363126;

    public static final int tv_hint = 2131363127;

    public static final int tv_idCard = 2131363128;

    public static final int tv_identity = 2131363129;

    public static final int tv_info = 2131363130;

    public static final int tv_intro = 2131363131;

    public static final int tv_invCode = 2131363132;

    public static final int tv_invUser = 2131363133;

    public static final int tv_isGif = 2131363134;

    public static final int tv_item = 2131363135;

    public static final int tv_item_name = 2131363136;

    public static final int tv_label = 2131363137;

    public static final int tv_like = 2131363138;

    public static final int tv_limit = 2131363139;

    public static final int tv_long_chart = 2131363140;

    public static final int tv_media_num = 2131363141;

    public static final int tv_message = 2131363142;

    public static final int tv_musicStatus = 2131363143;

    public static final int tv_musicTime = 2131363144;

    public static final int tv_musicTotal = 2131363145;

    public static final int tv_name = 2131363146;

    public static final int tv_nickname = 2131363147;

    public static final int tv_num = 2131363148;

    public static final int tv_orderAllPrice = 2131363149;

    public static final int tv_orderLocation = 2131363150;

    public static final int tv_orderPNumber = 2131363151;

    public static final int tv_orderPrice = 2131363152;

    public static final int tv_orderTime = 2131363153;

    public static final int tv_p1 = 2131363154;

    public static final int tv_p2 = 2131363155;

    public static final int tv_p3 = 2131363156;

    public static final int tv_pay = 2131363157;

    public static final int tv_payResult = 2131363158;

    public static final int tv_payResultEn = 2131363159;

    public static final int tv_photo = 2131363160;

    public static final int tv_photoNum = 2131363161;

    public static final int tv_price = 2131363162;

    public static final int tv_prompt = 2131363163;

    public static final int tv_prove = 2131363164;

    public static final int tv_pwd = 2131363165;

    public static final int tv_redBag = 2131363166;

    public static final int tv_redTips = 2131363167;

    public static final int tv_register_time = 2131363168;

    public static final int tv_result = 2131363169;

    public static final int tv_rules = 2131363170;

    public static final int tv_selected = 2131363171;

    public static final int tv_sendCode = 2131363172;

    public static final int tv_sex = 2131363173;

    public static final int tv_show = 2131363174;

    public static final int tv_sign = 2131363175;

    public static final int tv_skill = 2131363176;

    public static final int tv_sponsor_user_name = 2131363177;

    public static final int tv_sponsor_video_tag = 2131363178;

    public static final int tv_status = 2131363179;

    public static final int tv_subTitle = 2131363180;

    public static final int tv_tag = 2131363181;

    public static final int tv_text = 2131363182;

    public static final int tv_themeName = 2131363183;

    public static final int tv_time = 2131363184;

    public static final int tv_time_l = 2131363185;

    public static final int tv_tips = 2131363186;

    public static final int tv_tips_coin = 2131363187;

    public static final int tv_tips_yuan = 2131363188;

    public static final int tv_title = 2131363189;

    public static final int tv_title2 = 2131363190;

    public static final int tv_title3 = 2131363191;

    public static final int tv_title_2 = 2131363192;

    public static final int tv_title_tag = 2131363193;

    public static final int tv_total = 2131363194;

    public static final int tv_totalCoin = 2131363195;

    public static final int tv_type = 2131363196;

    public static final int tv_unit = 2131363197;

    public static final int tv_update_info = 2131363198;

    public static final int tv_user_name = 2131363199;

    public static final int tv_version = 2131363200;

    public static final int tv_video = 2131363201;

    public static final int tv_video_label = 2131363202;

    public static final int tv_vip = 2131363203;

    public static final int tv_vip_flag = 2131363204;

    public static final int tv_weight = 2131363205;

    public static final int tv_work = 2131363206;

    public static final int tv_yuan = 2131363207;

    public static final int tvs1 = 2131363208;

    public static final int tvs2 = 2131363209;

    public static final int tvs3 = 2131363210;

    public static final int tvs4 = 2131363211;

    public static final int ucrop = 2131363212;

    public static final int ucrop_frame = 2131363213;

    public static final int ucrop_photobox = 2131363214;

    public static final int unchecked = 2131363215;

    public static final int uniform = 2131363216;

    public static final int unlabeled = 2131363217;

    public static final int up = 2131363218;

    public static final int useLogo = 2131363219;

    public static final int userCenterFragment = 2131363220;

    public static final int user_group = 2131363221;

    public static final int user_name_tv = 2131363222;

    public static final int utvBottomIconView = 2131363223;

    public static final int utvLeftIconView = 2131363224;

    public static final int utvRightIconView = 2131363225;

    public static final int utvTopIconView = 2131363226;

    public static final int v1 = 2131363227;

    public static final int v2 = 2131363228;

    public static final int v3 = 2131363229;

    public static final int v4 = 2131363230;

    public static final int v5 = 2131363231;

    public static final int v6 = 2131363232;

    public static final int v_cursor_left = 2131363233;

    public static final int v_cursor_right = 2131363234;

    public static final int v_line = 2131363235;

    public static final int v_servers = 2131363236;

    public static final int v_step1 = 2131363237;

    public static final int v_step2 = 2131363238;

    public static final int v_step3 = 2131363239;

    public static final int v_vip = 2131363240;

    public static final int version_layout = 2131363241;

    public static final int version_textview = 2131363242;

    public static final int vertical = 2131363243;

    public static final int video = 2131363244;

    public static final int videoPlayer = 2131363245;

    public static final int videoTipsView = 2131363246;

    public static final int video_decoder_gl_surface_view = 2131363247;

    public static final int video_duration_tv = 2131363248;

    public static final int video_line = 2131363249;

    public static final int video_play_btn = 2131363250;

    public static final int video_play_preview = 2131363251;

    public static final int video_preview = 2131363252;

    public static final int video_view = 2131363253;

    public static final int viewBorder = 2131363254;

    public static final int viewClickMask = 2131363255;

    public static final int viewPager = 2131363256;

    public static final int view_Servers = 2131363257;

    public static final int view_count_tag = 2131363258;

    public static final int view_index_tag = 2131363259;

    public static final int view_line = 2131363260;

    public static final int view_offset_helper = 2131363261;

    public static final int view_overlay = 2131363262;

    public static final int view_servers = 2131363263;

    public static final int view_tag = 2131363264;

    public static final int view_tree_lifecycle_owner = 2131363265;

    public static final int view_tree_saved_state_registry_owner = 2131363266;

    public static final int view_tree_view_model_store_owner = 2131363267;

    public static final int view_vip = 2131363268;

    public static final int vip_flag = 2131363269;

    public static final int visible = 2131363270;

    public static final int visible_removing_fragment_view_tag = 2131363271;

    public static final int voice_input_switch = 2131363272;

    public static final int voice_recording_view = 2131363273;

    public static final int vp_month = 2131363274;

    public static final int vp_week = 2131363275;

    public static final int waveView = 2131363276;

    public static final int webFragment = 2131363277;

    public static final int webView = 2131363278;

    public static final int webView_report = 2131363279;

    public static final int weekGroup = 2131363280;

    public static final int when_playing = 2131363281;

    public static final int wide = 2131363282;

    public static final int withText = 2131363283;

    public static final int withinBounds = 2131363284;

    public static final int wrap = 2131363285;

    public static final int wrap_content = 2131363286;

    public static final int wrapper_controls = 2131363287;

    public static final int wrapper_reset_rotate = 2131363288;

    public static final int wrapper_rotate_by_angle = 2131363289;

    public static final int wrapper_states = 2131363290;

    public static final int year = 2131363291;

    public static final int zero_corner_chip = 2131363292;

    public static final int zoom = 2131363293;
  }
}
