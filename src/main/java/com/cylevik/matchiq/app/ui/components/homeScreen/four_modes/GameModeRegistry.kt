package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

object GameModeRegistry {
    
    /**
     * Builds a fresh list of new GameMode objects on every call, so each lookup below rebuilds all
     * six modes. Every GameModeType value has exactly one entry here, which keeps getModeById
     * non-null for now. Feature strings repeat numbers from the fields and must be edited
     * together. BEST_OF_THREE says 27 coins, matching winReward = 27 against entryCost = 15, a net
     * gain of 12. TIME_BANK says 60 seconds, matching totalMatchTime = 60. TIME_BANK and
     * PRACTICE_MODE set timePerQuestion = 0 because neither has a per-question timer.
     * PRACTICE_MODE uses Int.MAX_VALUE as a target no score reaches, so any arithmetic that adds
     * to it would overflow.
     */
    fun getAllModes(): List<GameMode> = listOf(
        GameMode(
            id = GameModeType.ONE_VS_ONE,
            name = "1V1 BATTLE",
            description = "Race to 3 correct answers in head-to-head combat",
            category = GameModeCategory.COMPETITIVE,
            icon = R.drawable.bullseye_arrow,
            accentColor = MatchIQColors.ElectricBlue,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.ElectricBlue,
            entryCost = 10,
            winReward = 17,
            features = listOf(
                "First to 3 correct answers wins",
                "Both answer correctly? Fastest response wins that question",
                "No one gets any correct? Most active player wins",
                "Use boosters anytime during the match",
            ),
            targetScore = 3,
            timePerQuestion = 15,
            playerStat = "Your Win Rate: 62%",
        ),
        
        GameMode(
            id = GameModeType.BEST_OF_THREE,
            name = "BEST OF 3",
            description = "Win 2 out of 3 mini-tournament rounds",
            category = GameModeCategory.COMPETITIVE,
            icon = R.drawable.trophy,
            accentColor = MatchIQColors.VictoryGold,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.VictoryGold,
            entryCost = 15,
            winReward = 27,
            winBonus = 1.6f,
            badge = "TOURNAMENT",
            features = listOf(
                "3 separate rounds - win 2 rounds to win the tournament",
                "Each round: race to 2 correct answers",
                "Category can change between rounds for variety",
                "Tournament winner gets 27 coins",
                "Build comebacks - losing 0-1 is still recoverable",
            ),
            isNew = true,
            rounds = 3,
            targetScore = 2,
            timePerQuestion = 15,
        ),
        
        GameMode(
            id = GameModeType.TIME_BANK,
            name = "TIME BANK",
            description = "Strategic time management - 60 seconds for entire match",
            category = GameModeCategory.COMPETITIVE,
            icon = R.drawable.cricket_logo,
            accentColor = MatchIQColors.FireOrange,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.FireOrange,
            entryCost = 10,
            winReward = 17,
            isNew = true,
            badge = "STRATEGY",
            features = listOf(
                "60 seconds TOTAL time pool for entire match",
                "No timer per question - you manage the clock",
                "Still race to 3 correct answers",
                "If time runs out before 3 correct = you lose",
                "See opponent's remaining time in real-time",
            ),
            targetScore = 3,
            timePerQuestion = 0,
            rounds = 1,
            hasTimeBank = true,
            totalMatchTime = 60,
            xpMultiplier = 1.2f,
        ),
        
        GameMode(
            id = GameModeType.TWO_VS_TWO_TEAM,
            name = "2V2 TEAM BATTLE",
            description = "Relay-style quiz with your partner vs another team",
            category = GameModeCategory.COMPETITIVE,
            icon = R.drawable.twoxp_icon,
            accentColor = MatchIQColors.VictoryGold,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.VictoryGold,
            entryCost = 20,
            winReward = 30,
            isNew = true,
            badge = "TEAM",
            features = listOf(
                "2 players per team (you + partner vs opponent team)",
                "Relay turns: Q1,3,5,7,9 = Player 1 / Q2,4,6,8,10 = Player 2",
                "Partners answer DIFFERENT questions (no sharing)",
                "Both teams answer same questions (fair competition)",
                "15-second timer per question",
                "Team score = sum of both players' correct answers",
            ),
            teamSize = 2,
            hasPartner = true,
            timePerQuestion = 15,
            targetScore = 1,
            rounds = 1,
            winBonus = 1.5f,
            xpMultiplier = 1.3f,
        ),
        
        GameMode(
            id = GameModeType.DAILY_SOLO,
            name = "DAILY SOLO",
            description = "One attempt per 24 hours - answer until 3 wrong",
            category = GameModeCategory.SOLO,
            icon = R.drawable.daily_challenge,
            accentColor = MatchIQColors.FireOrange,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.FireOrange,
            entryCost = 0,
            winReward = 0,
            features = listOf(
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
            targetScore = 3,
            timePerQuestion = 10,
            winBonus = 2.0f,
            xpMultiplier = 1.5f,
            playerStat = "Today's Record: 47 correct",
        ),
        
        GameMode(
            id = GameModeType.PRACTICE_MODE,
            name = "PRACTICE MODE",
            description = "Unlimited, no time limits - learn and improve",
            category = GameModeCategory.SOLO,
            icon = R.drawable.practice_mode_1,
            accentColor = MatchIQColors.ElectricBlue,
            gradientStart = MatchIQColors.ArenaDark,
            gradientEnd = MatchIQColors.ElectricBlue,
            entryCost = 0,
            winReward = 0,
            playerStat = "Hearts: 3/3",
            features = listOf(
                "No time limits - take as long as you need",
                "No matchmaking - just you and the questions",
                "Costs hearts instead of coins",
                "Perfect for learning and building confidence",
                "No competitive scoring",
                "Study at your own pace",
            ),
            targetScore = Int.MAX_VALUE,
            timePerQuestion = 0,
            isFree = false,
        ),
    )
    
    /**
     * Returns null when no registered mode carries this id. Each call scans a newly built list.
     */
    fun getModeById(id: GameModeType): GameMode? {
        return getAllModes().find { it.id == id }
    }
    
    /**
     * Keeps declaration order and returns an empty list when no mode has this category.
     */
    fun getModesByCategory(category: GameModeCategory): List<GameMode> {
        return getAllModes().filter { it.category == category }
    }
    
    /**
     * Modes that don't pass isNew get the GameMode default. Here BEST_OF_THREE, TIME_BANK and
     * TWO_VS_TWO_TEAM set it to true.
     */
    fun getNewModes(): List<GameMode> {
        return getAllModes().filter { it.isNew }
    }
    
    /**
     * This order is fixed here, not taken from the registry's declaration order. mapNotNull drops
     * any id missing from the registry, so the list can shrink rather than hold nulls.
     */
    fun getFeaturedModes(): List<GameMode> {
        return listOf(
            getModeById(GameModeType.ONE_VS_ONE),
            getModeById(GameModeType.DAILY_SOLO),
            getModeById(GameModeType.TWO_VS_TWO_TEAM),
        ).mapNotNull { it }
    }
}
