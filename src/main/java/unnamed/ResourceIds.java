/*
 * Integer identifiers of string resources, grouped under StringIds so that code can refer to the
 * strings by name.
 */
package unnamed;

public final class ResourceIds {
    /**
     * Nested holder for string ids; each field's value is fixed here and need not follow the
     * alphabetical order of the names.
     */
    public static final class StringIds {
		/**
		 * Fields given a literal value are compile-time constants, so the compiler copies them
		 * into every class that reads them, and changing one means recompiling those classes.
		 */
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
		/**
		 * These ids do not continue the sequence of the entries above them, so no field's value
		 * can be worked out from its neighbours.
		 */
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
		 * This field and the three others declared without a value are blank finals set in the
		 * static block below, so they are not constant expressions.
		 */
		public static final int accessKeyId;
		public static final int accessKeySecret;
		public static final int accessibility_compound_button_selected = 2131361865;
		public static final int accessibility_compound_button_unselected = 2131361866;
		public static final int appbar_scrolling_view_behavior = 2131361870;
		public static final int bottom_sheet_behavior = 2131361872;
		public static final int bucketName;
		public static final int character_counter_pattern = 2131361874;
		public static final int endpoint;
		public static final int password_toggle_content_description = 2131361882;
		public static final int path_password_eye = 2131361883;
		public static final int path_password_eye_mask_strike_through = 2131361884;
		public static final int path_password_eye_mask_visible = 2131361885;
		public static final int path_password_strike_through = 2131361886;
		public static final int recycler_view_behavior = 2131361887;
		public static final int recycler_view_tag = 2131361888;
		public static final int search_menu_title = 2131361815;
		public static final int status_bar_notification_info_overflow = 2131361816;
		public static final int top_view_behavior = 2131361889;

		static {
			// Being assigned at class initialization, these four are read at run time, are not
			// inlined into callers and cannot serve as switch case labels.
			accessKeyId = 2131361863;
			accessKeySecret = 2131361864;
			bucketName = 2131361873;
			endpoint = 2131361880;
		}
	}
}
