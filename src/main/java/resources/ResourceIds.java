/*
 * Holds named int constants grouped by prefix (abc_, mtrl_, system_ and a few others) in one class
 * so they can be looked up by name. Being static final ints set to literals, they are compile-time
 * constants, so classes that use them get the value copied in at build time and must be recompiled
 * if a value here changes.
 */
package resources;

/**
 * The class is declared abstract with no constructor or methods, so it cannot be instantiated
 * directly and serves only as a namespace for its static fields.
 */
public abstract class ResourceIds {
  /**
   * The first three names break the lowercase pattern used below, and code must refer to them
   * exactly as spelled. Values rise one by one from here through the end of the abc_ block.
   */
  public static final int HANWON = 2131886080;
  public static final int KEY_META_DATA_AFFILIATE_ID = 2131886081;
  public static final int KEY_META_DATA_SUB_ID = 2131886082;
  /**
   * The abc_ entries run without gaps from 2131886083 to 2131886109, twenty-seven values in
   * alphabetical name order.
   */
  public static final int abc_action_bar_home_description = 2131886083;
  public static final int abc_action_bar_up_description = 2131886084;
  public static final int abc_action_menu_overflow_description = 2131886085;
  public static final int abc_action_mode_done = 2131886086;
  public static final int abc_activity_chooser_view_see_all = 2131886087;
  public static final int abc_activitychooserview_choose_application = 2131886088;
  public static final int abc_capital_off = 2131886089;
  public static final int abc_capital_on = 2131886090;
  public static final int abc_menu_alt_shortcut_label = 2131886091;
  public static final int abc_menu_ctrl_shortcut_label = 2131886092;
  public static final int abc_menu_delete_shortcut_label = 2131886093;
  public static final int abc_menu_enter_shortcut_label = 2131886094;
  public static final int abc_menu_function_shortcut_label = 2131886095;
  public static final int abc_menu_meta_shortcut_label = 2131886096;
  public static final int abc_menu_shift_shortcut_label = 2131886097;
  public static final int abc_menu_space_shortcut_label = 2131886098;
  public static final int abc_menu_sym_shortcut_label = 2131886099;
  public static final int abc_prepend_shortcut_label = 2131886100;
  public static final int abc_search_hint = 2131886101;
  public static final int abc_searchview_description_clear = 2131886102;
  public static final int abc_searchview_description_query = 2131886103;
  public static final int abc_searchview_description_search = 2131886104;
  public static final int abc_searchview_description_submit = 2131886105;
  public static final int abc_searchview_description_voice = 2131886106;
  public static final int abc_shareactionprovider_share_with = 2131886107;
  public static final int abc_shareactionprovider_share_with_application = 2131886108;
  public static final int abc_toolbar_collapse_description = 2131886109;
  /**
   * Values jump from 2131886109 to 2131886133 here. The numbers are not contiguous across the
   * class, so one constant cannot be derived from another by adding an offset.
   */
  public static final int advertisement = 2131886133;
  /**
   * Across the whole class, each value is larger than the one listed before it and no two
   * constants share a value, so any value maps back to at most one name here.
   */
  public static final int appbar_scrolling_view_behavior = 2131886139;
  public static final int arrival_tomorrow = 2131886153;
  public static final int bottom_sheet_behavior = 2131886155;
  /**
   * The character_counter_ entries take three consecutive values, 2131886168 to 2131886170.
   */
  public static final int character_counter_content_description = 2131886168;
  public static final int character_counter_overflowed_content_description = 2131886169;
  public static final int character_counter_pattern = 2131886170;
  public static final int clear_text_end_icon_content_description = 2131886192;
  public static final int common_google_play_services_unknown_issue = 2131886204;
  public static final int error_icon_content_description = 2131886218;
  public static final int exposed_dropdown_menu_content_description = 2131886220;
  public static final int fab_transformation_scrim_behavior = 2131886221;
  public static final int fab_transformation_sheet_behavior = 2131886222;
  public static final int free_badge = 2131886226;
  /**
   * The entries from hide_bottom_view_on_scroll_behavior through interstitial_submit_shot occupy
   * 2131886230 to 2131886234 in a gapless run.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131886230;
  public static final int icon_content_description = 2131886231;
  public static final int immediate_discount = 2131886232;
  public static final int interstitial_submit = 2131886233;
  public static final int interstitial_submit_shot = 2131886234;
  /**
   * The mtrl_ names span 2131886282 to 2131886333 with holes: for example, 2131886299, 2131886301,
   * 2131886308 and 2131886313 have no name, so walking the range would hit unnamed values.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886282;
  public static final int mtrl_chip_close_icon_content_description = 2131886294;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886296;
  /**
   * The mtrl_picker_ subgroup starts here and stays in alphabetical order, which matches rising
   * value order.
   */
  public static final int mtrl_picker_a11y_next_month = 2131886297;
  public static final int mtrl_picker_a11y_prev_month = 2131886298;
  public static final int mtrl_picker_announce_current_selection = 2131886300;
  public static final int mtrl_picker_cancel = 2131886302;
  public static final int mtrl_picker_confirm = 2131886303;
  public static final int mtrl_picker_date_header_selected = 2131886304;
  public static final int mtrl_picker_date_header_title = 2131886305;
  public static final int mtrl_picker_date_header_unselected = 2131886306;
  public static final int mtrl_picker_day_of_week_column_header = 2131886307;
  public static final int mtrl_picker_invalid_format = 2131886309;
  public static final int mtrl_picker_invalid_format_example = 2131886310;
  public static final int mtrl_picker_invalid_format_use = 2131886311;
  public static final int mtrl_picker_invalid_range = 2131886312;
  public static final int mtrl_picker_navigate_to_year_description = 2131886314;
  public static final int mtrl_picker_out_of_range = 2131886315;
  public static final int mtrl_picker_range_header_only_end_selected = 2131886316;
  public static final int mtrl_picker_range_header_only_start_selected = 2131886317;
  public static final int mtrl_picker_range_header_selected = 2131886318;
  public static final int mtrl_picker_range_header_title = 2131886319;
  public static final int mtrl_picker_range_header_unselected = 2131886320;
  public static final int mtrl_picker_save = 2131886321;
  public static final int mtrl_picker_text_input_date_hint = 2131886323;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886324;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886325;
  public static final int mtrl_picker_text_input_day_abbr = 2131886326;
  public static final int mtrl_picker_text_input_month_abbr = 2131886327;
  public static final int mtrl_picker_text_input_year_abbr = 2131886328;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886330;
  public static final int mtrl_picker_toggle_to_day_selection = 2131886331;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886332;
  public static final int mtrl_picker_toggle_to_year_selection = 2131886333;
  /**
   * The password and path entries sit at 2131886347 to 2131886351 without gaps, and the run
   * continues through percentage and product_details up to 2131886353.
   */
  public static final int password_toggle_content_description = 2131886347;
  public static final int path_password_eye = 2131886348;
  public static final int path_password_eye_mask_strike_through = 2131886349;
  public static final int path_password_eye_mask_visible = 2131886350;
  public static final int path_password_strike_through = 2131886351;
  public static final int percentage = 2131886352;
  public static final int product_details = 2131886353;
  public static final int search_menu_title = 2131886364;
  /**
   * status_bar_notification_info_overflow, at 2131886371, directly precedes the system_ block.
   */
  public static final int status_bar_notification_info_overflow = 2131886371;
  /**
   * The system_ block is the longest unbroken run: twenty-six names from 2131886372 to 2131886397,
   * alphabetical like the rest, and it ends the class.
   */
  public static final int system_api = 2131886372;
  public static final int system_baseband = 2131886373;
  public static final int system_board = 2131886374;
  public static final int system_brand = 2131886375;
  public static final int system_build = 2131886376;
  public static final int system_build_type = 2131886377;
  public static final int system_builder = 2131886378;
  public static final int system_code_name = 2131886379;
  public static final int system_density = 2131886380;
  public static final int system_description = 2131886381;
  public static final int system_device = 2131886382;
  public static final int system_device_features = 2131886383;
  public static final int system_fingerprint = 2131886384;
  public static final int system_incremental = 2131886385;
  public static final int system_language = 2131886386;
  public static final int system_manufacture = 2131886387;
  public static final int system_model = 2131886388;
  public static final int system_platform = 2131886389;
  public static final int system_product = 2131886390;
  public static final int system_refresh_rate = 2131886391;
  public static final int system_release = 2131886392;
  public static final int system_security = 2131886393;
  public static final int system_tags = 2131886394;
  public static final int system_timezone = 2131886395;
  public static final int system_uptime = 2131886396;
  /**
   * system_vm holds the largest value in the class, 2131886397, so a new constant must take a
   * larger value to keep the ascending order the class follows.
   */
  public static final int system_vm = 2131886397;
}
