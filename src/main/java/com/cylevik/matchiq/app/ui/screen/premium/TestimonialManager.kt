/*
 * Returns exactly three testimonials for the premium screen. It uses real ones when the caller
 * supplies at least three, and otherwise tops up from a fixed built-in set. Real entries keep
 * their given order; when topping up, the built-in entries come first and the real ones follow.
 */
package com.cylevik.matchiq.app.ui.screen.premium

// ═══════════════════════════════════════════════════════════════════════════════
// TESTIMONIAL MANAGER
// Picks three testimonials, filling up with default ones when too few real ones exist
// ═══════════════════════════════════════════════════════════════════════════════

object TestimonialManager {

    /**
     * Built-in entries are used whenever real ones fall short; they are taken from the front of
     * this list, so the order here decides which ones appear.
     */
    private val defaultTestimonials = listOf(
        PremiumTestimonial(
            userName = "Premium Member",
            quote = "No more ads! I can finally focus on the quiz without interruptions",
            benefit = "Ad-free experience",
            rating = 5,
            emojiPosition = 2
        ),
        PremiumTestimonial(
            userName = "Quiz Enthusiast",
            quote = "The 2x XP multiplier is amazing. Reached level 50 in just 2 weeks!",
            benefit = "Faster progression",
            rating = 5,
            emojiPosition = 5
        ),
        PremiumTestimonial(
            userName = "Daily Player",
            quote = "Unlimited hearts means I can practice as much as I want. Worth every rupee",
            benefit = "Unlimited practice",
            rating = 5,
            emojiPosition = 7
        ),
        PremiumTestimonial(
            userName = "Strategy Gamer",
            quote = "Match analytics helped me understand my weak categories. Now I'm crushing it!",
            benefit = "Performance insights",
            rating = 5,
            emojiPosition = 3
        ),
        PremiumTestimonial(
            userName = "Competitive Player",
            quote = "Priority matchmaking is a game-changer. No more waiting for opponents",
            benefit = "Fast matches",
            rating = 5,
            emojiPosition = 1
        ),
        PremiumTestimonial(
            userName = "Learning Focused",
            quote = "Answer reveals after losses taught me so much. I'm learning while playing",
            benefit = "Educational value",
            rating = 5,
            emojiPosition = 4
        ),
    )

    /**
     * The result always has three items, because each branch either takes three from a list of at
     * least that size or joins 3 - size defaults with the real ones.
     */
    fun getTestimonials(realTestimonials: List<PremiumTestimonial>): List<PremiumTestimonial> {
        // No real testimonials → 3 defaults
        if (realTestimonials.isEmpty()) {
            return defaultTestimonials.toList().take(3)
        }

        // realTestimonials size >= 3 → 3 of the real ones
        if (realTestimonials.size >= 3) {
            return realTestimonials.toList().take(3)
        }

        // realTestimonials size < 3 → fill the rest with default ones
        val remaining = (3 - realTestimonials.size)
        val defaults  = defaultTestimonials.toList().take(remaining)
        // For example, one real testimonial gives remaining 2, so the result is the first two
        // built-in entries followed by the real one; two real ones give one built-in entry
        // followed by both real ones.
        return defaults + realTestimonials
    }
}
