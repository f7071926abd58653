package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing
import kotlinx.coroutines.delay

@Composable
private fun PracticeLoadingFact(
    category: QuestionCategory
) {
    // Keyed on category, so the list is rebuilt only when the category changes, not on every
    // recomposition. The when has no else branch and is used as a value, so it must cover every
    // QuestionCategory entry; a new category will not compile until it gets its own list here.
    val facts = remember(category) {
        when (category) {
            // Each category's facts are shown in the order listed here, starting from the first
            // entry.
            QuestionCategory.CRICKET -> listOf(
                "Sachin Tendulkar holds the record for the most runs in both Test and ODI cricket.",
                "The longest cricket match in history lasted for 9 days between England and South Africa in 1939.",
                "Don Bradman's Test batting average of 99.94 is considered the greatest achievement in any major sport.",
                "India won their first Cricket World Cup in 1983 under Kapil Dev's captaincy.",
                "Virat Kohli is the fastest player to reach 12,000 ODI runs.",
                "The first Test match was played between Australia and England in 1877.",
                "MS Dhoni is the only captain to win all three ICC trophies.",
                "Muttiah Muralitharan has the most Test wickets with 800.",
                "Jim Laker of England holds the record for taking 19 wickets in a single Test match.",
                "A standard cricket ball weighs between 155.9 and 163 grams.",
                "The term 'wicket' can mean the stumps, the pitch, or the dismissal of a batsman.",
                "Chris Gayle hit the fastest-ever professional century in 30 balls.",
                "The first international cricket match was played in 1844.",
                "Don Bradman’s Test average of 99.94 is the highest in cricket history.",
                "A hat-trick is when a bowler takes three wickets in three balls.",
                "The Ashes is played between England and Australia.",
                "A cricket pitch is 22 yards long.",
                "Muttiah Muralitharan has the most wickets in international cricket.",
                "The DLS method is used in rain-affected matches.",
                "Brian Lara scored 400 not out in a Test match.",
                "Rohit Sharma holds the highest individual ODI score.",
                "A googly is a deceptive leg-spin delivery.",
                "The first Cricket World Cup was held in 1975.",
                "Australia has won the most Cricket World Cups.",
                "A maiden over has zero runs scored.",
                "Sir Garfield Sobers hit six sixes in one over.",
                "The IPL started in 2008.",
                "Alec Stewart scored exactly 8463 Test runs.",
                "Wilfred Rhodes played Test cricket until age 52.",
                "A golden duck means getting out on the first ball.",
                "A diamond duck means out without facing a ball.",
                "111 is considered unlucky in cricket.",
                "The World Cup trophy weighs around 11 kg.",
                "A cricket bat cannot be wider than 4.25 inches.",
                "Shahid Afridi hit the most ODI sixes.",
                "A batsman can be out obstructing the field.",
                "MS Dhoni won all ICC trophies as captain.",
                "The first T20 international was played in 2005.",
                "Kapil Dev won India’s first World Cup in 1983.",
                "Pink balls are used in day-night Tests.",
                "A follow-on applies only in Test cricket.",
                "Ricky Ponting scored most World Cup runs.",
                "Hit wicket is a valid dismissal.",
                "DRS helps umpires make decisions.",
                "The IPL is the richest cricket league.",
                "Shoaib Akhtar bowled the fastest delivery.",
                "A cricket team has 11 players.",
                "Test matches last up to 5 days.",
                "MCC maintains the laws of cricket.",
                "A no-ball gives one extra run.",
                "The longest six was over 120 meters.",
                "Rahul Dravid is called The Wall.",
                "Substitute fielders cannot bat or bowl.",
                "Powerplays restrict fielders.",
                "A super over breaks a tie.",
                "Reverse swing happens with an old ball.",
                "A batsman can be timed out.",
                "The first women’s World Cup was in 1973.",
                "Cricket originated in England."
            )
            // Same rotation rules as the other categories: list order, wrapping back to the first
            // entry, and the list must never be empty.
            QuestionCategory.FOOTBALL -> listOf(
                "Pelé is the only player to win three World Cups.",
                "The fastest World Cup goal was scored in 10.8 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards, the most in history.",
                "Brazil has won the FIFA World Cup 5 times, more than any other nation.",
                "Cristiano Ronaldo is the all-time top scorer in international football.",
                "The Champions League was formerly known as the European Cup.",
                "Diego Maradona's 'Hand of God' goal is one of the most controversial in history.",
                "The fastest hat-trick in Premier League history was scored in 2 minutes 56 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards.",
                "A football match lasts 90 minutes.",
                "The offside rule prevents goal-hanging in football.",
                "FIFA was founded in 1904.",
                "The World Cup is held every four years.",
                "Brazil has won the most World Cups.",
                "A red card sends a player off.",
                "A yellow card is a warning.",
                "The goal is 8 feet high and 8 yards wide.",
                "Cristiano Ronaldo has scored 850+ career goals.",
                "The penalty spot is 12 yards from goal.",
                "Extra time has two 15-minute halves.",
                "The Champions League is Europe’s top tournament.",
                "VAR helps referees make decisions.",
                "Only goalkeepers can use hands.",
                "A hat-trick means three goals.",
                "Football is played by over 250 million people.",
                "The first World Cup was held in 1930.",
                "Uruguay won the first World Cup.",
                "Throw-ins require both feet on the ground.",
                "The ball must be spherical.",
                "A match has two halves.",
                "The referee keeps official time.",
                "Offside is judged by scoring body parts.",
                "A corner kick is awarded when defenders touch last.",
                "Free kicks can be direct or indirect.",
                "Neymar is Brazil’s top scorer.",
                "The Ballon d'Or is awarded yearly.",
                "Goal-line technology confirms goals.",
                "A clean sheet means no goals conceded.",
                "FIFA headquarters is in Switzerland.",
                "A match can end in a draw.",
                "Substitutions are limited.",
                "The World Cup trophy is made of gold.",
                "The Premier League is in England.",
                "AC Milan has many Champions League titles.",
                "Referees add stoppage time.",
                "Back-pass rule prevents hand use.",
                "Messi won the 2022 World Cup.",
                "Football is also called soccer.",
                "A header uses the head to score.",
                "Stadiums can hold over 80,000 fans.",
                "The fastest red card was in 2 seconds.",
                "A brace means two goals.",
                "A derby is a rivalry match.",
                "The center circle radius is 9.15m.",
                "Shin guards are mandatory.",
                "A volley is hit before bouncing."
            )
            // Same rotation rules as the other categories: list order, wrapping back to the first
            // entry, and the list must never be empty.
            QuestionCategory.GENERAL_KNOWLEDGE -> listOf(
                "The Great Wall of China is over 13,000 miles long.",
                "Water boils at 100°C at sea level.",
                "Shakespeare wrote 37 plays.",
                "The human brain weighs about 1.4 kilograms.",
                "Mount Everest is 8,849 meters tall, the highest peak in the world.",
                "The speed of light is 299,792,458 meters per second.",
                "Earth is the only planet not named after a Greek or Roman god.",
                "The Amazon Rainforest produces 20% of the world's oxygen.",
                "Mount Everest is the tallest mountain.",
                "The speed of light is 299,792 km/s.",
                "The human brain has 86 billion neurons.",
                "The sun is a star.",
                "Earth is the third planet from the sun.",
                "Gold conducts electricity.",
                "Japan’s currency is Yen.",
                "The Taj Mahal is in Agra.",
                "The Nile is the longest river.",
                "Oxygen is essential for life.",
                "New Delhi is India’s capital.",
                "The Pacific is the largest ocean.",
                "Honey never spoils.",
                "The human body has 206 bones.",
                "Sound travels at 343 m/s.",
                "Jupiter is the largest planet.",
                "The heart pumps blood.",
                "Antarctica is the coldest continent.",
                "The tiger is India’s national animal.",
                "A leap year has 366 days.",
                "The Statue of Unity is the tallest statue.",
                "The moon has no atmosphere.",
                "The brain controls the nervous system.",
                "Vatican City is the smallest country.",
                "Antarctica is the largest desert.",
                "Water covers 71% of Earth.",
                "The Eiffel Tower is in Paris.",
                "The internet began in the 1960s.",
                "Lightning is hotter than the sun’s surface.",
                "Humans can see millions of colors.",
                "Bananas are berries.",
                "Canberra is Australia’s capital.",
                "Lungs help us breathe.",
                "The femur is the longest bone.",
                "Plants make food by photosynthesis.",
                "The brain uses 20% of body energy.",
                "Cheetahs are the fastest animals.",
                "Blue whales are the largest mammals.",
                "The smallest bone is in the ear.",
                "The sun rises in the east.",
                "Earth rotates every 24 hours.",
                "Mercury is the hottest planet.",
                "Diamonds are made of carbon.",
                "Humans have five senses.",
                "Blood is red due to hemoglobin.",
                "The internet connects devices worldwide.",
                "Ice floats on water.",
                "Paris is the capital of France.",
                "The skull protects the brain.",
                "Gravity holds planets in orbit.",
                "The heart beats about 100,000 times a day."
            )
        }
    }

    // This state is remembered without a key, so it survives a category change. That is why the
    // effect below resets it explicitly.
    var currentFactIndex by remember { mutableIntStateOf(0) }

    // Keyed on category, so a category change cancels the running cycle and starts a fresh one.
    // The reset comes first because the index held by the previous list may not point at the first
    // fact of the new list.
    LaunchedEffect(category) {
        // Reset to first fact when category changes
        currentFactIndex = 0
        // The loop never ends on its own. It stops only when LaunchedEffect cancels the coroutine,
        // either because the category key changed or because this composable left the composition;
        // delay is the point where that cancellation takes effect.
        while (true) {
            // With the 500 ms fades below, each fact is fully visible for about 2.5 of these 3
            // seconds.
            delay(3000) // Show for 3 seconds
            // The modulo wraps the index back to the start. From the last index, size - 1, the
            // next value is size % size = 0, so facts cycle in list order without end. Every
            // branch's list must stay non-empty, because a size of zero would make the modulo
            // throw ArithmeticException.
            currentFactIndex = (currentFactIndex + 1) % facts.size
        }
    }

    // The target state is the index, not the text, so the animation runs once for each index
    // change. The fade-in and fade-out run together over the same 500 ms, giving a crossfade where
    // the old and new facts overlap.
    AnimatedContent(
        targetState = currentFactIndex,
        transitionSpec = {
            fadeIn(animationSpec = tween(durationMillis = 500)).togetherWith(
                fadeOut(animationSpec = tween(durationMillis = 500))
            )
        },
        label = "practice_fact_animation"
    ) { index ->
            Text(
                text = facts[index],
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.getAppSpacing().extraLarge)
                    .fillMaxWidth(0.9f),
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyLarge
            )
    }

}

/**
 * Wraps the question content in a neon-framed card. Every argument is passed through unchanged to
 * PracticeQuestionCardContent, so this function adds only the card and its frame.
 */
@Composable
fun PracticeQuestionCard(
    question: Question,
    translatedQuestion: String?,
    translatedOptions: List<String>,
    selectedAnswerIndex: Int?,
    showResult: Boolean,
    onAnswerSelect: (String) -> Unit
) {
    // neonFrame comes after padding in the modifier chain, so the frame is measured and drawn
    // within the horizontally padded bounds rather than the full width. Its corner radius is
    // scaled by the adaptive dimensions from a base of 16. The gradient runs from ElectricBlue to
    // NeonGreen, both at 0.8 alpha.
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.getAppSpacing().small)
            .neonFrame(
                Brush.linearGradient(listOf(
                    MatchIQColors.ElectricBlue.copy(alpha = 0.8f),
                    MatchIQColors.NeonGreen.copy(alpha = 0.8f)
                )),
                1.4.dp,
                MaterialTheme.getAppDimensions().scaledCornerRadius(16)
            ),
        variant = GlowingCardVariant.Neon
    ) {
        // Answer selection and result display are decided by the caller. This card keeps no state
        // of its own and forwards onAnswerSelect as given.
        PracticeQuestionCardContent(
            translatedQuestion = translatedQuestion,
            question = question,
            translatedOptions = translatedOptions,
            selectedAnswerIndex = selectedAnswerIndex,
            showResult = showResult,
            onAnswerSelect = onAnswerSelect
        )
    }
}
