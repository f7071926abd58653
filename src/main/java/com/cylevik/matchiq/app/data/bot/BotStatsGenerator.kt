/*
 * Builds randomized bot opponent profiles whose stats follow a league tier. generateBotProfile
 * looks up a LeagueConfig by the upper-cased league name and draws XP and win rate inside its
 * ranges. It derives level from XP, then passes level to the match, coin and streak helpers, so
 * higher leagues produce longer histories. getBotAccuracy reads only the fixed accuracy from the
 * same table. The object holds no mutable state, and each drawn value comes from
 * kotlin.random.Random.
 */
package com.cylevik.matchiq.app.data.bot

import kotlin.math.max
import kotlin.random.Random

/**
 * Generates bot profile stats scaled to the player's league.
 */
object BotStatsGenerator {

    // ─────────────────────────────────────────────────────────────────────
    // League-based configuration
    // ─────────────────────────────────────────────────────────────────────

    data class LeagueConfig(
        val minXp: Int,
        val maxXp: Int,
        val minWinRate: Int,
        val maxWinRate: Int,
        val accuracy: Int
    )

    /**
     * Keys are upper-case league names that are matched after uppercase(). The XP bands are
     * contiguous, so BRONZE ends at 2399 and SILVER starts at 2400.
     */
    private val leagueConfigs: Map<String, LeagueConfig> = mapOf(
        "BRONZE"      to LeagueConfig(0,     2399,  35, 50, 40),
        "SILVER"      to LeagueConfig(2400,  4999,  48, 62, 55),
        "GOLD"        to LeagueConfig(5000,  8499,  58, 72, 65),
        "PLATINUM"    to LeagueConfig(8500,  13999, 68, 80, 75),
        "DIAMOND"     to LeagueConfig(14000, 19999, 75, 88, 82),
        "MASTER"      to LeagueConfig(20000, 29999, 82, 92, 88),
        "GRANDMASTER" to LeagueConfig(30000, 44999, 88, 95, 92),
        "LEGEND"      to LeagueConfig(45000, 60000, 92, 98, 95)
    )

    // ─────────────────────────────────────────────────────────────────────
    // Data class
    // ─────────────────────────────────────────────────────────────────────

    /**
     * Bot profile data.
     */
    data class BotProfile(
        val xp: Int,
        val level: Int,
        val league: String,
        val totalMatches: Int,
        val totalWins: Int,
        val totalLosses: Int,
        val winRate: Int,
        val accuracy: Int,
        val avatar: String,
        val coins: Int,
        val bestWinStreak: Int,
        val totalScore: Int
    )

    // ─────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────

    private fun calculateLevel(xp: Int): Int =
        xp / 240 + 1

    /**
     * Upper bounds passed to nextInt are exclusive, so level 3 yields 10..29 matches. The first
     * matching branch wins, so the bands act as half-open level ranges.
     */
    private fun generateTotalMatches(level: Int): Int = when {
        level < 5   -> Random.nextInt(10, 30)
        level < 10  -> Random.nextInt(25, 60)
        level < 20  -> Random.nextInt(50, 100)
        level < 40  -> Random.nextInt(90, 180)
        level < 60  -> Random.nextInt(150, 280)
        level < 100 -> Random.nextInt(250, 450)
        else        -> Random.nextInt(400, 700)
    }

    private fun generateCoins(level: Int): Int = when {
        level < 10  -> Random.nextInt(50, 300)
        level < 25  -> Random.nextInt(200, 600)
        level < 50  -> Random.nextInt(500, 1200)
        level < 100 -> Random.nextInt(1000, 2500)
        else        -> Random.nextInt(2000, 5000)
    }

    /**
     * For example, level 21 gives a base of 4..9. At win rate 70 the 1.15 modifier turns base 9
     * into 10.35, which truncates to 10.
     */
    private fun generateBestStreak(level: Int, winRate: Int): Int {
        val base: Int = when {
            level < 10  -> Random.nextInt(2, 6)
            level < 25  -> Random.nextInt(4, 10)
            level < 50  -> Random.nextInt(7, 15)
            level < 100 -> Random.nextInt(12, 25)
            else        -> Random.nextInt(20, 40)
        }
        val modifier: Double = when {
            winRate >= 85 -> 1.3
            winRate >= 70 -> 1.15
            winRate >= 55 -> 1.0
            else          -> 0.85
        }
        // toInt truncates toward zero, so base 2 at 0.85 becomes 1.
        return max(1, (base * modifier).toInt())
    }

    // ─────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────

    /**
     * Generate a realistic bot profile based on the player's league.
     */
    fun generateBotProfile(userLeague: String): BotProfile {
        val leagueKey = userLeague.uppercase()
        // Unknown league names fall back to BRONZE, and the !! relies on the BRONZE key staying in
        // the map.
        val cfg = leagueConfigs[leagueKey] ?: leagueConfigs["BRONZE"]!!

        // Adding 1 to maxXp makes the configured maximum reachable, so GOLD draws from 5000..8499.
        val xp = Random.nextInt(cfg.minXp, cfg.maxXp + 1)
        // Level is xp / 240 + 1, so xp 5000 gives level 21 and xp 0 gives level 1.
        val level = calculateLevel(xp)
        val totalMatches = generateTotalMatches(level)
        val winRate = Random.nextInt(cfg.minWinRate, cfg.maxWinRate + 1)
        // Integer division truncates, so 57 matches at 62 percent gives 3534 / 100 = 35 wins and
        // 22 losses, and wins plus losses equals totalMatches.
        val totalWins = (totalMatches * winRate) / 100
        val totalLosses = totalMatches - totalWins

        val avatarIndex = Random.nextInt(1, 11) // avatar_1 .. avatar_10

        // league keeps the caller's original casing, not the upper-cased key. totalScore is
        // matches times a per-match value in 200..399.
        return BotProfile(
            xp            = xp,
            level         = level,
            league        = userLeague,
            totalMatches  = totalMatches,
            totalWins     = totalWins,
            totalLosses   = totalLosses,
            winRate       = winRate,
            accuracy      = cfg.accuracy,
            avatar        = "avatar_$avatarIndex",
            coins         = generateCoins(level),
            bestWinStreak = generateBestStreak(level, winRate),
            totalScore    = totalMatches * Random.nextInt(200, 400)
        )
    }

    /** Bot accuracy for the given league, falling back to BRONZE. */
    fun getBotAccuracy(userLeague: String): Int {
        // Uses the same lookup and BRONZE fallback as generateBotProfile, with no randomness.
        val leagueKey = userLeague.uppercase()
        return (leagueConfigs[leagueKey] ?: leagueConfigs["BRONZE"]!!).accuracy
    }
}
