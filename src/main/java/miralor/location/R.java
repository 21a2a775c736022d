package miralor.location;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int providers = 2130903040;
        public static final int speed_units = 2130903041;
        public static final int units = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int egshell = 2131099752;
        public static final int green = 2131099757;
        public static final int green_2 = 2131099758;
        public static final int green_3 = 2131099759;
        public static final int green_t = 2131099760;
        public static final int ic_launcher_background = 2131099763;
        public static final int ic_launcher_compass_background = 2131099764;
        public static final int ic_launcher_sensor_data_background = 2131099765;
        public static final int purple_200 = 2131100250;
        public static final int purple_500 = 2131100251;
        public static final int purple_700 = 2131100252;
        public static final int red = 2131100254;
        public static final int red_2 = 2131100255;
        public static final int teal_200 = 2131100268;
        public static final int teal_700 = 2131100269;
        public static final int transparent = 2131100275;
        public static final int white = 2131100276;

        private color() {
        }
    }

    public static final class drawable {
        public static final int button_ad = 2131230817;
        public static final int button_ad_ad = 2131230818;
        public static final int circle_button = 2131230819;
        public static final int ic_address = 2131230846;
        public static final int ic_baseline_add_24 = 2131230848;
        public static final int ic_baseline_explore_24 = 2131230849;
        public static final int ic_baseline_map_24 = 2131230850;
        public static final int ic_baseline_menu_book_24 = 2131230851;
        public static final int ic_baseline_settings_24 = 2131230852;
        public static final int ic_baseline_share_24 = 2131230853;
        public static final int ic_launcher_background = 2131230856;
        public static final int ic_launcher_foreground = 2131230857;
        public static final int rectangle_frame = 2131230907;
        public static final int rectangle_frame2 = 2131230908;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ab_desc = 2131296270;
        public static final int ab_details = 2131296271;
        public static final int ab_frame = 2131296272;
        public static final int ab_line = 2131296273;
        public static final int ab_time = 2131296274;
        public static final int accuracy_text = 2131296309;
        public static final int action_button = 2131296320;
        public static final int ad_notification_view = 2131296333;
        public static final int add_button = 2131296335;
        public static final int address_text = 2131296336;
        public static final int addtess_book_menu = 2131296337;
        public static final int admin_area_text = 2131296340;
        public static final int ads_Layout = 2131296341;
        public static final int advertiser = 2131296342;
        public static final int altitude_text = 2131296347;
        public static final int background = 2131296360;
        public static final int body = 2131296367;
        public static final int book_map_share_button = 2131296368;
        public static final int book_share_button = 2131296369;
        public static final int city_text = 2131296402;
        public static final int content = 2131296413;
        public static final int country_text = 2131296420;
        public static final int cta = 2131296421;
        public static final int frame = 2131296488;
        public static final int headline = 2131296501;
        public static final int icon = 2131296508;
        public static final int lat_text = 2131296530;
        public static final int linearLayout = 2131296539;
        public static final int lon_text = 2131296542;
        public static final int map = 2131296543;
        public static final int map_frame = 2131296544;
        public static final int map_share_button = 2131296545;
        public static final int media_view = 2131296569;
        public static final int middle = 2131296571;
        public static final int native_ad_view = 2131296604;
        public static final int primary = 2131296643;
        public static final int progress = 2131296644;
        public static final int providers_spinner = 2131296647;
        public static final int rating_bar = 2131296649;
        public static final int recycler_view = 2131296652;
        public static final int refresh_layout = 2131296653;
        public static final int row_two = 2131296661;
        public static final int secondary = 2131296683;

        private id() {
        }

        public static final int settings = 2131296689;
        public static final int settings_menu = 2131296690;
        public static final int share_button = 2131296691;
        public static final int speed_text = 2131296709;
        public static final int street_text = 2131296728;
        public static final int subadmin_area_text = 2131296730;
    }

    public static final class layout {
        public static final int activity_address_book = 2131492892;
        public static final int activity_location = 2131492893;
        public static final int ad_layout_big = 2131492894;
        public static final int address_book_item = 2131492895;

        private layout() {
        }

        public static final int settings_activity = 2131492989;
    }

    public static final class menu {
        public static final int menu = 2131558402;
        public static final int menu_address_book = 2131558403;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about_title = 2131755035;
        public static final int accuracy_title = 2131755036;

        private string() {
        }

        public static final int address_book = 2131755037;
        public static final int address_list = 2131755038;
        public static final int altitude_title = 2131755039;
        public static final int app_name = 2131755041;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131755050;
        public static final int compass = 2131755069;
        public static final int default_web_client_id = 2131755071;
        public static final int developer = 2131755072;
        public static final int gcm_defaultSenderId = 2131755078;
        public static final int google_api_key = 2131755079;
        public static final int google_app_id = 2131755080;
        public static final int google_crash_reporting_api_key = 2131755081;
        public static final int google_storage_bucket = 2131755082;
        public static final int my_address = 2131755158;
        public static final int nowhere = 2131755160;
        public static final int project_id = 2131755174;
        public static final int sensor_data = 2131755183;
        public static final int share_title = 2131755184;
        public static final int share_with = 2131755185;
        public static final int speed_title = 2131755186;
        public static final int title_activity_settings = 2131755189;
        public static final int units_title = 2131755190;
        public static final int version = 2131755193;
    }

    public static final class style {
        public static final int TabLayoutTheme = 2131820948;
        public static final int Theme_Location = 2131821109;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int root_preferences = 2131951618;

        private xml() {
        }
    }
}
