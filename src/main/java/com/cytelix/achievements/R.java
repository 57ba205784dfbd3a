package com.cytelix.achievements;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade_in = 0x7f01001c;

        public static int rotate_sync = 0x7f010034;

        public static int slide_in = 0x7f010035;

        public static int slide_up_achievements = 0x7f010036;
    }

    public static final class color {
        private color() {}

        public static int achievements_active = 0x7f05001b;

        public static int achievements_background = 0x7f05001c;

        public static int achievements_primary_dark = 0x7f05001d;

        public static int achievements_runs_background = 0x7f05001e;

        public static int achievements_secondary_background = 0x7f05001f;

        public static int achievements_tab_text_default = 0x7f050020;

        public static int achievements_tab_text_selected = 0x7f050021;

        public static int run_workout_header_background = 0x7f050364;

        public static int sync_achievements_transparent_color = 0x7f050379;
    }

    public static final class drawable {
        private drawable() {}

        public static int achievements_circular_progress_bar = 0x7f070087;

        public static int achievements_circular_shape = 0x7f070088;

        public static int achievements_lock = 0x7f070089;

        public static int achievements_trophy = 0x7f07008a;

        public static int achievements_trophy_bg = 0x7f07008b;

        public static int c10k_icon = 0x7f0700a2;

        public static int c13k_icon = 0x7f0700a3;

        public static int c25k_icon = 0x7f0700a4;

        public static int c26k_icon = 0x7f0700a5;

        public static int finish_icon = 0x7f0700e6;

        public static int ic_achievements_challenge_pullups = 0x7f070112;

        public static int ic_achievements_challenge_pushups = 0x7f070113;

        public static int ic_achievements_challenge_situps = 0x7f070114;

        public static int ic_achievements_challenge_squats = 0x7f070115;

        public static int ic_achievements_close = 0x7f070116;

        public static int ic_info_achievements = 0x7f070148;

        public static int ic_seven_minutes = 0x7f070172;

        public static int ic_sync = 0x7f070178;

        public static int more_icon = 0x7f0701a6;

        public static int running_man = 0x7f07024c;

        public static int runspace_icon = 0x7f07024d;
    }

    public static final class font {
        private font() {}

        public static int din_engschrift_std = 0x7f080003;

        public static int helvetica_neue_ltstd_roman = 0x7f080005;
    }

    public static final class id {
        private id() {}

        public static int appSource = 0x7f09006d;

        public static int calories = 0x7f0900b6;

        public static int caloriesDivider = 0x7f0900b7;

        public static int centerGuideLine = 0x7f0900c4;

        public static int challengeProgressView = 0x7f0900cc;

        public static int completedDate = 0x7f0900e7;

        public static int currentChallengeWorkoutAchievementsFragment = 0x7f0900fe;

        public static int currentRunWorkoutAchievementsFragment = 0x7f0900ff;

        public static int currentRunspaceWorkoutAchievementsFragment = 0x7f090100;

        public static int currentSevenMinutesWorkoutAchievementsFragment = 0x7f090101;

        public static int dateDivider = 0x7f090109;

        public static int day = 0x7f09010b;

        public static int dayDivider = 0x7f09010c;

        public static int descriptionTextView = 0x7f090114;

        public static int distance = 0x7f090122;

        public static int distanceAndCalories = 0x7f090123;

        public static int distanceCounter = 0x7f090124;

        public static int distanceDescription = 0x7f090125;

        public static int divider = 0x7f090128;

        public static int divider2 = 0x7f090129;

        public static int divider3 = 0x7f09012a;

        public static int finishIcon = 0x7f090156;

        public static int fragmentContainerView = 0x7f09016a;

        public static int groupLoggedIn = 0x7f09017c;

        public static int groupSync = 0x7f09017f;

        public static int guideline15 = 0x7f090185;

        public static int guideline50 = 0x7f090186;

        public static int guideline60 = 0x7f090187;

        public static int guideline85 = 0x7f090188;

        public static int header = 0x7f090196;

        public static int ivClose = 0x7f0901cf;

        public static int ivInfo = 0x7f0901d7;

        public static int ivSync = 0x7f0901ee;

        public static int lockIcon = 0x7f09020f;

        public static int lockedStatsGroup = 0x7f090211;

        public static int month = 0x7f09024b;

        public static int moreIcon = 0x7f090254;

        public static int name = 0x7f090278;

        public static int navigation_achievements_runspace = 0x7f09027e;

        public static int navigation_achievements_seven_minutes = 0x7f09027f;

        public static int navigation_achievements_xml = 0x7f09027d;

        public static int numberOfExercises = 0x7f09029e;

        public static int numberOfWorkoutsCompleted = 0x7f09029f;

        public static int progressBar = 0x7f0902d3;

        public static int progressTextView = 0x7f0902d5;

        public static int progressView = 0x7f0902d6;

        public static int runningIcon = 0x7f09030a;

        public static int runningProgress = 0x7f09030f;

        public static int runningProgressView = 0x7f090310;

        public static int rvAchievements = 0x7f090312;

        public static int rvTotalHistory = 0x7f09031e;

        public static int rvWorkouts = 0x7f09031f;

        public static int statsGroup = 0x7f090378;

        public static int tabLayout = 0x7f09038d;

        public static int totalCals = 0x7f0903d0;

        public static int totalCalsCounter = 0x7f0903d1;

        public static int totalCalsLabel = 0x7f0903d2;

        public static int totalChallenges = 0x7f0903d3;

        public static int totalDistance = 0x7f0903d4;

        public static int totalDistanceCounter = 0x7f0903d5;

        public static int totalDistanceLabel = 0x7f0903d6;

        public static int totalHistoryFragment = 0x7f0903d7;

        public static int totalRuns = 0x7f0903d8;

        public static int totalRunsCounter = 0x7f0903d9;

        public static int totalRunsLabel = 0x7f0903da;

        public static int totalWorkoutsCounter = 0x7f0903db;

        public static int totalWorkoutsLabel = 0x7f0903dc;

        public static int tvLoggedIn = 0x7f090408;

        public static int tvLogin = 0x7f090409;

        public static int tvNoAchievements = 0x7f09040e;

        public static int tvSync = 0x7f09041c;

        public static int week = 0x7f09045d;

        public static int workout = 0x7f090464;

        public static int workoutName = 0x7f090465;

        public static int year = 0x7f09046c;
    }

    public static final class layout {
        private layout() {}

        public static int achievements_challenge_workout_item = 0x7f0c001d;

        public static int achievements_current_challenge_item = 0x7f0c001e;

        public static int achievements_current_runs_item = 0x7f0c001f;

        public static int achievements_header = 0x7f0c0020;

        public static int achievements_run_workout_item = 0x7f0c0021;

        public static int achievements_runspace_workout_item = 0x7f0c0022;

        public static int achievements_seven_minute_workout_item = 0x7f0c0023;

        public static int activity_achievements = 0x7f0c0024;

        public static int fragment_current_challenge_achievements = 0x7f0c004e;

        public static int fragment_current_runs_achievements = 0x7f0c004f;

        public static int fragment_current_runspace_workout_achievements = 0x7f0c0050;

        public static int fragment_current_seven_minute_achievements = 0x7f0c0051;

        public static int fragment_total_history = 0x7f0c006c;

        public static int running_progress_view = 0x7f0c00e9;

        public static int workout_progress_view = 0x7f0c00f5;
    }

    public static final class navigation {
        private navigation() {}

        public static int navigation_achievements_challenge = 0x7f100002;

        public static int navigation_achievements_runs = 0x7f100003;

        public static int navigation_achievements_runspace = 0x7f100004;

        public static int navigation_achievements_seven_minutes = 0x7f100005;
    }

    public static final class string {
        private string() {}

        public static int achievements_activity_title = 0x7f13001f;

        public static int achievements_calories_burned = 0x7f130020;

        public static int achievements_cancel = 0x7f130021;

        public static int achievements_click_to_login = 0x7f130022;

        public static int achievements_no_achievements_yet = 0x7f130023;

        public static int achievements_no_internet_message = 0x7f130024;

        public static int achievements_no_internet_title = 0x7f130025;

        public static int achievements_remove_dialog = 0x7f130026;

        public static int achievements_request_login = 0x7f130027;

        public static int achievements_settings_title = 0x7f130028;

        public static int achievements_sign_in = 0x7f130029;

        public static int achievements_sync_done_message = 0x7f13002a;

        public static int achievements_sync_message = 0x7f13002b;

        public static int achievements_sync_ok = 0x7f13002c;

        public static int achievements_sync_title_done = 0x7f13002d;

        public static int achievements_sync_title_warning = 0x7f13002e;

        public static int achievements_workout = 0x7f13002f;

        public static int achievements_yes = 0x7f130030;

        public static int distance_and_calories = 0x7f13009d;

        public static int tab_layout_title_runs = 0x7f13022c;

        public static int tab_layout_title_total_history = 0x7f13022d;

        public static int tab_layout_title_workouts = 0x7f13022e;

        public static int text_cals = 0x7f130240;

        public static int text_day = 0x7f130242;

        public static int text_kilometers = 0x7f130246;

        public static int text_log_in_to_google = 0x7f130248;

        public static int text_log_out_from_google = 0x7f13024a;

        public static int text_logged_in = 0x7f13024b;

        public static int text_logged_in_state_description = 0x7f13024e;

        public static int text_mi = 0x7f13024f;

        public static int text_ok = 0x7f130250;

        public static int text_week = 0x7f130262;

        public static int total_cals = 0x7f13026a;

        public static int total_distance = 0x7f13026b;

        public static int total_kilometers = 0x7f13026c;

        public static int total_miles = 0x7f13026d;

        public static int total_runs = 0x7f13026f;

        public static int total_workouts_completed = 0x7f130270;
    }

    public static final class style {
        private style() {}

        public static int AchievementsTabLayout = 0x7f140000;

        public static int AchievementsTabTextAppearance = 0x7f140001;

        public static int AchievementsTheme = 0x7f140002;

        public static int RoundedImageView = 0x7f14016a;
    }
}
