/*
 * Holds one testimonial's text and rating; unset fields default to a rating of 5, zero counts and
 * false.
 */
package com.cylevik.matchiq.app.ui.screen.premium

data class PremiumTestimonial(val userName: String, val quote: String, val benefit: String, val rating: Int = 5, val daysAgo: Int = 0, val isRealUser: Boolean = false, val emojiPosition: Int = 0)
