package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Adds one card per premium testimonial to the carousel.
 */
internal fun LazyListScope.testimonialCarouselItems(testimonials: List<PremiumTestimonial>) {
    // No key is given, so each testimonial card is identified by its position.
    items(testimonials) { testimonial ->
        TestimonialCard(testimonial)
    }
}
