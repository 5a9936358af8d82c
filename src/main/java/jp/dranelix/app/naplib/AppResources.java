/*
 * Gives named int constants, sorted into seven nested holder classes, so other code can refer to
 * each number by a name instead of a bare literal. Nothing here runs and nothing can change: every
 * field is public static final and set from a literal, so each is a compile-time constant. The
 * values of each nested class sit in one numeric band, and the seven bands do not overlap, running
 * from 2131099651 in ColorRes up to 2131820545 in XmlRes. No call order, setup or shared mutable
 * state is involved.
 */
package jp.dranelix.app.naplib;

/**
 * Declares no fields or methods of its own and acts only as a namespace, so callers reach a
 * constant through the nested class, as AppResources.ColorRes.Black. Each field is a constant
 * variable, so javac copies its value into every class that uses it; after changing a number here,
 * every class using it must be recompiled before it sees the new number. Since the seven bands do
 * not overlap, constants from different nested classes can share one switch statement without a
 * duplicate case label.
 */
public final class AppResources {

	/**
	 * Holds the constants whose values run from 2131099651 (Black) to 2131099828
	 * (version_dialog_waku). Every value is a plain int, so the compiler cannot tell a ColorRes
	 * number from an IdRes or StringRes one. Passing the wrong kind compiles without complaint,
	 * and only the chosen name guards against a mix-up.
	 */
	public static final class ColorRes {
		/**
		 * From here down to tooltip_background_light the entries are in ascending order,
		 * 2131099705 through 2131099821, and the numbers climb with the names in character-code
		 * order. As a result, a _material_dark entry sits one below its _material_light twin:
		 * 2131099705 and 2131099706 here, or 2131099808 and 2131099809 for ripple_material further
		 * down.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 2131099705;
		public static final int abc_background_cache_hint_selector_material_light = 2131099706;
		public static final int abc_btn_colored_borderless_text_material = 2131099707;
		public static final int abc_btn_colored_text_material = 2131099708;
		public static final int abc_color_highlight_material = 2131099709;
		public static final int abc_hint_foreground_material_dark = 2131099710;
		public static final int abc_hint_foreground_material_light = 2131099711;
		public static final int abc_input_method_navigation_guard = 2131099712;
		public static final int abc_primary_text_disable_only_material_dark = 2131099713;
		public static final int abc_primary_text_disable_only_material_light = 2131099714;
		public static final int abc_primary_text_material_dark = 2131099715;
		public static final int abc_primary_text_material_light = 2131099716;
		/**
		 * A name that is a prefix of another sorts first in this ordering. That is why
		 * abc_search_url_text is 2131099717, and its _normal, _pressed and _selected variants
		 * follow at 2131099718, 2131099719 and 2131099720.
		 */
		public static final int abc_search_url_text = 2131099717;
		public static final int abc_search_url_text_normal = 2131099718;
		public static final int abc_search_url_text_pressed = 2131099719;
		public static final int abc_search_url_text_selected = 2131099720;
		public static final int abc_secondary_text_material_dark = 2131099721;
		public static final int abc_secondary_text_material_light = 2131099722;
		/**
		 * The six abc_tint_ entries form one unbroken run, 2131099723 to 2131099728, in the same
		 * order as their suffixes: btn_checkable, default, edittext, seek_thumb, spinner,
		 * switch_track.
		 */
		public static final int abc_tint_btn_checkable = 2131099723;
		public static final int abc_tint_default = 2131099724;
		public static final int abc_tint_edittext = 2131099725;
		public static final int abc_tint_seek_thumb = 2131099726;
		public static final int abc_tint_spinner = 2131099727;
		public static final int abc_tint_switch_track = 2131099728;
		public static final int accent_material_dark = 2131099729;
		public static final int accent_material_light = 2131099730;
		public static final int background_floating_material_dark = 2131099731;
		public static final int background_floating_material_light = 2131099732;
		public static final int background_material_dark = 2131099733;
		public static final int background_material_light = 2131099734;
		/**
		 * The bright_foreground_ entries pair up by suffix in character order: disabled at
		 * 2131099735 and 2131099736, inverse at 2131099737 and 2131099738, then material at
		 * 2131099739 and 2131099740. Within each pair, dark comes first.
		 */
		public static final int bright_foreground_disabled_material_dark = 2131099735;
		public static final int bright_foreground_disabled_material_light = 2131099736;
		public static final int bright_foreground_inverse_material_dark = 2131099737;
		public static final int bright_foreground_inverse_material_light = 2131099738;
		public static final int bright_foreground_material_dark = 2131099739;
		public static final int bright_foreground_material_light = 2131099740;
		public static final int browser_actions_bg_grey = 2131099741;
		public static final int browser_actions_divider_color = 2131099742;
		public static final int browser_actions_text_color = 2131099743;
		public static final int browser_actions_title_color = 2131099744;
		public static final int button_material_dark = 2131099747;
		public static final int button_material_light = 2131099748;
		/**
		 * Unlike the _material pairs, the dark and light signin text entries here are five apart.
		 * The plain _dark name (2131099749) is followed by its four suffixed variants (2131099750
		 * to 2131099753), then _light at 2131099754, so stepping by one from a _dark value does
		 * not reach its _light partner.
		 */
		public static final int common_google_signin_btn_text_dark = 2131099749;
		public static final int common_google_signin_btn_text_dark_default = 2131099750;
		public static final int common_google_signin_btn_text_dark_disabled = 2131099751;
		public static final int common_google_signin_btn_text_dark_focused = 2131099752;
		public static final int common_google_signin_btn_text_dark_pressed = 2131099753;
		public static final int common_google_signin_btn_text_light = 2131099754;
		public static final int common_google_signin_btn_text_light_default = 2131099755;
		public static final int common_google_signin_btn_text_light_disabled = 2131099756;
		public static final int common_google_signin_btn_text_light_focused = 2131099757;
		public static final int common_google_signin_btn_text_light_pressed = 2131099758;
		public static final int common_google_signin_btn_tint = 2131099759;
		public static final int dim_foreground_disabled_material_dark = 2131099771;
		public static final int dim_foreground_disabled_material_light = 2131099772;
		public static final int dim_foreground_material_dark = 2131099773;
		public static final int dim_foreground_material_light = 2131099774;
		public static final int error_color_material = 2131099776;
		public static final int foreground_material_dark = 2131099777;
		public static final int foreground_material_light = 2131099778;
		public static final int highlighted_text_material_dark = 2131099783;
		public static final int highlighted_text_material_light = 2131099784;
		/**
		 * The material_ colour names also follow character order, which is why blue_grey
		 * (2131099785 to 2131099787) comes before deep_teal (2131099788 and 2131099789), which
		 * comes before grey (2131099790 onward).
		 */
		public static final int material_blue_grey_800 = 2131099785;
		public static final int material_blue_grey_900 = 2131099786;
		public static final int material_blue_grey_950 = 2131099787;
		public static final int material_deep_teal_200 = 2131099788;
		public static final int material_deep_teal_500 = 2131099789;
		public static final int material_grey_100 = 2131099790;
		public static final int material_grey_300 = 2131099791;
		/**
		 * Character order compares digits one at a time, not as numbers. So material_grey_50 gets
		 * 2131099792, which falls after material_grey_300 (2131099791) and before
		 * material_grey_600 (2131099793). Code that walks these values upward meets 100, 300, 50,
		 * 600, 800, 850, 900, not ascending shade numbers.
		 */
		public static final int material_grey_50 = 2131099792;
		public static final int material_grey_600 = 2131099793;
		public static final int material_grey_800 = 2131099794;
		public static final int material_grey_850 = 2131099795;
		public static final int material_grey_900 = 2131099796;
		public static final int notification_action_color_filter = 2131099797;
		public static final int notification_icon_bg_color = 2131099798;
		public static final int notification_material_background_media_default_color = 2131099799;
		/**
		 * The four primary_ pairs are consecutive, 2131099800 to 2131099807. The shorter segment
		 * primary_dark_ sorts ahead of primary_material_ and primary_text_, because 'd' comes
		 * before 'm' and 't'.
		 */
		public static final int primary_dark_material_dark = 2131099800;
		public static final int primary_dark_material_light = 2131099801;
		public static final int primary_material_dark = 2131099802;
		public static final int primary_material_light = 2131099803;
		public static final int primary_text_default_material_dark = 2131099804;
		public static final int primary_text_default_material_light = 2131099805;
		public static final int primary_text_disabled_material_dark = 2131099806;
		public static final int primary_text_disabled_material_light = 2131099807;
		public static final int ripple_material_dark = 2131099808;
		public static final int ripple_material_light = 2131099809;
		public static final int secondary_text_default_material_dark = 2131099810;
		public static final int secondary_text_default_material_light = 2131099811;
		public static final int secondary_text_disabled_material_dark = 2131099812;
		public static final int secondary_text_disabled_material_light = 2131099813;
		/**
		 * switch_thumb_disabled, switch_thumb_material and switch_thumb_normal occupy 2131099814
		 * to 2131099819 in that order ('d' < 'm' < 'n'), each as a dark-then-light pair.
		 */
		public static final int switch_thumb_disabled_material_dark = 2131099814;
		public static final int switch_thumb_disabled_material_light = 2131099815;
		public static final int switch_thumb_material_dark = 2131099816;
		public static final int switch_thumb_material_light = 2131099817;
		public static final int switch_thumb_normal_material_dark = 2131099818;
		public static final int switch_thumb_normal_material_light = 2131099819;
		public static final int tooltip_background_dark = 2131099820;
		public static final int tooltip_background_light = 2131099821;

		/**
		 * From here on, the declared order no longer matches numeric order. Black is 2131099651,
		 * the smallest value in ColorRes, while White two lines down is 2131099704. Each field
		 * carries its own literal, so moving, inserting or deleting a line never changes any other
		 * field's value.
		 */
		public static final int Black 							= 2131099651;
		/**
		 * Clear is 2131099652, one above Black. Both capitalised names sort before every lowercase
		 * name in character-code order, which places them at the bottom of the ColorRes band.
		 */
		public static final int Clear 							= 2131099652;

		/**
		 * White, at 2131099704, is exactly one below
		 * abc_background_cache_hint_selector_material_dark (2131099705). So the capitalised
		 * entries end where the lowercase block begins.
		 */
		public static final int White 							= 2131099704;
		/**
		 * The ten Grey entries form one run, 2131099677 to 2131099686. The leading zero in Grey050
		 * makes it sort first, matching its lowest value. Grey900 + 1 equals Teal050, so adding an
		 * offset to Grey050 stays within the Grey entries only for offsets 0 to 9.
		 */
		public static final int Grey050 						= 2131099677;
		public static final int Grey100 						= 2131099678;
		public static final int Grey200 						= 2131099679;
		public static final int Grey300 						= 2131099680;
		public static final int Grey400 						= 2131099681;
		public static final int Grey500 						= 2131099682;
		public static final int Grey600 						= 2131099683;
		public static final int Grey700 						= 2131099684;
		public static final int Grey800 						= 2131099685;
		public static final int Grey900							= 2131099686;
		/**
		 * Teal050 to Teal900 (2131099687 to 2131099696) continue straight into TealA100 to
		 * TealA700 (2131099697 to 2131099700), giving fourteen consecutive values. For example,
		 * TealA100 − Teal050 = 10, because the 'A' variants sort after every digit-only Teal name.
		 */
		public static final int Teal050 						= 2131099687;
		public static final int Teal100 						= 2131099688;
		public static final int Teal200 						= 2131099689;
		public static final int Teal300 						= 2131099690;
		public static final int Teal400 						= 2131099691;
		public static final int Teal500 						= 2131099692;
		public static final int Teal600 						= 2131099693;
		public static final int Teal700 						= 2131099694;
		public static final int Teal800 						= 2131099695;
		public static final int Teal900 						= 2131099696;
		public static final int TealA100 						= 2131099697;
		public static final int TealA200 						= 2131099698;
		public static final int TealA400 						= 2131099699;
		public static final int TealA700 						= 2131099700;
		/**
		 * The four GreenA entries run from 2131099673 to 2131099676. Numerically they sit below
		 * Grey050 (2131099677), although they are declared after the Teal entries, so declaration
		 * order is no guide to value here.
		 */
		public static final int GreenA100 						= 2131099673;
		public static final int GreenA200 						= 2131099674;
		public static final int GreenA400 						= 2131099675;
		public static final int GreenA700 						= 2131099676;
		/**
		 * The four gps_ entries are consecutive, 2131099779 to 2131099782. Each base name comes
		 * one below its variant ending in 2: gps_good_color then gps_good_color2, and gps_ok_color
		 * then gps_ok_color2. The good names precede the ok names because 'g' < 'o'.
		 */
		public static final int gps_good_color 					= 2131099779;
		public static final int gps_good_color2 				= 2131099780;
		public static final int gps_ok_color 					= 2131099781;
		public static final int gps_ok_color2 					= 2131099782;
		/**
		 * The six version_dialog_ entries are consecutive, from 2131099823 (btfont) to 2131099828
		 * (waku). Their declared order matches both their alphabetical order and their numeric
		 * order, and waku is the largest value in ColorRes.
		 */
		public static final int version_dialog_btfont   		= 2131099823;
		public static final int version_dialog_button 			= 2131099824;
		public static final int version_dialog_font 			= 2131099825;
		public static final int version_dialog_gend 			= 2131099826;
		public static final int version_dialog_gstart 			= 2131099827;
		public static final int version_dialog_waku 			= 2131099828;
		/**
		 * The twelve palette entries are consecutive: Palett01 + (n − 1) equals Palett n for n
		 * from 1 to 12. For example, Palett01 + 11 = 2131099656 + 11 = 2131099667 = Palett12. Any
		 * code that steps from one palette entry to the next depends on this run staying unbroken.
		 * IdRes declares fields with the same names but different values, so the nested class
		 * prefix decides which one is used.
		 */
		public static final int ColorPicker_Palett01 			= 2131099656;
		public static final int ColorPicker_Palett02 			= 2131099657;
		public static final int ColorPicker_Palett03 			= 2131099658;
		public static final int ColorPicker_Palett04 			= 2131099659;
		public static final int ColorPicker_Palett05 			= 2131099660;
		public static final int ColorPicker_Palett06 			= 2131099661;
		public static final int ColorPicker_Palett07 			= 2131099662;
		public static final int ColorPicker_Palett08 			= 2131099663;
		public static final int ColorPicker_Palett09 			= 2131099664;
		public static final int ColorPicker_Palett10 			= 2131099665;
		public static final int ColorPicker_Palett11 			= 2131099666;
		public static final int ColorPicker_Palett12 			= 2131099667;
		/**
		 * Gradient_End (2131099653) is one below Gradient_Start (2131099654), even though it is
		 * declared after it, because "End" sorts before "Start". Together with Input_Backgdound
		 * (2131099655), the twelve palette entries and Stroke (2131099668), the ColorPicker_
		 * colours fill the sixteen values 2131099653 to 2131099668 without a break.
		 */
		public static final int ColorPicker_Gradient_Start 		= 2131099654;
		public static final int ColorPicker_Gradient_End   		= 2131099653;
		/**
		 * Stroke, at 2131099668, sits directly above Palett12 (2131099667). Going one step past
		 * the last palette entry therefore lands on the stroke colour, not on another palette
		 * entry.
		 */
		public static final int ColorPicker_Stroke         		= 2131099668;
		public static final int ColorPicker_Input_Backgdound    = 2131099655;
	}

	/**
	 * Holds the constants in the band 2131165186 to 2131165362, which lies wholly above ColorRes
	 * and wholly below IdRes. Source order again differs from numeric order: the four capitalised
	 * entries at the bottom hold the smallest values.
	 */
	public static final class DimenRes {
		/**
		 * The entries from here to tooltip_y_offset_touch are in ascending order, 2131165192 to
		 * 2131165362, and their values climb with their names in character order.
		 */
		public static final int abc_action_bar_content_inset_material = 2131165192;
		public static final int abc_action_bar_content_inset_with_nav = 2131165193;
		/**
		 * abc_action_bar_default_height_material (2131165194) comes before the two padding entries
		 * (2131165195 and 2131165196) because "height" sorts before "padding". Among the padding
		 * entries, the end variant comes before the start variant for the same reason.
		 */
		public static final int abc_action_bar_default_height_material = 2131165194;
		public static final int abc_action_bar_default_padding_end_material = 2131165195;
		public static final int abc_action_bar_default_padding_start_material = 2131165196;
		public static final int abc_action_bar_elevation_material = 2131165197;
		public static final int abc_action_bar_icon_vertical_padding_material = 2131165198;
		public static final int abc_action_bar_overflow_padding_end_material = 2131165199;
		public static final int abc_action_bar_overflow_padding_start_material = 2131165200;
		public static final int abc_action_bar_progress_bar_size = 2131165201;
		public static final int abc_action_bar_stacked_max_height = 2131165202;
		public static final int abc_action_bar_stacked_tab_max_width = 2131165203;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165204;
		public static final int abc_action_bar_subtitle_top_margin_material = 2131165205;
		public static final int abc_action_button_min_height_material = 2131165206;
		public static final int abc_action_button_min_width_material = 2131165207;
		public static final int abc_action_button_min_width_overflow_material = 2131165208;
		public static final int abc_alert_dialog_button_bar_height = 2131165209;
		public static final int abc_alert_dialog_button_dimen = 2131165210;
		public static final int abc_button_inset_horizontal_material = 2131165211;
		public static final int abc_button_inset_vertical_material = 2131165212;
		public static final int abc_button_padding_horizontal_material = 2131165213;
		public static final int abc_button_padding_vertical_material = 2131165214;
		public static final int abc_cascading_menus_min_smallest_width = 2131165215;
		public static final int abc_config_prefDialogWidth = 2131165216;
		public static final int abc_control_corner_material = 2131165217;
		public static final int abc_control_inset_material = 2131165218;
		public static final int abc_control_padding_material = 2131165219;
		/**
		 * The four abc_dialog_fixed_ entries run from 2131165220 to 2131165223: height major,
		 * height minor, width major, width minor. Code that picks between them by adding an offset
		 * depends on this exact sequence.
		 */
		public static final int abc_dialog_fixed_height_major = 2131165220;
		public static final int abc_dialog_fixed_height_minor = 2131165221;
		public static final int abc_dialog_fixed_width_major = 2131165222;
		public static final int abc_dialog_fixed_width_minor = 2131165223;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;
		public static final int abc_dialog_list_padding_top_no_title = 2131165225;
		public static final int abc_dialog_min_width_major = 2131165226;
		public static final int abc_dialog_min_width_minor = 2131165227;
		public static final int abc_dialog_padding_material = 2131165228;
		public static final int abc_dialog_padding_top_material = 2131165229;
		public static final int abc_dialog_title_divider_material = 2131165230;
		/**
		 * These abc_-prefixed alpha entries (2131165231 and 2131165232) are separate fields from
		 * the unprefixed disabled_alpha_material_dark and disabled_alpha_material_light further
		 * down (2131165320 and 2131165321). Each pair has its own values, and only the exact field
		 * name selects between them.
		 */
		public static final int abc_disabled_alpha_material_dark = 2131165231;
		public static final int abc_disabled_alpha_material_light = 2131165232;
		public static final int abc_dropdownitem_icon_width = 2131165233;
		public static final int abc_dropdownitem_text_padding_left = 2131165234;
		public static final int abc_dropdownitem_text_padding_right = 2131165235;
		public static final int abc_edit_text_inset_bottom_material = 2131165236;
		public static final int abc_edit_text_inset_horizontal_material = 2131165237;
		public static final int abc_edit_text_inset_top_material = 2131165238;
		public static final int abc_floating_window_z = 2131165239;
		public static final int abc_list_item_padding_horizontal_material = 2131165240;
		public static final int abc_panel_menu_list_width = 2131165241;
		public static final int abc_progress_bar_height_material = 2131165242;
		public static final int abc_search_view_preferred_height = 2131165243;
		public static final int abc_search_view_preferred_width = 2131165244;
		public static final int abc_seekbar_track_background_height_material = 2131165245;
		public static final int abc_seekbar_track_progress_height_material = 2131165246;
		public static final int abc_select_dialog_padding_start_material = 2131165247;
		public static final int abc_switch_padding = 2131165248;
		/**
		 * The abc_text_size_ entries fill the unbroken run 2131165249 to 2131165266. The display
		 * sizes 1 to 4 sit at consecutive values 2131165253 to 2131165256, so display_1 + 3 gives
		 * display_4.
		 */
		public static final int abc_text_size_body_1_material = 2131165249;
		public static final int abc_text_size_body_2_material = 2131165250;
		public static final int abc_text_size_button_material = 2131165251;
		public static final int abc_text_size_caption_material = 2131165252;
		public static final int abc_text_size_display_1_material = 2131165253;
		public static final int abc_text_size_display_2_material = 2131165254;
		public static final int abc_text_size_display_3_material = 2131165255;
		public static final int abc_text_size_display_4_material = 2131165256;
		public static final int abc_text_size_headline_material = 2131165257;
		public static final int abc_text_size_large_material = 2131165258;
		public static final int abc_text_size_medium_material = 2131165259;
		public static final int abc_text_size_menu_header_material = 2131165260;
		public static final int abc_text_size_menu_material = 2131165261;
		public static final int abc_text_size_small_material = 2131165262;
		public static final int abc_text_size_subhead_material = 2131165263;
		public static final int abc_text_size_subtitle_material_toolbar = 2131165264;
		public static final int abc_text_size_title_material = 2131165265;
		public static final int abc_text_size_title_material_toolbar = 2131165266;
		/**
		 * Values jump from 2131165266 to 2131165273 here. Because each field holds its own
		 * literal, neighbouring numbers need not be consecutive, and no arithmetic should step
		 * across this boundary.
		 */
		public static final int browser_actions_context_menu_max_width = 2131165273;
		public static final int browser_actions_context_menu_min_padding = 2131165274;
		public static final int compat_button_inset_horizontal_material = 2131165275;
		public static final int compat_button_inset_vertical_material = 2131165276;
		public static final int compat_button_padding_horizontal_material = 2131165277;
		public static final int compat_button_padding_vertical_material = 2131165278;
		public static final int compat_control_corner_material = 2131165279;
		public static final int dialog_min_width_major = 2131165318;
		public static final int dialog_min_width_minor = 2131165319;
		public static final int disabled_alpha_material_dark = 2131165320;
		public static final int disabled_alpha_material_light = 2131165321;
		/**
		 * The alpha entries from highlight_alpha_material_colored (2131165326) to
		 * hint_pressed_alpha_material_light (2131165332) form one run of seven. The colored
		 * variant precedes dark and light because 'c' sorts before 'd' and 'l'.
		 */
		public static final int highlight_alpha_material_colored = 2131165326;
		public static final int highlight_alpha_material_dark = 2131165327;
		public static final int highlight_alpha_material_light = 2131165328;
		public static final int hint_alpha_material_dark = 2131165329;
		public static final int hint_alpha_material_light = 2131165330;
		public static final int hint_pressed_alpha_material_dark = 2131165331;
		public static final int hint_pressed_alpha_material_light = 2131165332;
		public static final int nav_header_height = 2131165336;
		public static final int nav_header_vertical_spacing = 2131165337;
		/**
		 * The notification_ entries run without a break from 2131165338 to 2131165352.
		 * notification_top_pad (2131165351) comes just before notification_top_pad_large_text
		 * (2131165352), following the rule that a prefix sorts first.
		 */
		public static final int notification_action_icon_size = 2131165338;
		public static final int notification_action_text_size = 2131165339;
		public static final int notification_big_circle_margin = 2131165340;
		public static final int notification_content_margin_start = 2131165341;
		public static final int notification_large_icon_height = 2131165342;
		public static final int notification_large_icon_width = 2131165343;
		public static final int notification_main_column_padding_top = 2131165344;
		public static final int notification_media_narrow_margin = 2131165345;
		public static final int notification_right_icon_size = 2131165346;
		public static final int notification_right_side_padding_top = 2131165347;
		public static final int notification_small_icon_background_padding = 2131165348;
		public static final int notification_small_icon_size_as_large = 2131165349;
		public static final int notification_subtext_size = 2131165350;
		public static final int notification_top_pad = 2131165351;
		public static final int notification_top_pad_large_text = 2131165352;
		public static final int profile_height = 2131165353;
		public static final int profile_width = 2131165354;
		/**
		 * The eight tooltip_ entries end DimenRes's ascending block at 2131165362, which is the
		 * largest value in DimenRes.
		 */
		public static final int tooltip_corner_radius = 2131165355;
		public static final int tooltip_horizontal_padding = 2131165356;
		public static final int tooltip_margin = 2131165357;
		public static final int tooltip_precise_anchor_extra_offset = 2131165358;
		public static final int tooltip_precise_anchor_threshold = 2131165359;
		public static final int tooltip_vertical_padding = 2131165360;
		public static final int tooltip_y_offset_non_touch = 2131165361;
		public static final int tooltip_y_offset_touch = 2131165362;
		/**
		 * These four capitalised entries hold the four smallest DimenRes values, 2131165186 to
		 * 2131165189, in declared order. ColorPicker_Radius comes before
		 * ColorPicker_SelectedColorView_Radius because 'R' < 'S', and both come before
		 * ColorPicker_Stroke_Width because "Se" < "St".
		 */
		public static final int ColorPicker_Radius 				= 2131165186;
		public static final int ColorPicker_SelectedColorView_Radius 		= 2131165187;
		public static final int ColorPicker_Stroke_Width 		= 2131165188;
		public static final int MenuListView_ItemHeight 		= 2131165189;
	}

	/**
	 * Holds the constants in the band 2131296268 to 2131296648. Names here are case-sensitive, so
	 * Icon (2131296301) and icon (2131296509), and Text (2131296364) and text (2131296604), are
	 * distinct fields with distinct values. Mistyping the case still compiles and yields the other
	 * number.
	 */
	public static final class IdRes {
		/**
		 * The lowercase entries from here to wrap_content are in ascending order, 2131296379 to
		 * 2131296648. action0 (2131296379) precedes action_bar (2131296380) because the digit '0'
		 * sorts before '_'.
		 */
		public static final int action0 							= 2131296379;
		public static final int action_bar 							= 2131296380;
		public static final int action_bar_activity_content 		= 2131296381;
		public static final int action_bar_container 				= 2131296382;
		/**
		 * action_bar_root (2131296383) through action_bar_title (2131296386) show the
		 * character-order rule: "root" < "spinner" < "subtitle" < "title". action_container
		 * (2131296387) then follows all of the action_bar_ names because 'c' sorts after 'b'.
		 */
		public static final int action_bar_root 					= 2131296383;
		public static final int action_bar_spinner 					= 2131296384;
		public static final int action_bar_subtitle 				= 2131296385;
		public static final int action_bar_title 					= 2131296386;
		public static final int action_container 					= 2131296387;
		public static final int action_context_bar 					= 2131296388;
		public static final int action_divider 						= 2131296389;
		public static final int action_image 						= 2131296390;
		public static final int action_menu_divider 				= 2131296391;
		public static final int action_menu_presenter 				= 2131296392;
		public static final int action_mode_bar 					= 2131296393;
		public static final int action_mode_bar_stub 				= 2131296394;
		public static final int action_mode_close_button 			= 2131296395;
		public static final int action_text 						= 2131296396;
		public static final int actions 							= 2131296397;
		public static final int activity_chooser_view_content 		= 2131296398;
		public static final int add 								= 2131296399;
		public static final int adjust_height 						= 2131296400;
		public static final int adjust_width 						= 2131296401;
		public static final int alertTitle 							= 2131296402;
		public static final int async 								= 2131296405;
		public static final int auto 								= 2131296406;
		public static final int blocking 							= 2131296408;
		public static final int bottom 								= 2131296409;
		public static final int browser_actions_header_text 		= 2131296410;
		public static final int browser_actions_menu_item_icon 		= 2131296411;
		public static final int browser_actions_menu_item_text 		= 2131296412;
		public static final int browser_actions_menu_items 			= 2131296413;
		public static final int browser_actions_menu_view 			= 2131296414;
		/**
		 * buttonPanel (2131296466) lies far above browser_actions_menu_view (2131296414).
		 * btnCancel and btnOK, declared later in the second block, hold the values in between
		 * (2131296416 and 2131296417), because "bt" sorts between "br" and "bu".
		 */
		public static final int buttonPanel 						= 2131296466;
		public static final int cancel_action 						= 2131296467;
		public static final int checkbox                            = 2131296471;
		public static final int chronometer 						= 2131296472;
		public static final int contentPanel 						= 2131296477;
		public static final int crash_reporting_present 			= 2131296480;
		public static final int custom 								= 2131296481;
		public static final int customPanel 						= 2131296482;
		public static final int dark 								= 2131296483;
		public static final int decor_content_parent 				= 2131296484;
		public static final int default_activity_button 			= 2131296485;
		public static final int edit_query 							= 2131296492;
		public static final int end 								= 2131296493;
		public static final int end_padder 							= 2131296494;
		public static final int expand_activities_button 			= 2131296498;
		public static final int expanded_menu 						= 2131296499;
		public static final int forever 							= 2131296505;
		public static final int home 								= 2131296507;
		public static final int icon 								= 2131296509;
		public static final int icon_group 							= 2131296510;
		public static final int icon_only 							= 2131296511;
		public static final int image 								= 2131296513;
		public static final int info 								= 2131296514;
		public static final int italic 								= 2131296515;
		public static final int left 								= 2131296519;
		public static final int light 								= 2131296520;
		/**
		 * line1 and line3 are consecutive values (2131296521 and 2131296522), so line1 + 1 is
		 * line3, not some other line number.
		 */
		public static final int line1 								= 2131296521;
		public static final int line3 								= 2131296522;
		public static final int listMode 							= 2131296524;
		public static final int list_item 							= 2131296527;
		public static final int media_actions 						= 2131296532;
		public static final int message 							= 2131296533;
		public static final int multiply 							= 2131296536;
		public static final int none 								= 2131296540;
		public static final int normal 								= 2131296541;
		public static final int notification_background 			= 2131296542;
		public static final int notification_main_column 			= 2131296543;
		public static final int notification_main_column_container 	= 2131296544;
		public static final int parentPanel 						= 2131296547;
		public static final int progress_circular 					= 2131296553;
		public static final int progress_horizontal 				= 2131296554;
		public static final int radio 								= 2131296555;
		public static final int right 								= 2131296556;
		public static final int right_icon 							= 2131296557;
		public static final int right_side 							= 2131296558;
		public static final int screen 								= 2131296563;
		public static final int scrollIndicatorDown 				= 2131296565;
		public static final int scrollIndicatorUp 					= 2131296566;
		public static final int scrollView 							= 2131296567;
		public static final int search_badge 						= 2131296569;
		public static final int search_bar 							= 2131296570;
		public static final int search_button 						= 2131296571;
		public static final int search_close_btn 					= 2131296572;
		public static final int search_edit_frame 					= 2131296573;
		public static final int search_go_btn 						= 2131296574;
		public static final int search_mag_icon 					= 2131296575;
		public static final int search_plate 						= 2131296576;
		public static final int search_src_text 					= 2131296577;
		public static final int search_voice_btn 					= 2131296578;
		public static final int select_dialog_listview 				= 2131296580;
		public static final int shortcut 							= 2131296582;
		public static final int spacer 								= 2131296590;
		public static final int split_action_bar 					= 2131296591;
		public static final int src_atop 							= 2131296592;
		public static final int src_in 								= 2131296593;
		public static final int src_over 							= 2131296594;
		public static final int standard 							= 2131296595;
		public static final int start 								= 2131296596;
		public static final int status_bar_latest_event_content 	= 2131296598;
		public static final int submenuarrow 						= 2131296599;
		public static final int submit_area 						= 2131296600;
		public static final int tabMode 							= 2131296602;
		public static final int tag_transition_group 				= 2131296603;
		/**
		 * text (2131296604), text2 (2131296605), textSpacerNoButtons (2131296606) and
		 * textSpacerNoTitle (2131296607) are consecutive. The bare name comes first, then the
		 * digit, then the capitalised suffixes, matching character-code order.
		 */
		public static final int text 								= 2131296604;
		public static final int text2 								= 2131296605;
		public static final int textSpacerNoButtons 				= 2131296606;
		public static final int textSpacerNoTitle 					= 2131296607;
		public static final int time 								= 2131296615;
		/**
		 * titleDividerNoCustom (2131296617) sorts before title_template (2131296618) because the
		 * uppercase 'D' has a lower character code than '_'.
		 */
		public static final int title 								= 2131296616;
		public static final int titleDividerNoCustom 				= 2131296617;
		public static final int title_template 						= 2131296618;
		public static final int top 								= 2131296625;
		public static final int topPanel 							= 2131296626;
		public static final int uniform 							= 2131296634;
		public static final int up 									= 2131296635;
		/**
		 * wide (2131296646) and wrap_content (2131296648) end the lowercase run. wrap_content is
		 * the largest value in IdRes.
		 */
		public static final int wide 	                            = 2131296646;
		public static final int wrap_content 						= 2131296648;
		/**
		 * The capitalised block from here down to webview is itself in ascending order, but its
		 * values interleave with the lowercase block above. For example, Cell_MenuListView
		 * (2131296268) is the smallest IdRes value, and vd_positive_button (2131296638) lies
		 * between up (2131296635) and wide (2131296646).
		 */
		public static final int Cell_MenuListView 					= 2131296268;
		/**
		 * The twelve IdRes palette entries are consecutive, 2131296274 to 2131296285, and
		 * ColorPicker_SelectedColorView follows at 2131296286. An offset from Palett01 therefore
		 * stays within the palette only for 0 to 11. These values differ from the same-named
		 * ColorRes fields by 2131296274 − 2131099656 = 196618.
		 */
		public static final int ColorPicker_Palett01 				= 2131296274;
		public static final int ColorPicker_Palett02 				= 2131296275;
		public static final int ColorPicker_Palett03 				= 2131296276;
		public static final int ColorPicker_Palett04 				= 2131296277;
		public static final int ColorPicker_Palett05 				= 2131296278;
		public static final int ColorPicker_Palett06 				= 2131296279;
		public static final int ColorPicker_Palett07 				= 2131296280;
		public static final int ColorPicker_Palett08 				= 2131296281;
		public static final int ColorPicker_Palett09 				= 2131296282;
		public static final int ColorPicker_Palett10 				= 2131296283;
		public static final int ColorPicker_Palett11 				= 2131296284;
		public static final int ColorPicker_Palett12 				= 2131296285;
		public static final int ColorPicker_SelectedColorView 		= 2131296286;
		public static final int Default_Color 						= 2131296289;
		public static final int Icon 								= 2131296301;
		/**
		 * The seven Input_ entries run from 2131296306 to 2131296312. Input_Color (2131296307)
		 * sits between Input_B and Input_G, so the six single-letter entries are not contiguous:
		 * Input_B + 1 is Input_Color, not Input_G.
		 */
		public static final int Input_B 						    = 2131296306;
		public static final int Input_Color 						= 2131296307;
		public static final int Input_G 						    = 2131296308;
		public static final int Input_H 						    = 2131296309;
		public static final int Input_R 						    = 2131296310;
		public static final int Input_S 						    = 2131296311;
		public static final int Input_V 						    = 2131296312;
		public static final int Now_Color 							= 2131296324;
		/**
		 * SliderBar_ and Slider_ each cover the letters B, G, H, R, S, V in six consecutive
		 * values. Every Slider_ value equals the matching SliderBar_ value plus 6; for example,
		 * SliderBar_R 2131296352 + 6 = 2131296358 = Slider_R. SliderBar_ sorts first because 'B'
		 * comes before '_' in character-code order.
		 */
		public static final int SliderBar_B 						= 2131296349;
		public static final int SliderBar_G 						= 2131296350;
		public static final int SliderBar_H 						= 2131296351;
		public static final int SliderBar_R 						= 2131296352;
		public static final int SliderBar_S 						= 2131296353;
		public static final int SliderBar_V 						= 2131296354;
		public static final int Slider_B 							= 2131296355;
		public static final int Slider_G 							= 2131296356;
		public static final int Slider_H 							= 2131296357;
		public static final int Slider_R 							= 2131296358;
		public static final int Slider_S 							= 2131296359;
		public static final int Slider_V 							= 2131296360;
		public static final int Text 								= 2131296364;
		/**
		 * btnCancel (2131296416) and btnOK (2131296417) are consecutive, with Cancel lower because
		 * 'C' < 'O'.
		 */
		public static final int btnCancel 							= 2131296416;
		public static final int btnOK 								= 2131296417;
		/**
		 * The six vd_ entries are consecutive, 2131296637 to 2131296642, in declared order.
		 * vd_textViersion sits directly below vd_textWeb because 'V' < 'W'. webview (2131296645)
		 * follows after a break in the sequence.
		 */
		public static final int vd_imageMarumi 						= 2131296637;
		public static final int vd_positive_button 					= 2131296638;
		public static final int vd_textAppName 						= 2131296639;
		public static final int vd_textCopyR 						= 2131296640;
		public static final int vd_textViersion 					= 2131296641;
		public static final int vd_textWeb 							= 2131296642;
		public static final int webview 							= 2131296645;
	}

	/**
	 * Holds the constants in the band 2131427328 to 2131427422. The lowercase entries from here to
	 * support_simple_spinner_dropdown_item ascend from 2131427328 to 2131427420, and the last
	 * three entries are placed by value, not by position.
	 */
	public static final class LayoutRes {
		public static final int abc_action_bar_title_item                    = 2131427328;
		public static final int abc_action_bar_up_container                  = 2131427329;
		public static final int abc_action_menu_item_layout                  = 2131427330;
		public static final int abc_action_menu_layout                       = 2131427331;
		public static final int abc_action_mode_bar                          = 2131427332;
		public static final int abc_action_mode_close_item_material          = 2131427333;
		public static final int abc_activity_chooser_view                    = 2131427334;
		public static final int abc_activity_chooser_view_list_item          = 2131427335;
		public static final int abc_alert_dialog_button_bar_material         = 2131427336;
		public static final int abc_alert_dialog_material                    = 2131427337;
		public static final int abc_alert_dialog_title_material              = 2131427338;
		public static final int abc_dialog_title_material                    = 2131427339;
		public static final int abc_expanded_menu_layout                     = 2131427340;
		/**
		 * The four abc_list_menu_item_ entries, 2131427341 to 2131427344, run checkbox, icon,
		 * layout, radio, in alphabetical order. That is a different order from any grouping by
		 * role.
		 */
		public static final int abc_list_menu_item_checkbox                  = 2131427341;
		public static final int abc_list_menu_item_icon                      = 2131427342;
		public static final int abc_list_menu_item_layout                    = 2131427343;
		public static final int abc_list_menu_item_radio                     = 2131427344;
		public static final int abc_popup_menu_header_item_layout            = 2131427345;
		public static final int abc_popup_menu_item_layout                   = 2131427346;
		public static final int abc_screen_content_include                   = 2131427347;
		public static final int abc_screen_simple                            = 2131427348;
		public static final int abc_screen_simple_overlay_action_mode        = 2131427349;
		public static final int abc_screen_toolbar                           = 2131427350;
		public static final int abc_search_dropdown_item_icons_2line         = 2131427351;
		public static final int abc_search_view                              = 2131427352;
		public static final int abc_select_dialog_material                   = 2131427353;
		public static final int abc_tooltip                                  = 2131427354;
		public static final int browser_actions_context_menu_page            = 2131427365;
		public static final int browser_actions_context_menu_row             = 2131427366;
		public static final int cell_menu_list                               = 2131427369;
		public static final int notification_action                          = 2131427397;
		public static final int notification_action_tombstone                = 2131427398;
		public static final int notification_media_action                    = 2131427399;
		public static final int notification_media_cancel_action             = 2131427400;
		/**
		 * notification_template_big_media (2131427401), _custom (2131427402), _narrow (2131427403)
		 * and _narrow_custom (2131427404) are consecutive. The shorter name always comes first,
		 * and 'c' sorts before 'n'.
		 */
		public static final int notification_template_big_media              = 2131427401;
		public static final int notification_template_big_media_custom       = 2131427402;
		public static final int notification_template_big_media_narrow       = 2131427403;
		public static final int notification_template_big_media_narrow_custom= 2131427404;
		public static final int notification_template_custom_big             = 2131427405;
		public static final int notification_template_icon_group             = 2131427406;
		public static final int notification_template_lines_media            = 2131427407;
		public static final int notification_template_media                  = 2131427408;
		public static final int notification_template_media_custom           = 2131427409;
		public static final int notification_template_part_chronometer       = 2131427410;
		public static final int notification_template_part_time              = 2131427411;
		/**
		 * The three select_dialog_ entries are consecutive, 2131427417 to 2131427419: item, then
		 * multichoice, then singlechoice.
		 */
		public static final int select_dialog_item_material                  = 2131427417;
		public static final int select_dialog_multichoice_material          = 2131427418;
		public static final int select_dialog_singlechoice_material         = 2131427419;
		public static final int support_simple_spinner_dropdown_item         = 2131427420;
		/**
		 * Writing "final static" instead of "static final" changes nothing in Java, so these three
		 * fields are compile-time constants just like the rest. html_dialog (2131427393) lies
		 * between cell_menu_list and notification_action by value, even though it is declared
		 * last.
		 */
		public final static int html_dialog						             = 2131427393;
		/**
		 * color_picker_dialog, at 2131427371, is two above cell_menu_list (2131427369). In
		 * character order, "cell" < "color", so it sits below html_dialog despite being declared
		 * after it.
		 */
		public final static int color_picker_dialog				             = 2131427371;
		/**
		 * version_dialog, at 2131427422, is the largest value in LayoutRes, two above
		 * support_simple_spinner_dropdown_item (2131427420).
		 */
		public final static int version_dialog					             = 2131427422;
	}

	/**
	 * Holds the constants in the band 2131623956 to 2131624446. Declared order is mixed
	 * throughout: CANCEL, the first field, has the smallest value, and
	 * status_bar_notification_info_overflow has the largest.
	 */
	public static final class StringRes {
		/**
		 * The paired answers are not placed at fixed distances from each other. OK − CANCEL =
		 * 2131624069 − 2131623956 = 113, while YES − NO = 2131624258 − 2131624056 = 202. Each
		 * number follows its own name's position in character order, so code must name each answer
		 * directly.
		 */
		public final static int CANCEL 								= 2131623956;
		public final static int OK 									= 2131624069;
		public static final int YES 								= 2131624258;
		public static final int NO 									= 2131624056;
		/**
		 * The abc_ strings form an unbroken run of 29 values, 2131624265 to 2131624293. The
		 * abc_font_family_ entries inside it are consecutive too, with display_1 to display_4 at
		 * 2131624277 to 2131624280.
		 */
		public static final int abc_action_bar_home_description 	= 2131624265;
		public static final int abc_action_bar_up_description 		= 2131624266;
		public static final int abc_action_menu_overflow_description= 2131624267;
		public static final int abc_action_mode_done 				= 2131624268;
		public static final int abc_activity_chooser_view_see_all 	= 2131624269;
		public static final int abc_activitychooserview_choose_application = 2131624270;
		public static final int abc_capital_off 					= 2131624271;
		public static final int abc_capital_on 						= 2131624272;
		public static final int abc_font_family_body_1_material 	= 2131624273;
		public static final int abc_font_family_body_2_material 	= 2131624274;
		public static final int abc_font_family_button_material 	= 2131624275;
		public static final int abc_font_family_caption_material 	= 2131624276;
		public static final int abc_font_family_display_1_material 	= 2131624277;
		public static final int abc_font_family_display_2_material 	= 2131624278;
		public static final int abc_font_family_display_3_material 	= 2131624279;
		public static final int abc_font_family_display_4_material 	= 2131624280;
		public static final int abc_font_family_headline_material 	= 2131624281;
		public static final int abc_font_family_menu_material 		= 2131624282;
		public static final int abc_font_family_subhead_material    = 2131624283;
		public static final int abc_font_family_title_material 		= 2131624284;
		public static final int abc_search_hint 					= 2131624285;
		public static final int abc_searchview_description_clear 	= 2131624286;
		public static final int abc_searchview_description_query 	= 2131624287;
		public static final int abc_searchview_description_search 	= 2131624288;
		public static final int abc_searchview_description_submit 	= 2131624289;
		public static final int abc_searchview_description_voice 	= 2131624290;
		public static final int abc_shareactionprovider_share_with 	= 2131624291;
		public static final int abc_shareactionprovider_share_with_application = 2131624292;
		public static final int abc_toolbar_collapse_description 	= 2131624293;
		/**
		 * app_copyR (2131624294) sorts before app_name (2131624296) and app_web (2131624297). The
		 * uppercase R in copyR does not move it, because the comparison is already settled at "c"
		 * versus "n".
		 */
		public final static int app_copyR 							= 2131624294;
		public static final int app_name 							= 2131624296;
		public final static int app_web 							= 2131624297;
		/**
		 * The common_ strings from here to common_signin_button_text_long fill the eighteen
		 * consecutive values 2131624322 to 2131624339. Within them, each enable_, install_ and
		 * update_ group runs button, text, title in that order.
		 */
		public static final int common_google_play_services_enable_button = 2131624322;
		public static final int common_google_play_services_enable_text = 2131624323;
		public static final int common_google_play_services_enable_title = 2131624324;
		public static final int common_google_play_services_install_button = 2131624325;
		public static final int common_google_play_services_install_text = 2131624326;
		public static final int common_google_play_services_install_title = 2131624327;
		public static final int common_google_play_services_notification_channel_name = 2131624328;
		public static final int common_google_play_services_notification_ticker = 2131624329;
		public static final int common_google_play_services_unknown_issue = 2131624330;
		public static final int common_google_play_services_unsupported_text = 2131624331;
		public static final int common_google_play_services_update_button = 2131624332;
		public static final int common_google_play_services_update_text = 2131624333;
		public static final int common_google_play_services_update_title = 2131624334;
		public static final int common_google_play_services_updating_text = 2131624335;
		public static final int common_google_play_services_wear_update_text = 2131624336;
		public static final int common_open_on_phone				 = 2131624337;
		public static final int common_signin_button_text 			 = 2131624338;
		public static final int common_signin_button_text_long 		 = 2131624339;
		/**
		 * desc_Developed (2131624341) and desc_HorizonBar (2131624342) are consecutive, with 'D' <
		 * 'H'.
		 */
		public final static int desc_Developed 						 = 2131624341;
		public final static int desc_HorizonBar 					 = 2131624342;
		/**
		 * The seven s entries are consecutive: s1 + (n − 1) = s n for n from 1 to 7, for example
		 * s1 + 6 = 2131624438 + 6 = 2131624444 = s7. search_menu_title holds s7 + 1 (2131624445),
		 * so stepping past s7 lands on an unrelated string.
		 */
		public static final int s1                                   = 2131624438;
		public static final int s2                                   = 2131624439;
		public static final int s3                                   = 2131624440;
		public static final int s4                                   = 2131624441;
		public static final int s5                                   = 2131624442;
		public static final int s6                                   = 2131624443;
		public static final int s7                                   = 2131624444;
		public static final int search_menu_title                    = 2131624445;
		public static final int status_bar_notification_info_overflow= 2131624446;
		/**
		 * From here on, fields are declared in an order unrelated to their values.
		 * PrivacyDialog_Title is 2131624077, while EXIT two lines down is 2131623993 and Close is
		 * 2131623964.
		 */
		public final static int PrivacyDialog_Title					= 2131624077;
		public final static int EXIT								= 2131623993;
		public final static int Close								= 2131623964;
		/**
		 * LANG (2131624028) and Latitude (2131624029) are adjacent because the uppercase 'A' sorts
		 * before the lowercase 'a'. LicenseDialog_Title (2131624034) and Locale (2131624035) come
		 * next by the same rule.
		 */
		public final static int LANG								= 2131624028;
		public final static int Locale								= 2131624035;
		/**
		 * Latitude (2131624029) and Longitude (2131624041) are not neighbours. Their difference of
		 * 12 covers the names that sort between them, so code cannot reach one from the other by
		 * adding one.
		 */
		public final static int Latitude							= 2131624029;
		public final static int Longitude							= 2131624041;
		/**
		 * GPSImage (2131624001), GPSStatusTitle (2131624002) and GPS_Status_Wait (2131624003) are
		 * consecutive. GPSStatusTitle comes before GPS_Status_Wait because the letter 'S' has a
		 * lower character code than '_'.
		 */
		public final static int GPSImage							= 2131624001;
		public final static int GPSStatusTitle						= 2131624002;
		public final static int GPS_Status_Wait						= 2131624003;
		public final static int LicenseDialog_Title					= 2131624034;
		public final static int TrademarksDialog_Title				= 2131624153;
		/**
		 * The five RateDialog_ entries fill 2131624082 to 2131624086 in the order Later, Message,
		 * No, Title, Yes. That is alphabetical and differs from the declared order Title, Message,
		 * Yes, No, Later. Any code that indexes them by declared position would not match their
		 * numeric order.
		 */
		public final static int RateDialog_Title					= 2131624085;
		public final static int RateDialog_Message					= 2131624083;
		public final static int RateDialog_Yes						= 2131624086;
		public final static int RateDialog_No						= 2131624084;
		public final static int RateDialog_Later					= 2131624082;
		/**
		 * The four VerUpDialog_ entries likewise fill 2131624189 to 2131624192 in the order Later,
		 * Message, Title, Yes, while the declared order starts with Title.
		 */
		public final static int VerUpDialog_Title					= 2131624191;
		public final static int VerUpDialog_Message					= 2131624190;
		public final static int VerUpDialog_Yes						= 2131624192;
		public final static int VerUpDialog_Later					= 2131624189;
	}

	/**
	 * Holds the two largest values in the file, 2131820544 and 2131820545, which are consecutive.
	 * The distance from 2131820545 to Integer.MAX_VALUE (2147483647) is 15663102, so adding an
	 * offset up to that size to any value here still fits in an int without overflowing.
	 */
	public static final class XmlRes {
		public static final int ecommerce_tracker					= 2131820544;
		public static final int global_tracker						= 2131820545;
	}

	/**
	 * Holds the constants in the band 2131689473 to 2131689857. Numerically this band lies between
	 * StringRes and XmlRes, even though the class is declared after XmlRes; the order of the
	 * nested classes has no bearing on their values.
	 */
	public static final class StyleRes {
		/**
		 * The five AlertDialog_ and Animation_ entries are consecutive, 2131689473 to 2131689477.
		 * The Base_ entries resume at 2131689483.
		 */
		public static final int AlertDialog_AppCompat                               = 2131689473;
		public static final int AlertDialog_AppCompat_Light                         = 2131689474;
		public static final int Animation_AppCompat_Dialog                          = 2131689475;
		public static final int Animation_AppCompat_DropDownUp                      = 2131689476;
		public static final int Animation_AppCompat_Tooltip                         = 2131689477;
		/**
		 * The Base_ entries from here ascend through
		 * Base_Widget_AppCompat_Toolbar_Button_Navigation (2131689638). Their Base_AlertDialog_
		 * and Base_Animation_ entries (2131689483 to 2131689487) mirror the five unprefixed ones
		 * above at a distance of 10.
		 */
		public static final int Base_AlertDialog_AppCompat                         = 2131689483;
		public static final int Base_AlertDialog_AppCompat_Light                   = 2131689484;
		public static final int Base_Animation_AppCompat_Dialog                    = 2131689485;
		public static final int Base_Animation_AppCompat_DropDownUp                = 2131689486;
		public static final int Base_Animation_AppCompat_Tooltip                   = 2131689487;
		public static final int Base_DialogWindowTitle_AppCompat                   = 2131689488;
		public static final int Base_DialogWindowTitleBackground_AppCompat         = 2131689489;
		public static final int Base_TextAppearance_AppCompat                      = 2131689490;
		public static final int Base_TextAppearance_AppCompat_Body1                = 2131689491;
		public static final int Base_TextAppearance_AppCompat_Body2                = 2131689492;
		public static final int Base_TextAppearance_AppCompat_Button               = 2131689493;
		public static final int Base_TextAppearance_AppCompat_Caption              = 2131689494;
		public static final int Base_TextAppearance_AppCompat_Display1             = 2131689495;
		public static final int Base_TextAppearance_AppCompat_Display2             = 2131689496;
		public static final int Base_TextAppearance_AppCompat_Display3             = 2131689497;
		public static final int Base_TextAppearance_AppCompat_Display4             = 2131689498;
		public static final int Base_TextAppearance_AppCompat_Headline             = 2131689499;
		public static final int Base_TextAppearance_AppCompat_Inverse              = 2131689500;
		public static final int Base_TextAppearance_AppCompat_Large                = 2131689501;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse        = 2131689502;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689503;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689504;
		public static final int Base_TextAppearance_AppCompat_Medium               = 2131689505;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse       = 2131689506;
		public static final int Base_TextAppearance_AppCompat_Menu                 = 2131689507;
		public static final int Base_TextAppearance_AppCompat_SearchResult         = 2131689508;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle= 2131689509;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title   = 2131689510;
		public static final int Base_TextAppearance_AppCompat_Small                = 2131689511;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse        = 2131689512;
		public static final int Base_TextAppearance_AppCompat_Subhead              = 2131689513;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse      = 2131689514;
		public static final int Base_TextAppearance_AppCompat_Title                = 2131689515;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse        = 2131689516;
		public static final int Base_TextAppearance_AppCompat_Tooltip              = 2131689517;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu= 2131689518;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689519;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689520;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title= 2131689521;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689522;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689523;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689524;
		public static final int Base_TextAppearance_AppCompat_Widget_Button         = 2131689525;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131689526;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored= 2131689527;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse= 2131689528;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem  = 2131689529;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131689530;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689531;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689532;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch         = 2131689533;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689534;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689535;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689536;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title  = 2131689537;
		public static final int Base_Theme_AppCompat                               = 2131689538;
		public static final int Base_Theme_AppCompat_CompactMenu                   = 2131689539;
		public static final int Base_Theme_AppCompat_Dialog                        = 2131689540;
		public static final int Base_Theme_AppCompat_Dialog_Alert                  = 2131689541;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize              = 2131689542;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth               = 2131689543;
		public static final int Base_Theme_AppCompat_DialogWhenLarge               = 2131689544;
		public static final int Base_Theme_AppCompat_Light                         = 2131689545;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar           = 2131689546;
		public static final int Base_Theme_AppCompat_Light_Dialog                  = 2131689547;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert            = 2131689548;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize        = 2131689549;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth         = 2131689550;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge         = 2131689551;
		public static final int Base_ThemeOverlay_AppCompat                        = 2131689552;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar              = 2131689553;
		public static final int Base_ThemeOverlay_AppCompat_Dark                   = 2131689554;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar         = 2131689555;
		public static final int Base_ThemeOverlay_AppCompat_Dialog                 = 2131689556;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert           = 2131689557;
		public static final int Base_ThemeOverlay_AppCompat_Light                  = 2131689558;
		/**
		 * Version digits are compared character by character, so the Base_V7_ entries (2131689574
		 * onward) come after the Base_V26_ ones. For example, Base_V26_Widget_AppCompat_Toolbar is
		 * 2131689572, below Base_V7_Theme_AppCompat at 2131689574, because '2' < '7'.
		 */
		public static final int Base_V21_Theme_AppCompat                           = 2131689560;
		public static final int Base_V21_Theme_AppCompat_Dialog                    = 2131689561;
		public static final int Base_V21_Theme_AppCompat_Light                     = 2131689562;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog              = 2131689563;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog             = 2131689564;
		public static final int Base_V22_Theme_AppCompat                           = 2131689566;
		public static final int Base_V22_Theme_AppCompat_Light                     = 2131689567;
		public static final int Base_V23_Theme_AppCompat                           = 2131689568;
		public static final int Base_V23_Theme_AppCompat_Light                     = 2131689569;
		public static final int Base_V26_Theme_AppCompat                           = 2131689570;
		public static final int Base_V26_Theme_AppCompat_Light                     = 2131689571;
		public static final int Base_V26_Widget_AppCompat_Toolbar                  = 2131689572;
		public static final int Base_V7_Theme_AppCompat                            = 2131689574;
		public static final int Base_V7_Theme_AppCompat_Dialog                     = 2131689575;
		public static final int Base_V7_Theme_AppCompat_Light                      = 2131689576;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog               = 2131689577;
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog              = 2131689578;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView      = 2131689579;
		public static final int Base_V7_Widget_AppCompat_EditText                  = 2131689580;
		public static final int Base_V7_Widget_AppCompat_Toolbar                   = 2131689581;
		public static final int Base_Widget_AppCompat_ActionBar                    = 2131689582;
		public static final int Base_Widget_AppCompat_ActionBar_Solid              = 2131689583;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar             = 2131689584;
		public static final int Base_Widget_AppCompat_ActionBar_TabText            = 2131689585;
		public static final int Base_Widget_AppCompat_ActionBar_TabView            = 2131689586;
		public static final int Base_Widget_AppCompat_ActionButton                 = 2131689587;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode       = 2131689588;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow        = 2131689589;
		public static final int Base_Widget_AppCompat_ActionMode                   = 2131689590;
		public static final int Base_Widget_AppCompat_ActivityChooserView          = 2131689591;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView         = 2131689592;
		public static final int Base_Widget_AppCompat_Button                       = 2131689593;
		public static final int Base_Widget_AppCompat_Button_Borderless            = 2131689594;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored    = 2131689595;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689596;
		public static final int Base_Widget_AppCompat_Button_Colored               = 2131689597;
		public static final int Base_Widget_AppCompat_Button_Small                 = 2131689598;
		public static final int Base_Widget_AppCompat_ButtonBar                    = 2131689599;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog        = 2131689600;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox      = 2131689601;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton   = 2131689602;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch        = 2131689603;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle            = 2131689604;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common     = 2131689605;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner         = 2131689606;
		public static final int Base_Widget_AppCompat_EditText                     = 2131689607;
		public static final int Base_Widget_AppCompat_ImageButton                  = 2131689608;
		public static final int Base_Widget_AppCompat_Light_ActionBar              = 2131689609;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid        = 2131689610;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar       = 2131689611;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText      = 2131689612;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689613;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView      = 2131689614;
		public static final int Base_Widget_AppCompat_Light_PopupMenu              = 2131689615;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow     = 2131689616;
		public static final int Base_Widget_AppCompat_ListMenuView                 = 2131689617;
		public static final int Base_Widget_AppCompat_ListPopupWindow              = 2131689618;
		public static final int Base_Widget_AppCompat_ListView                     = 2131689619;
		public static final int Base_Widget_AppCompat_ListView_DropDown            = 2131689620;
		public static final int Base_Widget_AppCompat_ListView_Menu                = 2131689621;
		public static final int Base_Widget_AppCompat_PopupMenu                    = 2131689622;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow           = 2131689623;
		public static final int Base_Widget_AppCompat_PopupWindow                  = 2131689624;
		public static final int Base_Widget_AppCompat_ProgressBar                  = 2131689625;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal       = 2131689626;
		public static final int Base_Widget_AppCompat_RatingBar                    = 2131689627;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator          = 2131689628;
		public static final int Base_Widget_AppCompat_RatingBar_Small              = 2131689629;
		public static final int Base_Widget_AppCompat_SearchView                   = 2131689630;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar         = 2131689631;
		public static final int Base_Widget_AppCompat_SeekBar                      = 2131689632;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete             = 2131689633;
		public static final int Base_Widget_AppCompat_Spinner                      = 2131689634;
		public static final int Base_Widget_AppCompat_Spinner_Underlined           = 2131689635;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem         = 2131689636;
		public static final int Base_Widget_AppCompat_Toolbar                      = 2131689637;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation    = 2131689638;
		/**
		 * The ten Platform_ entries run from 2131689643 to 2131689652. Platform_V21_ sorts before
		 * Platform_V25_, and the unversioned Platform_ThemeOverlay_ entries come before both,
		 * because 'T' < 'V'.
		 */
		public static final int Platform_AppCompat                                 = 2131689643;
		public static final int Platform_AppCompat_Light                           = 2131689644;
		public static final int Platform_ThemeOverlay_AppCompat                    = 2131689645;
		public static final int Platform_ThemeOverlay_AppCompat_Dark               = 2131689646;
		public static final int Platform_ThemeOverlay_AppCompat_Light              = 2131689647;
		public static final int Platform_V21_AppCompat                             = 2131689648;
		public static final int Platform_V21_AppCompat_Light                       = 2131689649;
		public static final int Platform_V25_AppCompat                             = 2131689650;
		public static final int Platform_V25_AppCompat_Light                       = 2131689651;
		public static final int Platform_Widget_AppCompat_Spinner                  = 2131689652;
		/**
		 * PrivacyPolicyDialogStyle, at 2131689653, follows the last Platform_ value directly,
		 * since "Pr" sorts after "Pl".
		 */
		public static final int PrivacyPolicyDialogStyle                           = 2131689653;
		public static final int RtlOverlay_DialogWindowTitle_AppCompat             = 2131689654;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem    = 2131689655;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon       = 2131689656;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem          = 2131689657;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131689658;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text     = 2131689659;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown        = 2131689660;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1  = 2131689661;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2  = 2131689662;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query  = 2131689663;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text   = 2131689664;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon     = 2131689665;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton          = 2131689666;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131689667;
		/**
		 * The TextAppearance_AppCompat_ entries ascend from 2131689668 to 2131689715. The
		 * TextAppearance_Compat_Notification_ entries follow at 2131689716 to 2131689725, because
		 * "AppCompat" sorts before "Compat".
		 */
		public static final int TextAppearance_AppCompat                           = 2131689668;
		public static final int TextAppearance_AppCompat_Body1                     = 2131689669;
		public static final int TextAppearance_AppCompat_Body2                     = 2131689670;
		public static final int TextAppearance_AppCompat_Button                    = 2131689671;
		public static final int TextAppearance_AppCompat_Caption                   = 2131689672;
		public static final int TextAppearance_AppCompat_Display1                  = 2131689673;
		public static final int TextAppearance_AppCompat_Display2                  = 2131689674;
		public static final int TextAppearance_AppCompat_Display3                  = 2131689675;
		public static final int TextAppearance_AppCompat_Display4                  = 2131689676;
		public static final int TextAppearance_AppCompat_Headline                  = 2131689677;
		public static final int TextAppearance_AppCompat_Inverse                   = 2131689678;
		public static final int TextAppearance_AppCompat_Large                     = 2131689679;
		public static final int TextAppearance_AppCompat_Large_Inverse             = 2131689680;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131689681;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title  = 2131689682;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689683;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689684;
		public static final int TextAppearance_AppCompat_Medium                    = 2131689685;
		public static final int TextAppearance_AppCompat_Medium_Inverse            = 2131689686;
		public static final int TextAppearance_AppCompat_Menu                      = 2131689687;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle     = 2131689688;
		public static final int TextAppearance_AppCompat_SearchResult_Title        = 2131689689;
		public static final int TextAppearance_AppCompat_Small                     = 2131689690;
		public static final int TextAppearance_AppCompat_Small_Inverse             = 2131689691;
		public static final int TextAppearance_AppCompat_Subhead                   = 2131689692;
		public static final int TextAppearance_AppCompat_Subhead_Inverse           = 2131689693;
		public static final int TextAppearance_AppCompat_Title                     = 2131689694;
		public static final int TextAppearance_AppCompat_Title_Inverse             = 2131689695;
		public static final int TextAppearance_AppCompat_Tooltip                   = 2131689696;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu     = 2131689697;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689698;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689699;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title    = 2131689700;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689701;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle= 2131689702;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131689703;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title   = 2131689704;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131689705;
		public static final int TextAppearance_AppCompat_Widget_Button             = 2131689706;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131689707;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored     = 2131689708;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse     = 2131689709;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem       = 2131689710;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header   = 2131689711;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large    = 2131689712;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small    = 2131689713;
		public static final int TextAppearance_AppCompat_Widget_Switch             = 2131689714;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689715;
		/**
		 * The ten notification text entries are consecutive, 2131689716 to 2131689725. In each
		 * case the plain name sits one below its _Media variant; for example,
		 * TextAppearance_Compat_Notification_Title is 2131689724 and
		 * TextAppearance_Compat_Notification_Title_Media is 2131689725.
		 */
		public static final int TextAppearance_Compat_Notification                  = 2131689716;
		public static final int TextAppearance_Compat_Notification_Info             = 2131689717;
		public static final int TextAppearance_Compat_Notification_Info_Media       = 2131689718;
		public static final int TextAppearance_Compat_Notification_Line2            = 2131689719;
		public static final int TextAppearance_Compat_Notification_Line2_Media      = 2131689720;
		public static final int TextAppearance_Compat_Notification_Media            = 2131689721;
		public static final int TextAppearance_Compat_Notification_Time             = 2131689722;
		public static final int TextAppearance_Compat_Notification_Time_Media       = 2131689723;
		public static final int TextAppearance_Compat_Notification_Title            = 2131689724;
		public static final int TextAppearance_Compat_Notification_Title_Media      = 2131689725;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item   = 2131689733;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle    = 2131689734;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title       = 2131689735;
		/**
		 * The ThemeOverlay_ entries are declared before the Theme_ entries but hold the larger
		 * values, 2131689765 to 2131689771. Theme_AppCompat_NoActionBar, the highest
		 * Theme_AppCompat_ value, is 2131689756.
		 */
		public static final int ThemeOverlay_AppCompat                             = 2131689765;
		public static final int ThemeOverlay_AppCompat_ActionBar                   = 2131689766;
		public static final int ThemeOverlay_AppCompat_Dark                        = 2131689767;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar              = 2131689768;
		public static final int ThemeOverlay_AppCompat_Dialog                      = 2131689769;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert                = 2131689770;
		public static final int ThemeOverlay_AppCompat_Light                       = 2131689771;
		/**
		 * The Theme_AppCompat_ entries run without a break from 2131689736 to 2131689756. The
		 * DayNight variants (2131689738 to 2131689744) sit between CompactMenu and Dialog, in
		 * alphabetical order.
		 */
		public static final int Theme_AppCompat                                    = 2131689736;
		public static final int Theme_AppCompat_CompactMenu                        = 2131689737;
		public static final int Theme_AppCompat_DayNight                           = 2131689738;
		public static final int Theme_AppCompat_DayNight_DarkActionBar             = 2131689739;
		public static final int Theme_AppCompat_DayNight_Dialog                    = 2131689740;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert              = 2131689741;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth           = 2131689742;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge           = 2131689743;
		public static final int Theme_AppCompat_DayNight_NoActionBar               = 2131689744;
		public static final int Theme_AppCompat_Dialog                             = 2131689745;
		public static final int Theme_AppCompat_Dialog_Alert                       = 2131689746;
		public static final int Theme_AppCompat_Dialog_MinWidth                    = 2131689747;
		public static final int Theme_AppCompat_DialogWhenLarge                    = 2131689748;
		public static final int Theme_AppCompat_Light                              = 2131689749;
		public static final int Theme_AppCompat_Light_DarkActionBar                = 2131689750;
		public static final int Theme_AppCompat_Light_Dialog                       = 2131689751;
		public static final int Theme_AppCompat_Light_Dialog_Alert                 = 2131689752;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth              = 2131689753;
		public static final int Theme_AppCompat_Light_DialogWhenLarge              = 2131689754;
		public static final int Theme_AppCompat_Light_NoActionBar                  = 2131689755;
		public static final int Theme_AppCompat_NoActionBar                        = 2131689756;
		/**
		 * Theme_IAPTheme, at 2131689763, lies between Theme_AppCompat_NoActionBar (2131689756) and
		 * ThemeOverlay_AppCompat (2131689765). Its value therefore depends on where its name falls
		 * among the Theme names, not on where it is declared.
		 */
		public static final int Theme_IAPTheme                                     = 2131689763;
		/**
		 * The Widget_AppCompat_ entries from here ascend without a break to
		 * Widget_AppCompat_Toolbar_Button_Navigation (2131689843). The Light_ variants (2131689798
		 * to 2131689819) sit between ImageButton and ListMenuView, in alphabetical order.
		 */
		public static final int Widget_AppCompat_ActionBar                         = 2131689772;
		public static final int Widget_AppCompat_ActionBar_Solid                   = 2131689773;
		public static final int Widget_AppCompat_ActionBar_TabBar                  = 2131689774;
		public static final int Widget_AppCompat_ActionBar_TabText                 = 2131689775;
		public static final int Widget_AppCompat_ActionBar_TabView                 = 2131689776;
		public static final int Widget_AppCompat_ActionButton                      = 2131689777;
		public static final int Widget_AppCompat_ActionButton_CloseMode            = 2131689778;
		public static final int Widget_AppCompat_ActionButton_Overflow             = 2131689779;
		public static final int Widget_AppCompat_ActionMode                        = 2131689780;
		public static final int Widget_AppCompat_ActivityChooserView               = 2131689781;
		public static final int Widget_AppCompat_AutoCompleteTextView              = 2131689782;
		public static final int Widget_AppCompat_Button                            = 2131689783;
		public static final int Widget_AppCompat_Button_Borderless                 = 2131689784;
		public static final int Widget_AppCompat_Button_Borderless_Colored         = 2131689785;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog      = 2131689786;
		public static final int Widget_AppCompat_Button_Colored                    = 2131689787;
		public static final int Widget_AppCompat_Button_Small                      = 2131689788;
		public static final int Widget_AppCompat_ButtonBar                         = 2131689789;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog             = 2131689790;
		public static final int Widget_AppCompat_CompoundButton_CheckBox           = 2131689791;
		public static final int Widget_AppCompat_CompoundButton_RadioButton        = 2131689792;
		public static final int Widget_AppCompat_CompoundButton_Switch             = 2131689793;
		public static final int Widget_AppCompat_DrawerArrowToggle                 = 2131689794;
		public static final int Widget_AppCompat_DropDownItem_Spinner              = 2131689795;
		public static final int Widget_AppCompat_EditText                          = 2131689796;
		public static final int Widget_AppCompat_ImageButton                       = 2131689797;
		public static final int Widget_AppCompat_Light_ActionBar                   = 2131689798;
		public static final int Widget_AppCompat_Light_ActionBar_Solid             = 2131689799;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse     = 2131689800;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar            = 2131689801;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse    = 2131689802;
		public static final int Widget_AppCompat_Light_ActionBar_TabText           = 2131689803;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse   = 2131689804;
		public static final int Widget_AppCompat_Light_ActionBar_TabView           = 2131689805;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse   = 2131689806;
		public static final int Widget_AppCompat_Light_ActionButton                = 2131689807;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode      = 2131689808;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow       = 2131689809;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse          = 2131689810;
		public static final int Widget_AppCompat_Light_ActivityChooserView         = 2131689811;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView        = 2131689812;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner        = 2131689813;
		public static final int Widget_AppCompat_Light_ListPopupWindow             = 2131689814;
		public static final int Widget_AppCompat_Light_ListView_DropDown           = 2131689815;
		public static final int Widget_AppCompat_Light_PopupMenu                   = 2131689816;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow          = 2131689817;
		public static final int Widget_AppCompat_Light_SearchView                  = 2131689818;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar  = 2131689819;
		public static final int Widget_AppCompat_ListMenuView                      = 2131689820;
		public static final int Widget_AppCompat_ListPopupWindow                   = 2131689821;
		public static final int Widget_AppCompat_ListView                          = 2131689822;
		public static final int Widget_AppCompat_ListView_DropDown                 = 2131689823;
		public static final int Widget_AppCompat_ListView_Menu                     = 2131689824;
		public static final int Widget_AppCompat_PopupMenu                         = 2131689825;
		public static final int Widget_AppCompat_PopupMenu_Overflow                = 2131689826;
		public static final int Widget_AppCompat_PopupWindow                       = 2131689827;
		public static final int Widget_AppCompat_ProgressBar                       = 2131689828;
		public static final int Widget_AppCompat_ProgressBar_Horizontal            = 2131689829;
		public static final int Widget_AppCompat_RatingBar                         = 2131689830;
		public static final int Widget_AppCompat_RatingBar_Indicator               = 2131689831;
		public static final int Widget_AppCompat_RatingBar_Small                   = 2131689832;
		public static final int Widget_AppCompat_SearchView                        = 2131689833;
		public static final int Widget_AppCompat_SearchView_ActionBar              = 2131689834;
		public static final int Widget_AppCompat_SeekBar                           = 2131689835;
		public static final int Widget_AppCompat_SeekBar_Discrete                  = 2131689836;
		public static final int Widget_AppCompat_Spinner                           = 2131689837;
		public static final int Widget_AppCompat_Spinner_DropDown                  = 2131689838;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar        = 2131689839;
		public static final int Widget_AppCompat_Spinner_Underlined                = 2131689840;
		public static final int Widget_AppCompat_TextView_SpinnerItem              = 2131689841;
		public static final int Widget_AppCompat_Toolbar                           = 2131689842;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation         = 2131689843;
		/**
		 * The two Widget_Compat_ entries are consecutive, 2131689844 and 2131689845, right after
		 * the last Widget_AppCompat_ value.
		 */
		public static final int Widget_Compat_NotificationActionContainer          = 2131689844;
		public static final int Widget_Compat_NotificationActionText               = 2131689845;
		/**
		 * Widget_Support_CoordinatorLayout, at 2131689857, is the largest value in StyleRes, and
		 * it ends the file's declarations.
		 */
		public static final int Widget_Support_CoordinatorLayout                   = 2131689857;
	}
}
