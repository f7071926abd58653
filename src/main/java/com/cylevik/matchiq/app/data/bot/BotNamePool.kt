/*
 * Produces display names for simulated bot players by joining a name picked at random from a fixed
 * list with a random four-digit suffix. All name lists are private read-only fields of a single
 * object. The generator reads only the realistic-name list. The size query adds up the four themed
 * lists. No state changes after initialization, so callers need no setup and no particular call
 * order, and each call is independent of every earlier call apart from the shared random source.
 */
package com.cylevik.matchiq.app.data.bot

import com.cylevik.matchiq.app.data.model.QuestionCategory
import kotlin.random.Random

/**
 * Being a Kotlin object, it has one instance, and its lists are built once during class
 * initialization on first access, which the JVM runs only once even if several threads touch the
 * object at the same moment. After that the lists are only read, never modified, so concurrent
 * calls need no locking. Each list keeps the order it is written in and may hold the same string
 * more than once. For example, "Rohit_King" appears in both cricket lists, and "MatchWinner" and
 * "TopScore" appear in both the cricket and the quiz lists. A string repeated inside one list is
 * proportionally more likely to be drawn from that list.
 */
object BotNamePool {
    
    // Realistic names (Indian, International, diverse origins)
    private val realisticBotNames = listOf(
        // European Names (Various)
        "JamesAnderson", "MichaelThomas", "RobertJohnson", "DavidWilliams", "JohnMiller",
        "WilliamDavis", "RichardGarcia", "JosephMartinez", "ThomasRodriguez", "CharlesWilson",
        "ChristopherMoore", "DanielTaylor", "MatthewBrown", "AnthonyJones", "MarkSmith",
        "DonaldClark", "PaulLewis", "StevenWalker", "AndrewHall", "KennethAllen",
        "GeorgeYoung", "JoshuaKing", "KevinWright", "BrianLopez", "EdwardHill",
        "RonaldScott", "TimothyGreen", "JasonAdams", "JeffreyBaker", "RyanNelson",
        "JacobCarter", "GaryMitchell", "NicholasPerez", "EricRoberts", "StephenTurner",
        "JonathanPhillips", "LarryParker", "JustinEvans", "ScottEdwards", "BrandonCollins",
        "BenjaminStewart", "SamuelMorris", "RaymondMurphy", "GregoryCooper", "AlexanderReed",
        "PatrickCook", "FrankMorgan", "DennisRoss", "JerryPeterson", "TylerBailey",
        "AaronRichardson", "JoseCox", "AdamHoward", "HenryWard", "DouglasRussell",
        "PeterDiaz", "ZacharyFoster", "NathanJenkins", "WalterPerry", "KylePowell",
        "HaroldLong", "CarlPatterson", "JeremyHughes", "KeithFlores", "RogerWashington",
        "GeraldButler", "EthanSimmons", "ArthurFoster", "TerryRamirez", "SeanJames",
        "AustinBennett", "ChristianGray", "JoeReyes", "AlbertCruz", "JesseHerrera",
        "WilliePrice", "BillyMyers", "BruceLong", "JordanFord", "RalphWells",
        "RoyPalmer", "EugeneRobertson", "RussellSanders", "LouisRoss", "PhilipJenkins",
        "RandyPowell", "HowardPerkins", "VincentGrant", "JackMitchell", "BobbyWatson",
        "JohnnyBrooks", "LawrenceKelly", "EarlSanders", "ToddCampbell", "JoeParker",
        "AntonioEvans", "JesseEdwards", "CodyCollins", "CoreyStewart", "TrentMorris",
        "OliverBennett", "HarryWilson", "GeorgeThompson", "NoahRoberts", "JackDavies",
        "LeoHarris", "OscarClark", "CharlieEvans", "AlexanderWright", "MaxMitchell",
        "LucasWatson", "HenryBaker", "TheoDavis", "FreddieMiller", "ArchieWilson",
        "ThomasMoore", "JoshuaTaylor", "AlfieAnderson", "EthanMartin", "JamesLewis",
        "LouisBrown", "HarrisonJones", "WilliamSmith", "SebastianWhite", "FinnJohnson",
        
        // German Names
        "LiamMuller", "NoahSchmidt", "LucasWagner", "FelixBecker", "MaxSchulz",
        "PaulHoffmann", "JonasKoch", "EliasBauer", "LeonRichter", "NoahWeber",
        "LukasFischer", "EmilMeyer", "AntonSchneider", "OskarLehmann", "HenriZimmermann",
        
        // French Names
        "PierreDubois", "LouisMartin", "JulesBernard", "GabrielMoreau", "RaphaelLaurent",
        "LucasSimon", "HugoMichel", "TheoLefevre", "LeoGarcia", "AdamMartinez",
        
        // Italian Names
        "MatteoRossi", "LeonardoFerrari", "AlessandroRomano", "FrancescoColombo", "RiccardoEsposito",
        "GabrieleBruno", "AndreaConti", "LorenzoRusso", "TommasoGallo", "MarcoFontana",
        
        // Spanish Names
        "PabloGarcia", "DiegoRodriguez", "AlvaroMartinez", "HugoLopez", "MiguelGonzalez",
        "AlexSanchez", "DanielPerez", "SergioDiaz", "CarlosRamirez", "JavierTorres",
        
        // Polish Names
        "JanKowalski", "PiotrNowak", "MarekWojcik", "AdamKaminski", "TomaszLewandowski",
        "KrzysztofZielinski", "MichalSzymanski", "PawelKozlowski", "AndrzejWojciechowski", "JakubKrol",
        
        // Nordic Names
        "AndersNilsson", "ErikPettersson", "OscarAndersson", "VictorJohansson", "EmilOlsson",
        "HugoLarsson", "AlexanderSvensson", "WilliamGustafsson", "FilipFredriksson", "LucasLindberg",
        
        // Dutch Names
        "ThijsDeJong", "LarsVanDijk", "JansenVanDenBerg", "BramJanssen", "DaanVisser",
        "MaxSmit", "TimMeijer", "SemDeBoer", "LucasVanLeeuwen", "NoahBakker",
        
        // Indian Names
        "RahulSharma", "PriyaKumar", "AaravGupta", "VihannSingh", "AnanyaVerma",
        "AdityaPatel", "SaraNair", "ArjunReddy", "DiyaKhan", "ShivamJoshi",
        "IshaMishra", "KabirAgarwal", "AarushiRao", "RohanDas", "AvniPandey",
        "VedMehta", "MyraChopra", "KianMalhotra", "SamiraSaxena", "ReyanshBhat",
        "ZaraBansal", "VivianPillai", "NidhiIyer", "YashMenon", "TanyaShetty",
        "ArnavDesai", "RiyaBose", "KrishThakur", "AnushkaDubey", "DevSrivastava",
        "PoojaGhosh", "AkashTiwari", "MeghaBhatt", "SiddharthKapoor", "NehaSingh",
        "KartikSahoo", "PreetiBajaj", "AryanSoni", "KavyaMukherjee", "HarshSingh",
        "AnjaliRoy", "ManavArora", "ShreyaChawla", "ParthTripathi", "RachnaKashyap",
        "GauravSinghal", "SwatiGoyal", "VarunSharma", "NikitaSen", "RiteshKumar",
        "SonaliJain", "TarunMisra", "KritiSood", "AshishPathak", "RenukaVarma",
        "SureshMandal", "PriyankaRathore", "VikramChauhan", "ShwetaBhandari", "RajivSaini",
        "LataMohanty", "AmitSaxena", "KajalRai", "SandeepNegi", "RadhikaSalvi",
        "MayankDutta", "SupriyaBanerjee", "PankajSethi", "RekhaDhawan", "DineshJadhav",
        "ArchanaGulati", "JitendraKhurana", "ManishaRane", "AlokMitra", "KavitaSharma",
        "HemantJha", "ShailendraPandit", "UrmilaChoudhury", "NikhilSingh", "PoonamKumar",
        
        // Japanese Names
        "TakeshiYamamoto", "HiroshiTanaka", "KenjiWatanabe", "RyuichiSato", "YukiNakamura",
        "AkiraKobayashi", "MasashiKato", "DaisukeYoshida", "TatsuyaIto", "HideoYamaguchi",
        "ShinjiMatsumoto", "KazuyaInoue", "YoshioKimura", "TomohiroHayashi", "SatoruShimizu",
        "YutakaIshikawa", "NobuhiroMaeda", "HajimeFujita", "KoichiOgawa", "RyosukeGoto",
        
        // Chinese Names
        "WeiweiZhang", "JunweiWang", "MingliLi", "XiaoyuZhao", "YifeiLiu",
        "HongweiChen", "JingyiYang", "ZhiweiHuang", "YuxuanZhou", "XingqiWu",
        "LeifengXu", "ChengguoSun", "YaozhiMa", "JianlongZhu", "WenhaoGuo",
        
        // Korean Names
        "MinhoKim", "JunhoLee", "SeunghooPark", "DongwookChoi", "JaehyunJung",
        "SanghoonKang", "HyunwooShin", "TaeyongIm", "ChangminHan", "WoojinOh",
        "SungminSeo", "JiwonHwang", "YeongjunAhn", "KyuhyunNam", "JaewonSong",
        
        // Vietnamese Names
        "DucminhNguyen", "VantoanTran", "HoanganhLe", "QuangthinhPham", "ThanhtuanVu",
        "VankhanhHoang", "NgocphongDang", "TrungkienBui", "MinhducDo", "XuanthaoDuong",
        
        // Middle Eastern Names
        "MohamedAhmed", "AliHassan", "OmarKhalil", "KarimMahmoud", "YoussefIbrahim",
        "TarekSaleh", "AmrMansour", "AdamFahmy", "SaadElsayed", "RamiAbdullah",
        "FaisalKhan", "ZakariyaAmir", "ImranSiddiqui", "HassanAbbas", "WaseemAziz",
        "TariqRashid", "IdrisKamil", "SalmanNajib", "FahadMalik", "AdnanShaikh",
        "YassinAlawi", "BassamNader", "RashidHamid", "JamalSaeed", "NabilFarouk",
        "KhaledYounis", "WalidMousa", "SamiHaddad", "FaridKassem", "MarwanTaha",
        "LeithDaher", "RaedZaidan", "ShahirQasim", "TamerSafar", "ZiadMatar",
        "AymanKhoury", "NizarBanna", "EmadSalim", "GhassanHariri", "JawadNassar",
        "MazenBoulos", "SamerMatar", "WaelAbdel", "AmeerJaber", "FadiHabib",
        "RamziAoun", "SuhailMaalouf", "TahaShami", "ZainKaram", "OsamaFawzi",
        
        // Brazilian/Portuguese Names
        "CarlosSantos", "JuanPereira", "LuisOliveira", "MiguelSilva", "PedroSouza",
        "AntonioRodrigues", "JorgeAlmeida", "RicardoCosta", "FernandoLima", "RobertoGomes",
        "ManuelMartins", "FranciscoCarvalho", "RamonTeixeira", "DiegoMoraes", "GustavoAzevedo",
        "AndresMonteiro", "PabloCardoso", "AlbertoRibeiro", "SebastianFernandes", "MateoBarros",
        "LucasMendes", "BrunoAlves", "MarcoNascimento", "RafaelCampos", "DanielFreitas",
        "MarioCorreia", "JavierPinto", "SergioNunes", "AlejandroRocha", "OscarMachado",
        "HectorCunha", "EduardoSoares", "GonzaloBatista", "IgnacioVieira", "NicolasMoreira",
        "MartinLopes", "EnriqueTavares", "RaulSantos", "EmilioReis", "FelipeLima",
        "CesarMelo", "DarioFaria", "OctavioRamos", "LeonardoGoncalves", "RodrigoFerreira",
        "AugustoCruz", "MarceloDias", "RenatoCarvalho", "ViniciusMiranda", "ThiagoMonteiro",
        "GabrielNeves", "CaioCavalcanti", "VitorPacheco", "ArthurCaldeira", "BernardoQueiroz",
        "HelderTorres", "JoaoSilva", "LeoPolanco", "NunoEsteves", "SamuelBarbosa",
        
        // African Names
        "KwameAsante", "KofiMensah", "AbenaBoateng", "AkwesiOsei", "EfiaNkrumah",
        "YawAppiah", "AmaNti", "KojoAdjei", "AdwoaOwusu", "KwabenaDarko",
        "ChineduOkeke", "AdaOkonkwo", "EmekaNwosu", "NgoziBalogun", "ObiOkafor",
        "IfeomaNduka", "ChukwuUche", "AmakaMbah", "EzeAniemeka", "ChiomaEzeh",
        "ThabangMokoena", "LebohangDlamini", "RethabileMahlangu", "KatleDube", "BongiweNkosi",
        "ThembaMthembu", "NomalangaKhumalo", "SiphoZulu", "ZaneleRadebe", "LindiweNgubane",
        "AbdoulayeDiallo", "FatouSall", "MamadouFaye", "AminataGueye", "IbrahimaSylla",
        "MoustaphaNdiaye", "AissataFall", "OusmaneSarr", "BintaCisse", "OumarDiop",
        "KoffiKouame", "YaoKone", "AmaKonan", "KwameBrou", "AdjouaToure",
        "JosephNgigi", "GraceWanjiru", "DavidKamau", "MaryMuthoni", "JohnOdhiambo"
    )
    
    // Cricket Theme Names (Global - includes all cricket-loving regions)
    private val cricketNames = listOf(
        // General Cricket Terms
        "CricketFan", "BattingKing", "BowlingMaster", "StumpHero", "WicketWarrior",
        "SixHitter", "BoundaryKing", "SpinWizard", "RunMachine", "FastBowler",
        "AllRounder", "FieldingPro", "CoverDrive", "YorkerKing", "SlowBall",
        "PowerPlay", "MiddleOrder", "OpeningBat", "DeathBowler", "SlipCatch",
        "CricketNinja", "BallTracker", "PitchMaster", "StrikeRate", "DotBall",
        "WideBall", "NoBall", "LBW_King", "RunOut", "CatchMaster",
        "BatsmanPro", "WicketKeeper", "ThirdUmpire", "SquareLeg", "MidWicket",
        "LongOn", "CricketGenius", "MatchWinner", "ChaseKing", "DefendMaster",
        
        // T20/ODI Theme
        "T20Star", "ODI_Hero", "TestLegend", "IPL_Fan", "CPL_Lover",
        "BBL_King", "PSL_Pro", "BPL_Star", "Dhoni_Fan", "Virat_Lover",
        "Rohit_King", "Bumrah_Pro", "Rahul_Star", "Hardik_Hero", "Jadeja_Sword",
        "Ashwin_Spin", "Shami_Fast", "Siraj_Bowl", "Kuldeep_Spin", "Chahal_Leg",
        "Pant_Power", "Iyer_Drive", "Gill_Class", "Sky_Shot", "DK_Finish",
        "Axar_All", "Shubman_Bat", "Rinku_Hero", "Tilak_Star", "Jaiswal_King",
        "Ruturaj_Pro", "Sanju_Bat", "CricketChamp", "BoundaryHunt", "SixMachine",
        
        // Batting and Bowling Styles
        "RunChase", "PowerHitter", "SpinKing", "PaceAttack", "SwingMaster",
        "SeamBowl", "ReverseSweep", "ScoopShot", "DilscoopKing", "HelicopterShot",
        "UpperCut", "StraightDrive", "OnDrive", "OffDrive", "CutShot",
        "PullShot", "HookMaster", "SweepKing", "BlockBat", "DefensePro",
        "AttackMode", "AggressiveBat", "AnchorPlayer", "Finisher", "Opener",
        "NumberThree", "NumberFour", "NumberFive", "TailEnder", "NightWatchman",
        
        "Pinch_Hitter", "FloaterBat", "PowerPlay_Pro", "MiddleOvers", "DeathOvers",
        "NewBall", "OldBall", "DuckOut", "CenturyMaker", "HalfCentury",
        "DoubleTon", "TripleCentury", "FourHundred", "FiveWicket", "TenWicket",
        "HatTrick", "GoldenDuck", "DiamondDuck", "KingPair", "Mankad",
        
        // Match Situations
        "SuperOver", "TieBall", "LastBall", "FirstBall", "Maiden_Over",
        "Economy_Rate", "StrikeRate_High", "Average_Best", "BestFigures",
        "BestScore", "HighScore", "TopScore", "NotOut", "Retired_Hurt",
        
        // Dismissals
        "Stumped", "Bowled", "Caught", "LBW", "RunOut_Direct",
        "HitWicket", "Obstructing", "HandledBall", "TimedOut",
        
        // Cricket Occasions
        "CricketLover", "MatchFever", "StadiumRoar", "CrowdCheer",
        "BoundaryRope", "SightScreen", "PavilionEnd", "NurserryEnd",
        "HomeGround", "AwayMatch", "NeutralVenue", "DayMatch", "DayNight",
        "NightMatch", "FloodLights", "SunnyDay", "CloudyCover",
        
        // Cricket Conditions
        "GreenTop", "FlatTrack", "DustBowl", "TurningTrack", "BounceTrack",
        "SlowPitch", "FastPitch"
    )
    
    // Indian Cricket Theme Names
    private val indianCricketNames = listOf(
        "Rahul_Cricket", "Virat_Fan", "Dhoni_Lover", "Rohit_King", "Sachin_God",
        "Dravid_Wall", "Sourav_Dada", "Laxman_VVS", "Sehwag_Viru", "Gambhir_GG",
        "Yuvraj_Yuvi", "Harbhajan_Bhajji", "Zaheer_ZK", "Ashish_Nehra",
        "Sreesanth_SS", "Munaf_Patel", "RP_Singh", "Irfan_Pathan",
        "Ajit_Agarkar", "Venkatesh_Prasad", "Javagal_Srinath", "Anil_Kumble",
        "Kapil_Dev", "Sunil_Gavaskar", "Ravi_Shastri", "Mohinder_Amarnath",
        "Kris_Srikkanth", "Dilip_Vengsarkar", "Arjun_Quiz", "Priya_Sports",
        "Aarav_Master", "Ananya_Win", "Kavya_Champ", "Rohan_Striker",
        "Neha_Quiz", "Siddharth_Pro", "Isha_Power", "Karthik_Fan",
        "Divija_King", "Vivek_Hero", "Sneha_Quiz", "Manish_Master",
        "Pooja_Winner", "Akash_Star", "Riya_Champ", "Dev_Player",
        "Tanvi_Pro", "Aditya_King", "Meera_Quiz", "Aryan_Star",
        "Diya_Hero", "Kabir_Master", "Navya_Win", "Arnav_Pro",
        "Sanya_King", "Vihaan_Quiz",
        
        // IPL Teams
        "Mumbai_Indians", "CSK_Fan", "RCB_Lover", "KKR_Knight", "DC_Capitals",
        "PBKS_Punjab", "RR_Royals", "SRH_Orange", "GT_Titans", "LSG_Super",
        "Wankhede_Roar", "Chinnaswamy_Cheer", "Eden_Gardens", "Kotla_Delhi",
        "Chepauk_Den", "Mohali_Crowd", "Sawai_Stadium", "Uppal_Hydro",
        "Narendra_Modi", "Ekana_Lucknow",
        
        // Indian Cricket Events
        "Indian_Premier", "World_Cup_Win", "Asia_Cup_Fan", "Champions_Trophy",
        "Border_Gavaskar", "Ashes_India", "Test_Championship", "T20_WorldCup",
        
        // Indian Cricket Terms
        "ICC_Ranking", "CricInfo_Fan", "Cricbuzz_User", "ESPNCric_Pro",
        "HotStar_Stream", "StarSports_Fan", "SonySix_Watch", "DD_Sports_Old",
        
        // IPL Team Fans
        "Kolkata_Knight", "Chennai_Super", "Royal_Challengers", "Mumbai_MI",
        "Delhi_Daredevils", "Punjab_Kings", "Rajasthan_Royal", "Sunrisers_Hyd",
        "Gujarat_Titans", "Lucknow_Super", "Pune_Warriors", "Deccan_Chargers",
        "Kochi_Tuskers", "Rising_Pune", "Gujrat_Lions",
        
        // Brands
        "India_Cements", "MRF_Pace", "SG_Bat", "SS_Bat", "GrayNicolls",
        "Kookaburra_Ball", "SG_Ball", "Duke_Ball", "RedCherry"
    )
    
    // Quiz/Sport Theme Names
    private val quizSportNames = listOf(
        "QuizMaster", "SportChamp", "QuickStriker", "BrainPower", "MindGamer",
        "FastThinker", "QuizWarrior", "ChampionMind", "ProPlayer", "SportsGenius",
        "QuizLegend", "WinnerBrain", "SmartPlay", "CleverMove", "SharpMind",
        "QuickWit", "BrightIdea", "GeniusPlay", "MasterMind", "TopBrain",
        "QuizHero", "SportsStar", "GameChanger", "PlayMaker", "MatchWinner",
        "TitleHolder", "RecordBreaker", "LegendPlayer", "ChampionLeague", "TournamentKing",
        "TrophyHunter", "MedalWinner", "GoldMedal", "SilverCrown", "BronzeStar",
        "PlatinumPro", "DiamondRank", "MasterLeague", "GrandMaster", "LegendTier",
        "RapidFire", "QuickAnswer", "FastResponse", "InstantWin", "SpeedQuiz",
        "RushMode", "BlitzPlay", "FlashGame", "ThinkFast", "ReactQuick",
        "AnswerNow", "SolveIt", "CrackIt", "NailIt", "AceIt",
        "SmashIt", "WinStreak", "PerfectScore", "FullMarks", "MaxPoints",
        "TopScore", "HighRank", "FirstPlace", "NumberOne", "BestPlayer",
        "TopGun", "EliteGamer", "ProLeague", "CompetePro", "BattleReady",
        "FightMode", "WarriorPlay", "GladiatorQuiz", "ArenaChamp", "StadiumKing",
        "CourtMaster", "FieldExpert", "TrackStar", "PitchPro", "GroundHero",
        "SportsFan", "GameLover", "PlayEnthusiast", "QuizAddict", "TriviaKing",
        "KnowledgePro", "InfoMaster", "FactChamp", "DataWizard", "StatsGuru",
        "NumbersKing", "ScoreMaster"
    )
    
    // Cool/Random Names
    private val coolNames = listOf(
        "ThunderBolt", "LightningFast", "FireStorm", "IceBreaker", "StormChaser",
        "NightHawk", "ShadowPlay", "EagleEye", "PhoenixRise", "DragonFire",
        "TigerClaw", "LionHeart", "WolfPack", "BearForce", "FalconDive",
        "HawkStrike", "VenomBite", "BladeEdge", "SteelWill", "IronFist",
        "GoldenArrow", "SilverBullet", "BronzeShield", "DiamondSword", "CrystalClear",
        "LaserFocus", "NeonGlow", "PlasmaBlast", "QuantumLeap", "NuclearPower",
        "SolarFlare", "LunarEclipse", "CosmicWave", "GalaxyRush", "StarBurst",
        "MeteorStrike", "NovaBlast", "BlackHole", "WhiteDwarf", "RedGiant",
        "BlueSuper", "PurpleNebula", "GreenAurora", "OrangeHorizon", "YellowSun",
        "IndigoMoon", "VioletSky", "CrimsonDawn"
    )
    
    /**
     * Builds the result from two independent random draws: an entry chosen uniformly from
     * realisticBotNames, then a numeric suffix, joined by an underscore. Example: drawing
     * "KofiMensah" and 4821 yields "KofiMensah_4821". The same string can come back from two
     * different calls, and nothing here compares the result with earlier results or with existing
     * usernames. List.random() throws NoSuchElementException on an empty list, so
     * realisticBotNames must keep at least one entry. Only that one list is read here, so adding
     * or removing entries in the themed lists does not change what this function can return.
     */
    fun getRandomBotUsername(category: QuestionCategory): String {
        // Always use realistic names for all categories
        val baseName = realisticBotNames.random()
        // The upper bound of nextInt(from, until) is exclusive, so the suffix ranges from 1000 to
        // 9998. It always has exactly four digits with no leading zero, and there are 8999
        // possible values. Any code that parses the suffix back out can rely on a fixed width of
        // four characters after the final underscore. Because the number comes from the default
        // Random rather than from a seed, results are not reproducible between runs; tests need to
        // check the shape of the name rather than an exact value.
        val randomNumber = Random.nextInt(1000, 9999)
        // The braces around baseName are required. Without them, Kotlin would read "$baseName_" as
        // a reference to an identifier named baseName_, since underscores are legal in names. The
        // braces end the identifier before the literal underscore. randomNumber needs no braces
        // because the closing quote already ends its name. The last underscore in the result
        // always sits directly before the four digits, so splitting at the last underscore
        // separates the base name from the number even if a base name ever contains underscores
        // itself.
        return "${baseName}_$randomNumber"
    }
    
    /**
     * Adds together the entry counts of the cricket, Indian cricket, quiz/sport and cool lists.
     * realisticBotNames is not part of this sum. The value is recomputed on every call from the
     * current list sizes, so it follows any edit to those four lists without a separate constant
     * to update.
     */
    fun getTotalPoolSize(): Int {
        // Each size counts entries, not distinct strings. A name listed in two places is counted
        // once per occurrence; "Rohit_King", found in both cricketNames and indianCricketNames,
        // adds 2 to the total. Reading List.size is constant time, so the call is cheap. Lists of
        // this length keep the Int sum far from overflow.
        return cricketNames.size + indianCricketNames.size + quizSportNames.size + coolNames.size
    }
}
