/*
 * Holds only static int fields and no methods, so each nested class works as a namespace that maps
 * a resource name to a fixed integer, read as AppResources.<group>.<name>. Neither the outer class
 * nor any nested class can be instantiated or subclassed, so these fields are the whole surface.
 * One name can appear in more than one group with different values, so the group qualifier decides
 * which resource is meant. Nothing here reads or checks the values; they only matter where callers
 * pass them on.
 */
package com.cylevik.matchiq.app;

/**
 * Resource identifiers of the app's drawables, fonts, mipmaps, raw files, strings, styles, XML files and colors.
 */
public final class AppResources {

    /**
     * Private, so the outer class can never be created; callers reach the nested groups only
     * through the class name.
     */
    private AppResources() {
        // Utility constants only.
    }

    /**
     * Every value in this group begins with 0x7f08, a prefix no other group here uses, so a
     * drawable ID cannot equal a font, raw, string or color ID from this file. Entries are listed
     * by name and their values rise in the same order, from 0x7f080080 up to 0x7f080218.
     */
    public static final class drawable {
        /**
         * Each nested group is final with a private constructor, so the groups serve purely as
         * holders for their static fields.
         */
        private drawable() {
            // Utility constants only.
        }

        /**
         * The fields are static but not final, so they are not compile-time constants: a reader
         * gets whatever the field holds at the moment it is read, and an assignment anywhere
         * changes it for every later reader in the process. For the same reason they cannot be
         * used as case labels in a switch.
         */
        public static int achievement_star_icon = 0x7f080080;

        public static int achievements = 0x7f080081;

        public static int ad_free_icon = 0x7f080082;

        public static int add_friend = 0x7f080083;

        public static int add_friend_icon = 0x7f080084;

        public static int adfree = 0x7f080085;

        public static int all_logo = 0x7f080089;

        public static int alltime_leaderboard = 0x7f08008a;

        public static int angle_left = 0x7f08008b;

        public static int answer_reveal_icon = 0x7f08008c;

        /**
         * A color with the same name also exists, AppResources.color.app_icon_background with
         * value 0x7f06001d; the two are different resources and are not interchangeable in a
         * lookup.
         */
        public static int app_icon_background = 0x7f08008d;

        public static int app_icon_background_removed = 0x7f08008e;

        public static int arrow_down = 0x7f08008f;

        public static int arrow_right_icon = 0x7f080090;

        public static int arrow_up = 0x7f080091;

        public static int battle_record = 0x7f080094;

        public static int battle_stats = 0x7f080095;

        public static int best_of_three_icon = 0x7f080096;

        public static int best_streak = 0x7f080097;

        public static int bolt_icon = 0x7f080098;

        public static int bonus = 0x7f080099;

        public static int bonus_boosters_icon = 0x7f08009a;

        public static int bronze_league = 0x7f08009b;

        public static int bullseye_arrow = 0x7f0800a4;

        public static int buy_coins_icon = 0x7f0800a5;

        public static int carousel_flash_sale_icon = 0x7f0800a6;

        public static int carousel_invite_icon = 0x7f0800a7;

        public static int carousel_lucky_spin_icon = 0x7f0800a8;

        public static int chat_bubble_icon = 0x7f0800a9;

        public static int checkcircle_icon = 0x7f0800aa;

        public static int chevroletdown_icon = 0x7f0800ab;

        public static int chevroletright_icon = 0x7f0800ac;

        public static int close_icon = 0x7f0800ad;

        public static int coin_icon = 0x7f0800ae;

        /**
         * coins and coins1 are separate entries with adjacent values, 0x7f0800af and 0x7f0800b0;
         * the trailing digit is part of the name, not an index.
         */
        public static int coins = 0x7f0800af;

        public static int coins1 = 0x7f0800b0;

        public static int copycode_icon = 0x7f0800c6;

        /**
         * The same name exists in raw with a different value: AppResources.drawable.correct_answer
         * is 0x7f0800c7 while AppResources.raw.correct_answer is 0x7f110009, so the group
         * qualifier decides which one a caller gets; wrong_answer pairs up the same way.
         */
        public static int correct_answer = 0x7f0800c7;

        public static int cricket_ball_bat_bkg = 0x7f0800c8;

        public static int cricket_ball_bkg = 0x7f0800c9;

        public static int cricket_ball_seam = 0x7f0800ca;

        public static int cricket_bat_bkg = 0x7f0800cb;

        public static int cricket_logo = 0x7f0800cc;

        public static int cricket_stick_bkg = 0x7f0800cd;

        public static int current_rank = 0x7f0800ce;

        public static int custom_component = 0x7f0800cf;

        public static int customize_profile = 0x7f0800d0;

        public static int daily_challenge = 0x7f0800d1;

        public static int daily_leaderboard = 0x7f0800d2;

        public static int daily_solo_icon = 0x7f0800d3;

        public static int defaultperson = 0x7f0800d4;

        public static int diamond = 0x7f0800da;

        public static int diamond_league = 0x7f0800db;

        public static int draw_match = 0x7f0800dc;

        public static int early_accesss_icon = 0x7f0800dd;

        public static int email_icon = 0x7f0800de;

        public static int emojievenets_icon = 0x7f0800df;

        public static int error_icon = 0x7f0800e0;

        public static int estimated_time_icon = 0x7f0800e1;

        public static int exclusive_emote_icon = 0x7f0800e2;

        public static int exclusive_tourneaments = 0x7f0800e3;

        public static int explanation_icon = 0x7f0800e4;

        public static int extra_spin = 0x7f0800e5;

        /**
         * The numbered avatars are ordered as text rather than as numbers, and their values follow
         * that order: f_avatar_1 is 0x7f0800e6, f_avatar_10 is 0x7f0800e7, f_avatar_11 is
         * 0x7f0800e8 and f_avatar_2 is 0x7f0800e9. Adding an index to f_avatar_1 therefore does
         * not give the next-numbered avatar; f_avatar_1 + 1 yields f_avatar_10. Picking an avatar
         * by number needs an explicit table of these fields.
         */
        public static int f_avatar_1 = 0x7f0800e6;

        public static int f_avatar_10 = 0x7f0800e7;

        public static int f_avatar_11 = 0x7f0800e8;

        public static int f_avatar_2 = 0x7f0800e9;

        public static int f_avatar_3 = 0x7f0800ea;

        public static int f_avatar_4 = 0x7f0800eb;

        public static int f_avatar_5 = 0x7f0800ec;

        public static int f_avatar_6 = 0x7f0800ed;

        public static int f_avatar_7 = 0x7f0800ee;

        public static int f_avatar_8 = 0x7f0800ef;

        public static int f_avatar_9 = 0x7f0800f0;

        public static int facebook_icon = 0x7f0800f1;

        public static int fast_icon = 0x7f0800f2;

        public static int fifty_coins = 0x7f0800f3;

        public static int fifty_fifty_icon = 0x7f0800f4;

        public static int finalizing_results_icon = 0x7f0800f5;

        public static int flag_icon = 0x7f0800f8;

        public static int football_logo = 0x7f0800f9;

        public static int free_player = 0x7f0800fa;

        public static int freezetime_icon = 0x7f0800fb;

        public static int friend_list = 0x7f0800fc;

        public static int friend_profile_challenge = 0x7f0800fd;

        public static int friend_profile_league = 0x7f0800fe;

        public static int friend_profile_ratio = 0x7f0800ff;

        public static int friend_profile_winrate = 0x7f080100;

        public static int friend_profile_wins = 0x7f080101;

        public static int friend_request = 0x7f080102;

        public static int friend_request_sent = 0x7f080103;

        public static int friends = 0x7f080104;

        public static int friendsscreen = 0x7f080105;

        public static int gamepad = 0x7f080106;

        public static int general_knowledge_icon = 0x7f080107;

        /**
         * Names that differ only by a suffix, such as general_knowledge_icon and
         * general_knowledge_icon_1, leaderboard and leaderboard_2, or versus_icon and
         * versus_icon_1, are distinct entries with distinct values.
         */
        public static int general_knowledge_icon_1 = 0x7f080108;

        public static int gift_icon = 0x7f080109;

        public static int giftcard_icon = 0x7f08010a;

        public static int gold_league = 0x7f08010b;

        public static int google = 0x7f08010c;

        public static int grandmaster_league = 0x7f08010f;

        public static int groups_icon = 0x7f080110;

        public static int handredcoins_icon = 0x7f080111;

        public static int haptic_logo = 0x7f080112;

        public static int heart_logo = 0x7f080113;

        public static int hearts_icon = 0x7f080114;

        public static int help = 0x7f080115;

        public static int help_support_logo = 0x7f080116;

        public static int hundred_coins = 0x7f080117;

        /**
         * ic_launcher_background also appears in color and ic_launcher_foreground in mipmap, each
         * with its own value; for the foreground, this group has 0x7f080125 and mipmap has
         * 0x7f0f0004.
         */
        public static int ic_launcher_background = 0x7f080124;

        public static int ic_launcher_foreground = 0x7f080125;

        public static int info_icon = 0x7f080133;

        public static int invite_gift = 0x7f080134;

        public static int join_tournament = 0x7f080135;

        public static int language_icon = 0x7f080136;

        public static int language_logo = 0x7f080137;

        public static int leader = 0x7f080138;

        public static int leaderboard = 0x7f080139;

        public static int leaderboard_2 = 0x7f08013a;

        public static int leave = 0x7f08013b;

        public static int legend_league = 0x7f08013c;

        public static int lets_play_icon = 0x7f08013d;

        public static int level = 0x7f08013e;

        public static int level_icon = 0x7f08013f;

        public static int light_bulb_icon = 0x7f080140;

        public static int lightning = 0x7f080141;

        public static int live_quiz_battle_icon = 0x7f080142;

        public static int loading_image = 0x7f080143;

        public static int local_offer = 0x7f080144;

        public static int lock = 0x7f080145;

        public static int lost_match = 0x7f080146;

        /**
         * The same text ordering holds for these thirteen entries: m_avatar_1 is 0x7f080153,
         * m_avatar_10 through m_avatar_13 take 0x7f080154 to 0x7f080157, and m_avatar_2 starts
         * only at 0x7f080158. The f_avatar and m_avatar sets are not adjacent either (f_avatar_9
         * is 0x7f0800f0), so no single range covers both.
         */
        public static int m_avatar_1 = 0x7f080153;

        public static int m_avatar_10 = 0x7f080154;

        public static int m_avatar_11 = 0x7f080155;

        public static int m_avatar_12 = 0x7f080156;

        public static int m_avatar_13 = 0x7f080157;

        public static int m_avatar_2 = 0x7f080158;

        public static int m_avatar_3 = 0x7f080159;

        public static int m_avatar_4 = 0x7f08015a;

        public static int m_avatar_5 = 0x7f08015b;

        public static int m_avatar_6 = 0x7f08015c;

        public static int m_avatar_7 = 0x7f08015d;

        public static int m_avatar_8 = 0x7f08015e;

        public static int m_avatar_9 = 0x7f08015f;

        public static int master_league = 0x7f080160;

        public static int match_analytics_icon = 0x7f080161;

        public static int match_found_final_final = 0x7f080162;

        public static int match_history = 0x7f080163;

        public static int match_history_2 = 0x7f080164;

        public static int match_making_bkg_final = 0x7f080165;

        public static int match_recap_close = 0x7f080166;

        public static int match_recap_open = 0x7f080167;

        public static int matchfound_category = 0x7f080168;

        public static int matchfound_numberofquestions = 0x7f080169;

        public static int matchiq_app_icon = 0x7f08016a;

        public static int matfound_league_shield = 0x7f080175;

        public static int missed_one_slot = 0x7f080176;

        public static int mixed_logo = 0x7f080177;

        public static int notification = 0x7f08019e;

        public static int notification_icon = 0x7f0801a6;

        public static int onboarding_challenge_rivals_icon = 0x7f0801af;

        public static int onboarding_climb_leaderboard_icon = 0x7f0801b0;

        public static int onboarding_learn_have_fun_icon = 0x7f0801b1;

        public static int onboarding_test_knowledge_icon = 0x7f0801b2;

        public static int one_vs_one_icon = 0x7f0801b3;

        public static int out_of_hearts_icon = 0x7f0801b4;

        public static int people_line = 0x7f0801b5;

        public static int people_logo = 0x7f0801b6;

        public static int platinum_league = 0x7f0801b7;

        public static int practice_logo = 0x7f0801b8;

        public static int practice_mode_1 = 0x7f0801b9;

        public static int premium = 0x7f0801ba;

        public static int premium_pointer = 0x7f0801bb;

        public static int premium_star = 0x7f0801bc;

        public static int premium_vip = 0x7f0801bd;

        public static int premium_vip_icon = 0x7f0801be;

        public static int priority = 0x7f0801bf;

        public static int priority_queue_icon = 0x7f0801c0;

        public static int privacy_logo = 0x7f0801c1;

        public static int prize_missed_icon = 0x7f0801c2;

        public static int prizepool_icon = 0x7f0801c3;

        public static int profile = 0x7f0801c4;

        public static int questionattempt_icon = 0x7f0801c5;

        public static int quiz = 0x7f0801c6;

        public static int quiz_icon = 0x7f0801c7;

        public static int recent_battle_1 = 0x7f0801c8;

        public static int recent_battle_2 = 0x7f0801c9;

        public static int refer_arrow = 0x7f0801ca;

        public static int refer_checkcircle = 0x7f0801cb;

        public static int refer_code = 0x7f0801cc;

        public static int refer_get_coins = 0x7f0801cd;

        public static int refer_main_logo = 0x7f0801ce;

        public static int refer_share = 0x7f0801cf;

        public static int refer_signup = 0x7f0801d0;

        public static int refer_special_bonus = 0x7f0801d1;

        public static int referral_png = 0x7f0801d2;

        public static int restultsscreen_regaincoins = 0x7f0801d3;

        public static int resultsscreen_adwatched = 0x7f0801d4;

        public static int resultsscreen_draw = 0x7f0801d5;

        public static int resultsscreen_fastest_answer = 0x7f0801d6;

        public static int resultsscreen_longest_streak = 0x7f0801d7;

        public static int resultsscreen_mysterybox = 0x7f0801d8;

        public static int resultsscreen_play_again = 0x7f0801d9;

        public static int resultsscreen_slowest_icon = 0x7f0801da;

        public static int resultsscreen_well_played = 0x7f0801db;

        public static int resultsscreen_winner = 0x7f0801dc;

        public static int revive_heart_icon = 0x7f0801dd;

        public static int reward_logo = 0x7f0801de;

        public static int rule_icon = 0x7f0801df;

        public static int score_icon = 0x7f0801e0;

        public static int searching_for_opponent = 0x7f0801e1;

        public static int selfimprovement_icon = 0x7f0801e2;

        public static int settings = 0x7f0801e3;

        public static int share_icon = 0x7f0801e4;

        public static int shop = 0x7f0801e5;

        public static int silver_league = 0x7f0801e6;

        public static int slow_icon = 0x7f0801e7;

        public static int sms_icon = 0x7f0801e8;

        public static int sound_logo = 0x7f0801e9;

        public static int speech_icon = 0x7f0801ea;

        public static int splash_background = 0x7f0801eb;

        public static int star_icon = 0x7f0801ec;

        public static int star_rate_icon = 0x7f0801ed;

        public static int sticker_icon = 0x7f0801ee;

        public static int terms_logo = 0x7f0801ef;

        public static int three_attempts_daily_icon = 0x7f0801f1;

        public static int time_mode_icon = 0x7f0801f2;

        public static int timer_logo = 0x7f0801f3;

        public static int total_games = 0x7f0801f6;

        public static int toughest_question_icon = 0x7f0801f7;

        public static int tournament = 0x7f0801f8;

        public static int tournament_icon = 0x7f0801f9;

        public static int trendingup_icon = 0x7f0801fa;

        public static int trophy = 0x7f0801fb;

        public static int tutorial_icon = 0x7f0801fc;

        public static int twentyfive_coins_icon = 0x7f0801fd;

        public static int two_vs_two_icon = 0x7f0801fe;

        /**
         * two_xp_icon (0x7f0801ff) and twoxp_icon (0x7f080200) are two separate entries despite
         * the near-identical names; a reference to the wrong spelling still compiles and selects
         * the other drawable.
         */
        public static int two_xp_icon = 0x7f0801ff;

        public static int twoxp_icon = 0x7f080200;

        public static int unlock_icon = 0x7f080201;

        public static int versus_icon = 0x7f080202;

        public static int versus_icon_1 = 0x7f080203;

        public static int visibility_icon = 0x7f080204;

        public static int visibilityoff_icon = 0x7f080205;

        public static int watch_ad_icon = 0x7f080206;

        public static int watch_ad_logo = 0x7f080207;

        public static int weekend_clash = 0x7f080208;

        public static int weekly_leaderboard = 0x7f080209;

        public static int welcomescreen_rivals_icon = 0x7f08020a;

        public static int welcomescreen_trophy_icon = 0x7f08020b;

        public static int welcomescreen_you_icon = 0x7f08020c;

        public static int welcomescreenperson_icon = 0x7f08020d;

        /**
         * The numeric suffix is part of this field's name; it sits beside whatsapp_icon
         * (0x7f08020f) as a separate entry.
         */
        public static int whatsapp_12635043 = 0x7f08020e;

        public static int whatsapp_icon = 0x7f08020f;

        public static int white_speech_icon = 0x7f080210;

        public static int win_rate = 0x7f080211;

        public static int winner_trophy = 0x7f080212;

        public static int wrong_answer = 0x7f080213;

        public static int wrong_answer_game_over_icon = 0x7f080214;

        public static int wrong_met = 0x7f080215;

        public static int xp_bonus = 0x7f080216;

        public static int xp_icon = 0x7f080217;

        public static int xp_progress = 0x7f080218;
    }

    /**
     * The five values run without gaps from 0x7f090000 to 0x7f090004 in listed order; that
     * contiguity is visible only in the data and is not declared anywhere, so code should
     * reference each field by name.
     */
    public static final class font {
        private font() {
            // Utility constants only.
        }

        public static int inter_black = 0x7f090000;

        public static int inter_bold = 0x7f090001;

        public static int inter_medium = 0x7f090002;

        public static int inter_regular = 0x7f090003;

        public static int inter_semibold = 0x7f090004;
    }

    /**
     * Values run from 0x7f0f0000 to 0x7f0f0005; app_icon and ic_launcher each come with a
     * foreground and a round variant under separate names, all with distinct values.
     */
    public static final class mipmap {
        private mipmap() {
            // Utility constants only.
        }

        public static int app_icon = 0x7f0f0000;

        public static int app_icon_foreground = 0x7f0f0001;

        public static int app_icon_round = 0x7f0f0002;

        public static int ic_launcher = 0x7f0f0003;

        public static int ic_launcher_foreground = 0x7f0f0004;

        public static int ic_launcher_round = 0x7f0f0005;
    }

    /**
     * Raw entries share the prefix 0x7f11 and rise in listed order. correct_answer and
     * wrong_answer here share names with drawable entries but not values; raw.wrong_answer is
     * 0x7f110024 while drawable.wrong_answer is 0x7f080213.
     */
    public static final class raw {
        private raw() {
            // Utility constants only.
        }

        public static int angry_emoji = 0x7f110000;

        public static int anim_daily_mission = 0x7f110001;

        public static int anim_fire_streak = 0x7f110002;

        public static int click_1 = 0x7f110003;

        public static int coin_reward = 0x7f110004;

        public static int confetti = 0x7f110007;

        public static int cool_emoji = 0x7f110008;

        public static int correct_answer = 0x7f110009;

        public static int cricket_bat_sound_1 = 0x7f11000a;

        public static int crying_emoji = 0x7f11000b;

        public static int effect_tick = 0x7f11000c;

        public static int emoji_head_explosion = 0x7f11000d;

        public static int emoji_test = 0x7f11000e;

        public static int five_seconds = 0x7f110011;

        public static int gift_refer_emoji = 0x7f110012;

        public static int lovely_kiss = 0x7f110014;

        public static int lucky_draw_spin_2 = 0x7f110015;

        public static int match_found_notification = 0x7f110016;

        public static int party = 0x7f110017;

        public static int quizbattle = 0x7f110018;

        public static int raised_eyebrow_emoji = 0x7f110019;

        public static int resultsscreen_confetti_sound = 0x7f11001a;

        public static int smiley_emoji = 0x7f11001b;

        public static int sorcerer_loop_background_musicx_4 = 0x7f11001c;

        public static int thinking = 0x7f11001d;

        public static int three_emoji = 0x7f11001e;

        public static int times_up = 0x7f11001f;

        public static int tournament_emoji = 0x7f110020;

        public static int wink = 0x7f110022;

        public static int wow = 0x7f110023;

        public static int wrong_answer = 0x7f110024;

        public static int yawn_emoji = 0x7f110025;
    }

    /**
     * These fields hold identifiers of string resources, not the strings themselves: the text
     * behind google_api_key, project_id or firebase_database_url has to be fetched through a
     * resource lookup with the matching ID. Unlike the other groups, entries are not in ascending
     * value order (app_name, 0x7f120021, comes before Web_client_ID, 0x7f120001), so position in
     * this list says nothing about the value.
     */
    public static final class string {
        private string() {
            // Utility constants only.
        }

        public static int app_name = 0x7f120021;

        public static int google_api_key = 0x7f120064;

        public static int google_app_id = 0x7f120065;

        /**
         * The capitalised name is kept as written; Java field names are case-sensitive, so a
         * reference spelled web_client_ID does not compile.
         */
        public static int Web_client_ID = 0x7f120001;

        public static int app_id = 0x7f120020;

        public static int project_id = 0x7f120129;

        public static int gcm_defaultSenderId = 0x7f120060;

        public static int google_storage_bucket = 0x7f120067;

        public static int firebase_database_url = 0x7f12005f;

        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120036;

        public static int google_crash_reporting_api_key = 0x7f120066;
    }

    /**
     * Two entries sharing the prefix 0x7f13; each value is only an ID and has to be resolved
     * through a resource lookup to reach the theme it names.
     */
    public static final class style {
        private style() {
            // Utility constants only.
        }

        public static int Theme_App_Starting = 0x7f13025b;

        public static int Theme_Questions = 0x7f1302c9;
    }

    /**
     * Values under the prefix 0x7f15 are not contiguous: backup_rules is 0x7f150000 and
     * data_extraction_rules is 0x7f150002, so stepping by offset from backup_rules does not land
     * on each field in turn.
     */
    public static final class xml {
        private xml() {
            // Utility constants only.
        }

        public static int backup_rules = 0x7f150000;

        public static int data_extraction_rules = 0x7f150002;

        public static int file_paths = 0x7f150003;
    }

    /**
     * Color IDs share the prefix 0x7f06, which differs from the drawable prefix 0x7f08, so a color
     * ID and a drawable ID with the same name, such as app_icon_background, can never be equal.
     */
    public static final class color {
        private color() {
            // Utility constants only.
        }

        public static int app_icon_background = 0x7f06001d;

        public static int arena_dark = 0x7f06001e;

        public static int arena_darker = 0x7f06001f;

        public static int electric_blue = 0x7f06006c;

        public static int fire_red = 0x7f06006f;

        public static int ic_launcher_background = 0x7f060074;

        public static int neon_green = 0x7f0603ae;

        public static int victory_gold = 0x7f0603c9;

        /**
         * Like every field here, white holds an ID, not a packed color value; passing 0x7f0603ca
         * straight to a method that expects a color int would use those bits as the color instead
         * of the resource's color.
         */
        public static int white = 0x7f0603ca;
    }
}
