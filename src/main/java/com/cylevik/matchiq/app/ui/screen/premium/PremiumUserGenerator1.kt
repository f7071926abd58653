/*
 * Builds a fixed-size list of users for the premium screen. It keeps every supplied real user in
 * order and pads any shortfall with generated entries. Padding pairs names from a built-in list
 * with avatars from defaultAvatarList, both shuffled by one Random seeded from the current year
 * and month, so the padding stays the same throughout a calendar month and changes when the month
 * does. The object holds only the constant name list, so no setup is needed before calling.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser
import com.cylevik.matchiq.app.util.avatars.defaultAvatarList
import kotlin.random.Random

object PremiumUserGenerator1 {

    // Bot names, shuffled with a seed that changes once a month
    private val botUsernames = listOf(
        "Karthik_Neon", "Aravind_Scope", "Surya_Matrix", "Vignesh_Cipher",
        "Bala_Impulse", "Dinesh_Range", "Prakash_Origin", "Murugan_Frame",
        "Santhosh_Signal", "Selvam_Axis", "Mani_Rhythm", "Raja_Altitude",
        "Ashwin_Pivot", "Naveen_Trace", "Siva_Horizon", "Gokul_Spark",
        "Hari_Modern", "Kishore_Stream", "Kannan_Logic", "Tamilan_Verse",
        "Anu_Mist", "Divya_Serenity", "Meena_Petal", "Kavitha_SoftGlow",
        "Nandhini_Whisper", "Revathi_Dawn", "Uma_Skyline", "Lakshmi_Pure",
        "Chitra_Silhouette", "Priyanka_Ripple", "Aishwarya_Light", "Keerthi_Poetry",
        "Janani_Breeze", "Harini_Cloud", "Swathi_Ethereal", "Sangeetha_Calm",
        "Mythili_Warm", "Pavithra_Bloom", "Yazhini_Grace", "Rohan_Arc",
        "Arjun_Pulse", "Rahul_Spark", "Aman_Still", "Kunal_Frame",
        "Vikram_Sharp", "Mohit_Vision", "Suresh_Quiet", "Ankit_Path",
        "Deepak_Awake", "Nitin_Step", "Rajat_Scope", "Yash_Forward",
        "Pranav_Now", "Sameer_Line", "Akash_Wide", "Aditya_Move",
        "Varun_Clear", "Ananya_Still", "Priya_Gentle", "Riya_Fresh",
        "Kavya_Shine", "Neha_Peace", "Pooja_Soft", "Isha_Rise",
        "Sneha_Slow", "Nisha_Clear", "Tanya_Pure", "Shreya_Light",
        "Aditi_Seren", "Sonam_Warm", "Pallavi_Flow", "Ritu_Bright",
        "Komal_Calm", "Just_Watching", "Guessing_Mode", "Button_Masher",
        "Tap_Tap", "Brain_Buffering", "Almost_Right", "Try_Again",
        "Chill_User", "Night_Owl", "Day_Dreamer", "Random_Guy",
        "Random_Girl", "Silent_Mode", "No_Clue", "Loading_User",
        "Player_One", "Player_Two", "User_Alpha", "User_Beta",
        "User_Gamma", "Bot_Seven", "Bot_Nine", "Neo_User",
        "Core_Node", "Logic_Unit",
        "Jack_Fastball", "Leo_PowerShot", "Max_NoMercy", "Oliver_MatchKing",
        "Ryan_BigSwing", "Ben_FinalBoss", "Alex_GameBreaker", "Harry_SpinDoctor",
        "Sam_LastOver", "Tommy_NoChill", "Jake_MVP", "Chris_Clutch",
        "Lily_MatchQueen", "Emma_SharpShot", "Ava_GameOn", "Sophie_PowerPlay",
        "Mia_WinStreak", "Lucy_NoMiss", "Bella_GoalDigger", "Zoe_BigBrain",
        "Kate_MindGames", "Anna_QuizNinja", "Rosie_GuessMaster", "Noob_Master",
        "Quiz_Khiladi", "Guess_Machine", "Lucky_Shot", "Wrong_Answer",
        "Brain_Lag", "Fast_Guess", "Slow_Net", "Last_Rank", "Auto_Clicker"
    )

    /**
     * Returns at most totalSlots entries; for example, two real users with the default five slots
     * give the two real users followed by three padded entries.
     */
    fun generateTopUsersWithBots(
        realUsers: List<PremiumDisplayUser>,
        totalSlots: Int = 5
    ): List<PremiumUser> {
        val result = mutableListOf<PremiumUser>()

        // 1. Put all available real users first
        result.addAll(realUsers.map { PremiumUser(it.username, it.avatarName) })

        // 2. Fill remaining slots with bots
        val neededBots = totalSlots - realUsers.size
        // neededBots is zero or negative when real users already fill or exceed the slots, and
        // then no padding is made.
        if (neededBots > 0) {
            val calendar = java.util.Calendar.getInstance()
            val month    = calendar.get(java.util.Calendar.MONTH)
            val year     = calendar.get(java.util.Calendar.YEAR)
            // Calendar.MONTH counts from zero, so the seed rises by one each month: December gives
            // year*12 + 11 and the next January gives (year+1)*12 + 0, which is one more, so no
            // two months share a seed.
            val seed     = (year * 12 + month).toLong()
            val rng      = Random(seed)

            val shuffledNames   = botUsernames.shuffled(rng).take(neededBots)
            // The avatars are shuffled with the same rng after the names, so swapping these two
            // lines changes which avatar goes with which name; the same seed and list sizes repeat
            // the same pairing.
            val shuffledAvatars = defaultAvatarList().shuffled(rng).take(neededBots)

            shuffledNames.forEachIndexed { i, name ->
                result.add(PremiumUser(name, shuffledAvatars[i]))
            }
        }

        // This trims the list when realUsers alone exceed totalSlots; for example, seven real
        // users and five slots return only the first five real users.
        return result.take(totalSlots)
    }
}
