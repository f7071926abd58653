/*
 * Holds the fixed catalogue of six game modes shown on the home screen and answers lookups over
 * it. Every mode is written out in full in one list-building function, with its id, texts, theme
 * colours, coin and XP numbers and rule strings. Each query function calls that builder again and
 * then finds, filters or picks from the fresh list, so there is no shared state and calls can
 * happen in any order. Fields left out of a constructor call take whatever defaults GameMode1
 * declares.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * A stateless singleton: nothing is cached, and results come only from the literal data in
 * getAllModes.
 */
object GameModeRegistry {
    
    /**
     * Builds a new list of six new GameMode1 objects on every call, because the expression body
     * runs each time. The rule strings repeat numbers that are also set as fields, such as
     * "Tournament winner gets 27 coins" beside winAmount = 27 and "10-second timer" beside
     * timePerQuestion = 10. Changing one does not update the other. TIME_BANK sets timePerQuestion
     * to 0 and instead carries totalTimerSeconds = 60 with hasSharedTimer. PRACTICE_MODE uses
     * Int.MAX_VALUE as its questionRaceTarget.
     */
    fun getAllModes(): List<GameMode1> = listOf(
        GameMode1(
            id = GameModeType.ONE_VS_ONE,
            name = "1V1 BATTLE",
            description = "Race to 3 correct answers in head-to-head combat",
            category = GameModeCategory.COMPETITIVE,
            iconRes = R.drawable.bullseye_arrow,
            accentColor = MatchIQColors.ElectricBlue,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.ElectricBlue,
            entryFee = 10,
            winAmount = 17,
            rules = listOf(
                "First to 3 correct answers wins",
                "Both answer correctly? Fastest response wins that question",
                "No one gets any correct? Most active player wins",
                "Use boosters anytime during the match",
            ),
            questionRaceTarget = 3,
            timePerQuestion = 15,
            userStatLabel = "Your Win Rate: 62%",
        ),
        
        GameMode1(
            id = GameModeType.BEST_OF_THREE,
            name = "BEST OF 3",
            description = "Win 2 out of 3 mini-tournament rounds",
            category = GameModeCategory.COMPETITIVE,
            iconRes = R.drawable.trophy,
            accentColor = MatchIQColors.VictoryGold,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.VictoryGold,
            entryFee = 15,
            winAmount = 27,
            coinMultiplier = 1.6f,
            tag = "TOURNAMENT",
            rules = listOf(
                "3 separate rounds - win 2 rounds to win the tournament",
                "Each round: race to 2 correct answers",
                "Category can change between rounds for variety",
                "Tournament winner gets 27 coins",
                "Build comebacks - losing 0-1 is still recoverable",
            ),
            isNew = true,
            roundCount = 3,
            questionRaceTarget = 2,
            timePerQuestion = 15,
        ),
        
        GameMode1(
            id = GameModeType.TIME_BANK,
            name = "TIME BANK",
            description = "Strategic time management - 60 seconds for entire match",
            category = GameModeCategory.COMPETITIVE,
            iconRes = R.drawable.cricket_logo,
            accentColor = MatchIQColors.FireOrange,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.FireOrange,
            entryFee = 10,
            winAmount = 17,
            isNew = true,
            tag = "STRATEGY",
            rules = listOf(
                "60 seconds TOTAL time pool for entire match",
                "No timer per question - you manage the clock",
                "Still race to 3 correct answers",
                "If time runs out before 3 correct = you lose",
                "See opponent's remaining time in real-time",
            ),
            questionRaceTarget = 3,
            timePerQuestion = 0,
            roundCount = 1,
            hasSharedTimer = true,
            totalTimerSeconds = 60,
            xpMultiplier = 1.2f,
        ),
        
        GameMode1(
            id = GameModeType.TWO_VS_TWO_TEAM,
            name = "2V2 TEAM BATTLE",
            description = "Relay-style quiz with your partner vs another team",
            category = GameModeCategory.COMPETITIVE,
            iconRes = R.drawable.twoxp_icon,
            accentColor = MatchIQColors.VictoryGold,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.VictoryGold,
            entryFee = 20,
            winAmount = 30,
            isNew = true,
            tag = "TEAM",
            rules = listOf(
                "2 players per team (you + partner vs opponent team)",
                "Relay turns: Q1,3,5,7,9 = Player 1 / Q2,4,6,8,10 = Player 2",
                "Partners answer DIFFERENT questions (no sharing)",
                "Both teams answer same questions (fair competition)",
                "15-second timer per question",
                "Team score = sum of both players' correct answers",
            ),
            maxPlayersPerTeam = 2,
            isTeamMode = true,
            timePerQuestion = 15,
            questionRaceTarget = 1,
            roundCount = 1,
            coinMultiplier = 1.5f,
            xpMultiplier = 1.3f,
        ),
        
        GameMode1(
            id = GameModeType.DAILY_SOLO,
            name = "DAILY SOLO",
            description = "One attempt per 24 hours - answer until 3 wrong",
            category = GameModeCategory.SOLO,
            iconRes = R.drawable.daily_challenge,
            accentColor = MatchIQColors.FireOrange,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.FireOrange,
            entryFee = 0,
            winAmount = 0,
            rules = listOf(
                "ONE attempt per 24 hours (resets at midnight)",
                "No matchmaking wait - instant play",
                "Unlimited questions until 3 wrong answers",
                "10-second timer per question",
                "Pick category before starting",
                "Build your daily high score",
                "Daily leaderboard based on correct answers",
            ),
            isAvailable = true,
            isFree = true,
            questionRaceTarget = 3,
            timePerQuestion = 10,
            coinMultiplier = 2.0f,
            xpMultiplier = 1.5f,
            userStatLabel = "Today's Record: 47 correct",
        ),
        
        GameMode1(
            id = GameModeType.PRACTICE_MODE,
            name = "PRACTICE MODE",
            description = "Unlimited, no time limits - learn and improve",
            category = GameModeCategory.SOLO,
            iconRes = R.drawable.practice_mode_1,
            accentColor = MatchIQColors.ElectricBlue,
            backgroundColor = MatchIQColors.ArenaDark,
            borderColor = MatchIQColors.ElectricBlue,
            entryFee = 0,
            winAmount = 0,
            userStatLabel = "Hearts: 3/3",
            rules = listOf(
                "No time limits - take as long as you need",
                "No matchmaking - just you and the questions",
                "Costs hearts instead of coins",
                "Perfect for learning and building confidence",
                "No competitive scoring",
                "Study at your own pace",
            ),
            questionRaceTarget = Int.MAX_VALUE,
            timePerQuestion = 0,
            isFree = false,
        ),
    )
    
    /**
     * Returns the first entry whose id matches, or null if none does. Each of the six entries has
     * a distinct GameModeType, so every enum constant present in the list resolves to exactly one
     * mode.
     */
    fun getModeById(id: GameModeType): GameMode1? {
        return getAllModes().find { it.id == id }
    }
    
    /**
     * Keeps list order. With the current data, COMPETITIVE yields four modes (1V1, Best of 3, Time
     * Bank, 2V2) and SOLO yields two (Daily Solo, Practice). An unused category gives an empty
     * list.
     */
    fun getModesByCategory(category: GameModeCategory): List<GameMode1> {
        return getAllModes().filter { it.category == category }
    }
    
    /**
     * Only entries that set isNew = true pass: BEST_OF_THREE, TIME_BANK and TWO_VS_TWO_TEAM, in
     * that order.
     */
    fun getNewModes(): List<GameMode1> {
        return getAllModes().filter { it.isNew }
    }
    
    /**
     * Picks three modes by id in a fixed display order rather than by any flag. mapNotNull drops
     * any id that getModeById cannot find, so removing a mode from the list shortens this result
     * instead of putting a null in it. With the current data it returns all three.
     */
    fun getFeaturedModes(): List<GameMode1> {
        return listOf(
            getModeById(GameModeType.ONE_VS_ONE),
            getModeById(GameModeType.DAILY_SOLO),
            getModeById(GameModeType.TWO_VS_TWO_TEAM),
        ).mapNotNull { it }
    }
}
