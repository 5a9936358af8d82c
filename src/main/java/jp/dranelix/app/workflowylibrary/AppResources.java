/*
 * Groups integer identifiers into seven nested holder classes, one for each kind of resource:
 * strings, layouts, view ids, drawables, dimensions, colors and arrays. Nothing here computes
 * anything or holds mutable state. Callers name a field by class and member, such as StringRes.OK,
 * and use the number it holds. Most fields are inline compile-time constants. A subset in each
 * class is declared blank and assigned in that class's static initializer, which changes how the
 * value reaches callers and when the nested class is initialized. The seven value ranges do not
 * overlap, running from ArrayRes (lowest) up to StringRes (highest).
 */
package jp.dranelix.app.workflowylibrary;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and an instance would hold
 * no state because every member is a static nested class. Being final, it cannot be extended, so a
 * new group of identifiers has to be added here as another nested class.
 */
public final class AppResources {

    /**
     * Holds the string identifiers, with values from 2131623936 (AMPM) to 2131624446
     * (status_bar_notification_info_overflow), the highest range of the seven groups. Fields with
     * an initializer are constant variables: the compiler copies the number into each class that
     * reads them, so a changed value reaches those classes only when they are recompiled. The
     * blank finals get their value from the static block at the end of the class and are loaded at
     * run time instead.
     */
    public static final class StringRes {
        /**
         * Lowest string number. Names are ordered by character code, with uppercase before
         * lowercase, and the numbers climb with them. AMPM is 2131623936 and Acknowledgements,
         * next in that order because 'M' precedes 'c', is 2131623937.
         */
        public static final int AMPM = 2131623936;
        /**
         * Declared without a value, so it is not a constant expression. It cannot appear as a
         * switch case label or an annotation value. Reading it from another class first runs
         * StringRes's static initializer, which assigns 2131623937. Java requires that block to
         * assign each such blank final exactly once, so a missing or repeated assignment is a
         * compile error.
         */
        public static final int Acknowledgements;
        /**
         * BIU is 2131623949 while Acknowledgements is 2131623937, so the eleven numbers in between
         * belong to no field of this class. The values cannot be stepped through one by one as a
         * dense index.
         */
        public static final int BIU;
        public static final int Bold;
        public static final int Bookmark;
        public static final int CANCEL;
        /**
         * Consecutive with CANCEL, which is 2131623956 but set in the static block, while
         * CalNextWeek is inline at 2131623957; 'A' sorts before 'a', which puts CANCEL first.
         * Whether a field is inline or blank has no bearing on its number, only on how callers
         * receive it.
         */
        public static final int CalNextWeek = 2131623957;
        public static final int Close = 2131623964;
        public static final int Copy;
        public static final int CopyTo;
        /**
         * Inline at 2131623968, between CopyTo (2131623967) and CopyToClipMessage (2131623969),
         * which are both blank finals. Neighbouring numbers therefore mix the two styles. A field
         * moved from one style to the other keeps meaning the same identifier only if its number
         * is carried over unchanged.
         */
        public static final int CopyToClipErrLargeOfDataMessage = 2131623968;
        public static final int CopyToClipMessage;
        public static final int Cut;
        public static final int DateTimeFormat;
        public static final int Day0 = 2131623973;
        public static final int Day2 = 2131623974;
        public static final int DelePhrase_message;
        public static final int DelePhrase_title;
        public static final int Delete;
        /**
         * Eight past Delete, which the static block sets to 2131623984. The gap falls between
         * names that sit next to each other in the list, so nearness of names says nothing about
         * nearness of numbers.
         */
        public static final int Duplicate = 2131623992;
        public static final int EXIT = 2131623993;
        public static final int EditPhrases;
        public static final int ExtensionYMD = 2131623999;
        public static final int GPSImage = 2131624001;
        public static final int GPSStatusTitle = 2131624002;
        public static final int GPS_Status_Wait = 2131624003;
        /**
         * Java identifiers are case-sensitive, so HourH0 (2131624006) and Hourh0 (2131624010) are
         * separate fields with separate numbers, as are HourK0 and Hourk0. Getting one letter's
         * case wrong selects a different string and still compiles, as long as the other spelling
         * exists.
         */
        public static final int HourH0 = 2131624006;
        public static final int HourH2 = 2131624007;
        public static final int HourK0 = 2131624008;
        public static final int HourK2 = 2131624009;
        public static final int Hourh0 = 2131624010;
        public static final int Hourh2 = 2131624011;
        public static final int Hourk0 = 2131624012;
        public static final int Hourk2 = 2131624013;
        /**
         * Its static-block value, 2131624014, follows directly from Hourk2 at 2131624013. The
         * inline fields and the blank fields together form one ordered sequence.
         */
        public static final int IgetaAt;
        public static final int ImportSuccessMessage;
        public static final int InsTextDelete;
        public static final int InsTextTouroku;
        /**
         * The underscore sorts after uppercase letters. That is why InsTextDelete and
         * InsTextTouroku (2131624019 and 2131624020) come before this field at 2131624021, and why
         * InsText_Touroku_Title lands at 2131624025, just before InsertCharacters at 2131624026.
         */
        public static final int InsText_FromPhrase = 2131624021;
        public static final int InsText_FromSearchPhrase = 2131624022;
        public static final int InsText_Input = 2131624023;
        public static final int InsText_Touroku_Message = 2131624024;
        public static final int InsText_Touroku_Title;
        public static final int InsertCharacters = 2131624026;
        public static final int Italic;
        public static final int LANG = 2131624028;
        public static final int Latitude = 2131624029;
        /**
         * Jumps to 2131624034 from Latitude at 2131624029. Locale then follows at 2131624035 and
         * Longitude at 2131624041, so runs of consecutive numbers are short in this part of the
         * list.
         */
        public static final int LicenseDialog_Title = 2131624034;
        public static final int Locale = 2131624035;
        public static final int Longitude = 2131624041;
        public static final int Minute0 = 2131624046;
        public static final int Minute2 = 2131624047;
        public static final int Month0 = 2131624049;
        public static final int Month2 = 2131624050;
        public static final int MonthL = 2131624051;
        public static final int MonthS = 2131624052;
        public static final int MoveBottom;
        public static final int MoveTo;
        public static final int MoveTop;
        /**
         * NO and OK are blank finals that the static block sets to 2131624056 and 2131624069. YES
         * is an inline constant at 2131624258. Of these three, only YES can be used as a switch
         * case label.
         */
        public static final int NO;
        public static final int NextMonth = 2131624057;
        public static final int NextWeek = 2131624058;
        public static final int NextYear = 2131624059;
        public static final int OK;
        public static final int PrivacyDialog_Title = 2131624077;
        public static final int RateDialog_Later = 2131624082;
        public static final int RateDialog_Message = 2131624083;
        public static final int RateDialog_No = 2131624084;
        public static final int RateDialog_Title = 2131624085;
        public static final int RateDialog_Yes = 2131624086;
        /**
         * IdRes also has a field named Save, holding 2131296347. The class qualifier decides which
         * number is meant. Both are plain int, so the compiler does not object if one is passed
         * where the other belongs.
         */
        public static final int Save = 2131624107;
        public static final int Search;
        public static final int SearchAtHome;
        public static final int SelectCalendar = 2131624111;
        public static final int Share;
        public static final int Time;
        public static final int TitleBar_LongTap_TopicOnly;
        public static final int TitleBar_LongTap_TopicUrl;
        public static final int TitleBar_LongTap_UrlOnly;
        public static final int TitleBar_LongTap_UrlTopic;
        public static final int Title_PhraseList;
        public static final int Title_SearchPhraseList;
        public static final int Title_SearchSWordHistory;
        public static final int TodayCalendar = 2131624150;
        public static final int Tomorrow = 2131624151;
        public static final int TrademarksDialog_Title = 2131624153;
        public static final int Underline;
        /**
         * Shares its name with IdRes.ValueNow, a blank final set to 2131296367. This one is an
         * inline constant at 2131624188, so the two differ both in value and in whether they can
         * be used as case labels.
         */
        public static final int ValueNow = 2131624188;
        public static final int VerUpDialog_Later = 2131624189;
        public static final int VerUpDialog_Message = 2131624190;
        public static final int VerUpDialog_Title = 2131624191;
        public static final int VerUpDialog_Yes = 2131624192;
        /**
         * The WFButton_ names start here. Most are blank finals that take numbers from 2131624193
         * upward in the static block. Inline members sit among them, such as WFButton_History at
         * 2131624208 and the WFButton_InsMoji letter-named entries at 2131624212 through
         * 2131624217. Adding a blank member means adding both this declaration and its assignment
         * below.
         */
        public static final int WFButton_AppendBlankTopic;
        public static final int WFButton_AppendChildTopic;
        public static final int WFButton_Complete;
        public static final int WFButton_CursorMoveLeft;
        public static final int WFButton_CursorMoveRight;
        public static final int WFButton_CursorMoveTopicHead;
        public static final int WFButton_CursorMoveTopicTail;
        public static final int WFButton_CursorMoveUnderTopic;
        public static final int WFButton_CursorMoveUpperTopic;
        public static final int WFButton_Delete;
        public static final int WFButton_Duplicate;
        public static final int WFButton_ExportTEXT;
        public static final int WFButton_ExtensionScript;
        public static final int WFButton_GetTitleURL;
        public static final int WFButton_HideKeyboard;
        /**
         * Inline at 2131624208, between WFButton_HideKeyboard (2131624207) and WFButton_Indent
         * (2131624209), which both come from the static block. Callers of History get the number
         * copied in at compile time. Callers of its neighbours load theirs after StringRes has
         * been initialized.
         */
        public static final int WFButton_History = 2131624208;
        public static final int WFButton_Indent;
        /**
         * WFButton_InsMoji1 and WFButton_InsMoji2 are blank finals at 2131624210 and 2131624211.
         * They sort ahead of WFButton_InsMojiDelete because the digits '1' and '2' have lower
         * character codes than 'D'.
         */
        public static final int WFButton_InsMoji1;
        public static final int WFButton_InsMoji2;
        /**
         * From WFButton_InsMojiDelete through WFButton_InsMojiTouroku, the six fields are inline
         * and consecutive, 2131624212 to 2131624217.
         */
        public static final int WFButton_InsMojiDelete = 2131624212;
        public static final int WFButton_InsMojiMessage = 2131624213;
        public static final int WFButton_InsMojiSelectFromGoku = 2131624214;
        public static final int WFButton_InsMojiSelectFromSearchGoku = 2131624215;
        public static final int WFButton_InsMojiTitol = 2131624216;
        public static final int WFButton_InsMojiTouroku = 2131624217;
        /**
         * From WFButton_Note (2131624218) to WFButton_ZoomPreviousTopic (2131624251), all 34
         * fields are blank finals, assigned consecutive values in the static block. None of them
         * qualifies as a switch case label. Comparing against them has to use equality tests
         * evaluated at run time.
         */
        public static final int WFButton_Note;
        public static final int WFButton_Outdent;
        public static final int WFButton_Paste;
        public static final int WFButton_Paste1Line;
        public static final int WFButton_Phrase;
        public static final int WFButton_Redo;
        public static final int WFButton_SearchBoxFocus;
        public static final int WFButton_SearchClear;
        public static final int WFButton_SearchCompleted;
        public static final int WFButton_SearchHASNOTE;
        public static final int WFButton_SearchIS;
        public static final int WFButton_SearchInsMoji;
        public static final int WFButton_SearchLastChanged;
        public static final int WFButton_SearchLastChangedBy;
        public static final int WFButton_SearchLastChangedCal;
        public static final int WFButton_SearchNOT;
        public static final int WFButton_SearchOR;
        public static final int WFButton_SearchPaste;
        public static final int WFButton_SearchSHTBPhrase;
        public static final int WFButton_SearchSWordHistory;
        public static final int WFButton_SearchSearchPhrase;
        public static final int WFButton_SelectMode;
        public static final int WFButton_Setting;
        public static final int WFButton_TopicCollapse;
        public static final int WFButton_TopicDown;
        public static final int WFButton_TopicExpand;
        public static final int WFButton_TopicExpandOrCollapseAllToggle;
        public static final int WFButton_TopicInfo;
        public static final int WFButton_TopicUp;
        public static final int WFButton_Undo;
        public static final int WFButton_ZoomIn;
        public static final int WFButton_ZoomNextTopic;
        public static final int WFButton_ZoomOut;
        public static final int WFButton_ZoomPreviousTopic;
        /**
         * WeekDayL starts at 2131624255, three numbers past WFButton_ZoomPreviousTopic at
         * 2131624251, and WeekDayS follows at 2131624256.
         */
        public static final int WeekDayL = 2131624255;
        public static final int WeekDayS = 2131624256;
        public static final int YES = 2131624258;
        /**
         * The only blank final between YES (2131624258) and Year0 (2131624260). Its static-block
         * value, 2131624259, keeps that stretch unbroken. 'E' precedes 'M' and 'M' precedes 'e',
         * which fixes this order.
         */
        public static final int YMD;
        public static final int Year0 = 2131624260;
        public static final int Year2 = 2131624261;
        public static final int Yesterday = 2131624262;
        /**
         * Names with a lowercase first letter begin here, after Yesterday at 2131624262, the last
         * uppercase-initial field. The 29 abc_ fields through abc_toolbar_collapse_description are
         * all inline and run without a gap from 2131624265 to 2131624293.
         */
        public static final int abc_action_bar_home_description = 2131624265;
        public static final int abc_action_bar_up_description = 2131624266;
        public static final int abc_action_menu_overflow_description = 2131624267;
        public static final int abc_action_mode_done = 2131624268;
        public static final int abc_activity_chooser_view_see_all = 2131624269;
        public static final int abc_activitychooserview_choose_application = 2131624270;
        public static final int abc_capital_off = 2131624271;
        public static final int abc_capital_on = 2131624272;
        public static final int abc_font_family_body_1_material = 2131624273;
        public static final int abc_font_family_body_2_material = 2131624274;
        public static final int abc_font_family_button_material = 2131624275;
        public static final int abc_font_family_caption_material = 2131624276;
        public static final int abc_font_family_display_1_material = 2131624277;
        public static final int abc_font_family_display_2_material = 2131624278;
        public static final int abc_font_family_display_3_material = 2131624279;
        public static final int abc_font_family_display_4_material = 2131624280;
        public static final int abc_font_family_headline_material = 2131624281;
        public static final int abc_font_family_menu_material = 2131624282;
        public static final int abc_font_family_subhead_material = 2131624283;
        public static final int abc_font_family_title_material = 2131624284;
        public static final int abc_search_hint = 2131624285;
        public static final int abc_searchview_description_clear = 2131624286;
        public static final int abc_searchview_description_query = 2131624287;
        public static final int abc_searchview_description_search = 2131624288;
        public static final int abc_searchview_description_submit = 2131624289;
        public static final int abc_searchview_description_voice = 2131624290;
        public static final int abc_shareactionprovider_share_with = 2131624291;
        public static final int abc_shareactionprovider_share_with_application = 2131624292;
        public static final int abc_toolbar_collapse_description = 2131624293;
        /**
         * app_copyR is 2131624294, the blank final app_name is 2131624296 and app_web is
         * 2131624297. No field here holds 2131624295.
         */
        public static final int app_copyR = 2131624294;
        public static final int app_name;
        public static final int app_web = 2131624297;
        /**
         * The 18 common_ fields through common_signin_button_text_long are inline and consecutive,
         * from 2131624322 to 2131624339. The 24 numbers between app_web (2131624297) and this run
         * have no name in this class.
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
        public static final int common_open_on_phone = 2131624337;
        public static final int common_signin_button_text = 2131624338;
        public static final int common_signin_button_text_long = 2131624339;
        public static final int desc_Developed = 2131624341;
        public static final int desc_HorizonBar = 2131624342;
        /**
         * insertNoteMark and no_name are blank finals set to 2131624356 and 2131624364. Unnamed
         * numbers lie on both sides of each of them, between desc_HorizonBar at 2131624342 and the
         * next inline field at 2131624438.
         */
        public static final int insertNoteMark;
        public static final int no_name;
        public static final int s1 = 2131624438;
        public static final int s2 = 2131624439;
        public static final int s3 = 2131624440;
        public static final int s4 = 2131624441;
        public static final int s5 = 2131624442;
        public static final int s6 = 2131624443;
        public static final int s7 = 2131624444;
        public static final int search_menu_title = 2131624445;
        /**
         * The highest value in StringRes and across all seven groups: 2131624446. Its distance
         * from AMPM is 510, far more than the number of string fields here, so the numbers cannot
         * double as array positions.
         */
        public static final int status_bar_notification_info_overflow = 2131624446;

        static {
            // The block runs once, when StringRes is initialized. Java triggers that on the first
            // outside read of one of these blank finals, while reads of the inline constants do
            // not trigger it. Each line must match a blank declaration above. The lines run in
            // order, but none of them reads another field, so the order does not affect any value.
            Acknowledgements = 2131623937;
            BIU = 2131623949;
            Bold = 2131623950;
            Bookmark = 2131623951;
            CANCEL = 2131623956;
            Copy = 2131623966;
            CopyTo = 2131623967;
            CopyToClipMessage = 2131623969;
            Cut = 2131623970;
            DateTimeFormat = 2131623972;
            DelePhrase_message = 2131623982;
            DelePhrase_title = 2131623983;
            Delete = 2131623984;
            EditPhrases = 2131623995;
            IgetaAt = 2131624014;
            ImportSuccessMessage = 2131624015;
            InsTextDelete = 2131624019;
            InsTextTouroku = 2131624020;
            InsText_Touroku_Title = 2131624025;
            Italic = 2131624027;
            MoveBottom = 2131624053;
            MoveTo = 2131624054;
            MoveTop = 2131624055;
            NO = 2131624056;
            OK = 2131624069;
            Search = 2131624108;
            SearchAtHome = 2131624109;
            Share = 2131624124;
            Time = 2131624133;
            TitleBar_LongTap_TopicOnly = 2131624134;
            TitleBar_LongTap_TopicUrl = 2131624135;
            TitleBar_LongTap_UrlOnly = 2131624136;
            TitleBar_LongTap_UrlTopic = 2131624137;
            Title_PhraseList = 2131624145;
            Title_SearchPhraseList = 2131624147;
            Title_SearchSWordHistory = 2131624148;
            Underline = 2131624182;
            // From here through WFButton_ZoomPreviousTopic, the assignments rise by one per line,
            // except where inline members already hold the number. 2131624208 is skipped for
            // WFButton_History, and 2131624212 through 2131624217 for the inline WFButton_InsMoji
            // fields.
            WFButton_AppendBlankTopic = 2131624193;
            WFButton_AppendChildTopic = 2131624194;
            WFButton_Complete = 2131624195;
            WFButton_CursorMoveLeft = 2131624196;
            WFButton_CursorMoveRight = 2131624197;
            WFButton_CursorMoveTopicHead = 2131624198;
            WFButton_CursorMoveTopicTail = 2131624199;
            WFButton_CursorMoveUnderTopic = 2131624200;
            WFButton_CursorMoveUpperTopic = 2131624201;
            WFButton_Delete = 2131624202;
            WFButton_Duplicate = 2131624203;
            WFButton_ExportTEXT = 2131624204;
            WFButton_ExtensionScript = 2131624205;
            WFButton_GetTitleURL = 2131624206;
            WFButton_HideKeyboard = 2131624207;
            WFButton_Indent = 2131624209;
            WFButton_InsMoji1 = 2131624210;
            WFButton_InsMoji2 = 2131624211;
            WFButton_Note = 2131624218;
            WFButton_Outdent = 2131624219;
            WFButton_Paste = 2131624220;
            WFButton_Paste1Line = 2131624221;
            WFButton_Phrase = 2131624222;
            WFButton_Redo = 2131624223;
            WFButton_SearchBoxFocus = 2131624224;
            WFButton_SearchClear = 2131624225;
            WFButton_SearchCompleted = 2131624226;
            WFButton_SearchHASNOTE = 2131624227;
            WFButton_SearchIS = 2131624228;
            WFButton_SearchInsMoji = 2131624229;
            WFButton_SearchLastChanged = 2131624230;
            WFButton_SearchLastChangedBy = 2131624231;
            WFButton_SearchLastChangedCal = 2131624232;
            WFButton_SearchNOT = 2131624233;
            WFButton_SearchOR = 2131624234;
            WFButton_SearchPaste = 2131624235;
            WFButton_SearchSHTBPhrase = 2131624236;
            WFButton_SearchSWordHistory = 2131624237;
            WFButton_SearchSearchPhrase = 2131624238;
            WFButton_SelectMode = 2131624239;
            WFButton_Setting = 2131624240;
            WFButton_TopicCollapse = 2131624241;
            WFButton_TopicDown = 2131624242;
            WFButton_TopicExpand = 2131624243;
            WFButton_TopicExpandOrCollapseAllToggle = 2131624244;
            WFButton_TopicInfo = 2131624245;
            WFButton_TopicUp = 2131624246;
            WFButton_Undo = 2131624247;
            WFButton_ZoomIn = 2131624248;
            WFButton_ZoomNextTopic = 2131624249;
            WFButton_ZoomOut = 2131624250;
            WFButton_ZoomPreviousTopic = 2131624251;
            YMD = 2131624259;
            app_name = 2131624296;
            insertNoteMark = 2131624356;
            // Last assignment in StringRes. A blank final declared above without a matching line
            // here fails to compile as an uninitialized final, and assigning a field a second time
            // fails as well.
            no_name = 2131624364;
        }
    }

    /**
     * Layout identifiers, from 2131427328 (abc_action_bar_title_item) to 2131427422
     * (version_dialog), above IdRes and below StringRes. Six fields are blank finals assigned in
     * the static block below, and the rest are inline constants.
     */
    public static final class LayoutRes {
        /**
         * The 27 abc_ layouts run consecutively from 2131427328 to 2131427354. Within that run, a
         * field's position equals its offset from this first value: abc_tooltip, 26 places on, is
         * 2131427328 + 26.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        public static final int abc_tooltip = 2131427354;
        /**
         * Numbering resumes at 2131427365 after abc_tooltip's 2131427354, leaving ten numbers
         * unnamed. The position-equals-offset rule of the abc_ run stops holding here.
         */
        public static final int browser_actions_context_menu_page = 2131427365;
        public static final int browser_actions_context_menu_row = 2131427366;
        public static final int cell_menu_list = 2131427369;
        /**
         * A blank final set to 2131427370 in the static block. That fits exactly between
         * cell_menu_list (2131427369) and color_picker_dialog (2131427371).
         */
        public static final int cell_wf_button;
        public static final int color_picker_dialog = 2131427371;
        /**
         * dialog_acknowledgements and dialog_ins_text_touroku are blank finals at 2131427386 and
         * 2131427387. html_dialog, which is inline, follows at 2131427393.
         */
        public static final int dialog_acknowledgements;
        public static final int dialog_ins_text_touroku;
        public static final int html_dialog = 2131427393;
        /**
         * The 15 notification_ layouts are inline and consecutive, from 2131427397 to 2131427411.
         * phrase_list_adapter then continues at 2131427412 from the static block.
         */
        public static final int notification_action = 2131427397;
        public static final int notification_action_tombstone = 2131427398;
        public static final int notification_media_action = 2131427399;
        public static final int notification_media_cancel_action = 2131427400;
        public static final int notification_template_big_media = 2131427401;
        public static final int notification_template_big_media_custom = 2131427402;
        public static final int notification_template_big_media_narrow = 2131427403;
        public static final int notification_template_big_media_narrow_custom = 2131427404;
        public static final int notification_template_custom_big = 2131427405;
        public static final int notification_template_icon_group = 2131427406;
        public static final int notification_template_lines_media = 2131427407;
        public static final int notification_template_media = 2131427408;
        public static final int notification_template_media_custom = 2131427409;
        public static final int notification_template_part_chronometer = 2131427410;
        public static final int notification_template_part_time = 2131427411;
        public static final int phrase_list_adapter;
        /**
         * select_datetime_activity and select_datetime_adapter are blank finals at 2131427415 and
         * 2131427416. The inline select_dialog_item_material follows at 2131427417.
         */
        public static final int select_datetime_activity;
        public static final int select_datetime_adapter;
        public static final int select_dialog_item_material = 2131427417;
        public static final int select_dialog_multichoice_material = 2131427418;
        public static final int select_dialog_singlechoice_material = 2131427419;
        public static final int support_simple_spinner_dropdown_item = 2131427420;
        /**
         * LayoutRes.toolbar (inline, 2131427421) and IdRes.toolbar (a blank final, 2131296621)
         * share a name but not a number, and only the layout one is a constant expression.
         * Static-importing both nested classes' members would make the bare name ambiguous.
         */
        public static final int toolbar = 2131427421;
        /**
         * Highest layout number, 2131427422, still below StringRes's lowest value of 2131623936.
         */
        public static final int version_dialog = 2131427422;

        static {
            // Runs when LayoutRes is initialized and assigns the six blank finals. Each value
            // fills a slot that the inline neighbours around it leave open.
            cell_wf_button = 2131427370;
            dialog_acknowledgements = 2131427386;
            dialog_ins_text_touroku = 2131427387;
            phrase_list_adapter = 2131427412;
            select_datetime_activity = 2131427415;
            select_datetime_adapter = 2131427416;
        }
    }

    /**
     * View identifiers from 2131296257 (AdMob) to 2131296648 (wrap_content), above DrawableRes and
     * below LayoutRes. Several names repeat names in other groups with different numbers: DELETE,
     * Save, ValueNow, InsertCharacters, toolbar and the ColorPicker_Palett fields. The enclosing
     * class is therefore part of what a reference means.
     */
    public static final class IdRes {
        public static final int AdMob = 2131296257;
        public static final int Cell_MenuListView = 2131296268;
        public static final int Cell_WFButton;
        public static final int Cell_WFButton_Image;
        public static final int Cell_WFButton_Name;
        public static final int Cell_WFButton_SW;
        /**
         * The twelve ColorPicker_Palett ids run from 2131296274 to 2131296285. ColorRes has twelve
         * fields with the same names, at 2131099656 to 2131099667. For the values shown, each pair
         * differs by 196618, but nothing in the code ties the two sets together.
         */
        public static final int ColorPicker_Palett01 = 2131296274;
        public static final int ColorPicker_Palett02 = 2131296275;
        public static final int ColorPicker_Palett03 = 2131296276;
        public static final int ColorPicker_Palett04 = 2131296277;
        public static final int ColorPicker_Palett05 = 2131296278;
        public static final int ColorPicker_Palett06 = 2131296279;
        public static final int ColorPicker_Palett07 = 2131296280;
        public static final int ColorPicker_Palett08 = 2131296281;
        public static final int ColorPicker_Palett09 = 2131296282;
        public static final int ColorPicker_Palett10 = 2131296283;
        public static final int ColorPicker_Palett11 = 2131296284;
        public static final int ColorPicker_Palett12 = 2131296285;
        public static final int ColorPicker_SelectedColorView = 2131296286;
        /**
         * A blank final set to 2131296288, while ColorRes.DELETE is inline at 2131099670. Passing
         * one in place of the other compiles, because both are int.
         */
        public static final int DELETE;
        public static final int Default_Color = 2131296289;
        public static final int FromPhrase;
        public static final int FromSearchPhrase;
        public static final int Icon = 2131296301;
        /**
         * Input_B through Input_V are seven inline fields, consecutive from 2131296306 to
         * 2131296312. InsText_EditText continues at 2131296313 from the static block.
         */
        public static final int Input_B = 2131296306;
        public static final int Input_Color = 2131296307;
        public static final int Input_G = 2131296308;
        public static final int Input_H = 2131296309;
        public static final int Input_R = 2131296310;
        public static final int Input_S = 2131296311;
        public static final int Input_V = 2131296312;
        public static final int InsText_EditText;
        public static final int InsertCharacters;
        public static final int InsertText;
        public static final int NowValue;
        public static final int Now_Color = 2131296324;
        public static final int Save;
        public static final int SelectDateTimeMainLayout;
        /**
         * SliderBar_B through SliderBar_V (2131296349 to 2131296354) and Slider_B through Slider_V
         * (2131296355 to 2131296360) are separate sets of six. 'SliderB' sorts before 'Slider_'
         * because uppercase letters precede the underscore, so the longer names get the lower
         * numbers.
         */
        public static final int SliderBar_B = 2131296349;
        public static final int SliderBar_G = 2131296350;
        public static final int SliderBar_H = 2131296351;
        public static final int SliderBar_R = 2131296352;
        public static final int SliderBar_S = 2131296353;
        public static final int SliderBar_V = 2131296354;
        public static final int Slider_B = 2131296355;
        public static final int Slider_G = 2131296356;
        public static final int Slider_H = 2131296357;
        public static final int Slider_R = 2131296358;
        public static final int Slider_S = 2131296359;
        public static final int Slider_V = 2131296360;
        public static final int Text = 2131296364;
        public static final int ValueNow;
        /**
         * Lowercase-initial names begin here at 2131296379, eleven past ValueNow (2131296367), the
         * last uppercase-initial field.
         */
        public static final int action0 = 2131296379;
        public static final int action_bar = 2131296380;
        public static final int action_bar_activity_content = 2131296381;
        public static final int action_bar_container = 2131296382;
        public static final int action_bar_root = 2131296383;
        public static final int action_bar_spinner = 2131296384;
        public static final int action_bar_subtitle = 2131296385;
        public static final int action_bar_title = 2131296386;
        public static final int action_container = 2131296387;
        public static final int action_context_bar = 2131296388;
        public static final int action_divider = 2131296389;
        public static final int action_image = 2131296390;
        public static final int action_menu_divider = 2131296391;
        public static final int action_menu_presenter = 2131296392;
        public static final int action_mode_bar = 2131296393;
        public static final int action_mode_bar_stub = 2131296394;
        public static final int action_mode_close_button = 2131296395;
        public static final int action_text = 2131296396;
        public static final int actions = 2131296397;
        public static final int activity_chooser_view_content = 2131296398;
        public static final int add = 2131296399;
        public static final int adjust_height = 2131296400;
        public static final int adjust_width = 2131296401;
        public static final int alertTitle = 2131296402;
        public static final int async = 2131296405;
        public static final int auto = 2131296406;
        public static final int blocking = 2131296408;
        public static final int bottom = 2131296409;
        public static final int browser_actions_header_text = 2131296410;
        public static final int browser_actions_menu_item_icon = 2131296411;
        public static final int browser_actions_menu_item_text = 2131296412;
        public static final int browser_actions_menu_items = 2131296413;
        public static final int browser_actions_menu_view = 2131296414;
        public static final int btnCancel = 2131296416;
        public static final int btnOK = 2131296417;
        /**
         * btn_Date, btn_ExtensionYMD and btn_Time are blank finals at 2131296438, 2131296443 and
         * 2131296460, with unnamed numbers around each. buttonPanel, inline at 2131296466, is not
         * the next number after btn_Time.
         */
        public static final int btn_Date;
        public static final int btn_ExtensionYMD;
        public static final int btn_Time;
        public static final int buttonPanel = 2131296466;
        public static final int cancel_action = 2131296467;
        public static final int checkbox = 2131296471;
        public static final int chronometer = 2131296472;
        public static final int contentPanel = 2131296477;
        public static final int crash_reporting_present = 2131296480;
        public static final int custom = 2131296481;
        public static final int customPanel = 2131296482;
        public static final int dark = 2131296483;
        public static final int decor_content_parent = 2131296484;
        public static final int default_activity_button = 2131296485;
        public static final int edit_query = 2131296492;
        public static final int end = 2131296493;
        public static final int end_padder = 2131296494;
        public static final int expand_activities_button = 2131296498;
        public static final int expanded_menu = 2131296499;
        public static final int forever = 2131296505;
        public static final int home = 2131296507;
        public static final int icon = 2131296509;
        public static final int icon_group = 2131296510;
        public static final int icon_only = 2131296511;
        public static final int image = 2131296513;
        public static final int info = 2131296514;
        public static final int italic = 2131296515;
        public static final int kugiri;
        public static final int left = 2131296519;
        public static final int light = 2131296520;
        public static final int line1 = 2131296521;
        public static final int line3 = 2131296522;
        public static final int listMode = 2131296524;
        /**
         * A blank final at 2131296526, between listMode (2131296524) and list_item (2131296527).
         * 'M' precedes 'V', and 'V' precedes '_', which fixes this order.
         */
        public static final int listView2;
        public static final int list_item = 2131296527;
        public static final int media_actions = 2131296532;
        public static final int message = 2131296533;
        public static final int multiply = 2131296536;
        public static final int none = 2131296540;
        public static final int normal = 2131296541;
        public static final int notification_background = 2131296542;
        public static final int notification_main_column = 2131296543;
        public static final int notification_main_column_container = 2131296544;
        public static final int parentPanel = 2131296547;
        public static final int progress_circular = 2131296553;
        public static final int progress_horizontal = 2131296554;
        public static final int radio = 2131296555;
        public static final int right = 2131296556;
        public static final int right_icon = 2131296557;
        public static final int right_side = 2131296558;
        public static final int screen = 2131296563;
        public static final int scrollIndicatorDown = 2131296565;
        public static final int scrollIndicatorUp = 2131296566;
        public static final int scrollView = 2131296567;
        public static final int search_badge = 2131296569;
        public static final int search_bar = 2131296570;
        public static final int search_button = 2131296571;
        public static final int search_close_btn = 2131296572;
        public static final int search_edit_frame = 2131296573;
        public static final int search_go_btn = 2131296574;
        public static final int search_mag_icon = 2131296575;
        public static final int search_plate = 2131296576;
        public static final int search_src_text = 2131296577;
        public static final int search_voice_btn = 2131296578;
        public static final int select_dialog_listview = 2131296580;
        public static final int shortcut = 2131296582;
        public static final int spacer = 2131296590;
        public static final int split_action_bar = 2131296591;
        public static final int src_atop = 2131296592;
        public static final int src_in = 2131296593;
        public static final int src_over = 2131296594;
        public static final int standard = 2131296595;
        public static final int start = 2131296596;
        public static final int status_bar_latest_event_content = 2131296598;
        public static final int submenuarrow = 2131296599;
        public static final int submit_area = 2131296600;
        public static final int tabMode = 2131296602;
        public static final int tag_transition_group = 2131296603;
        public static final int text = 2131296604;
        public static final int text2 = 2131296605;
        public static final int textSpacerNoButtons = 2131296606;
        public static final int textSpacerNoTitle = 2131296607;
        public static final int textView3 = 2131296610;
        public static final int time = 2131296615;
        /**
         * Set to 2131296616 in the static block. It sorts before titleDividerNoCustom (2131296617)
         * because it is a prefix of that name, and titleDividerNoCustom comes before
         * title_template (2131296618) because 'D' precedes '_'.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131296617;
        public static final int title_template = 2131296618;
        /**
         * toolbar and toolbar_title are blank finals at 2131296621 and 2131296624. top, which is
         * inline, follows at 2131296625.
         */
        public static final int toolbar;
        public static final int toolbar_title;
        public static final int top = 2131296625;
        public static final int topPanel = 2131296626;
        public static final int topbar = 2131296627;
        public static final int uniform = 2131296634;
        public static final int up = 2131296635;
        public static final int vd_imageMarumi = 2131296637;
        public static final int vd_positive_button = 2131296638;
        public static final int vd_textAppName = 2131296639;
        public static final int vd_textCopyR = 2131296640;
        public static final int vd_textViersion = 2131296641;
        public static final int vd_textWeb = 2131296642;
        public static final int webview;
        public static final int wide = 2131296646;
        /**
         * Highest view id, 2131296648. webview, the last blank final, sits just below it at
         * 2131296645.
         */
        public static final int wrap_content = 2131296648;

        static {
            // Twenty-three assignments, one for each blank final declared in IdRes. Reading any of
            // these fields from another class initializes IdRes and runs this block before the
            // value is returned.
            Cell_WFButton = 2131296269;
            Cell_WFButton_Image = 2131296270;
            Cell_WFButton_Name = 2131296271;
            Cell_WFButton_SW = 2131296272;
            DELETE = 2131296288;
            FromPhrase = 2131296293;
            FromSearchPhrase = 2131296294;
            InsText_EditText = 2131296313;
            InsertCharacters = 2131296314;
            InsertText = 2131296315;
            NowValue = 2131296323;
            Save = 2131296347;
            SelectDateTimeMainLayout = 2131296348;
            ValueNow = 2131296367;
            btn_Date = 2131296438;
            btn_ExtensionYMD = 2131296443;
            btn_Time = 2131296460;
            kugiri = 2131296517;
            listView2 = 2131296526;
            title = 2131296616;
            toolbar = 2131296621;
            toolbar_title = 2131296624;
            webview = 2131296645;
        }
    }

    /**
     * Drawable identifiers from 2131230726 to 2131230955, above DimenRes and below IdRes. 53 of
     * the fields are blank finals assigned in the static block, and the rest are inline constants.
     */
    public static final class DrawableRes {
        /**
         * The 83 abc_ drawables through abc_vector_test are inline and consecutive, from
         * 2131230726 to 2131230808. add_blank continues the sequence at 2131230809 from the static
         * block.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        public static final int abc_vector_test = 2131230808;
        public static final int add_blank;
        public static final int add_child;
        public static final int biu;
        /**
         * Inline at 2131230815, between biu (2131230813) and button_setting (2131230816), which
         * are both blank finals. 2131230814 has no name here.
         */
        public static final int button_ok = 2131230815;
        public static final int button_setting;
        public static final int collapse;
        public static final int color_picker_dialog_background = 2131230819;
        public static final int color_picker_dialog_slider_bar = 2131230820;
        public static final int color_picker_dialog_slider_thumb = 2131230821;
        /**
         * The 19 common_ drawables are inline and consecutive, from 2131230822 to 2131230840.
         * copyto continues at 2131230841 and the six cursor_ fields at 2131230842 through
         * 2131230847, all from the static block.
         */
        public static final int common_full_open_on_phone = 2131230822;
        public static final int common_google_signin_btn_icon_dark = 2131230823;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230824;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230825;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230826;
        public static final int common_google_signin_btn_icon_disabled = 2131230827;
        public static final int common_google_signin_btn_icon_light = 2131230828;
        public static final int common_google_signin_btn_icon_light_focused = 2131230829;
        public static final int common_google_signin_btn_icon_light_normal = 2131230830;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230831;
        public static final int common_google_signin_btn_text_dark = 2131230832;
        public static final int common_google_signin_btn_text_dark_focused = 2131230833;
        public static final int common_google_signin_btn_text_dark_normal = 2131230834;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230835;
        public static final int common_google_signin_btn_text_disabled = 2131230836;
        public static final int common_google_signin_btn_text_light = 2131230837;
        public static final int common_google_signin_btn_text_light_focused = 2131230838;
        public static final int common_google_signin_btn_text_light_normal = 2131230839;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230840;
        public static final int copyto;
        public static final int cursor_down;
        public static final int cursor_head;
        public static final int cursor_left;
        public static final int cursor_right;
        public static final int cursor_tail;
        public static final int cursor_up;
        public static final int divider_item;
        public static final int dupricate;
        public static final int expand;
        public static final int export;
        public static final int export_title;
        public static final int googleg_disabled_color_18 = 2131230863;
        public static final int googleg_standard_color_18 = 2131230864;
        public static final int hue_color_bar = 2131230866;
        public static final int ic_bookmark;
        public static final int ic_check_circle_black_36dp;
        public static final int ic_date_range;
        public static final int ic_delete_black_36dp;
        public static final int ic_description_black_36dp;
        public static final int ic_format_bold_black_36dp;
        public static final int ic_format_italic_black_36dp;
        public static final int ic_format_line_spacing_black_36dp;
        public static final int ic_format_underlined_black_36dp;
        /**
         * Inline at 2131230886, while its ic_ neighbours ic_format_underlined_black_36dp
         * (2131230885) and ic_info_outline_black_36dp (2131230889) are blank finals. Within the
         * ic_ names, the storage style changes from field to field.
         */
        public static final int ic_gps = 2131230886;
        public static final int ic_info_outline_black_36dp;
        public static final int ic_keyboard_hide_black_36dp;
        public static final int ic_person;
        public static final int ic_redo_black_36dp;
        public static final int ic_restore_black_36dp;
        public static final int ic_search_black_36dp;
        public static final int ic_share_black_36dp;
        /**
         * Also inline, at 2131230903, between the blank finals ic_share_black_36dp (2131230902)
         * and ic_undo_black_36dp (2131230907).
         */
        public static final int ic_swap_vert_black_36dp = 2131230903;
        public static final int ic_undo_black_36dp;
        public static final int ic_youtube_searched_for_black_36dp;
        public static final int indent;
        public static final int list_down;
        public static final int list_up;
        /**
         * Inline at 2131230913, between list_up (2131230912) and movebottom (2131230914), which
         * both come from the static block.
         */
        public static final int marumi = 2131230913;
        public static final int movebottom;
        public static final int moveto;
        public static final int movetop;
        /**
         * Notification drawables run from 2131230918 to notify_panel_notification_icon_bg at
         * 2131230930. The one unnamed number is 2131230926, between notification_icon_background
         * (2131230925) and notification_template_icon_bg (2131230927).
         */
        public static final int notification_action_background = 2131230918;
        public static final int notification_bg = 2131230919;
        public static final int notification_bg_low = 2131230920;
        public static final int notification_bg_low_normal = 2131230921;
        public static final int notification_bg_low_pressed = 2131230922;
        public static final int notification_bg_normal = 2131230923;
        public static final int notification_bg_normal_pressed = 2131230924;
        public static final int notification_icon_background = 2131230925;
        public static final int notification_template_icon_bg = 2131230927;
        public static final int notification_template_icon_low_bg = 2131230928;
        public static final int notification_tile_bg = 2131230929;
        public static final int notify_panel_notification_icon_bg = 2131230930;
        public static final int outdent;
        public static final int paste;
        public static final int phrase;
        public static final int script;
        public static final int scrollarrow_left;
        public static final int scrollarrow_right;
        public static final int search_phrase;
        public static final int select_mode;
        public static final int slide_down;
        public static final int slide_up;
        public static final int tooltip_frame_dark = 2131230945;
        public static final int tooltip_frame_light = 2131230946;
        public static final int version_dialog_bg = 2131230949;
        public static final int version_dialog_footer = 2131230950;
        public static final int zoom_in;
        /**
         * Highest drawable number, 2131230955, assigned in the static block along with zoom_in at
         * 2131230954.
         */
        public static final int zoom_out;

        static {
            // Assigns the 53 blank finals of DrawableRes when the class is initialized. Reads of
            // the inline constants in this class are resolved by the compiler and do not wait for
            // this block.
            add_blank = 2131230809;
            add_child = 2131230810;
            biu = 2131230813;
            button_setting = 2131230816;
            collapse = 2131230818;
            copyto = 2131230841;
            cursor_down = 2131230842;
            cursor_head = 2131230843;
            cursor_left = 2131230844;
            cursor_right = 2131230845;
            cursor_tail = 2131230846;
            cursor_up = 2131230847;
            divider_item = 2131230855;
            dupricate = 2131230856;
            expand = 2131230859;
            export = 2131230860;
            export_title = 2131230861;
            ic_bookmark = 2131230873;
            ic_check_circle_black_36dp = 2131230876;
            ic_date_range = 2131230877;
            ic_delete_black_36dp = 2131230878;
            ic_description_black_36dp = 2131230879;
            ic_format_bold_black_36dp = 2131230882;
            ic_format_italic_black_36dp = 2131230883;
            ic_format_line_spacing_black_36dp = 2131230884;
            ic_format_underlined_black_36dp = 2131230885;
            ic_info_outline_black_36dp = 2131230889;
            ic_keyboard_hide_black_36dp = 2131230890;
            ic_person = 2131230894;
            ic_redo_black_36dp = 2131230895;
            ic_restore_black_36dp = 2131230897;
            ic_search_black_36dp = 2131230899;
            ic_share_black_36dp = 2131230902;
            ic_undo_black_36dp = 2131230907;
            ic_youtube_searched_for_black_36dp = 2131230908;
            indent = 2131230909;
            list_down = 2131230911;
            list_up = 2131230912;
            movebottom = 2131230914;
            moveto = 2131230915;
            movetop = 2131230916;
            outdent = 2131230931;
            paste = 2131230932;
            phrase = 2131230933;
            script = 2131230935;
            scrollarrow_left = 2131230936;
            scrollarrow_right = 2131230937;
            search_phrase = 2131230938;
            select_mode = 2131230939;
            slide_down = 2131230942;
            slide_up = 2131230943;
            zoom_in = 2131230954;
            zoom_out = 2131230955;
        }
    }

    /**
     * Dimension identifiers from 2131165186 to 2131165362, above ColorRes and below DrawableRes.
     * WFButtonCornerRadius is the only blank final, so it alone among these cannot be used as a
     * case label.
     */
    public static final class DimenRes {
        public static final int ColorPicker_Radius = 2131165186;
        public static final int ColorPicker_SelectedColorView_Radius = 2131165187;
        public static final int ColorPicker_Stroke_Width = 2131165188;
        public static final int MenuListView_ItemHeight = 2131165189;
        /**
         * Set to 2131165191 in the static block. It comes after MenuListView_ItemHeight
         * (2131165189) with 2131165190 unnamed, and just before the first abc_ dimension at
         * 2131165192.
         */
        public static final int WFButtonCornerRadius;
        /**
         * The 75 abc_ dimensions through abc_text_size_title_material_toolbar are inline and
         * consecutive, from 2131165192 to 2131165266.
         */
        public static final int abc_action_bar_content_inset_material = 2131165192;
        public static final int abc_action_bar_content_inset_with_nav = 2131165193;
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
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;
        public static final int browser_actions_context_menu_max_width = 2131165273;
        public static final int browser_actions_context_menu_min_padding = 2131165274;
        public static final int compat_button_inset_horizontal_material = 2131165275;
        public static final int compat_button_inset_vertical_material = 2131165276;
        public static final int compat_button_padding_horizontal_material = 2131165277;
        public static final int compat_button_padding_vertical_material = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        /**
         * Resumes at 2131165318 after compat_control_corner_material at 2131165279, so 38 numbers
         * between them have no name in this class.
         */
        public static final int dialog_min_width_major = 2131165318;
        public static final int dialog_min_width_minor = 2131165319;
        public static final int disabled_alpha_material_dark = 2131165320;
        public static final int disabled_alpha_material_light = 2131165321;
        public static final int highlight_alpha_material_colored = 2131165326;
        public static final int highlight_alpha_material_dark = 2131165327;
        public static final int highlight_alpha_material_light = 2131165328;
        public static final int hint_alpha_material_dark = 2131165329;
        public static final int hint_alpha_material_light = 2131165330;
        public static final int hint_pressed_alpha_material_dark = 2131165331;
        public static final int hint_pressed_alpha_material_light = 2131165332;
        public static final int nav_header_height = 2131165336;
        public static final int nav_header_vertical_spacing = 2131165337;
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
        public static final int tooltip_corner_radius = 2131165355;
        public static final int tooltip_horizontal_padding = 2131165356;
        public static final int tooltip_margin = 2131165357;
        public static final int tooltip_precise_anchor_extra_offset = 2131165358;
        public static final int tooltip_precise_anchor_threshold = 2131165359;
        public static final int tooltip_vertical_padding = 2131165360;
        public static final int tooltip_y_offset_non_touch = 2131165361;
        /**
         * Highest dimension number, 2131165362, closing a consecutive run of tooltip_ fields that
         * starts at 2131165355.
         */
        public static final int tooltip_y_offset_touch = 2131165362;

        static {
            // The only assignment in DimenRes. Reading WFButtonCornerRadius from another class
            // triggers this block, which no inline dimension field does.
            WFButtonCornerRadius = 2131165191;
        }
    }

    /**
     * Color identifiers from 2131099651 (Black) to 2131099828 (version_dialog_waku), above
     * ArrayRes and below DimenRes. Clear and Grey500 are blank finals, and the other fields are
     * inline.
     */
    public static final class ColorRes {
        public static final int Black = 2131099651;
        /**
         * Set to 2131099652 in the static block, directly after Black at 2131099651.
         * ColorPicker_Gradient_End follows at 2131099653, ahead of Gradient_Start at 2131099654
         * because 'E' precedes 'S'.
         */
        public static final int Clear;
        public static final int ColorPicker_Gradient_End = 2131099653;
        public static final int ColorPicker_Gradient_Start = 2131099654;
        public static final int ColorPicker_Input_Backgdound = 2131099655;
        public static final int ColorPicker_Palett01 = 2131099656;
        public static final int ColorPicker_Palett02 = 2131099657;
        public static final int ColorPicker_Palett03 = 2131099658;
        public static final int ColorPicker_Palett04 = 2131099659;
        public static final int ColorPicker_Palett05 = 2131099660;
        public static final int ColorPicker_Palett06 = 2131099661;
        public static final int ColorPicker_Palett07 = 2131099662;
        public static final int ColorPicker_Palett08 = 2131099663;
        public static final int ColorPicker_Palett09 = 2131099664;
        public static final int ColorPicker_Palett10 = 2131099665;
        public static final int ColorPicker_Palett11 = 2131099666;
        public static final int ColorPicker_Palett12 = 2131099667;
        public static final int ColorPicker_Stroke = 2131099668;
        public static final int ColorPicker_Thumb_Color = 2131099669;
        /**
         * Inline at 2131099670, so unlike IdRes.DELETE (a blank final at 2131296288) this one can
         * serve as a case label.
         */
        public static final int DELETE = 2131099670;
        /**
         * The Green, Grey and Teal shades run consecutively from GreenA100 at 2131099673 to
         * TealA700 at 2131099700. Grey500, from the static block, fills 2131099682 inside that
         * run.
         */
        public static final int GreenA100 = 2131099673;
        public static final int GreenA200 = 2131099674;
        public static final int GreenA400 = 2131099675;
        public static final int GreenA700 = 2131099676;
        public static final int Grey050 = 2131099677;
        public static final int Grey100 = 2131099678;
        public static final int Grey200 = 2131099679;
        public static final int Grey300 = 2131099680;
        public static final int Grey400 = 2131099681;
        /**
         * Blank final set to 2131099682, between the inline Grey400 (2131099681) and Grey600
         * (2131099683). Its number follows the same order as its inline neighbours.
         */
        public static final int Grey500;
        public static final int Grey600 = 2131099683;
        public static final int Grey700 = 2131099684;
        public static final int Grey800 = 2131099685;
        public static final int Grey900 = 2131099686;
        public static final int Teal050 = 2131099687;
        public static final int Teal100 = 2131099688;
        public static final int Teal200 = 2131099689;
        public static final int Teal300 = 2131099690;
        public static final int Teal400 = 2131099691;
        public static final int Teal500 = 2131099692;
        public static final int Teal600 = 2131099693;
        public static final int Teal700 = 2131099694;
        public static final int Teal800 = 2131099695;
        public static final int Teal900 = 2131099696;
        public static final int TealA100 = 2131099697;
        public static final int TealA200 = 2131099698;
        public static final int TealA400 = 2131099699;
        public static final int TealA700 = 2131099700;
        public static final int White = 2131099704;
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
        public static final int abc_search_url_text = 2131099717;
        public static final int abc_search_url_text_normal = 2131099718;
        public static final int abc_search_url_text_pressed = 2131099719;
        public static final int abc_search_url_text_selected = 2131099720;
        public static final int abc_secondary_text_material_dark = 2131099721;
        public static final int abc_secondary_text_material_light = 2131099722;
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
        public static final int gps_good_color = 2131099779;
        public static final int gps_good_color2 = 2131099780;
        public static final int gps_ok_color = 2131099781;
        public static final int gps_ok_color2 = 2131099782;
        public static final int highlighted_text_material_dark = 2131099783;
        public static final int highlighted_text_material_light = 2131099784;
        public static final int material_blue_grey_800 = 2131099785;
        public static final int material_blue_grey_900 = 2131099786;
        public static final int material_blue_grey_950 = 2131099787;
        public static final int material_deep_teal_200 = 2131099788;
        public static final int material_deep_teal_500 = 2131099789;
        public static final int material_grey_100 = 2131099790;
        public static final int material_grey_300 = 2131099791;
        public static final int material_grey_50 = 2131099792;
        public static final int material_grey_600 = 2131099793;
        public static final int material_grey_800 = 2131099794;
        public static final int material_grey_850 = 2131099795;
        public static final int material_grey_900 = 2131099796;
        public static final int notification_action_color_filter = 2131099797;
        public static final int notification_icon_bg_color = 2131099798;
        public static final int notification_material_background_media_default_color = 2131099799;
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
        public static final int switch_thumb_disabled_material_dark = 2131099814;
        public static final int switch_thumb_disabled_material_light = 2131099815;
        public static final int switch_thumb_material_dark = 2131099816;
        public static final int switch_thumb_material_light = 2131099817;
        public static final int switch_thumb_normal_material_dark = 2131099818;
        public static final int switch_thumb_normal_material_light = 2131099819;
        public static final int tooltip_background_dark = 2131099820;
        public static final int tooltip_background_light = 2131099821;
        public static final int version_dialog_btfont = 2131099823;
        public static final int version_dialog_button = 2131099824;
        public static final int version_dialog_font = 2131099825;
        public static final int version_dialog_gend = 2131099826;
        public static final int version_dialog_gstart = 2131099827;
        /**
         * Highest color number, 2131099828, closing the run of version_dialog_ colors that starts
         * at 2131099823.
         */
        public static final int version_dialog_waku = 2131099828;

        static {
            // Assigns the two blank finals in ColorRes. Each value sits inside a run of inline
            // neighbours, so a changed number here would collide with an adjacent field.
            Clear = 2131099652;
            Grey500 = 2131099682;
        }
    }

    /**
     * Array identifiers from 2130903042 to 2130903079, the lowest range of the seven groups.
     * INSDATA_DATE, INSDATA_EXTENSION and INSDATA_TIME are blank finals, while the numbered
     * variants are inline.
     */
    public static final class ArrayRes {
        /**
         * The three DEFAULT_ arrays take 2130903042 to 2130903044. EXTENSION_DATE_01 through _08
         * then follow, consecutive from 2130903045 to 2130903052.
         */
        public static final int DEFAULT_Date = 2130903042;
        public static final int DEFAULT_TEMPLATE = 2130903043;
        public static final int DEFAULT_Time = 2130903044;
        public static final int EXTENSION_DATE_01 = 2130903045;
        public static final int EXTENSION_DATE_02 = 2130903046;
        public static final int EXTENSION_DATE_03 = 2130903047;
        public static final int EXTENSION_DATE_04 = 2130903048;
        public static final int EXTENSION_DATE_05 = 2130903049;
        public static final int EXTENSION_DATE_06 = 2130903050;
        public static final int EXTENSION_DATE_07 = 2130903051;
        public static final int EXTENSION_DATE_08 = 2130903052;
        /**
         * Set to 2130903053 in the static block. It sorts before INSDATA_DATE_01 (2130903054)
         * because it is a prefix of that name.
         */
        public static final int INSDATA_DATE;
        /**
         * Two-digit suffixes keep INSDATA_DATE_10 (2130903063) after _09 (2130903062). With
         * single-digit suffixes, _10 would sort between _1 and _2.
         */
        public static final int INSDATA_DATE_01 = 2130903054;
        public static final int INSDATA_DATE_02 = 2130903055;
        public static final int INSDATA_DATE_03 = 2130903056;
        public static final int INSDATA_DATE_04 = 2130903057;
        public static final int INSDATA_DATE_05 = 2130903058;
        public static final int INSDATA_DATE_06 = 2130903059;
        public static final int INSDATA_DATE_07 = 2130903060;
        public static final int INSDATA_DATE_08 = 2130903061;
        public static final int INSDATA_DATE_09 = 2130903062;
        public static final int INSDATA_DATE_10 = 2130903063;
        /**
         * INSDATA_EXTENSION and INSDATA_TIME are blank finals at 2130903064 and 2130903065,
         * filling the slots between INSDATA_DATE_10 and INSDATA_TIME_01.
         */
        public static final int INSDATA_EXTENSION;
        public static final int INSDATA_TIME;
        /**
         * INSDATA_TIME_01 through _14 are inline and consecutive, from 2130903066 to 2130903079.
         */
        public static final int INSDATA_TIME_01 = 2130903066;
        public static final int INSDATA_TIME_02 = 2130903067;
        public static final int INSDATA_TIME_03 = 2130903068;
        public static final int INSDATA_TIME_04 = 2130903069;
        public static final int INSDATA_TIME_05 = 2130903070;
        public static final int INSDATA_TIME_06 = 2130903071;
        public static final int INSDATA_TIME_07 = 2130903072;
        public static final int INSDATA_TIME_08 = 2130903073;
        public static final int INSDATA_TIME_09 = 2130903074;
        public static final int INSDATA_TIME_10 = 2130903075;
        public static final int INSDATA_TIME_11 = 2130903076;
        public static final int INSDATA_TIME_12 = 2130903077;
        public static final int INSDATA_TIME_13 = 2130903078;
        /**
         * Highest array number, 2130903079, still below ColorRes's lowest value of 2131099651.
         */
        public static final int INSDATA_TIME_14 = 2130903079;

        static {
            // Assigns the three blank finals of ArrayRes when the class is first initialized. The
            // numbered INSDATA_ variants are inline and resolved by the compiler without running
            // this block.
            INSDATA_DATE = 2130903053;
            INSDATA_EXTENSION = 2130903064;
            INSDATA_TIME = 2130903065;
        }
    }
}
