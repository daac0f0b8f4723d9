/*
 * Holds 627 named int constants and nothing else: no methods and no mutable state. The values run
 * without gaps from 2131361792 at ALT to 2131362418 at wrap_content, and each is one more than the
 * field declared above it, so a field's value minus 2131361792 is its zero-based position. Every
 * field is static final with a literal initializer, which makes it a constant variable. javac
 * copies the number into calling classes, reading it does not initialize this class, and a changed
 * value reaches callers only after they are recompiled. Declaration order mostly follows the
 * character codes of the names.
 */
package app.resources;

/**
 * Being final, the class cannot be extended, so no subclass can declare fields that hide these
 * names. The values are distinct constant expressions, so any number of them can serve as case
 * labels in one switch without a duplicate-label compile error. Class.getDeclaredFields does not
 * promise declaration order, so code that lists these fields by reflection has to sort them by
 * value to recover the sequence.
 */
public final class ViewIds {
    /**
     * Capitalised names lead the list because uppercase letters (codes 65 to 90) sort before
     * lowercase ones (97 to 122). ALT holds the smallest value, 2131361792. The six capitalised
     * fields take 2131361792 to 2131361797, and SYM ends that run.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * accessibility_action_clickable_span is the first lowercase field, at 2131361798. That is
     * 2131361792 plus its position, 6.
     */
    public static final int accessibility_action_clickable_span = 2131361798;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 are numbered in the text order of their
     * suffixes, not their numeric order. _0 is 2131361799 and _1 is 2131361800, but then _10 to
     * _19 take 2131361801 to 2131361810, and _2 comes only at 2131361811. Adding the suffix to
     * 2131361799 therefore lands on the intended field only for suffixes 0 and 1; for suffix 2 it
     * gives 2131361801, which is the value of _10.
     */
    public static final int accessibility_custom_action_0 = 2131361799;
    public static final int accessibility_custom_action_1 = 2131361800;
    public static final int accessibility_custom_action_10 = 2131361801;
    public static final int accessibility_custom_action_11 = 2131361802;
    public static final int accessibility_custom_action_12 = 2131361803;
    public static final int accessibility_custom_action_13 = 2131361804;
    public static final int accessibility_custom_action_14 = 2131361805;
    public static final int accessibility_custom_action_15 = 2131361806;
    public static final int accessibility_custom_action_16 = 2131361807;
    public static final int accessibility_custom_action_17 = 2131361808;
    public static final int accessibility_custom_action_18 = 2131361809;
    public static final int accessibility_custom_action_19 = 2131361810;
    public static final int accessibility_custom_action_2 = 2131361811;
    public static final int accessibility_custom_action_20 = 2131361812;
    public static final int accessibility_custom_action_21 = 2131361813;
    public static final int accessibility_custom_action_22 = 2131361814;
    public static final int accessibility_custom_action_23 = 2131361815;
    public static final int accessibility_custom_action_24 = 2131361816;
    public static final int accessibility_custom_action_25 = 2131361817;
    public static final int accessibility_custom_action_26 = 2131361818;
    public static final int accessibility_custom_action_27 = 2131361819;
    public static final int accessibility_custom_action_28 = 2131361820;
    public static final int accessibility_custom_action_29 = 2131361821;
    /**
     * _3, at 2131361822, comes right after _29 and before _30, because the character 3 follows 2.
     * The suffixes 20 to 29 thus sit between _2 and _3 and take 2131361812 to 2131361821.
     */
    public static final int accessibility_custom_action_3 = 2131361822;
    public static final int accessibility_custom_action_30 = 2131361823;
    public static final int accessibility_custom_action_31 = 2131361824;
    public static final int accessibility_custom_action_4 = 2131361825;
    public static final int accessibility_custom_action_5 = 2131361826;
    public static final int accessibility_custom_action_6 = 2131361827;
    public static final int accessibility_custom_action_7 = 2131361828;
    public static final int accessibility_custom_action_8 = 2131361829;
    /**
     * _9 ends the series at 2131361830, which is 31 above _0 even though its suffix is 9. _31
     * itself holds 2131361824, between _30 and _4.
     */
    public static final int accessibility_custom_action_9 = 2131361830;
    /**
     * action0 precedes action_bar because the digit 0 (code 48) sorts below the underscore (code
     * 95). Names that continue a shared prefix with a digit therefore come before those that
     * continue it with an underscore.
     */
    public static final int action0 = 2131361831;
    public static final int action_bar = 2131361832;
    public static final int action_bar_activity_content = 2131361833;
    public static final int action_bar_container = 2131361834;
    public static final int action_bar_root = 2131361835;
    public static final int action_bar_spinner = 2131361836;
    public static final int action_bar_subtitle = 2131361837;
    public static final int action_bar_title = 2131361838;
    public static final int action_container = 2131361839;
    public static final int action_context_bar = 2131361840;
    public static final int action_divider = 2131361841;
    public static final int action_image = 2131361842;
    public static final int action_menu_divider = 2131361843;
    public static final int action_menu_presenter = 2131361844;
    public static final int action_mode_bar = 2131361845;
    public static final int action_mode_bar_stub = 2131361846;
    public static final int action_mode_close_button = 2131361847;
    public static final int action_text = 2131361848;
    /**
     * actions, at 2131361849, follows all the action_ fields because lowercase s (115) sorts above
     * the underscore (95). A name that extends a prefix with a letter can land after its
     * underscored siblings rather than beside the bare prefix.
     */
    public static final int actions = 2131361849;
    public static final int activity_chooser_view_content = 2131361850;
    /**
     * add precedes addLineInstruction because a name that is a prefix of another sorts first.
     * Their values, 2131361851 and 2131361852, differ by one like any adjacent pair.
     */
    public static final int add = 2131361851;
    public static final int addLineInstruction = 2131361852;
    public static final int adjust_height = 2131361853;
    public static final int adjust_width = 2131361854;
    public static final int alertTitle = 2131361855;
    public static final int all = 2131361856;
    public static final int always = 2131361857;
    public static final int appBar = 2131361858;
    public static final int appBarTitle = 2131361859;
    /**
     * askDoctorsButtonsLayout01 and 02 hold 2131361860 and 2131361861. Zero-padded suffixes keep
     * text order and numeric order in step, unlike the unpadded accessibility_custom_action
     * series.
     */
    public static final int askDoctorsButtonsLayout01 = 2131361860;
    public static final int askDoctorsButtonsLayout02 = 2131361861;
    public static final int async = 2131361862;
    public static final int authSettingLayout = 2131361863;
    public static final int auto = 2131361864;
    public static final int automatic = 2131361865;
    public static final int backButton = 2131361866;
    public static final int backErrorButton = 2131361867;
    public static final int backMailaddressIdButton = 2131361868;
    public static final int backMailaddressIdConfirmButton = 2131361869;
    public static final int backMailaddressWebButton = 2131361870;
    public static final int backPasswordIdButton = 2131361871;
    public static final int backPasswordWebButton = 2131361872;
    public static final int barrier = 2131361873;
    public static final int beginning = 2131361874;
    public static final int biometricConfirmContent = 2131361875;
    public static final int biometricLoginButton = 2131361876;
    public static final int biometricLoginButtonLayout = 2131361877;
    public static final int biometricSettingGuideText = 2131361878;
    public static final int blocking = 2131361879;
    public static final int bottom = 2131361880;
    public static final int btnLine = 2131361881;
    public static final int btnOpenFile = 2131361882;
    public static final int buttonPanel = 2131361883;
    public static final int button_mail_address_change = 2131361884;
    public static final int button_not_use_biometric = 2131361885;
    public static final int button_use_biometric = 2131361886;
    public static final int cancel_action = 2131361887;
    public static final int center = 2131361888;
    public static final int center_horizontal = 2131361889;
    public static final int center_vertical = 2131361890;
    public static final int chains = 2131361891;
    /**
     * Closely named fields can be far apart in value. changePasswordIdButton is 2131361896 while
     * resetPasswordButton is 2131362244, a gap of 348, because the distance tracks the declaration
     * position of the whole name.
     */
    public static final int changeMailaddressIdButton = 2131361892;
    public static final int changeMailaddressIdCompleteButton = 2131361893;
    public static final int changeMailaddressIdConfirmButton = 2131361894;
    public static final int changeMailaddressWebLink = 2131361895;
    public static final int changePasswordIdButton = 2131361896;
    public static final int changePasswordIdCompleteButton = 2131361897;
    public static final int changePasswordWebLink = 2131361898;
    public static final int checkbox = 2131361899;
    public static final int checked = 2131361900;
    public static final int chronometer = 2131361901;
    public static final int clip_horizontal = 2131361902;
    public static final int clip_vertical = 2131361903;
    public static final int closeButton = 2131361904;
    public static final int collapseActionView = 2131361905;
    public static final int confirmTermsContentTextView = 2131361906;
    public static final int container = 2131361907;
    public static final int content = 2131361908;
    public static final int contentPanel = 2131361909;
    public static final int coordinator = 2131361910;
    public static final int copyButton = 2131361911;
    public static final int currentMailaddressText1 = 2131361912;
    public static final int currentMailaddressText2 = 2131361913;
    public static final int currentPassToggle = 2131361914;
    public static final int currentPasswordText = 2131361915;
    public static final int custom = 2131361916;
    public static final int customPanel = 2131361917;
    public static final int dark = 2131361918;
    public static final int datePicker = 2131361919;
    public static final int decor_content_parent = 2131361920;
    public static final int default_activity_button = 2131361921;
    public static final int deleteButton = 2131361922;
    public static final int deleteSentMessageButton = 2131361923;
    public static final int demoCustomerIdEditText = 2131361924;
    public static final int demoCustomerIdPreviewTextView = 2131361925;
    public static final int demoCustomerIdSubmitButton = 2131361926;
    public static final int demoNameTextView = 2131361927;
    public static final int design_bottom_sheet = 2131361928;
    public static final int design_menu_item_action_area = 2131361929;
    public static final int design_menu_item_action_area_stub = 2131361930;
    public static final int design_menu_item_text = 2131361931;
    public static final int design_navigation_view = 2131361932;
    public static final int deviceChangeBiometricSettingGuideText = 2131361933;
    public static final int deviceChangeIdPasswordConfirmBackButton = 2131361934;
    public static final int deviceChangeIdPasswordConfirmButton = 2131361935;
    public static final int deviceChangeNameKanaEditText = 2131361936;
    public static final int deviceChangeTermsBackButton = 2131361937;
    public static final int deviceChangeTermsCheckbox = 2131361938;
    public static final int deviceChangeTermsCheckboxRelativeLayout = 2131361939;
    public static final int deviceChangeTermsContentScrollView = 2131361940;
    public static final int deviceChangeTermsContentTextView = 2131361941;
    /**
     * deviceChangeTermsNextButton at 2131361942 and registerTermsNextButton at 2131362222 are 280
     * apart. Any code that derives one field's value from another's by a fixed offset depends on
     * the exact declaration order, and that offset changes if a field is inserted between them.
     */
    public static final int deviceChangeTermsNextButton = 2131361942;
    public static final int deviceChangeUserInfoConfirmTitle = 2131361943;
    public static final int dialog_button = 2131361944;
    public static final int dialog_view = 2131361945;
    public static final int dimensions = 2131361946;
    public static final int direct = 2131361947;
    public static final int disableHome = 2131361948;
    public static final int dividerTop = 2131361949;
    public static final int downloadingTextView = 2131361950;
    public static final int edit_query = 2131361951;
    public static final int emptyHandlerList = 2131361952;
    public static final int end = 2131361953;
    public static final int end_padder = 2131361954;
    public static final int enterAlways = 2131361955;
    public static final int enterAlwaysCollapsed = 2131361956;
    public static final int errorContent = 2131361957;
    public static final int errorInfo = 2131361958;
    public static final int exitUntilCollapsed = 2131361959;
    public static final int expand_activities_button = 2131361960;
    public static final int expanded_menu = 2131361961;
    public static final int fill = 2131361962;
    public static final int fill_horizontal = 2131361963;
    public static final int fill_vertical = 2131361964;
    public static final int filled = 2131361965;
    public static final int fingerprint_description = 2131361966;
    public static final int fingerprint_error = 2131361967;
    public static final int fingerprint_icon = 2131361968;
    public static final int fingerprint_subtitle = 2131361969;
    public static final int fixed = 2131361970;
    public static final int footerMessageNumTextView = 2131361971;
    public static final int footerUnreadCalroviaTextView = 2131361972;
    public static final int footerView = 2131361973;
    public static final int forever = 2131361974;
    public static final int getOneTimePassword = 2131361975;
    public static final int ghost_view = 2131361976;
    public static final int gone = 2131361977;
    public static final int gotoInsuranceWorkSite = 2131361978;
    public static final int gotoLoginButton = 2131361979;
    public static final int group_divider = 2131361980;
    public static final int groups = 2131361981;
    /**
     * guideDot01 to guideDot03 take 2131361982 to 2131361984, three consecutive values, so a loop
     * from guideDot01 to guideDot03 inclusive visits exactly these three fields. The same holds
     * for icScene01 to icScene03 and for txtScene01 to txtScene03.
     */
    public static final int guideDot01 = 2131361982;
    public static final int guideDot02 = 2131361983;
    public static final int guideDot03 = 2131361984;
    public static final int guideImageView = 2131361985;
    public static final int guideLoginButton = 2131361986;
    public static final int guideRegisterButton = 2131361987;
    public static final int guideSkipTextView = 2131361988;
    public static final int guideViewPager = 2131361989;
    public static final int hardware = 2131361990;
    public static final int home = 2131361991;
    public static final int homeAsUp = 2131361992;
    public static final int homeButton = 2131361993;
    public static final int icArrTransparent = 2131361994;
    /**
     * icLicense, icPolicy, the three icScene fields and icTermService all precede icon at
     * 2131362001, because each capital letter after the ic prefix has a lower code than lowercase
     * o.
     */
    public static final int icLicense = 2131361995;
    public static final int icPolicy = 2131361996;
    public static final int icScene01 = 2131361997;
    public static final int icScene02 = 2131361998;
    public static final int icScene03 = 2131361999;
    public static final int icTermService = 2131362000;
    public static final int icon = 2131362001;
    public static final int icon_group = 2131362002;
    public static final int icon_only = 2131362003;
    public static final int idForgetLink = 2131362004;
    public static final int idLineImageView = 2131362005;
    public static final int idPwForgetLink = 2131362006;
    public static final int identificationContentTextView = 2131362007;
    public static final int identificationLinkTextView = 2131362008;
    public static final int identificationTitleTextView = 2131362009;
    public static final int ifRoom = 2131362010;
    public static final int image = 2131362011;
    public static final int imageView = 2131362012;
    /**
     * imageView11, 12, 13 and 18 hold four consecutive values, 2131362013 to 2131362016. The
     * missing suffixes 14 to 17 leave no gap, so the suffix cannot be turned into a value by
     * adding it to a base.
     */
    public static final int imageView11 = 2131362013;
    public static final int imageView12 = 2131362014;
    public static final int imageView13 = 2131362015;
    public static final int imageView18 = 2131362016;
    public static final int imgBiometricRegiser = 2131362017;
    public static final int imgError = 2131362018;
    public static final int imgErrorCode = 2131362019;
    public static final int imgErrorCurrentPassword = 2131362020;
    public static final int imgErrorWeb = 2131362021;
    public static final int info = 2131362022;
    public static final int informationDetailWebView = 2131362023;
    public static final int informationItemCountTextView = 2131362024;
    public static final int informationItemLinearLayout = 2131362025;
    public static final int informationNewImg = 2131362026;
    public static final int informationTimeTextView = 2131362027;
    public static final int invisible = 2131362028;
    public static final int invite_code_check_error_alert = 2131362029;
    public static final int italic = 2131362030;
    public static final int item_reload = 2131362031;
    public static final int item_touch_helper_previous_elevation = 2131362032;
    public static final int ivAvatar = 2131362033;
    public static final int ivBgConfirmContactDetail = 2131362034;
    public static final int ivBgItemHelp = 2131362035;
    public static final int ivBgItemLogout = 2131362036;
    public static final int ivBgItemProcedure = 2131362037;
    public static final int ivBgItemSetting = 2131362038;
    /**
     * ivBgItemMimeVel, at 2131362039, is declared after ivBgItemSetting even though M (77) sorts
     * before S (83). Values follow declaration position, not name order, so sorting these names
     * would not reproduce the sequence of values here.
     */
    public static final int ivBgItemMimeVel = 2131362039;
    public static final int ivItemHelp = 2131362040;
    public static final int ivItemHelpLinkIcon = 2131362041;
    public static final int ivItemLogout = 2131362042;
    public static final int ivItemMimeVel = 2131362043;
    public static final int ivLinkConfirmContactDetail = 2131362044;
    public static final int ivTopBanner = 2131362045;
    public static final int labeled = 2131362046;
    public static final int largeLabel = 2131362047;
    /**
     * The nine fields with a capital letter right after layout come first, from layoutAskDoctorTop
     * at 2131362048 to layoutSelectWebId at 2131362056. layout_error follows at 2131362057 because
     * every capital letter has a lower code than the underscore (95).
     */
    public static final int layoutAskDoctorTop = 2131362048;
    public static final int layoutButtonLineTop = 2131362049;
    public static final int layoutButtonMessageTop = 2131362050;
    public static final int layoutButtonRegisterLimitTop = 2131362051;
    public static final int layoutHelp = 2131362052;
    public static final int layoutNotBiometricConfirm = 2131362053;
    public static final int layoutResetWebIDPasswordLink = 2131362054;
    public static final int layoutSelectIvCode = 2131362055;
    public static final int layoutSelectWebId = 2131362056;
    public static final int layout_error = 2131362057;
    /**
     * The eleven layout_error_ fields, 2131362058 to 2131362068, are ordered by the text after
     * that prefix. The change_mailaddress entries lead, and reset_password_title_comfirm ends the
     * run.
     */
    public static final int layout_error_change_mailaddress_confirm_password = 2131362058;
    public static final int layout_error_change_mailaddress_new_password = 2131362059;
    public static final int layout_error_change_password_confirm_password = 2131362060;
    public static final int layout_error_change_password_new_password = 2131362061;
    public static final int layout_error_login_id = 2131362062;
    public static final int layout_error_register_id_password_password_confirm_title = 2131362063;
    public static final int layout_error_register_id_password_password_title = 2131362064;
    public static final int layout_error_register_id_password_title = 2131362065;
    public static final int layout_error_register_user_info_name_title = 2131362066;
    public static final int layout_error_reset_login_password = 2131362067;
    public static final int layout_error_reset_password_title_comfirm = 2131362068;
    /**
     * layout_messageArea, at 2131362069, comes after the whole layout_error_ run because m sorts
     * above e.
     */
    public static final int layout_messageArea = 2131362069;
    public static final int left = 2131362070;
    public static final int licenseContentTextView = 2131362071;
    public static final int lifeplanItemRelativeLayout = 2131362072;
    public static final int light = 2131362073;
    /**
     * line1 and line3 are consecutive at 2131362074 and 2131362075; the missing line2 leaves no
     * hole in the numbering.
     */
    public static final int line1 = 2131362074;
    public static final int line3 = 2131362075;
    public static final int lineAddTermsContentScrollView = 2131362076;
    public static final int lineAddTermsContentTextView = 2131362077;
    public static final int lineButton = 2131362078;
    public static final int lineCode = 2131362079;
    /**
     * The fourteen calroviaButton-to-calroviaRecyclerView fields, 2131362080 to 2131362093, are
     * declared between lineCode and listMode rather than among the other c names. Because
     * numbering follows position, lineCode is 2131362079 and listMode is 2131362094. Moving this
     * block would shift the value of every field between its current place and its new one.
     */
    public static final int calroviaButton = 2131362080;
    public static final int calroviaDetailBalanceButton = 2131362081;
    public static final int calroviaDetailFingerImageView = 2131362082;
    public static final int calroviaDetailFingerRelativeLayout = 2131362083;
    public static final int calroviaDetailLifePlanButton = 2131362084;
    public static final int calroviaDetailWebView = 2131362085;
    public static final int calroviaDetailYearInComeButton = 2131362086;
    public static final int calroviaItemBubble = 2131362087;
    public static final int calroviaItemCountTextView = 2131362088;
    public static final int calroviaItemGraphImageView = 2131362089;
    public static final int calroviaItemImageView = 2131362090;
    public static final int calroviaItemTimeTextView = 2131362091;
    public static final int calroviaNoData = 2131362092;
    public static final int calroviaRecyclerView = 2131362093;
    /**
     * listMode resumes name order at 2131362094, directly after the calrovia block and 302 above
     * ALT.
     */
    public static final int listMode = 2131362094;
    public static final int list_item = 2131362095;
    public static final int llItem = 2131362096;
    public static final int llNoData = 2131362097;
    public static final int llShareFile = 2131362098;
    public static final int llUnReadCount = 2131362099;
    public static final int loadingProgressBar = 2131362100;
    /**
     * loginButton, at 2131362101, is 309 above ALT, which matches its zero-based position.
     * Subtracting 2131361792 from a value gives a field's place in the list, and adding a place
     * back gives its value.
     */
    public static final int loginButton = 2131362101;
    public static final int loginHelp = 2131362102;
    public static final int loginSaveCheckBox = 2131362103;
    public static final int loginSaveCheckboxLabel = 2131362104;
    public static final int lottie_layer_name = 2131362105;
    public static final int mailLineImageView = 2131362106;
    public static final int mailaddressSettingLayout = 2131362107;
    public static final int masked = 2131362108;
    public static final int media_actions = 2131362109;
    public static final int message = 2131362110;
    public static final int messageFooter = 2131362111;
    public static final int messageLayout = 2131362112;
    public static final int messageList = 2131362113;
    public static final int messageListRefreshLayout = 2131362114;
    public static final int messengerAbsenceCloseButton = 2131362115;
    public static final int messengerAbsenceContentTextView = 2131362116;
    public static final int messengerButton = 2131362117;
    public static final int middle = 2131362118;
    public static final int mini = 2131362119;
    public static final int mtrl_child_content_container = 2131362120;
    public static final int mtrl_internal_children_alpha_tag = 2131362121;
    public static final int multiply = 2131362122;
    public static final int myDeletedMessageItemText = 2131362123;
    /**
     * myMesssageItemFileContent1 to 4 take 2131362124 to 2131362127. With single-digit suffixes,
     * text order and numeric order agree, so here the value is 2131362123 plus the suffix.
     */
    public static final int myMesssageItemFileContent1 = 2131362124;
    public static final int myMesssageItemFileContent2 = 2131362125;
    public static final int myMesssageItemFileContent3 = 2131362126;
    public static final int myMesssageItemFileContent4 = 2131362127;
    public static final int myMesssageItemFileIcon = 2131362128;
    public static final int myMesssageItemFileIconText = 2131362129;
    public static final int myMesssageItemFileName = 2131362130;
    public static final int myMesssageItemText = 2131362131;
    public static final int navigation_header_container = 2131362132;
    public static final int never = 2131362133;
    public static final int newMailaddressConfirmText = 2131362134;
    public static final int newMailaddressText1 = 2131362135;
    public static final int newMailaddressText2 = 2131362136;
    public static final int newPassConfirmToggle = 2131362137;
    public static final int newPassToggle = 2131362138;
    public static final int newPasswordConfirmText = 2131362139;
    public static final int newPasswordText = 2131362140;
    public static final int nextButton = 2131362141;
    public static final int nonLineCooperation = 2131362142;
    public static final int none = 2131362143;
    public static final int normal = 2131362144;
    public static final int notificationSettingLayout = 2131362145;
    public static final int notification_background = 2131362146;
    public static final int notification_main_column = 2131362147;
    public static final int notification_main_column_container = 2131362148;
    public static final int off = 2131362149;
    public static final int on = 2131362150;
    public static final int oneTimeBackButton = 2131362151;
    /**
     * oneTimePasswordEditText comes before oneTimePwdEditText because a (97) sorts below w (119).
     * oneTime_password_authentication_error_alert follows oneTimePwdErrorTextView because P (80)
     * sorts below the underscore.
     */
    public static final int oneTimePasswordEditText = 2131362152;
    public static final int oneTimePwdEditText = 2131362153;
    public static final int oneTimePwdErrorTextView = 2131362154;
    public static final int oneTime_password_authentication_error_alert = 2131362155;
    public static final int openProcedureLayout = 2131362156;
    public static final int otherButton = 2131362157;
    public static final int otherShareFileImageView = 2131362158;
    public static final int outSideLayout = 2131362159;
    public static final int outline = 2131362160;
    public static final int packed = 2131362161;
    public static final int parallax = 2131362162;
    public static final int parent = 2131362163;
    public static final int parentPanel = 2131362164;
    public static final int parent_matrix = 2131362165;
    public static final int passConfirmToggle = 2131362166;
    public static final int passToggle = 2131362167;
    public static final int passToggleRegisterPass = 2131362168;
    /**
     * passwordCheckerProgressBar at 2131362169, registerPasswordCheckerProgressBar at 2131362213
     * and resettingPasswordCheckerProgressBar at 2131362247 share a suffix but sit 44 and then 34
     * apart, each placed by its leading word.
     */
    public static final int passwordCheckerProgressBar = 2131362169;
    public static final int passwordCheckerScoreText = 2131362170;
    public static final int passwordForgetLink = 2131362171;
    public static final int passwordIconToggle = 2131362172;
    public static final int passwordSettingLayout = 2131362173;
    public static final int pdfErrorLayout = 2131362174;
    public static final int percent = 2131362175;
    public static final int pin = 2131362176;
    public static final int popupBackgroundView = 2131362177;
    public static final int popupCancelButton = 2131362178;
    public static final int popupHoldingMessageFailedSend = 2131362179;
    public static final int popupHoldingMessageResend = 2131362180;
    public static final int popupHoldingMessageResendLongClick = 2131362181;
    public static final int popupHoldingMessageSent = 2131362182;
    public static final int popupHoldingOtherMessageSent = 2131362183;
    public static final int progress_circular = 2131362184;
    public static final int progress_horizontal = 2131362185;
    public static final int radio = 2131362186;
    public static final int rcvContact = 2131362187;
    public static final int rcvLinePerson = 2131362188;
    public static final int readText = 2131362189;
    /**
     * The register-prefixed fields form one unbroken run of 48 values, from registerButton at
     * 2131362190 to registerWebIdTitleTextView at 2131362237, with registerIdentification entries
     * ordered by the text after that prefix.
     */
    public static final int registerButton = 2131362190;
    public static final int registerFirstLoginTextView = 2131362191;
    public static final int registerFirstRegisterButton = 2131362192;
    public static final int registerIdPasswordBackButton = 2131362193;
    public static final int registerIdPasswordConfirmBackButton = 2131362194;
    public static final int registerIdPasswordConfirmButton = 2131362195;
    public static final int registerIdText = 2131362196;
    public static final int registerIdentificationBackButton = 2131362197;
    public static final int registerIdentificationCodeArea = 2131362198;
    public static final int registerIdentificationInviteEditText = 2131362199;
    public static final int registerIdentificationInviteTipsImageView = 2131362200;
    public static final int registerIdentificationInviteTitleTextView = 2131362201;
    public static final int registerIdentificationIvCodeArea = 2131362202;
    public static final int registerIdentificationIvCodeRadioButton = 2131362203;
    public static final int registerIdentificationNextButton = 2131362204;
    public static final int registerIdentificationWebIdArea = 2131362205;
    public static final int registerIdentificationWebRadioButton = 2131362206;
    public static final int registerIdentificationWebServiceIdEditText = 2131362207;
    public static final int registerIdentificationWebServicePwdEditText = 2131362208;
    public static final int registerIdentificationWebserviceForgetTextView = 2131362209;
    public static final int registerIdentificationWebserviceTipsImageView = 2131362210;
    public static final int registerLoginIdEditText = 2131362211;
    public static final int registerNameKanaEditText = 2131362212;
    public static final int registerPasswordCheckerProgressBar = 2131362213;
    public static final int registerPasswordCheckerScoreText = 2131362214;
    public static final int registerPasswordConfirmText = 2131362215;
    public static final int registerPasswordText = 2131362216;
    public static final int registerTermsBackButton = 2131362217;
    public static final int registerTermsCheckbox = 2131362218;
    public static final int registerTermsCheckboxRelativeLayout = 2131362219;
    public static final int registerTermsContentScrollView = 2131362220;
    public static final int registerTermsContentTextView = 2131362221;
    public static final int registerTermsNextButton = 2131362222;
    public static final int registerTermsTextView = 2131362223;
    public static final int registerUserInfoBackButton = 2131362224;
    public static final int registerUserInfoConfirmButton = 2131362225;
    public static final int registerUserInfoConfirmIdContent = 2131362226;
    public static final int registerUserInfoConfirmIdRelativeLayout = 2131362227;
    public static final int registerUserInfoConfirmKanaNameContent = 2131362228;
    public static final int registerUserInfoConfirmMailContent = 2131362229;
    public static final int registerUserInfoConfirmName = 2131362230;
    public static final int registerUserInfoConfirmNameContent = 2131362231;
    public static final int registerUserInfoConfirmPCMailContent = 2131362232;
    public static final int registerUserInfoConfirmPasswordContent = 2131362233;
    public static final int registerUserInfoConfirmPasswordRelativeLayout = 2131362234;
    public static final int registerUserInfoIdSet = 2131362235;
    public static final int registerUserInfoPasswordSet = 2131362236;
    public static final int registerWebIdTitleTextView = 2131362237;
    public static final int reissuePasswordAppLayout = 2131362238;
    public static final int reissuePasswordBackButton = 2131362239;
    public static final int reissuePasswordWebLayout = 2131362240;
    public static final int resendButton = 2131362241;
    public static final int resendIconButton = 2131362242;
    public static final int resetOneTimePwdErrorTextView = 2131362243;
    public static final int resetPasswordButton = 2131362244;
    public static final int resetPasswordConfirmText = 2131362245;
    /**
     * reset_password_message follows resetPasswordConfirmText because the underscore sorts after
     * capital P. snake_case and camelCase names that share a prefix are split by that rule.
     */
    public static final int reset_password_message = 2131362246;
    public static final int resettingPasswordCheckerProgressBar = 2131362247;
    public static final int resettingPasswordCheckerScoreText = 2131362248;
    public static final int resettingPasswordText = 2131362249;
    public static final int restart = 2131362250;
    public static final int reverse = 2131362251;
    public static final int right = 2131362252;
    public static final int right_icon = 2131362253;
    public static final int right_side = 2131362254;
    public static final int rootView = 2131362255;
    public static final int save_image_matrix = 2131362256;
    public static final int save_non_transition_alpha = 2131362257;
    public static final int save_scale_type = 2131362258;
    public static final int screen = 2131362259;
    public static final int scroll = 2131362260;
    public static final int scrollIndicatorDown = 2131362261;
    public static final int scrollIndicatorUp = 2131362262;
    public static final int scrollView = 2131362263;
    public static final int scrollable = 2131362264;
    /**
     * The ten search_ fields occupy 2131362265 to 2131362274 with no other field between them.
     */
    public static final int search_badge = 2131362265;
    public static final int search_bar = 2131362266;
    public static final int search_button = 2131362267;
    public static final int search_close_btn = 2131362268;
    public static final int search_edit_frame = 2131362269;
    public static final int search_go_btn = 2131362270;
    public static final int search_mag_icon = 2131362271;
    public static final int search_plate = 2131362272;
    public static final int search_src_text = 2131362273;
    public static final int search_voice_btn = 2131362274;
    public static final int select_dialog_listview = 2131362275;
    public static final int selected = 2131362276;
    public static final int sendButton = 2131362277;
    public static final int sendingText = 2131362278;
    public static final int sharedFileOtherMessage = 2131362279;
    public static final int sharedFileOtherMessageContent = 2131362280;
    public static final int sharedFilePdfViewer = 2131362281;
    public static final int shortcut = 2131362282;
    public static final int showCustom = 2131362283;
    public static final int showHome = 2131362284;
    public static final int showTitle = 2131362285;
    public static final int smallLabel = 2131362286;
    public static final int snackbar_action = 2131362287;
    public static final int snackbar_text = 2131362288;
    public static final int snap = 2131362289;
    public static final int snapMargins = 2131362290;
    public static final int software = 2131362291;
    public static final int spaceBiometricRegister = 2131362292;
    public static final int spaceRegister = 2131362293;
    public static final int spacer = 2131362294;
    public static final int split_action_bar = 2131362295;
    public static final int spread = 2131362296;
    public static final int spread_inside = 2131362297;
    public static final int src_atop = 2131362298;
    public static final int src_in = 2131362299;
    public static final int src_over = 2131362300;
    public static final int standard = 2131362301;
    public static final int start = 2131362302;
    public static final int status_bar_latest_event_content = 2131362303;
    public static final int stretch = 2131362304;
    public static final int submenuarrow = 2131362305;
    public static final int submit_area = 2131362306;
    public static final int switch_receive_together = 2131362307;
    public static final int switch_use_biometric = 2131362308;
    public static final int symbol_description = 2131362309;
    public static final int tabMode = 2131362310;
    /**
     * The eight tag_ fields run from 2131362311 to 2131362318, and the five transition_ fields run
     * from 2131362363 to 2131362367. Both groups are numbered by position like the rest of the
     * class.
     */
    public static final int tag_accessibility_actions = 2131362311;
    public static final int tag_accessibility_clickable_spans = 2131362312;
    public static final int tag_accessibility_heading = 2131362313;
    public static final int tag_accessibility_pane_title = 2131362314;
    public static final int tag_screen_reader_focusable = 2131362315;
    public static final int tag_transition_group = 2131362316;
    public static final int tag_unhandled_key_event_manager = 2131362317;
    public static final int tag_unhandled_key_listeners = 2131362318;
    public static final int termsCheckbox = 2131362319;
    public static final int termsCheckboxLabel = 2131362320;
    public static final int termsCheckboxLayout = 2131362321;
    public static final int termsLayout = 2131362322;
    public static final int text = 2131362323;
    public static final int text2 = 2131362324;
    public static final int textSpacerNoButtons = 2131362325;
    public static final int textSpacerNoTitle = 2131362326;
    public static final int textStart = 2131362327;
    public static final int textView = 2131362328;
    /**
     * textView10 is 2131362329, and textView22 to textView28 follow it. textView7 and textView8
     * come last, at 2131362336 and 2131362337, because text order compares the first digits 1 and
     * 2 before 7 and 8. The bare textView precedes them all at 2131362328 as their shared prefix.
     */
    public static final int textView10 = 2131362329;
    public static final int textView22 = 2131362330;
    public static final int textView23 = 2131362331;
    public static final int textView24 = 2131362332;
    public static final int textView25 = 2131362333;
    public static final int textView27 = 2131362334;
    public static final int textView28 = 2131362335;
    public static final int textView7 = 2131362336;
    public static final int textView8 = 2131362337;
    public static final int textViewMessage = 2131362338;
    public static final int textViewTitle = 2131362339;
    public static final int text_input_password_toggle = 2131362340;
    public static final int textinput_counter = 2131362341;
    public static final int textinput_error = 2131362342;
    public static final int textinput_helper_text = 2131362343;
    public static final int time = 2131362344;
    public static final int title = 2131362345;
    public static final int titleDividerNoCustom = 2131362346;
    public static final int title_template = 2131362347;
    public static final int toolBar = 2131362348;
    public static final int top = 2131362349;
    public static final int topButton = 2131362350;
    public static final int topInformationRecyclerView = 2131362351;
    public static final int topPanel = 2131362352;
    public static final int topicButton = 2131362353;
    public static final int topicDetailText = 2131362354;
    public static final int topicItemLayout = 2131362355;
    public static final int topicNoData = 2131362356;
    public static final int topicRecyclerView = 2131362357;
    public static final int topicThumbnail = 2131362358;
    public static final int topicThumbnailDescription = 2131362359;
    public static final int topicThumbnailProgressBar = 2131362360;
    public static final int topicTitleText = 2131362361;
    public static final int touch_outside = 2131362362;
    public static final int transition_current_scene = 2131362363;
    public static final int transition_layout_save = 2131362364;
    public static final int transition_position = 2131362365;
    public static final int transition_scene_layoutid_cache = 2131362366;
    public static final int transition_transform = 2131362367;
    public static final int tvConfirmContactDetailSubTitle = 2131362368;
    public static final int tvConfirmContactDetailTitle = 2131362369;
    public static final int tvError = 2131362370;
    public static final int tvLastLogin = 2131362371;
    public static final int tvLatestMessage = 2131362372;
    public static final int tvLicense = 2131362373;
    public static final int tvLineRegistered = 2131362374;
    public static final int tvManagerName = 2131362375;
    public static final int tvName = 2131362376;
    public static final int tvPolicy = 2131362377;
    public static final int tvTermService = 2131362378;
    public static final int tvTimeReceive = 2131362379;
    public static final int tvTitleItemProcedure = 2131362380;
    public static final int tvUnReadCount = 2131362381;
    public static final int tvValidDate = 2131362382;
    public static final int tvVersion = 2131362383;
    /**
     * tv_setting_password_current_password_title, at 2131362384, follows tvVersion because capital
     * V (86) sorts below the underscore (95).
     */
    public static final int tv_setting_password_current_password_title = 2131362384;
    public static final int txtMessage = 2131362385;
    public static final int txtMyMessage = 2131362386;
    public static final int txtMyMessageTale = 2131362387;
    public static final int txtMyMessageTime = 2131362388;
    public static final int txtOtherMessage = 2131362389;
    public static final int txtOtherMessageTime = 2131362390;
    public static final int txtScene01 = 2131362391;
    public static final int txtScene02 = 2131362392;
    public static final int txtScene03 = 2131362393;
    public static final int txtTitleTopActivity = 2131362394;
    public static final int txtUserNameTop = 2131362395;
    public static final int unchecked = 2131362396;
    public static final int uniform = 2131362397;
    public static final int unlabeled = 2131362398;
    public static final int up = 2131362399;
    public static final int usageContractBackButton = 2131362400;
    public static final int usageContractCheckbox = 2131362401;
    public static final int usageContractNextButton = 2131362402;
    public static final int useLogo = 2131362403;
    public static final int userIdInputText = 2131362404;
    public static final int userPasswordInputText = 2131362405;
    public static final int user_info_check_error_alert = 2131362406;
    public static final int viewDeviceChangeBiometric = 2131362407;
    public static final int view_offset_helper = 2131362408;
    /**
     * visible, at 2131362409, is 381 above invisible at 2131362028, because the in prefix moves
     * that name far earlier in the sequence.
     */
    public static final int visible = 2131362409;
    public static final int webIdErrorBackButton = 2131362410;
    public static final int webSite = 2131362411;
    public static final int webView = 2131362412;
    public static final int web_page_link = 2131362413;
    public static final int web_page_link_tv = 2131362414;
    public static final int wide = 2131362415;
    public static final int withText = 2131362416;
    /**
     * wrap precedes wrap_content by the prefix rule: a name that is the start of a longer one
     * sorts first.
     */
    public static final int wrap = 2131362417;
    /**
     * wrap_content closes the class with the highest value, 2131362418. That is 626 above ALT and
     * 16121229 below Integer.MAX_VALUE, so the difference between any two fields lies between -626
     * and 626 and cannot overflow an int.
     */
    public static final int wrap_content = 2131362418;
}
