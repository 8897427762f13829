/*
 * Holds int constants in three nested classes that the app uses as Android resource ids.
 * ImageLoader reads ColorIds.defE2 as its default placeholder and error image. LocationDbCopier
 * reads RawIds.location as the raw resource it streams into the database file. Every field is a
 * static final int with a constant initializer, so Java copies its value into each class that
 * reads it at compile time. A changed value here reaches those classes only after they are
 * recompiled.
 */
package unnamed;

/**
 * The outer class declares no members of its own and only groups the three nested holders, reached
 * as in AppResources3.ColorIds.defE2.
 */
public final class AppResources3 {
	/**
	 * No two values in this class are equal, but they are neither contiguous nor in declaration
	 * order. The lowest, 2131689472, belongs to notification_action_color_filter halfway down, and
	 * no field has 2131689479 or 2131689490. Lookup goes by value, so the order of declarations
	 * carries no meaning.
	 */
	public static final class ColorIds {
	  /**
	   * At 2131689570, defE2 falls alone in the gap between button_material_light (2131689492) and
	   * design_bottom_navigation_shadow_color (2131689581). ImageLoader hands it to Glide as both
	   * placeholder and error image, so it must name something Glide can draw there.
	   */
	  public static final int defE2 = 2131689570;
	  public static final int abc_input_method_navigation_guard = 2131689473;
	  public static final int abc_search_url_text_normal = 2131689474;
	  public static final int abc_search_url_text_pressed = 2131689475;
	  public static final int abc_search_url_text_selected = 2131689476;
	  /**
	   * Each field ending in _dark is followed by its _light partner one value higher, e.g.
	   * accent_material_dark 2131689477 and accent_material_light 2131689478.
	   */
	  public static final int accent_material_dark = 2131689477;
	  public static final int accent_material_light = 2131689478;
	  public static final int background_floating_material_dark = 2131689480;
	  public static final int background_floating_material_light = 2131689481;
	  public static final int background_material_dark = 2131689482;
	  public static final int background_material_light = 2131689483;
	  public static final int bright_foreground_disabled_material_dark = 2131689484;
	  public static final int bright_foreground_disabled_material_light = 2131689485;
	  public static final int bright_foreground_inverse_material_dark = 2131689486;
	  public static final int bright_foreground_inverse_material_light = 2131689487;
	  public static final int bright_foreground_material_dark = 2131689488;
	  public static final int bright_foreground_material_light = 2131689489;
	  public static final int button_material_dark = 2131689491;
	  public static final int button_material_light = 2131689492;
	  /**
	   * From here the values jump to 2131689581 and run one apart up to
	   * dim_foreground_material_light at 2131689595.
	   */
	  public static final int design_bottom_navigation_shadow_color = 2131689581;
	  public static final int design_fab_shadow_end_color = 2131689582;
	  public static final int design_fab_shadow_mid_color = 2131689583;
	  public static final int design_fab_shadow_start_color = 2131689584;
	  public static final int design_fab_stroke_end_inner_color = 2131689585;
	  public static final int design_fab_stroke_end_outer_color = 2131689586;
	  public static final int design_fab_stroke_top_inner_color = 2131689587;
	  public static final int design_fab_stroke_top_outer_color = 2131689588;
	  public static final int design_snackbar_background_color = 2131689589;
	  public static final int design_textinput_error_color_dark = 2131689590;
	  public static final int design_textinput_error_color_light = 2131689591;
	  public static final int dim_foreground_disabled_material_dark = 2131689592;
	  public static final int dim_foreground_disabled_material_light = 2131689593;
	  public static final int dim_foreground_material_dark = 2131689594;
	  public static final int dim_foreground_material_light = 2131689595;
	  public static final int foreground_material_dark = 2131689597;
	  public static final int foreground_material_light = 2131689598;
	  public static final int highlighted_text_material_dark = 2131689600;
	  public static final int highlighted_text_material_light = 2131689601;
	  /**
	   * The material_ fields run consecutively from 2131689603 to 2131689614 in the order
	   * declared, though the numbers in their names are not sorted: material_grey_50 comes after
	   * material_grey_300.
	   */
	  public static final int material_blue_grey_800 = 2131689603;
	  public static final int material_blue_grey_900 = 2131689604;
	  public static final int material_blue_grey_950 = 2131689605;
	  public static final int material_deep_teal_200 = 2131689606;
	  public static final int material_deep_teal_500 = 2131689607;
	  public static final int material_grey_100 = 2131689608;
	  public static final int material_grey_300 = 2131689609;
	  public static final int material_grey_50 = 2131689610;
	  public static final int material_grey_600 = 2131689611;
	  public static final int material_grey_800 = 2131689612;
	  public static final int material_grey_850 = 2131689613;
	  public static final int material_grey_900 = 2131689614;
	  /**
	   * notification_action_color_filter carries the smallest value in the class, 2131689472, one
	   * below abc_input_method_navigation_guard at 2131689473, although it is declared among
	   * entries near 2131689616.
	   */
	  public static final int notification_action_color_filter = 2131689472;
	  public static final int notification_icon_bg_color = 2131689616;
	  public static final int notification_material_background_media_default_color = 2131689617;
	  public static final int primary_dark_material_dark = 2131689618;
	  public static final int primary_dark_material_light = 2131689619;
	  public static final int primary_material_dark = 2131689620;
	  public static final int primary_material_light = 2131689621;
	  public static final int primary_text_default_material_dark = 2131689622;
	  public static final int primary_text_default_material_light = 2131689623;
	  public static final int primary_text_disabled_material_dark = 2131689624;
	  public static final int primary_text_disabled_material_light = 2131689625;
	  public static final int ripple_material_dark = 2131689627;
	  public static final int ripple_material_light = 2131689628;
	  public static final int secondary_text_default_material_dark = 2131689629;
	  public static final int secondary_text_default_material_light = 2131689630;
	  public static final int secondary_text_disabled_material_dark = 2131689631;
	  public static final int secondary_text_disabled_material_light = 2131689632;
	  public static final int switch_thumb_disabled_material_dark = 2131689633;
	  public static final int switch_thumb_disabled_material_light = 2131689634;
	  public static final int switch_thumb_normal_material_dark = 2131689635;
	  public static final int switch_thumb_normal_material_light = 2131689636;
	  /**
	   * This last run starts at 2131689647, leaving ten unused values after
	   * switch_thumb_normal_material_light at 2131689636.
	   */
	  public static final int abc_background_cache_hint_selector_material_dark = 2131689647;
	  public static final int abc_background_cache_hint_selector_material_light = 2131689648;
	  public static final int abc_btn_colored_borderless_text_material = 2131689649;
	  public static final int abc_btn_colored_text_material = 2131689650;
	  public static final int abc_color_highlight_material = 2131689651;
	  public static final int abc_hint_foreground_material_dark = 2131689652;
	  public static final int abc_hint_foreground_material_light = 2131689653;
	  public static final int abc_primary_text_disable_only_material_dark = 2131689654;
	  public static final int abc_primary_text_disable_only_material_light = 2131689655;
	  public static final int abc_primary_text_material_dark = 2131689656;
	  public static final int abc_primary_text_material_light = 2131689657;
	  public static final int abc_search_url_text = 2131689658;
	  public static final int abc_secondary_text_material_dark = 2131689659;
	  public static final int abc_secondary_text_material_light = 2131689660;
	  public static final int abc_tint_btn_checkable = 2131689661;
	  public static final int abc_tint_default = 2131689662;
	  public static final int abc_tint_edittext = 2131689663;
	  public static final int abc_tint_seek_thumb = 2131689664;
	  public static final int abc_tint_spinner = 2131689665;
	  public static final int abc_tint_switch_thumb = 2131689666;
	  public static final int abc_tint_switch_track = 2131689667;
	  /**
	   * design_error and design_tint_password_toggle (2131689671, 2131689672) and the switch_thumb
	   * pair (2131689676, 2131689677) hold the four highest values in the class.
	   */
	  public static final int design_error = 2131689671;
	  public static final int design_tint_password_toggle = 2131689672;
	  public static final int switch_thumb_material_dark = 2131689676;
	  public static final int switch_thumb_material_light = 2131689677;
	}

	/**
	 * Its one id goes to Resources.openRawResource in LocationDbCopier. If no raw resource has
	 * that id, the call throws Resources.NotFoundException, and the copy thread ends without
	 * creating location.db.
	 */
	public static final class RawIds {
	  public static final int location = 2131231205;
	}

	/**
	 * Fields are grouped by prefix rather than by value. The abc_font_family ids 2131361851 to
	 * 2131361862 sit between abc_capital_on (2131361801) and abc_search_hint (2131361802), whose
	 * values are adjacent.
	 */
	public static final class StringIds {
	  /**
	   * Declared first, but its value 2131361816 comes right after search_menu_title at
	   * 2131361815, which follows the unbroken run 2131361792 to 2131361810.
	   */
	  public static final int status_bar_notification_info_overflow = 2131361816;

		public static final int abc_action_bar_home_description = 2131361792;
		public static final int abc_action_bar_home_description_format = 2131361793;
		public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
		public static final int abc_action_bar_up_description = 2131361795;
		public static final int abc_action_menu_overflow_description = 2131361796;
		public static final int abc_action_mode_done = 2131361797;
		public static final int abc_activity_chooser_view_see_all = 2131361798;
		public static final int abc_activitychooserview_choose_application = 2131361799;
		public static final int abc_capital_off = 2131361800;
		public static final int abc_capital_on = 2131361801;
		public static final int abc_font_family_body_1_material = 2131361851;
		public static final int abc_font_family_body_2_material = 2131361852;
		public static final int abc_font_family_button_material = 2131361853;
		public static final int abc_font_family_caption_material = 2131361854;
		public static final int abc_font_family_display_1_material = 2131361855;
		public static final int abc_font_family_display_2_material = 2131361856;
		public static final int abc_font_family_display_3_material = 2131361857;
		public static final int abc_font_family_display_4_material = 2131361858;
		public static final int abc_font_family_headline_material = 2131361859;
		public static final int abc_font_family_menu_material = 2131361860;
		public static final int abc_font_family_subhead_material = 2131361861;
		public static final int abc_font_family_title_material = 2131361862;
		public static final int abc_search_hint = 2131361802;
		public static final int abc_searchview_description_clear = 2131361803;
		public static final int abc_searchview_description_query = 2131361804;
		public static final int abc_searchview_description_search = 2131361805;
		public static final int abc_searchview_description_submit = 2131361806;
		public static final int abc_searchview_description_voice = 2131361807;
		public static final int abc_shareactionprovider_share_with = 2131361808;
		public static final int abc_shareactionprovider_share_with_application = 2131361809;
		public static final int abc_toolbar_collapse_description = 2131361810;
		/**
		 * From here the values grow with gaps (2131361865, 2131361866, 2131361870, ...). They end
		 * in an unbroken run from password_toggle_content_description at 2131361882 to
		 * top_view_behavior at 2131361889.
		 */
		public static final int accessibility_compound_button_selected = 2131361865;
		public static final int accessibility_compound_button_unselected = 2131361866;
		public static final int appbar_scrolling_view_behavior = 2131361870;
		public static final int bottom_sheet_behavior = 2131361872;
		public static final int character_counter_pattern = 2131361874;
		public static final int password_toggle_content_description = 2131361882;
		public static final int path_password_eye = 2131361883;
		public static final int path_password_eye_mask_strike_through = 2131361884;
		public static final int path_password_eye_mask_visible = 2131361885;
		public static final int path_password_strike_through = 2131361886;
		public static final int recycler_view_behavior = 2131361887;
		public static final int recycler_view_tag = 2131361888;
		public static final int search_menu_title = 2131361815;
		public static final int top_view_behavior = 2131361889;
	}
}
