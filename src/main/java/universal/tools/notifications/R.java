package universal.tools.notifications;

public final class R {
  public static final class attr {
    public static final int buttonSize=0x7f010011;
    public static final int colorScheme=0x7f010012;
    public static final int circleCrop=0x7f010010;
    public static final int imageAspectRatio=0x7f01000f;
    public static final int imageAspectRatioAdjust=0x7f01000e;
    public static final int scopeUris=0x7f010013;
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark = 0x7f050035;
    public static final int common_google_signin_btn_text_dark_default = 0x7f05001d;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f05001e;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f05001f;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f050020;
    public static final int common_google_signin_btn_text_light = 0x7f050036;
    public static final int common_google_signin_btn_text_light_default = 0x7f050021;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f050022;
    public static final int common_google_signin_btn_text_light_focused = 0x7f050023;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f050024;
    public static final int common_plus_signin_btn_text_dark = 0x7f050037;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f050025;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f050026;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f050027;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f050028;
    public static final int common_plus_signin_btn_text_light = 0x7f050038;
    public static final int common_plus_signin_btn_text_light_default = 0x7f050029;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f05002a;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f05002b;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f05002c;
    public static final int common_action_bar_splitter = 0x7f05001c;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f02001e;
    public static final int common_google_signin_btn_icon_dark = 0x7f02001f;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020020;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f020021;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f020022;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020023;
    public static final int common_google_signin_btn_icon_light = 0x7f020024;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f020025;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f020026;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f020027;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f020028;
    public static final int common_google_signin_btn_text_dark = 0x7f020029;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f02002a;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f02002b;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f02002c;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f02002d;
    public static final int common_google_signin_btn_text_light = 0x7f02002e;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f02002f;
    public static final int common_google_signin_btn_text_light_focused = 0x7f020030;
    public static final int common_google_signin_btn_text_light_normal = 0x7f020031;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f020032;
    public static final int common_ic_googleplayservices = 0x7f020033;
    public static final int common_plus_signin_btn_icon_dark = 0x7f020034;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020035;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020036;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020037;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020038;
    public static final int common_plus_signin_btn_icon_light = 0x7f020039;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02003a;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f02003b;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f02003c;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02003d;
    public static final int common_plus_signin_btn_text_dark = 0x7f02003e;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02003f;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f020040;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020041;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020042;
    public static final int common_plus_signin_btn_text_light = 0x7f020043;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f020044;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f020045;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f020046;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f020047;
    public static final int energy = 0x7f020049;
    public static final int energy_android5plus = 0x7f02004a;
    public static final int energy_large = 0x7f02004b;
    public static final int get_back_to_game = 0x7f02004c;
    public static final int get_back_to_game_android5plus = 0x7f02004d;
    public static final int get_back_to_game_large = 0x7f02004e;
  }
  public static final class id {
    public static final int adjust_height = 0x7f070004;
    public static final int adjust_width = 0x7f070005;
    public static final int auto = 0x7f07000a;
    public static final int dark = 0x7f07000b;
    public static final int icon_only = 0x7f070007;
    public static final int light = 0x7f07000c;
    public static final int none = 0x7f070006;
    public static final int standard = 0x7f070008;
    public static final int wide = 0x7f070009;
  }
  public static final class integer {
    public static final int google_play_services_version = 0x7f080000;
  }
  public static final class raw {
    public static final int energy = 0x7f040000;
    public static final int get_back_to_game = 0x7f040001;
  }
  public static final class string {
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f090002;
    public static final int auth_google_play_services_client_google_display_name = 0x7f090003;
    public static final int common_google_play_services_api_unavailable_text = 0x7f090015;
    public static final int common_google_play_services_enable_button = 0x7f090016;
    public static final int common_google_play_services_enable_text = 0x7f090017;
    public static final int common_google_play_services_enable_title = 0x7f090018;
    public static final int common_google_play_services_install_button = 0x7f090019;
    public static final int common_google_play_services_install_text_phone = 0x7f09001a;
    public static final int common_google_play_services_install_text_tablet = 0x7f09001b;
    public static final int common_google_play_services_install_title = 0x7f09001c;
    public static final int common_google_play_services_invalid_account_text = 0x7f09001d;
    public static final int common_google_play_services_invalid_account_title = 0x7f09001e;
    public static final int common_google_play_services_network_error_text = 0x7f09001f;
    public static final int common_google_play_services_network_error_title = 0x7f090020;
    public static final int common_google_play_services_notification_ticker = 0x7f090021;
    public static final int common_google_play_services_restricted_profile_text = 0x7f090022;
    public static final int common_google_play_services_restricted_profile_title = 0x7f090023;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f090024;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f090025;
    public static final int common_google_play_services_unknown_issue = 0x7f090026;
    public static final int common_google_play_services_unsupported_text = 0x7f090027;
    public static final int common_google_play_services_unsupported_title = 0x7f090028;
    public static final int common_google_play_services_update_button = 0x7f090029;
    public static final int common_google_play_services_update_text = 0x7f09002a;
    public static final int common_google_play_services_update_title = 0x7f09002b;
    public static final int common_google_play_services_updating_text = 0x7f09002c;
    public static final int common_google_play_services_updating_title = 0x7f09002d;
    public static final int common_google_play_services_wear_update_text = 0x7f09002e;
    public static final int common_open_on_phone = 0x7f09002f;
    public static final int common_signin_button_text = 0x7f090030;
    public static final int common_signin_button_text_long = 0x7f090031;
  }
  public static final class styleable {
    public static final int[] LoadingImageView = {
      0x7f01000e, 0x7f01000f, 0x7f010010
    };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = {
      0x7f010011, 0x7f010012, 0x7f010013
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
