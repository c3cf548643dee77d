package com.welnorel.fund;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int backgroundColor = 0x7f030048;

    public static int backgroundWidth = 0x7f030052;

    public static int isClockwise = 0x7f03024b;

    public static int lkwBackgroundColor = 0x7f0302d7;

    public static int lkwEdgeColor = 0x7f0302d8;

    public static int lkwEdgeWidth = 0x7f0302d9;

    public static int lkwSecondaryTextSize = 0x7f0302da;

    public static int lkwTopTextColor = 0x7f0302db;

    public static int lkwTopTextPadding = 0x7f0302dc;

    public static int lkwTopTextSize = 0x7f0302dd;

    public static int maxValue = 0x7f030333;

    public static int prefix = 0x7f0303ac;

    public static int progressBackgroundColor = 0x7f0303b2;

    public static int progressColor = 0x7f0303b5;

    public static int progressText = 0x7f0303b6;

    public static int progressTextColor = 0x7f0303b7;

    public static int ring_stroke_width = 0x7f0303ce;

    public static int roundedCorners = 0x7f0303df;

    public static int scratchDrawable = 0x7f0303e2;

    public static int scratchWidth = 0x7f0303e3;

    public static int shape_bg_color = 0x7f0303fc;

    public static int shape_direction = 0x7f0303fd;

    public static int startingPoint = 0x7f03042c;

    public static int strokeWidthDimension = 0x7f03043c;

    public static int suffix = 0x7f030448;

    public static int textSize = 0x7f0304ae;

    public static int wheel_arrow_color = 0x7f03051a;

    public static int wheel_arrow_height = 0x7f03051b;

    public static int wheel_arrow_width = 0x7f03051c;

    public static int wheel_colors = 0x7f03051d;

    public static int wheel_items = 0x7f03051e;

    public static int wheel_stroke_color = 0x7f03051f;

    public static int wheel_stroke_width = 0x7f030520;

    public static int wheel_text_color = 0x7f030521;

    public static int wheel_text_size = 0x7f030522;
  }

  public static final class color {
    private color() {}

    public static int button_material_dark = 0x7f05002b;

    public static int button_material_light = 0x7f05002c;

    public static int colorAccent = 0x7f050033;

    public static int colorBg = 0x7f050034;

    public static int dark_brown = 0x7f050035;

    public static int dark_gunmetal = 0x7f050036;

    public static int foreground_material_dark = 0x7f050063;

    public static int foreground_material_light = 0x7f050064;

    public static int gamee_gold = 0x7f050065;

    public static int highlighted_text_material_dark = 0x7f050066;

    public static int highlighted_text_material_light = 0x7f050067;

    public static int ic_launcher_background = 0x7f050068;

    public static int ripple_material_dark = 0x7f050301;

    public static int ripple_material_light = 0x7f050302;

    public static int secondary_text_default_material_dark = 0x7f050303;

    public static int secondary_text_default_material_light = 0x7f050304;

    public static int secondary_text_disabled_material_dark = 0x7f050305;

    public static int secondary_text_disabled_material_light = 0x7f050306;

    public static int switch_thumb_disabled_material_dark = 0x7f050307;

    public static int switch_thumb_disabled_material_light = 0x7f050308;

    public static int switch_thumb_normal_material_dark = 0x7f05030b;

    public static int switch_thumb_normal_material_light = 0x7f05030c;

    public static int system_orange = 0x7f05030d;

    public static int tooltip_background_dark = 0x7f05030e;

    public static int tooltip_background_light = 0x7f05030f;

    public static int white = 0x7f050310;
  }

  public static final class dimen {
    private dimen() {}

    public static int fontLetterSpacing = 0x7f060095;
  }

  public static final class drawable {
    private drawable() {}

    public static int fbr = 0x7f070086;

    public static int google = 0x7f070087;

    public static int govt = 0x7f070088;

    public static int logo = 0x7f07009d;

    public static int logo_text = 0x7f07009e;

    public static int secp = 0x7f0700e7;

    public static int shape_the_gold_24dp = 0x7f0700e8;

    public static int shape_white_24dp = 0x7f0700e9;
  }

  public static final class font {
    private font() {}

    public static int ilisarniq_black = 0x7f080000;

    public static int ilisarniq_bold = 0x7f080001;

    public static int ilisarniq_regular = 0x7f080002;
  }

  public static final class id {
    private id() {}

    public static int bottom = 0x7f090061;

    public static int bottom_arrow = 0x7f090062;

    public static int btnGoogle = 0x7f090218;

    public static int dialog_connection_desc = 0x7f0900a2;

    public static int dialog_connection_exit = 0x7f0900a3;

    public static int dialog_connection_retry = 0x7f0900a4;

    public static int dialog_connection_title = 0x7f0900a5;

    public static int footer = 0x7f0900d6;

    public static int google_layout = 0x7f0900de;

    public static int header = 0x7f0900e5;

    public static int layoutPin = 0x7f090219;

    public static int left = 0x7f090100;

    public static int left_arrow = 0x7f090102;

    public static int login_goog_btn = 0x7f090109;

    public static int logoText = 0x7f09010a;

    public static int progress = 0x7f090180;

    public static int promotion_arrow = 0x7f090183;

    public static int right = 0x7f09018c;

    public static int right_arrow = 0x7f09018e;

    public static int splashButtonDescription = 0x7f0901bc;

    public static int splashButtonTitle = 0x7f0901bd;

    public static int swipeRefreshLayout = 0x7f09021b;

    public static int top = 0x7f0901f7;

    public static int top_arrow = 0x7f0901f9;

    public static int tvSubtitle = 0x7f09021a;

    public static int warning = 0x7f090215;

    public static int webView = 0x7f09021c;

    public static int wifi = 0x7f090217;
  }

  public static final class layout {
    private layout() {}

    public static int activity_login = 0x7f0c001b;

    public static int activity_main = 0x7f0c001d;

    public static int activity_splash = 0x7f0c001c;

    public static int dialog_connection_new = 0x7f0c002f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_foreground = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;
  }

  public static final class raw {
    private raw() {}

    public static int warning = 0x7f100000;

    public static int wifi = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11001c;

    public static int channel_id = 0x7f1100b6;

    public static int close_app = 0x7f11002f;

    public static int connection_error = 0x7f110030;

    public static int connection_error_desc = 0x7f110031;

    public static int domain_name = 0x7f1100b5;

    public static int g_server_client_id = 0x7f1100b7;

    public static int retry = 0x7f1100b4;
  }

  public static final class style {
    private style() {}

    public static int BaseTheme = 0x7f12011f;

    public static int TextHeadline3 = 0x7f12020c;

    public static int TextStyle = 0x7f12020d;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircularTimerView = { 0x7f030048, 0x7f030052, 0x7f03024b, 0x7f030333, 0x7f0303ac, 0x7f0303b2, 0x7f0303b5, 0x7f0303b6, 0x7f0303b7, 0x7f0303df, 0x7f03042c, 0x7f03043c, 0x7f030448, 0x7f0304ae };

    public static int CircularTimerView_backgroundColor = 0;

    public static int CircularTimerView_backgroundWidth = 1;

    public static int CircularTimerView_isClockwise = 2;

    public static int CircularTimerView_maxValue = 3;

    public static int CircularTimerView_prefix = 4;

    public static int CircularTimerView_progressBackgroundColor = 5;

    public static int CircularTimerView_progressColor = 6;

    public static int CircularTimerView_progressText = 7;

    public static int CircularTimerView_progressTextColor = 8;

    public static int CircularTimerView_roundedCorners = 9;

    public static int CircularTimerView_startingPoint = 10;

    public static int CircularTimerView_strokeWidthDimension = 11;

    public static int CircularTimerView_suffix = 12;

    public static int CircularTimerView_textSize = 13;

    public static int[] LuckyWheelView = { 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f0302dc, 0x7f0302dd };

    public static int LuckyWheelView_lkwBackgroundColor = 0;

    public static int LuckyWheelView_lkwEdgeColor = 1;

    public static int LuckyWheelView_lkwEdgeWidth = 2;

    public static int LuckyWheelView_lkwSecondaryTextSize = 3;

    public static int LuckyWheelView_lkwTopTextColor = 4;

    public static int LuckyWheelView_lkwTopTextPadding = 5;

    public static int LuckyWheelView_lkwTopTextSize = 6;

    public static int[] ScratchCard = { 0x7f0303e2, 0x7f0303e3 };

    public static int ScratchCard_scratchDrawable = 0;

    public static int ScratchCard_scratchWidth = 1;

    public static int[] TriangleShapeView = { 0x7f0303fc, 0x7f0303fd };

    public static int TriangleShapeView_shape_bg_color = 0;

    public static int TriangleShapeView_shape_direction = 1;

    public static int[] Wheel = { 0x7f0303ce, 0x7f03051a, 0x7f03051b, 0x7f03051c, 0x7f03051d, 0x7f03051e, 0x7f03051f, 0x7f030520, 0x7f030521, 0x7f030522 };

    public static int Wheel_ring_stroke_width = 0;

    public static int Wheel_wheel_arrow_color = 1;

    public static int Wheel_wheel_arrow_height = 2;

    public static int Wheel_wheel_arrow_width = 3;

    public static int Wheel_wheel_colors = 4;

    public static int Wheel_wheel_items = 5;

    public static int Wheel_wheel_stroke_color = 6;

    public static int Wheel_wheel_stroke_width = 7;

    public static int Wheel_wheel_text_color = 8;

    public static int Wheel_wheel_text_size = 9;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f140001;
  }
}
