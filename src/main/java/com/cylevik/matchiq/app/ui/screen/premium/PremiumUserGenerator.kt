package com.cylevik.matchiq.app.ui.screen.premium

import com.cylevik.matchiq.app.util.avatars.defaultAvatarList
import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser
import java.util.Calendar
import kotlin.random.Random

/**
 * Builds the list of top premium users.
 *
 * Real users come first; remaining slots are filled with bot profiles shuffled with a seed
 * derived from the current year and month, so the result stays the same within a month.
 */
internal object PremiumUserGenerator {
    private val botUsernames = listOf(
        "Karthik_Neon", "Aravind_Scope", "Surya_Matrix", "Vignesh_Cipher", "Bala_Impulse",
        "Dinesh_Range", "Prakash_Origin", "Murugan_Frame", "Santhosh_Signal", "Selvam_Axis",
        "Anu_Mist", "Divya_Serenity", "Meena_Petal", "Kavitha_SoftGlow", "Nandhini_Whisper",
        "Rohan_Arc", "Arjun_Pulse", "Rahul_Spark", "Aman_Still", "Kunal_Frame",
        "Ananya_Still", "Priya_Gentle", "Riya_Fresh", "Kavya_Shine", "Neha_Peace",
        "Just_Watching", "Guessing_Mode", "Button_Masher", "Tap_Tap", "Brain_Buffering"
    )

    fun generateTopUsersWithBots(realUsers: List<PremiumDisplayUser>, count: Int = 5): List<PremiumUser> {
        val users = ArrayList<PremiumUser>()
        users.addAll(realUsers.map { PremiumUser(it.username, it.avatarName) })
        // This is zero or negative when realUsers already fills count, and then no bots are added.
        val botsNeeded = count - realUsers.size
        if (botsNeeded > 0) {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so December of year Y gives Y*12+11 and the next
            // January gives Y*12+12, one seed per month.
            val month = calendar.get(Calendar.MONTH)
            // One seed per calendar month
            val seed = (calendar.get(Calendar.YEAR) * 12 + month).toLong()
            val random = Random(seed)
            // With only 30 names, a botsNeeded above 30 yields fewer bots than count.
            val botNames = botUsernames.shuffled(random).take(botsNeeded)
            // This reuses the same Random after the name shuffle, so swapping the two shuffles
            // changes the name-avatar pairing.
            val avatars = defaultAvatarList().shuffled(random).take(botsNeeded)
            botNames.forEachIndexed { index, name ->
                users.add(PremiumUser(name, avatars[index]))
            }
        }
        // This trims the list when there are more real users than count.
        return users.take(count)
    }
}
