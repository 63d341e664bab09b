/*
 * Defines 665 named int constants that other code reads by name rather than by raw number. The
 * class holds only public static final int fields with literal values, no methods and no mutable
 * state, so no setup or call order is needed before a value is read. Names appear in
 * character-code order, and the values rise strictly in that same order, so no two names share a
 * value. The values span 2131361793 to 2131363838, a range of 2046 numbers, so roughly two thirds
 * of the numbers in that range have no name here.
 */
package app.databinding.generated;

/**
 * Being abstract with no abstract members, the class cannot be created with new, yet the
 * compiler-supplied no-argument constructor still lets a subclass exist, and a subclass inherits
 * every constant. Each field is a constant variable under Java rules, so javac copies its literal
 * into any class that refers to it; changing a number here leaves already compiled callers holding
 * the old number until they are recompiled as well.
 */
public abstract class ViewIds {
  /**
   * Smallest value in the class. Because every value is a distinct compile-time constant, any set
   * of these names can serve as case labels in one switch without a duplicate-label error. The
   * eight upper-case names come first because upper-case letters have lower character codes than
   * lower-case ones.
   */
  public static final int BOTTOM_END = 2131361793;

  /**
   * One above BOTTOM_END because the two names first differ after the underscore, where E sorts
   * before S.
   */
  public static final int BOTTOM_START = 2131361794;

  /**
   * The value jumps from 2131361794 to 2131361798, so the three numbers between have no name in
   * this class; gaps like this recur throughout, and the code gives them no meaning.
   */
  public static final int NO_DEBUG = 2131361798;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold the consecutive values 2131361800, 2131361801 and
   * 2131361802, in the alphabetical order of their suffixes.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  /**
   * Sorts after SHOW_PATH because the letter after SHOW_P is R here and A there.
   */
  public static final int SHOW_PROGRESS = 2131361802;

  /**
   * 2131361803 is skipped between SHOW_PROGRESS and this name.
   */
  public static final int TOP_END = 2131361804;

  /**
   * Last upper-case name; the first lower-case name takes the very next value, 2131361806, so the
   * change of case leaves no gap.
   */
  public static final int TOP_START = 2131361805;

  public static final int accelerate = 2131361806;

  /**
   * Sorts before the custom action names because, after the shared accessibility_ prefix, the a of
   * action comes before the c of custom.
   */
  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * accessibility_custom_action_0 through _31 fill the 32 consecutive values 2131361808 to
   * 2131361839, but in text order of the suffix, not numeric order, so a value cannot be found by
   * adding the suffix to a base.
   */
  public static final int accessibility_custom_action_0 = 2131361808;

  public static final int accessibility_custom_action_1 = 2131361809;

  /**
   * _10 is 2131361810, third in the run, because the text 10 sorts right after 1 and before 2;
   * numeric order would have put it at 2131361818.
   */
  public static final int accessibility_custom_action_10 = 2131361810;

  public static final int accessibility_custom_action_11 = 2131361811;

  public static final int accessibility_custom_action_12 = 2131361812;

  public static final int accessibility_custom_action_13 = 2131361813;

  public static final int accessibility_custom_action_14 = 2131361814;

  public static final int accessibility_custom_action_15 = 2131361815;

  public static final int accessibility_custom_action_16 = 2131361816;

  public static final int accessibility_custom_action_17 = 2131361817;

  public static final int accessibility_custom_action_18 = 2131361818;

  /**
   * _19 ends the group of two-digit suffixes starting with 1, at 2131361819; with _0, _1 and _10
   * to _19, twelve names precede _2.
   */
  public static final int accessibility_custom_action_19 = 2131361819;

  /**
   * _2 is 2131361820, twelve above _0 at 2131361808, because the twelve suffixes 0, 1 and 10
   * through 19 sort before it.
   */
  public static final int accessibility_custom_action_2 = 2131361820;

  /**
   * _20 through _29 follow _2 with 2131361821 to 2131361830, again grouped by their first digit.
   */
  public static final int accessibility_custom_action_20 = 2131361821;

  public static final int accessibility_custom_action_21 = 2131361822;

  public static final int accessibility_custom_action_22 = 2131361823;

  public static final int accessibility_custom_action_23 = 2131361824;

  public static final int accessibility_custom_action_24 = 2131361825;

  public static final int accessibility_custom_action_25 = 2131361826;

  public static final int accessibility_custom_action_26 = 2131361827;

  public static final int accessibility_custom_action_27 = 2131361828;

  public static final int accessibility_custom_action_28 = 2131361829;

  public static final int accessibility_custom_action_29 = 2131361830;

  /**
   * _3 is 2131361831: the 23 names before it in this run are 0, 1, 10 to 19, 2 and 20 to 29, and
   * 2131361808 plus 23 gives 2131361831.
   */
  public static final int accessibility_custom_action_3 = 2131361831;

  /**
   * _30 and _31 take 2131361832 and 2131361833, which is why _4 lands at 2131361834 rather than
   * just after _3.
   */
  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  /**
   * _9 closes the run at 2131361839, offset 31 from 2131361808; only the suffixes 0 and 1 equal
   * their offset from that base, so every other suffix in the run differs from its position.
   */
  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * Four unnamed values, 2131361840 to 2131361843, precede this one; it sorts before actionDown
   * because the digit 0 has a lower code than the letter D.
   */
  public static final int action0 = 2131361844;

  /**
   * actionDown at 2131361845 precedes actionDownUp at 2131361846 because a name that is a prefix
   * of another sorts first; actionUp follows at 2131361847.
   */
  public static final int actionDown = 2131361845;

  public static final int actionDownUp = 2131361846;

  public static final int actionUp = 2131361847;

  /**
   * Six values, 2131361848 to 2131361853, are skipped; the underscore's code, 95, is above every
   * upper-case letter, so the action_ names follow actionUp rather than preceding it.
   */
  public static final int action_bar = 2131361854;

  /**
   * action_bar and its six suffixed forms occupy the seven consecutive values 2131361854 to
   * 2131361860.
   */
  public static final int action_bar_activity_content = 2131361855;

  public static final int action_bar_container = 2131361856;

  public static final int action_bar_root = 2131361857;

  public static final int action_bar_spinner = 2131361858;

  public static final int action_bar_subtitle = 2131361859;

  public static final int action_bar_title = 2131361860;

  /**
   * Eighteen unnamed values, 2131361861 to 2131361878, lie between action_bar_title and this name.
   */
  public static final int action_container = 2131361879;

  public static final int action_context_bar = 2131361880;

  public static final int action_display_loading_dialog = 2131361884;

  public static final int action_divider = 2131361885;

  public static final int action_image = 2131361890;

  public static final int action_menu_divider = 2131361893;

  public static final int action_menu_presenter = 2131361894;

  public static final int action_mode_bar = 2131361896;

  public static final int action_mode_bar_stub = 2131361897;

  public static final int action_mode_close_button = 2131361898;

  /**
   * Last of the action_ names at 2131361920; actions follows at 2131361935 because s (115) sorts
   * above the underscore (95).
   */
  public static final int action_text = 2131361920;

  public static final int actions = 2131361935;

  public static final int activity_chooser_view_content = 2131361936;

  public static final int add = 2131361937;

  public static final int alertTitle = 2131361942;

  public static final int aligned = 2131361943;

  public static final int allStates = 2131361945;

  public static final int always = 2131361946;

  public static final int androidx_compose_ui_view_composition_context = 2131361953;

  /**
   * animateToEnd and animateToStart sit at 2131361955 and 2131361956, End before Start.
   */
  public static final int animateToEnd = 2131361955;

  public static final int animateToStart = 2131361956;

  public static final int antiClockwise = 2131361961;

  public static final int anticipate = 2131361962;

  public static final int arc = 2131361964;

  public static final int asConfigured = 2131361967;

  public static final int async = 2131361969;

  /**
   * auto through automatic take 2131361971 to 2131361975; auto is a prefix of the next three and
   * comes first, and autoComplete precedes its ToEnd and ToStart forms for the same reason.
   */
  public static final int auto = 2131361971;

  public static final int autoComplete = 2131361972;

  public static final int autoCompleteToEnd = 2131361973;

  public static final int autoCompleteToStart = 2131361974;

  public static final int automatic = 2131361975;

  public static final int baseline = 2131361982;

  public static final int bestChoice = 2131361985;

  /**
   * Referring code must use this identifier with exactly these letters; its value 2131361989 sits
   * between automatic-era names and blocking at 2131361990.
   */
  public static final int bindingcollectiondapter_list_id = 2131361989;

  public static final int blocking = 2131361990;

  public static final int bottom = 2131361993;

  /**
   * The three bottom_sheet_header_ names take 2131361998, 2131361999 and 2131362000 in a row;
   * bottomsheet follows at 2131362002 because the underscore sorts below lower-case s.
   */
  public static final int bottom_sheet_header_container = 2131361998;

  public static final int bottom_sheet_header_drag_icon = 2131361999;

  public static final int bottom_sheet_header_title = 2131362000;

  public static final int bottomsheet = 2131362002;

  public static final int bounce = 2131362005;

  public static final int boxed_text_error = 2131362010;

  public static final int boxed_text_input = 2131362011;

  public static final int boxed_text_input_layout = 2131362012;

  /**
   * The five browser_actions_ names hold 2131362016 to 2131362020 without gaps, header_text first,
   * then the three menu_item names, and menu_view last.
   */
  public static final int browser_actions_header_text = 2131362016;

  public static final int browser_actions_menu_item_icon = 2131362017;

  public static final int browser_actions_menu_item_text = 2131362018;

  public static final int browser_actions_menu_items = 2131362019;

  public static final int browser_actions_menu_view = 2131362020;

  /**
   * Follows a gap of 41 unnamed values after browser_actions_menu_view at 2131362020.
   */
  public static final int btn_get_certificate = 2131362062;

  public static final int btn_ok = 2131362071;

  public static final int buttonPanel = 2131362105;

  public static final int callMeasure = 2131362116;

  public static final int cancel_action = 2131362147;

  public static final int cancel_button = 2131362148;

  public static final int carryVelocity = 2131362162;

  /**
   * center, centerCrop and centerInside take 2131362166 to 2131362168: the bare prefix first, then
   * C before I.
   */
  public static final int center = 2131362166;

  public static final int centerCrop = 2131362167;

  public static final int centerInside = 2131362168;

  public static final int chain = 2131362186;

  /**
   * One above chain at 2131362186, since a name that is a prefix of another sorts ahead of it.
   */
  public static final int chain2 = 2131362187;

  public static final int checkbox = 2131362193;

  public static final int checked = 2131362198;

  public static final int chronometer = 2131362199;

  public static final int circle_center = 2131362200;

  public static final int clear_text = 2131362208;

  public static final int clockwise = 2131362211;

  public static final int closest = 2131362213;

  public static final int coil_request_manager = 2131362215;

  public static final int column = 2131362217;

  /**
   * One above column at 2131362217; the underscore suffix keeps the pair adjacent.
   */
  public static final int column_reverse = 2131362218;

  /**
   * The component_ names fill eighteen consecutive values, 2131362237 to 2131362254, grouped by
   * the word after the prefix: check_box, email, free_form, info, phone_code, then phone.
   */
  public static final int component_check_box_selector = 2131362237;

  public static final int component_check_box_text = 2131362238;

  public static final int component_email_error = 2131362239;

  public static final int component_email_input_label = 2131362240;

  public static final int component_email_input_layout = 2131362241;

  public static final int component_email_text_input = 2131362242;

  public static final int component_free_form_error = 2131362243;

  public static final int component_free_form_input_label = 2131362244;

  public static final int component_free_form_input_layout = 2131362245;

  public static final int component_free_form_text_input = 2131362246;

  public static final int component_info_text = 2131362247;

  public static final int component_phone_code_error = 2131362248;

  public static final int component_phone_code_input_layout = 2131362249;

  public static final int component_phone_code_text_input = 2131362250;

  public static final int component_phone_error = 2131362251;

  public static final int component_phone_input_label = 2131362252;

  public static final int component_phone_input_layout = 2131362253;

  public static final int component_phone_text_input = 2131362254;

  /**
   * After component_phone_text_input at 2131362254 the next eight values are unnamed;
   * compose_view_saveable_id_tag sorts before compress because o comes before r after comp.
   */
  public static final int compose_view_saveable_id_tag = 2131362263;

  public static final int compress = 2131362264;

  public static final int confirm_button = 2131362265;

  public static final int constraint = 2131362284;

  public static final int consume_window_insets_tag = 2131362285;

  /**
   * container at 2131362286 precedes its suffixed forms at 2131362298, 2131362310 and 2131362311,
   * with gaps between the first three.
   */
  public static final int container = 2131362286;

  public static final int container_dumb_link = 2131362298;

  public static final int container_image_one_button = 2131362310;

  public static final int container_loading = 2131362311;

  /**
   * content at 2131362330 and contentPanel at 2131362332 are separated by one unnamed value.
   */
  public static final int content = 2131362330;

  public static final int contentPanel = 2131362332;

  public static final int contiguous = 2131362334;

  public static final int continuousVelocity = 2131362336;

  public static final int coordinator = 2131362337;

  public static final int cos = 2131362339;

  public static final int counterclockwise = 2131362340;

  public static final int cradle = 2131362349;

  public static final int currentState = 2131362351;

  public static final int custom = 2131362352;

  public static final int customPanel = 2131362354;

  public static final int cut = 2131362355;

  /**
   * Sits one below date_picker_actions at 2131362397 because the fourth letters compare a before
   * e.
   */
  public static final int dataBinding = 2131362396;

  public static final int date_picker_actions = 2131362397;

  /**
   * decelerate, decelerateAndComplete, decor_content_parent and default_activity_button take
   * 2131362398 to 2131362401, ordered by the letters after dec and de.
   */
  public static final int decelerate = 2131362398;

  public static final int decelerateAndComplete = 2131362399;

  public static final int decor_content_parent = 2131362400;

  public static final int default_activity_button = 2131362401;

  public static final int deltaRelative = 2131362405;

  /**
   * The five design_ names hold 2131362410 to 2131362414 without gaps.
   */
  public static final int design_bottom_sheet = 2131362410;

  public static final int design_menu_item_action_area = 2131362411;

  public static final int design_menu_item_action_area_stub = 2131362412;

  public static final int design_menu_item_text = 2131362413;

  public static final int design_navigation_view = 2131362414;

  public static final int dfn_progress_fragment = 2131362425;

  public static final int dialog_button = 2131362427;

  public static final int dialog_card_container = 2131362428;

  public static final int disabled = 2131362442;

  public static final int disjoint = 2131362443;

  /**
   * The eight drag names take 2131362451 to 2131362458 in alphabetical order of their suffixes,
   * and dropdown_menu continues the run at 2131362459.
   */
  public static final int dragAnticlockwise = 2131362451;

  public static final int dragClockwise = 2131362452;

  public static final int dragDown = 2131362453;

  public static final int dragEnd = 2131362454;

  public static final int dragLeft = 2131362455;

  public static final int dragRight = 2131362456;

  public static final int dragStart = 2131362457;

  public static final int dragUp = 2131362458;

  public static final int dropdown_menu = 2131362459;

  /**
   * easeIn, easeInOut, easeOut and east take 2131362461 to 2131362464; easeIn precedes easeInOut
   * as its prefix.
   */
  public static final int easeIn = 2131362461;

  public static final int easeInOut = 2131362462;

  public static final int easeOut = 2131362463;

  public static final int east = 2131362464;

  public static final int edge = 2131362468;

  public static final int edit_query = 2131362469;

  public static final int edit_text_id = 2131362470;

  public static final int elastic = 2131362472;

  public static final int embed = 2131362477;

  /**
   * enabled, end, endToStart and end_padder take 2131362485 to 2131362488; endToStart precedes
   * end_padder because T (84) sorts below the underscore (95).
   */
  public static final int enabled = 2131362485;

  public static final int end = 2131362486;

  public static final int endToStart = 2131362487;

  public static final int end_padder = 2131362488;

  public static final int escape = 2131362497;

  /**
   * The exo_ names fill 49 consecutive values, 2131362529 to 2131362577, and
   * expand_activities_button extends the run to 2131362578 since exo sorts before exp.
   */
  public static final int exo_ad_overlay = 2131362529;

  public static final int exo_artwork = 2131362530;

  public static final int exo_audio_track = 2131362531;

  public static final int exo_basic_controls = 2131362532;

  public static final int exo_bottom_bar = 2131362533;

  public static final int exo_buffering = 2131362534;

  public static final int exo_center_controls = 2131362535;

  public static final int exo_check = 2131362536;

  public static final int exo_content_frame = 2131362537;

  public static final int exo_controller = 2131362538;

  public static final int exo_controller_placeholder = 2131362539;

  public static final int exo_controls_background = 2131362540;

  public static final int exo_duration = 2131362541;

  public static final int exo_error_message = 2131362542;

  public static final int exo_extra_controls = 2131362543;

  public static final int exo_extra_controls_scroll_view = 2131362544;

  /**
   * exo_ffwd at 2131362545 precedes exo_ffwd_with_amount at 2131362546, the shorter name first.
   */
  public static final int exo_ffwd = 2131362545;

  public static final int exo_ffwd_with_amount = 2131362546;

  public static final int exo_fullscreen = 2131362547;

  public static final int exo_icon = 2131362548;

  public static final int exo_main_text = 2131362549;

  public static final int exo_minimal_controls = 2131362550;

  public static final int exo_minimal_fullscreen = 2131362551;

  public static final int exo_next = 2131362552;

  public static final int exo_overflow_hide = 2131362553;

  public static final int exo_overflow_show = 2131362554;

  public static final int exo_overlay = 2131362555;

  /**
   * exo_pause, exo_play, exo_play_pause and exo_playback_speed take 2131362556 to 2131362559;
   * exo_play_pause comes before exo_playback_speed because the underscore sorts below b.
   */
  public static final int exo_pause = 2131362556;

  public static final int exo_play = 2131362557;

  public static final int exo_play_pause = 2131362558;

  public static final int exo_playback_speed = 2131362559;

  public static final int exo_position = 2131362560;

  public static final int exo_prev = 2131362561;

  public static final int exo_progress = 2131362562;

  public static final int exo_progress_placeholder = 2131362563;

  public static final int exo_repeat_toggle = 2131362564;

  public static final int exo_rew = 2131362565;

  public static final int exo_rew_with_amount = 2131362566;

  public static final int exo_settings = 2131362567;

  public static final int exo_settings_listview = 2131362568;

  public static final int exo_shuffle = 2131362569;

  public static final int exo_shutter = 2131362570;

  public static final int exo_sub_text = 2131362571;

  /**
   * exo_subtitle and exo_subtitles differ only by a trailing s, giving 2131362572 and 2131362573.
   */
  public static final int exo_subtitle = 2131362572;

  public static final int exo_subtitles = 2131362573;

  public static final int exo_text = 2131362574;

  public static final int exo_time = 2131362575;

  public static final int exo_track_selection_view = 2131362576;

  public static final int exo_vr = 2131362577;

  public static final int expand_activities_button = 2131362578;

  public static final int expanded_menu = 2131362583;

  public static final int fade = 2131362592;

  public static final int fill = 2131362595;

  public static final int filled = 2131362601;

  /**
   * fit through fitStart hold 2131362603 to 2131362606, 2131362607 is skipped, and fitXY takes
   * 2131362608 ahead of fixed because t sorts before x.
   */
  public static final int fit = 2131362603;

  public static final int fitCenter = 2131362604;

  public static final int fitEnd = 2131362605;

  public static final int fitStart = 2131362606;

  public static final int fitXY = 2131362608;

  /**
   * fixed, fixed_height and fixed_width continue without a gap at 2131362609 to 2131362611.
   */
  public static final int fixed = 2131362609;

  public static final int fixed_height = 2131362610;

  public static final int fixed_width = 2131362611;

  /**
   * flex_end, flex_start and flip take 2131362614 to 2131362616.
   */
  public static final int flex_end = 2131362614;

  public static final int flex_start = 2131362615;

  public static final int flip = 2131362616;

  public static final int floating = 2131362620;

  public static final int forever = 2131362625;

  public static final int fragment_container_view_tag = 2131362629;

  public static final int frost = 2131362632;

  public static final int fullscreen_header = 2131362634;

  public static final int generic_nav_graph = 2131362639;

  /**
   * ghost_view and ghost_view_holder take 2131362642 and 2131362643, and the next two names
   * continue to 2131362645.
   */
  public static final int ghost_view = 2131362642;

  public static final int ghost_view_holder = 2131362643;

  public static final int glide_custom_view_target_tag = 2131362644;

  public static final int gone = 2131362645;

  public static final int group_divider = 2131362657;

  public static final int hardware = 2131362680;

  public static final int header_title = 2131362690;

  /**
   * One below hide_in_inspector_tag because m sorts before n after hide_i.
   */
  public static final int hide_ime_id = 2131362691;

  public static final int hide_in_inspector_tag = 2131362692;

  public static final int home = 2131362696;

  public static final int honorRequest = 2131362699;

  public static final int horizontal_only = 2131362700;

  /**
   * The four ic_ names take 2131362703 to 2131362706 and icon follows at 2131362707, since the
   * underscore sorts below o; icon_group then skips 2131362708.
   */
  public static final int ic_error_background = 2131362703;

  public static final int ic_error_exclamation = 2131362704;

  public static final int ic_success_background = 2131362705;

  public static final int ic_success_tick = 2131362706;

  public static final int icon = 2131362707;

  public static final int icon_group = 2131362709;

  public static final int ignore = 2131362712;

  public static final int ignoreRequest = 2131362713;

  public static final int image = 2131362715;

  /**
   * image_no_button_ names take 2131362717 to 2131362720 and image_one_button_ names 2131362721 to
   * 2131362724, no before one because n precedes o.
   */
  public static final int image_no_button_body = 2131362717;

  public static final int image_no_button_container = 2131362718;

  public static final int image_no_button_image = 2131362719;

  public static final int image_no_button_title = 2131362720;

  public static final int image_one_button_body = 2131362721;

  public static final int image_one_button_image = 2131362722;

  public static final int image_one_button_positive_button = 2131362723;

  public static final int image_one_button_title = 2131362724;

  /**
   * Five values, 2131362725 to 2131362729, are skipped before the six image_two_button_ names at
   * 2131362730 to 2131362735.
   */
  public static final int image_two_button_body = 2131362730;

  public static final int image_two_button_container = 2131362731;

  public static final int image_two_button_image = 2131362732;

  /**
   * The negative button sorts before the positive one because n precedes p.
   */
  public static final int image_two_button_negative_button = 2131362733;

  public static final int image_two_button_positive_button = 2131362734;

  public static final int image_two_button_title = 2131362735;

  public static final int immediateStop = 2131362740;

  public static final int included = 2131362741;

  public static final int indeterminate = 2131362742;

  public static final int info = 2131362743;

  public static final int inspection_slot_table_set = 2131362749;

  public static final int installation_progress = 2131362750;

  public static final int invisible = 2131362756;

  public static final int inward = 2131362757;

  public static final int italic = 2131362761;

  public static final int item_touch_helper_previous_elevation = 2131362765;

  public static final int iv_back = 2131362770;

  public static final int iv_curled_certificate = 2131362778;

  /**
   * jumpToEnd and jumpToStart take 2131362808 and 2131362809.
   */
  public static final int jumpToEnd = 2131362808;

  public static final int jumpToStart = 2131362809;

  public static final int labeled = 2131362814;

  public static final int layout = 2131362818;

  /**
   * The lead_ names fill 25 consecutive values, 2131362822 to 2131362846, from
   * lead_details_fragment to lead_generation_nav_graph.
   */
  public static final int lead_details_fragment = 2131362822;

  public static final int lead_details_graph = 2131362823;

  public static final int lead_gen_container = 2131362824;

  public static final int lead_gen_forms_bottom_sheet_header = 2131362825;

  public static final int lead_gen_forms_content = 2131362826;

  public static final int lead_gen_forms_error = 2131362827;

  public static final int lead_gen_forms_fragment = 2131362828;

  public static final int lead_gen_forms_nav_graph = 2131362829;

  public static final int lead_gen_forms_progress = 2131362830;

  public static final int lead_gen_forms_recycler = 2131362831;

  public static final int lead_gen_forms_send_button = 2131362832;

  public static final int lead_gen_forms_send_button_container = 2131362833;

  public static final int lead_gen_forms_state_flipper = 2131362834;

  public static final int lead_gen_forms_success = 2131362835;

  public static final int lead_gen_upfront_bottom_space = 2131362836;

  public static final int lead_gen_upfront_fragment = 2131362837;

  /**
   * guide_end at 2131362838 precedes guide_start at 2131362839.
   */
  public static final int lead_gen_upfront_guide_end = 2131362838;

  public static final int lead_gen_upfront_guide_start = 2131362839;

  public static final int lead_gen_upfront_header = 2131362840;

  public static final int lead_gen_upfront_negative_button = 2131362841;

  public static final int lead_gen_upfront_offer_pager = 2131362842;

  public static final int lead_gen_upfront_offer_tabs = 2131362843;

  public static final int lead_gen_upfront_tab_space = 2131362844;

  public static final int lead_gen_upfront_top_space = 2131362845;

  /**
   * Sorts after every lead_gen_ name because the underscore (95) is below e (101), so
   * lead_gen_upfront_top_space at 2131362845 comes first.
   */
  public static final int lead_generation_nav_graph = 2131362846;

  /**
   * left, leftToRight and legacy take 2131362851 to 2131362853.
   */
  public static final int left = 2131362851;

  public static final int leftToRight = 2131362852;

  public static final int legacy = 2131362853;

  /**
   * line1 and line3 take the consecutive values 2131362855 and 2131362856; the values follow the
   * listed names, not the digits in them.
   */
  public static final int line1 = 2131362855;

  public static final int line3 = 2131362856;

  public static final int linear = 2131362857;

  public static final int listMode = 2131362877;

  public static final int list_item = 2131362879;

  public static final int ll_view_image_one_button = 2131362892;

  public static final int loadingFragment = 2131362898;

  public static final int loading_spinner = 2131362900;

  public static final int lottie_layer_name = 2131362907;

  public static final int m3_side_sheet = 2131362910;

  public static final int marquee = 2131362914;

  public static final int masked = 2131362916;

  public static final int match_constraint = 2131362918;

  public static final int match_parent = 2131362919;

  /**
   * The material_ names fill twenty consecutive values, 2131362921 to 2131362940, and the next
   * three names extend the run to 2131362943.
   */
  public static final int material_clock_display = 2131362921;

  public static final int material_clock_display_and_toggle = 2131362922;

  public static final int material_clock_face = 2131362923;

  public static final int material_clock_hand = 2131362924;

  public static final int material_clock_level = 2131362925;

  public static final int material_clock_period_am_button = 2131362926;

  public static final int material_clock_period_pm_button = 2131362927;

  public static final int material_clock_period_toggle = 2131362928;

  public static final int material_hour_text_input = 2131362929;

  public static final int material_hour_tv = 2131362930;

  public static final int material_label = 2131362931;

  public static final int material_minute_text_input = 2131362932;

  public static final int material_minute_tv = 2131362933;

  public static final int material_textinput_timepicker = 2131362934;

  public static final int material_timepicker_cancel_button = 2131362935;

  public static final int material_timepicker_container = 2131362936;

  public static final int material_timepicker_mode_button = 2131362937;

  public static final int material_timepicker_ok_button = 2131362938;

  public static final int material_timepicker_view = 2131362939;

  public static final int material_value_index = 2131362940;

  public static final int matrix = 2131362941;

  public static final int media_actions = 2131362942;

  public static final int media_controller_compat_view_tag = 2131362943;

  public static final int message = 2131362946;

  public static final int middle = 2131362951;

  public static final int mini = 2131362952;

  /**
   * The six month_ names take 2131362954 to 2131362959.
   */
  public static final int month_grid = 2131362954;

  public static final int month_navigation_bar = 2131362955;

  public static final int month_navigation_fragment_toggle = 2131362956;

  public static final int month_navigation_next = 2131362957;

  public static final int month_navigation_previous = 2131362958;

  public static final int month_title = 2131362959;

  public static final int motion_base = 2131362965;

  /**
   * The mtrl_ names fill 23 consecutive values, 2131362972 to 2131362994, and multiply follows at
   * 2131362995 since t sorts before u.
   */
  public static final int mtrl_anchor_parent = 2131362972;

  public static final int mtrl_calendar_day_selector_frame = 2131362973;

  public static final int mtrl_calendar_days_of_week = 2131362974;

  public static final int mtrl_calendar_frame = 2131362975;

  public static final int mtrl_calendar_main_pane = 2131362976;

  public static final int mtrl_calendar_months = 2131362977;

  public static final int mtrl_calendar_selection_frame = 2131362978;

  public static final int mtrl_calendar_text_input_frame = 2131362979;

  public static final int mtrl_calendar_year_selector_frame = 2131362980;

  public static final int mtrl_card_checked_layer_id = 2131362981;

  public static final int mtrl_child_content_container = 2131362982;

  public static final int mtrl_internal_children_alpha_tag = 2131362983;

  public static final int mtrl_motion_snapshot_view = 2131362984;

  public static final int mtrl_picker_fullscreen = 2131362985;

  public static final int mtrl_picker_header = 2131362986;

  public static final int mtrl_picker_header_selection_text = 2131362987;

  public static final int mtrl_picker_header_title_and_selection = 2131362988;

  public static final int mtrl_picker_header_toggle = 2131362989;

  public static final int mtrl_picker_text_input_date = 2131362990;

  public static final int mtrl_picker_text_input_range_end = 2131362991;

  public static final int mtrl_picker_text_input_range_start = 2131362992;

  public static final int mtrl_picker_title_text = 2131362993;

  public static final int mtrl_view_tag_bottom_padding = 2131362994;

  public static final int multiply = 2131362995;

  /**
   * From nav_controller_view_tag at 2131362999 to navigation_header_container at 2131363008 the
   * ten values run without a gap; nav_ names precede navigation_ names because the underscore
   * sorts below i.
   */
  public static final int nav_controller_view_tag = 2131362999;

  public static final int nav_host_fragment = 2131363000;

  public static final int nav_host_fragment_container = 2131363001;

  public static final int navigation_bar_item_active_indicator_view = 2131363002;

  public static final int navigation_bar_item_icon_container = 2131363003;

  public static final int navigation_bar_item_icon_view = 2131363004;

  public static final int navigation_bar_item_labels_group = 2131363005;

  public static final int navigation_bar_item_large_label_view = 2131363006;

  public static final int navigation_bar_item_small_label_view = 2131363007;

  public static final int navigation_header_container = 2131363008;

  /**
   * never, neverCompleteToEnd and neverCompleteToStart take 2131363012 to 2131363014.
   */
  public static final int never = 2131363012;

  public static final int neverCompleteToEnd = 2131363013;

  public static final int neverCompleteToStart = 2131363014;

  /**
   * noState, none, normal and north take 2131363021 to 2131363024; noState comes first because S
   * (83) sorts below n (110).
   */
  public static final int noState = 2131363021;

  public static final int none = 2131363022;

  public static final int normal = 2131363023;

  public static final int north = 2131363024;

  public static final int notification_background = 2131363027;

  public static final int notification_main_column = 2131363028;

  public static final int notification_main_column_container = 2131363029;

  /**
   * From this name at 2131363030 the next four names take 2131363031 to 2131363034 without a gap.
   */
  public static final int nowrap = 2131363030;

  public static final int off = 2131363031;

  public static final int on = 2131363032;

  public static final int onAttachStateChangeListener = 2131363033;

  public static final int onDateChanged = 2131363034;

  /**
   * The fourteen open_search_ names fill 2131363050 to 2131363063 without gaps.
   */
  public static final int open_search_bar_text_view = 2131363050;

  public static final int open_search_view_background = 2131363051;

  public static final int open_search_view_clear_button = 2131363052;

  public static final int open_search_view_content_container = 2131363053;

  public static final int open_search_view_divider = 2131363054;

  public static final int open_search_view_dummy_toolbar = 2131363055;

  public static final int open_search_view_edit_text = 2131363056;

  public static final int open_search_view_header_container = 2131363057;

  public static final int open_search_view_root = 2131363058;

  public static final int open_search_view_scrim = 2131363059;

  public static final int open_search_view_search_prefix = 2131363060;

  public static final int open_search_view_status_bar_spacer = 2131363061;

  public static final int open_search_view_toolbar = 2131363062;

  public static final int open_search_view_toolbar_container = 2131363063;

  public static final int outline = 2131363066;

  public static final int outward = 2131363067;

  public static final int overshoot = 2131363072;

  public static final int packed = 2131363073;

  public static final int parallax = 2131363077;

  /**
   * parent, parentPanel, parentRelative and parent_matrix take 2131363078 to 2131363081; the
   * upper-case suffixes sort before the underscore suffix.
   */
  public static final int parent = 2131363078;

  public static final int parentPanel = 2131363079;

  public static final int parentRelative = 2131363080;

  public static final int parent_matrix = 2131363081;

  /**
   * password_toggle, path and pathRelative take 2131363084 to 2131363086.
   */
  public static final int password_toggle = 2131363084;

  public static final int path = 2131363085;

  public static final int pathRelative = 2131363086;

  /**
   * Large gaps surround this stretch: percent at 2131363102, pin 37 higher, and position 44 above
   * pin.
   */
  public static final int percent = 2131363102;

  public static final int pin = 2131363139;

  public static final int position = 2131363183;

  public static final int postLayout = 2131363186;

  public static final int pressed = 2131363195;

  /**
   * progress_action at 2131363210 is followed by an unnamed 2131363211, then progress_circular
   * through progress_title at 2131363212 to 2131363215.
   */
  public static final int progress_action = 2131363210;

  public static final int progress_circular = 2131363212;

  public static final int progress_horizontal = 2131363213;

  public static final int progress_icon = 2131363214;

  public static final int progress_title = 2131363215;

  public static final int radio = 2131363219;

  public static final int rectangles = 2131363228;

  public static final int report_drawn = 2131363235;

  /**
   * restart at 2131363241, then reverse and reverseSawtooth at 2131363246 and 2131363247.
   */
  public static final int restart = 2131363241;

  public static final int reverse = 2131363246;

  public static final int reverseSawtooth = 2131363247;

  /**
   * right, rightToLeft, right_icon and right_side take 2131363254 to 2131363257, upper-case suffix
   * before underscore suffixes.
   */
  public static final int right = 2131363254;

  public static final int rightToLeft = 2131363255;

  public static final int right_icon = 2131363256;

  public static final int right_side = 2131363257;

  /**
   * rounded, row, row_index_key and row_reverse take 2131363270 to 2131363273; rounded precedes
   * row because u sorts before w.
   */
  public static final int rounded = 2131363270;

  public static final int row = 2131363271;

  public static final int row_index_key = 2131363272;

  public static final int row_reverse = 2131363273;

  /**
   * save_non_transition_alpha, save_overlay_view, sawtooth and scale take 2131363324 to
   * 2131363327; the save_ names precede sawtooth because v sorts before w.
   */
  public static final int save_non_transition_alpha = 2131363324;

  public static final int save_overlay_view = 2131363325;

  public static final int sawtooth = 2131363326;

  public static final int scale = 2131363327;

  /**
   * score_display_guide_end and score_display_guide_start take 2131363333 and 2131363334.
   */
  public static final int score_display_guide_end = 2131363333;

  public static final int score_display_guide_start = 2131363334;

  public static final int screen = 2131363339;

  /**
   * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable take 2131363342 to
   * 2131363345; scrollView precedes scrollable because V (86) sorts below a (97).
   */
  public static final int scrollIndicatorDown = 2131363342;

  public static final int scrollIndicatorUp = 2131363343;

  public static final int scrollView = 2131363344;

  public static final int scrollable = 2131363345;

  /**
   * The ten search_ names fill 2131363347 to 2131363356 without gaps.
   */
  public static final int search_badge = 2131363347;

  public static final int search_bar = 2131363348;

  public static final int search_button = 2131363349;

  public static final int search_close_btn = 2131363350;

  public static final int search_edit_frame = 2131363351;

  public static final int search_go_btn = 2131363352;

  public static final int search_mag_icon = 2131363353;

  public static final int search_plate = 2131363354;

  public static final int search_src_text = 2131363355;

  public static final int search_voice_btn = 2131363356;

  /**
   * select_dialog_listview, selected and selection_type sit at 2131363369, 2131363372 and
   * 2131363375, each three apart.
   */
  public static final int select_dialog_listview = 2131363369;

  public static final int selected = 2131363372;

  public static final int selection_type = 2131363375;

  public static final int separator_logout = 2131363376;

  /**
   * sharedValueSet and sharedValueUnset take 2131363379 and 2131363380.
   */
  public static final int sharedValueSet = 2131363379;

  public static final int sharedValueUnset = 2131363380;

  public static final int shortcut = 2131363384;

  public static final int sin = 2131363392;

  public static final int skipped = 2131363394;

  /**
   * slide precedes the two sliding_pane_ names because e sorts before i, giving 2131363395 to
   * 2131363397.
   */
  public static final int slide = 2131363395;

  public static final int sliding_pane_detail_container = 2131363396;

  public static final int sliding_pane_layout = 2131363397;

  public static final int snackbar_action = 2131363399;

  public static final int snackbar_text = 2131363400;

  public static final int software = 2131363403;

  public static final int south = 2131363404;

  /**
   * space_around, space_between and space_evenly precede spacer because the underscore sorts below
   * r; spacer follows at 2131363415 after a gap of four.
   */
  public static final int space_around = 2131363406;

  public static final int space_between = 2131363407;

  public static final int space_evenly = 2131363410;

  public static final int spacer = 2131363415;

  public static final int special_effects_controller_view_tag = 2131363417;

  public static final int spherical_gl_surface_view = 2131363418;

  public static final int splashscreen_icon_view = 2131363421;

  public static final int spline = 2131363422;

  public static final int split_action_bar = 2131363423;

  /**
   * From spread at 2131363425 to status_bar_latest_event_content at 2131363439 fifteen names take
   * consecutive values.
   */
  public static final int spread = 2131363425;

  public static final int spread_inside = 2131363426;

  public static final int spring = 2131363427;

  public static final int square = 2131363428;

  public static final int src_atop = 2131363429;

  public static final int src_in = 2131363430;

  public static final int src_over = 2131363431;

  public static final int standard = 2131363432;

  public static final int start = 2131363433;

  /**
   * startHorizontal, startToEnd and startVertical follow start in order H, T, V at 2131363434 to
   * 2131363436.
   */
  public static final int startHorizontal = 2131363434;

  public static final int startToEnd = 2131363435;

  public static final int startVertical = 2131363436;

  /**
   * staticLayout and staticPostLayout take 2131363437 and 2131363438, and
   * status_bar_latest_event_content follows because i sorts before u.
   */
  public static final int staticLayout = 2131363437;

  public static final int staticPostLayout = 2131363438;

  public static final int status_bar_latest_event_content = 2131363439;

  public static final int stop = 2131363447;

  public static final int stretch = 2131363448;

  public static final int submenuarrow = 2131363462;

  public static final int submit_area = 2131363464;

  public static final int surface_view = 2131363468;

  public static final int tabMode = 2131363471;

  /**
   * The thirteen tag_ names fill 2131363473 to 2131363485 without gaps.
   */
  public static final int tag_accessibility_actions = 2131363473;

  public static final int tag_accessibility_clickable_spans = 2131363474;

  public static final int tag_accessibility_heading = 2131363475;

  public static final int tag_accessibility_pane_title = 2131363476;

  public static final int tag_on_apply_window_listener = 2131363477;

  public static final int tag_on_receive_content_listener = 2131363478;

  public static final int tag_on_receive_content_mime_types = 2131363479;

  public static final int tag_screen_reader_focusable = 2131363480;

  public static final int tag_state_description = 2131363481;

  public static final int tag_transition_group = 2131363482;

  public static final int tag_unhandled_key_event_manager = 2131363483;

  public static final int tag_unhandled_key_listeners = 2131363484;

  public static final int tag_window_insets_animation_callback = 2131363485;

  /**
   * text, text2, the two textSpacer names and textWatcher keep this order because digits sort
   * below upper-case letters, which sort below the underscore of the text_input_ names.
   */
  public static final int text = 2131363500;

  public static final int text2 = 2131363501;

  public static final int textSpacerNoButtons = 2131363503;

  public static final int textSpacerNoTitle = 2131363504;

  public static final int textWatcher = 2131363510;

  /**
   * text_input_end_icon and text_input_error_icon take 2131363514 and 2131363515, then 2131363516
   * is skipped before text_input_start_icon.
   */
  public static final int text_input_end_icon = 2131363514;

  public static final int text_input_error_icon = 2131363515;

  public static final int text_input_start_icon = 2131363517;

  /**
   * The six textinput_ names take 2131363518 to 2131363523, after the text_input_ names because
   * the underscore sorts below i, and texture_view follows at 2131363524.
   */
  public static final int textinput_counter = 2131363518;

  public static final int textinput_error = 2131363519;

  public static final int textinput_helper_text = 2131363520;

  public static final int textinput_placeholder = 2131363521;

  public static final int textinput_prefix_text = 2131363522;

  public static final int textinput_suffix_text = 2131363523;

  public static final int texture_view = 2131363524;

  /**
   * time at 2131363528, then title, titleDividerNoCustom and title_template at 2131363530 to
   * 2131363532.
   */
  public static final int time = 2131363528;

  public static final int title = 2131363530;

  public static final int titleDividerNoCustom = 2131363531;

  public static final int title_template = 2131363532;

  public static final int top = 2131363552;

  public static final int topPanel = 2131363554;

  public static final int touch_outside = 2131363557;

  /**
   * The eight transition_ names fill 2131363561 to 2131363568 and triangle follows at 2131363569.
   */
  public static final int transition_clip = 2131363561;

  public static final int transition_current_scene = 2131363562;

  public static final int transition_image_transform = 2131363563;

  public static final int transition_layout_save = 2131363564;

  public static final int transition_pause_alpha = 2131363565;

  public static final int transition_position = 2131363566;

  public static final int transition_scene_layoutid_cache = 2131363567;

  public static final int transition_transform = 2131363568;

  public static final int triangle = 2131363569;

  /**
   * The twelve tv_ names are spread from 2131363601 to 2131363721 with gaps; tv_body to tv_cta
   * alone spans 24.
   */
  public static final int tv_body = 2131363601;

  public static final int tv_cta = 2131363625;

  public static final int tv_help = 2131363651;

  public static final int tv_logout = 2131363666;

  public static final int tv_our_rules = 2131363675;

  public static final int tv_popup_menu_account = 2131363681;

  public static final int tv_privacy_policy = 2131363683;

  public static final int tv_store = 2131363705;

  public static final int tv_test_guide = 2131363712;

  public static final int tv_title = 2131363716;

  /**
   * tv_unlock_header and tv_unlock_subtitle, at 2131363720 and 2131363721, are the only adjacent
   * pair among the tv_ names.
   */
  public static final int tv_unlock_header = 2131363720;

  public static final int tv_unlock_subtitle = 2131363721;

  /**
   * unchecked at 2131363729 and uniform at 2131363730 are adjacent; unlabeled skips 2131363731.
   */
  public static final int unchecked = 2131363729;

  public static final int uniform = 2131363730;

  public static final int unlabeled = 2131363732;

  public static final int up = 2131363733;

  /**
   * The fifteen upfront_offer_ names fill 2131363734 to 2131363748 without gaps.
   */
  public static final int upfront_offer_advert = 2131363734;

  public static final int upfront_offer_button = 2131363735;

  public static final int upfront_offer_card_child = 2131363736;

  public static final int upfront_offer_container_card = 2131363737;

  public static final int upfront_offer_guide_bottom = 2131363738;

  public static final int upfront_offer_guide_end = 2131363739;

  public static final int upfront_offer_guide_start = 2131363740;

  public static final int upfront_offer_logo = 2131363741;

  public static final int upfront_offer_message = 2131363742;

  public static final int upfront_offer_number = 2131363743;

  public static final int upfront_offer_number_container = 2131363744;

  public static final int upfront_offer_print_space = 2131363745;

  public static final int upfront_offer_small_print = 2131363746;

  public static final int upfront_offer_title = 2131363747;

  public static final int upfront_offer_top_space = 2131363748;

  /**
   * vertical_only at 2131363763 begins a sparse stretch: the next names sit at 2131363775,
   * 2131363779 and 2131363790.
   */
  public static final int vertical_only = 2131363763;

  public static final int video_decoder_gl_surface_view = 2131363775;

  public static final int view_bottom_layout_bg = 2131363779;

  public static final int view_offset_helper = 2131363790;

  public static final int view_transition = 2131363793;

  /**
   * The four view_tree_ names take 2131363794 to 2131363797, right after view_transition at
   * 2131363793.
   */
  public static final int view_tree_lifecycle_owner = 2131363794;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363795;

  public static final int view_tree_saved_state_registry_owner = 2131363796;

  public static final int view_tree_view_model_store_owner = 2131363797;

  /**
   * visible and visible_removing_fragment_view_tag take 2131363800 and 2131363801.
   */
  public static final int visible = 2131363800;

  public static final int visible_removing_fragment_view_tag = 2131363801;

  /**
   * webview, west and when_playing take 2131363819 to 2131363821; webview precedes west because b
   * sorts before s.
   */
  public static final int webview = 2131363819;

  public static final int west = 2131363820;

  public static final int when_playing = 2131363821;

  /**
   * From with_icon at 2131363828 to wrapped_composition_tag at 2131363834 seven names run without
   * a gap; with_icon precedes withinBounds and wrap_reverse precedes wrapped_composition_tag
   * because the underscore sorts below lower-case letters.
   */
  public static final int with_icon = 2131363828;

  public static final int withinBounds = 2131363829;

  public static final int wrap = 2131363830;

  public static final int wrap_content = 2131363831;

  public static final int wrap_content_constrained = 2131363832;

  public static final int wrap_reverse = 2131363833;

  public static final int wrapped_composition_tag = 2131363834;

  /**
   * x_left and x_right take 2131363836 and 2131363837.
   */
  public static final int x_left = 2131363836;

  public static final int x_right = 2131363837;

  /**
   * Largest value, 2045 above the smallest at 2131361793, and still 16119809 below the int maximum
   * of 2147483647, so every literal here fits in an int without overflow.
   */
  public static final int zoom = 2131363838;
}
