package custom.alarm.wakeup;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int colorBackground = 0x7f060030;

    public static int colorPrimary = 0x7f060031;

    public static int colorPrimaryLight = 0x7f060032;

    public static int colorStrokeGray10 = 0x7f060033;

    public static int colorStrokeGray20 = 0x7f060034;

    public static int colorTextAccent = 0x7f060035;

    public static int colorTextBody = 0x7f060036;

    public static int colorTextIcon = 0x7f060037;

    public static int error_color = 0x7f060062;

    public static int half_transparent = 0x7f06006f;

    public static int ic_launcher_background = 0x7f060072;

    public static int shadow_color_time_picker = 0x7f06030f;

    public static int success_color = 0x7f060310;

    public static int taskInputBackground = 0x7f060317;

    public static int transparent = 0x7f06031a;

    public static int white = 0x7f06031b;
  }

  public static final class dimen {
    private dimen() {}

    public static int big_padding = 0x7f070052;

    public static int empty_message_size = 0x7f070091;

    public static int extra_padding = 0x7f0700b5;

    public static int medium_text = 0x7f070266;

    public static int middle_padding = 0x7f070267;

    public static int notification_time_text_size = 0x7f07033a;

    public static int record_time_text_size = 0x7f07033d;

    public static int repeat_text_size = 0x7f07033e;

    public static int small_text = 0x7f070340;

    public static int standard_padding = 0x7f070341;

    public static int standard_text = 0x7f070342;

    public static int task_response_size = 0x7f070343;

    public static int task_text_size = 0x7f070344;
  }

  public static final class drawable {
    private drawable() {}

    public static int add_alarm_icon = 0x7f080080;

    public static int alarm_menu_icon = 0x7f080081;

    public static int arrow_slide_icon = 0x7f080082;

    public static int back_icon = 0x7f080085;

    public static int badge_menu_icon = 0x7f080086;

    public static int bell_icon = 0x7f080087;

    public static int bottom_sheet_indicator = 0x7f080088;

    public static int calculate_icon = 0x7f080091;

    public static int chevron_icon = 0x7f080092;

    public static int close_icon = 0x7f080093;

    public static int delete_from_app_icon = 0x7f080094;

    public static int equal_icon = 0x7f08009a;

    public static int error_icon = 0x7f08009b;

    public static int face_id_icon = 0x7f0800eb;

    public static int files_icon = 0x7f0800ec;

    public static int ic_launcher_background = 0x7f0800f7;

    public static int ic_launcher_foreground = 0x7f0800f8;

    public static int main_gradient = 0x7f08010c;

    public static int math_mission_progress_track = 0x7f080117;

    public static int pause_icon = 0x7f08014b;

    public static int paused_record_icon = 0x7f08014c;

    public static int play_arrow_icon = 0x7f08014d;

    public static int playing_record_icon = 0x7f08014e;

    public static int plus_alarm_icon = 0x7f08014f;

    public static int plus_icon = 0x7f080150;

    public static int rate_us_icon = 0x7f080151;

    public static int record_icon = 0x7f080152;

    public static int rename_icon = 0x7f080153;

    public static int repeat_icon = 0x7f080154;

    public static int return_btn_icon = 0x7f080155;

    public static int rounded_stroke = 0x7f080156;

    public static int settings_app_icon = 0x7f080157;

    public static int settings_menu_icon = 0x7f080158;

    public static int share_icon = 0x7f080159;

    public static int slide_gradient = 0x7f08015a;

    public static int sound_menu_active_icon = 0x7f08015b;

    public static int sound_menu_inactive_icon = 0x7f08015c;

    public static int start_record_icon = 0x7f08015d;

    public static int stop_record_icon = 0x7f08015e;

    public static int success_gradient_icon = 0x7f08015f;

    public static int success_icon = 0x7f080160;

    public static int task_input_background = 0x7f080161;

    public static int thumb_selector = 0x7f080163;

    public static int time_picker_gradient = 0x7f080164;

    public static int track_selector = 0x7f080167;

    public static int video_icon = 0x7f080168;

    public static int volume_mute_icon = 0x7f080169;

    public static int volume_thumb = 0x7f08016a;

    public static int volume_track = 0x7f08016b;

    public static int week_days_icon = 0x7f08016c;

    public static int weekends_icon = 0x7f08016d;
  }

  public static final class font {
    private font() {}

    public static int sf_pro = 0x7f090001;
  }

  public static final class id {
    private id() {}

    public static int addAlarmFragment = 0x7f0a0048;

    public static int add_alarm_btn = 0x7f0a0049;

    public static int add_alarm_icon = 0x7f0a004a;

    public static int add_alarm_item = 0x7f0a004b;

    public static int add_alarm_title = 0x7f0a004c;

    public static int alarmFragment = 0x7f0a004d;

    public static int alarmSoundFragment = 0x7f0a004e;

    public static int alarm_date = 0x7f0a004f;

    public static int alarm_name = 0x7f0a0050;

    public static int alarm_navigation = 0x7f0a0051;

    public static int alarm_time = 0x7f0a0052;

    public static int alarmsFragment = 0x7f0a0053;

    public static int alarms_item = 0x7f0a0054;

    public static int alarms_item_badge = 0x7f0a0055;

    public static int alarms_item_icon = 0x7f0a0056;

    public static int alarms_item_title = 0x7f0a0057;

    public static int alarms_recycler = 0x7f0a0058;

    public static int answer_input = 0x7f0a0061;

    public static int background_view = 0x7f0a006c;

    public static int bottom_guideline = 0x7f0a0074;

    public static int bottom_nav_view = 0x7f0a0075;

    public static int btn_cancel = 0x7f0a007a;

    public static int btn_close = 0x7f0a007b;

    public static int btn_duration = 0x7f0a007c;

    public static int btn_save = 0x7f0a007d;

    public static int cancel_btn = 0x7f0a0082;

    public static int center_guideline = 0x7f0a0088;

    public static int close_btn = 0x7f0a0096;

    public static int content_card = 0x7f0a009f;

    public static int control_layout = 0x7f0a00a2;

    public static int date_picker = 0x7f0a00ab;

    public static int days_container = 0x7f0a00ad;

    public static int delete_from_app_btn = 0x7f0a00b2;

    public static int divider = 0x7f0a00c3;

    public static int don_loop_icon = 0x7f0a00c4;

    public static int don_loop_item = 0x7f0a00c5;

    public static int empty_alarms_view = 0x7f0a00d8;

    public static int empty_clock_lottie = 0x7f0a00d9;

    public static int first_row = 0x7f0a0119;

    public static int five_minutes_icon = 0x7f0a0120;

    public static int five_minutes_item = 0x7f0a0121;

    public static int fragment_container = 0x7f0a0128;

    public static int friday_item = 0x7f0a012a;

    public static int half_minute_icon = 0x7f0a0135;

    public static int half_minute_item = 0x7f0a0136;

    public static int header_layout = 0x7f0a0138;

    public static int header_txt = 0x7f0a013a;

    public static int hours_minutes_txt = 0x7f0a0141;

    public static int import_from_files_btn = 0x7f0a0149;

    public static int import_from_video_btn = 0x7f0a014a;

    public static int is_enabled_switch = 0x7f0a0150;

    public static int is_increase_sound = 0x7f0a0151;

    public static int is_math_mission = 0x7f0a0152;

    public static int is_snooze = 0x7f0a0154;

    public static int is_vibrate = 0x7f0a0155;

    public static int item_content_layout = 0x7f0a0157;

    public static int item_divider = 0x7f0a0158;

    public static int item_remove_layout = 0x7f0a0159;

    public static int left_action_item = 0x7f0a0161;

    public static int main_navigation = 0x7f0a016c;

    public static int mathMissionFragment = 0x7f0a0185;

    public static int max_minutes_icon = 0x7f0a0187;

    public static int max_minutes_item = 0x7f0a0188;

    public static int menu_btn = 0x7f0a018b;

    public static int mission_txt = 0x7f0a018f;

    public static int monday_item = 0x7f0a0190;

    public static int name_input = 0x7f0a01b0;

    public static int name_txt = 0x7f0a01b1;

    public static int one_minute_icon = 0x7f0a01ca;

    public static int one_minute_item = 0x7f0a01cb;

    public static int pause_play_btn = 0x7f0a01e6;

    public static int play_btn = 0x7f0a01ea;

    public static int privacy_card = 0x7f0a01ef;

    public static int progress_bar = 0x7f0a01f0;

    public static int progress_indicator = 0x7f0a01f3;

    public static int progress_time_txt = 0x7f0a01f4;

    public static int rate_btn = 0x7f0a01f6;

    public static int record_help_txt = 0x7f0a01f8;

    public static int record_sound_btn = 0x7f0a01f9;

    public static int record_time_txt = 0x7f0a01fa;

    public static int remains_txt = 0x7f0a01fc;

    public static int rename_btn = 0x7f0a01fd;

    public static int repeatDaysFragment = 0x7f0a01fe;

    public static int repeat_btn = 0x7f0a01ff;

    public static int repeat_days_icon = 0x7f0a0200;

    public static int repeat_days_item = 0x7f0a0201;

    public static int repeat_format_txt = 0x7f0a0202;

    public static int repeat_icon = 0x7f0a0203;

    public static int repeat_once_icon = 0x7f0a0204;

    public static int repeat_once_item = 0x7f0a0205;

    public static int repeat_title = 0x7f0a0206;

    public static int return_btn = 0x7f0a0209;

    public static int right_action_item = 0x7f0a020e;

    public static int ring_in_txt = 0x7f0a0211;

    public static int saturday_item = 0x7f0a0215;

    public static int save_btn = 0x7f0a0216;

    public static int second_row = 0x7f0a022b;

    public static int settingsFragment = 0x7f0a022f;

    public static int settings_item = 0x7f0a0230;

    public static int settings_item_badge = 0x7f0a0231;

    public static int settings_item_icon = 0x7f0a0232;

    public static int settings_item_title = 0x7f0a0233;

    public static int share_btn = 0x7f0a0234;

    public static int slide_card_view = 0x7f0a023f;

    public static int slide_content_layout = 0x7f0a0240;

    public static int slide_icon = 0x7f0a0241;

    public static int slide_mission_icon = 0x7f0a0242;

    public static int slide_title = 0x7f0a0243;

    public static int sound_name_input = 0x7f0a024b;

    public static int sound_progress = 0x7f0a024c;

    public static int sound_title = 0x7f0a024d;

    public static int sounds_btn = 0x7f0a024e;

    public static int sounds_recycler = 0x7f0a024f;

    public static int specific_date_icon = 0x7f0a0253;

    public static int specific_date_item = 0x7f0a0254;

    public static int stop_start_record_btn = 0x7f0a0268;

    public static int success_error_txt = 0x7f0a026c;

    public static int success_icon = 0x7f0a026d;

    public static int sunday_item = 0x7f0a026e;

    public static int support_card = 0x7f0a0270;

    public static int ten_minutes_icon = 0x7f0a0280;

    public static int ten_minutes_item = 0x7f0a0281;

    public static int terms_card = 0x7f0a0282;

    public static int three_minutes_icon = 0x7f0a0294;

    public static int three_minutes_item = 0x7f0a0295;

    public static int thursday_item = 0x7f0a0296;

    public static int time_format_txt = 0x7f0a0298;

    public static int time_layout = 0x7f0a0299;

    public static int time_picker = 0x7f0a029a;

    public static int time_picker_card = 0x7f0a029b;

    public static int title_txt = 0x7f0a029f;

    public static int toolbar = 0x7f0a02a1;

    public static int tuesday_item = 0x7f0a02ad;

    public static int txt_version = 0x7f0a02ae;

    public static int vertical_center_guideline = 0x7f0a02b4;

    public static int volume_layout = 0x7f0a02bf;

    public static int volume_mute = 0x7f0a02c0;

    public static int volume_progress = 0x7f0a02c1;

    public static int wednesday_item = 0x7f0a02c2;

    public static int weekends_btn = 0x7f0a02c3;

    public static int weeks_btn = 0x7f0a02c4;
  }

  public static final class layout {
    private layout() {}

    public static int activity_alarm_wake_lock = 0x7f0d001c;

    public static int activity_main = 0x7f0d001d;

    public static int alarm_item_layout = 0x7f0d001e;

    public static int bottom_navigation_layout = 0x7f0d001f;

    public static int details_popup_layout = 0x7f0d0030;

    public static int duration_dialog_layout = 0x7f0d0031;

    public static int edit_sound_layout = 0x7f0d0032;

    public static int fragment_add_alarm = 0x7f0d003d;

    public static int fragment_alarm = 0x7f0d003e;

    public static int fragment_alarm_sound = 0x7f0d003f;

    public static int fragment_alarms = 0x7f0d0040;

    public static int fragment_math_mission = 0x7f0d0041;

    public static int fragment_repeat_days = 0x7f0d0042;

    public static int fragment_settings = 0x7f0d0043;

    public static int record_audio_layout = 0x7f0d0088;

    public static int repeat_day_item = 0x7f0d0089;

    public static int repeat_dialog_layout = 0x7f0d008a;

    public static int sound_item_layout = 0x7f0d008e;

    public static int specific_date_layout = 0x7f0d008f;

    public static int toolbar_layout = 0x7f0d0091;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_round = 0x7f0f0002;
  }

  public static final class navigation {
    private navigation() {}

    public static int alarm_navigation = 0x7f100000;

    public static int main_navigation = 0x7f100001;
  }

  public static final class raw {
    private raw() {}

    public static int clock_lottie = 0x7f120000;
  }

  public static final class string {
    private string() {}

    public static int _10_minutes = 0x7f130000;

    public static int _15_minutes = 0x7f130001;

    public static int _3_minutes = 0x7f130002;

    public static int _5_minutes = 0x7f130003;

    public static int add_alarm_nav_title = 0x7f13001f;

    public static int add_alarm_toolbar_title = 0x7f130020;

    public static int alarm_name = 0x7f130021;

    public static int alarm_sound = 0x7f130022;

    public static int alarm_time_template = 0x7f130023;

    public static int alarm_volume = 0x7f130024;

    public static int alarms_sound_title = 0x7f130025;

    public static int alarms_title = 0x7f130026;

    public static int app_name = 0x7f130028;

    public static int application_logo = 0x7f13002a;

    public static int back = 0x7f13002b;

    public static int cancel = 0x7f130039;

    public static int checked_icon = 0x7f13003d;

    public static int chevron_icon = 0x7f13003e;

    public static int close_button = 0x7f130040;

    public static int confirm_answer = 0x7f130041;

    public static int correct_answer = 0x7f130042;

    public static int delete_from_app = 0x7f130043;

    public static int don_t_loop = 0x7f130045;

    public static int drag_to_close_dialog = 0x7f130046;

    public static int edit_alarm_toolbar_title = 0x7f130047;

    public static int empty_alarms_message = 0x7f130048;

    public static int enable_snooze = 0x7f130049;

    public static int enter_sound_name = 0x7f13004a;

    public static int equal_icon = 0x7f13004b;

    public static int half_minute = 0x7f130086;

    public static int hello_blank_fragment = 0x7f130087;

    public static int icon_play = 0x7f13008a;

    public static int import_from_files = 0x7f13008b;

    public static int import_from_video = 0x7f13008c;

    public static int increasing_alarm_sound = 0x7f13008d;

    public static int math_mission = 0x7f1300b9;

    public static int menu_icon = 0x7f1300ba;

    public static int menu_item_badge_icon = 0x7f1300bb;

    public static int menu_item_icon = 0x7f1300bc;

    public static int ok = 0x7f1300fd;

    public static int one_minute = 0x7f1300fe;

    public static int play_or_pause_record_button = 0x7f130104;

    public static int privacy_policy = 0x7f130105;

    public static int rate_us_txt = 0x7f130106;

    public static int record_def_timer = 0x7f130107;

    public static int record_sound = 0x7f130108;

    public static int remove_item_icon = 0x7f130109;

    public static int rename = 0x7f13010a;

    public static int repeat_days = 0x7f13010b;

    public static int repeat_once_item_title = 0x7f13010c;

    public static int repeat_title = 0x7f13010d;

    public static int ring_duration = 0x7f13010e;

    public static int ring_once = 0x7f13010f;

    public static int save = 0x7f130110;

    public static int settings = 0x7f130115;

    public static int share_txt = 0x7f130116;

    public static int slide_to_start_mission = 0x7f130119;

    public static int slide_to_stop_alarm = 0x7f13011a;

    public static int sound_name = 0x7f13011b;

    public static int sound_name_template = 0x7f13011c;

    public static int sounds_title = 0x7f13011d;

    public static int specific_date = 0x7f13011e;

    public static int start_or_stop_recording_button = 0x7f13011f;

    public static int support = 0x7f130121;

    public static int swipe_icon = 0x7f130122;

    public static int tap_to_start_recording = 0x7f130123;

    public static int tap_to_stop_recording = 0x7f130124;

    public static int task_text_bold_template = 0x7f130125;

    public static int terms_amp_conditions = 0x7f130126;

    public static int time_warning_txt = 0x7f130127;

    public static int version_template = 0x7f130128;

    public static int vibrate_title = 0x7f130129;

    public static int weekdays = 0x7f13012a;

    public static int weekends = 0x7f13012b;

    public static int wrong_answer = 0x7f13012c;

    public static int your_answer = 0x7f13012d;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_AlarmClock = 0x7f14004b;

    public static int DefTextAppearance = 0x7f140123;

    public static int FullScreenDialog = 0x7f140144;

    public static int HorizontalProgressBarStyle = 0x7f140145;

    public static int RecordBottomSheetTheme = 0x7f140168;

    public static int Theme_AlarmClock = 0x7f140235;

    public static int timePickerDefault = 0x7f140487;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f160000;

    public static int data_extraction_rules = 0x7f160001;
  }
}
