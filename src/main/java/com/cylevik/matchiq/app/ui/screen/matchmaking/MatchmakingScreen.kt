/*
 * Builds the matchmaking waiting screen in Compose. PotTransferWidget shows a wallet chip and a
 * pot chip. After a short pause it moves the entry fee from the wallet figure to the pot figure,
 * and asks a CoinFlyController to animate coins between the two chips it has tagged.
 * SearchingPhase turns the caller's phase, wait ticks and user data into status text, a time
 * estimate and a category tip list, and it owns the index of the tip on show. It passes the
 * current tip and one advance callback to TipBox, so the four-second timer and a tap on the bulb
 * icon both step through the list the same way; getCategoryDisplayName supplies the tip header's
 * label.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.coinFlySource
import com.cylevik.matchiq.app.ui.components.coinFlyTarget
import com.cylevik.matchiq.app.ui.components.quadBezier
import androidx.compose.ui.util.lerp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.min
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQMatchmakingBackground
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import kotlin.random.Random
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.ui.graphics.Brush
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Shows the wallet and pot balances as two chips. Each time its inputs change, it moves entryFee
 * from the wallet figure to the pot figure while the CoinFlyController animates coins from the
 * wallet chip to the pot chip. It also holds state for coinCount tokens drawn along a curved path
 * above the chips. The shown figures are local state, so the transfer changes only what is on
 * screen and writes nothing back to the caller.
 */
@Composable
internal fun PotTransferWidget(
    currentCoins: Int,
    initialPot: Int,
    entryFee: Int,
    coinFly: CoinFlyController,
    modifier: Modifier = Modifier,
    coinCount: Int = 6,
    transferDelayMillis: Int = 500,
    coinSpacing: Int = 60,
    animationDurationMillis: Int = 600
) {
    val density = LocalDensity.current
    // These are display copies of the balances. They are seeded once here and reset to the inputs
    // at the start of every run of the effect below, so a recomposition alone never changes them.
    var walletDisplay by remember { mutableStateOf(currentCoins) }
    var potDisplay by remember { mutableStateOf(initialPot) }
    // These are the end points of the curved path the coin tokens follow, held as pixel offsets
    // because they feed graphicsLayer translation.
    var potStart by remember { mutableStateOf(Offset.Zero) }
    var potEnd by remember { mutableStateOf(Offset.Zero) }
    // Holds the Box's size from its last layout. It stays IntSize.Zero until the first layout
    // pass, and the token drawing below waits for a non-zero value.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    // Gates the token drawing. While it is false, only the two chips are composed.
    var triggerTransfer by remember { mutableStateOf(false) }
    // Holds one Animatable per token, each storing that token's position t along the path from 0f
    // to 1f. The list is built once with the first coinCount, so a later change of coinCount does
    // not resize it.
    val progress = remember { List(coinCount) { Animatable(0f) } }

    // Keyed on all three inputs, so a change to any of them cancels a run still waiting in delay
    // and starts over from the fresh figures. The fee is therefore moved only once, for the latest
    // values.
    LaunchedEffect(currentCoins, entryFee, initialPot) {
        walletDisplay = currentCoins
        potDisplay = initialPot
        // Lets both chips show the untouched balances for half a second before the transfer
        // starts.
        delay(500L)
        // Requests the coin flight with the fee as the amount, using the same "WALLET" string that
        // the wallet chip registers through coinFlySource below.
        coinFly.launch("WALLET", entryFee)
        // The wallet figure is floored at zero, while the pot always gains the full fee. For
        // example, currentCoins 120, entryFee 50 and initialPot 100 show Wallet: 70 and Pot: 150;
        // with currentCoins 30, the wallet shows 0 and the pot still shows 150.
        walletDisplay = (currentCoins - entryFee).coerceAtLeast(0)
        potDisplay = initialPot + entryFee
    }

    // Records its own measured size so the token drawing can tell whether layout has happened yet.
    Box(
        modifier = modifier.onGloballyPositioned {
            containerSize = it.size
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Registered as the flight source under the "WALLET" tag, which the launch call above
            // uses.
            BalanceChip(
                text = "Wallet: $walletDisplay",
                iconRes = R.drawable.coins,
                color = MatchIQColors.victoryGold,
                modifier = Modifier.coinFlySource(
                    tag = "WALLET",
                    controller = coinFly
                )
            )
            // Registered as the controller's flight target, so flights from the wallet chip head
            // here.
            BalanceChip(
                text = "Pot: $potDisplay",
                iconRes = R.drawable.coins,
                color = MatchIQColors.electricBlue,
                modifier = Modifier.coinFlyTarget(coinFly)
            )
        }

        // Tokens are drawn only when the gate is set and the container has been measured at least
        // once.
        if (triggerTransfer && containerSize != IntSize.Zero) {
            // Converts 36dp to pixels with the current density: 36px at density 1, 108px at
            // density 3. With ends (0, 200) and (300, 100) at density 1, the control point below
            // becomes (150, 64). Smaller y is higher on screen, so the tokens bow upward between
            // the chips.
            val arcLift = with(density) { 36.dp.toPx() }
            // Control point of the arc: halfway between both ends, lifted above the higher one
            val arcControl = Offset(
                x = lerp(potStart.x, potEnd.x, 0.5f),
                y = (min(potStart.y, potEnd.y) - arcLift)
            )

            // Each token reads its own Animatable, so reading anim.value here ties this block to
            // that value as it changes. Every token is positioned through graphicsLayer
            // translation, not through layout.
            progress.forEachIndexed { index, anim ->
                val t = anim.value
                val position = quadBezier(potStart, arcControl, potEnd, t)
                // Offsets the rotation by 15° per token so the coins do not spin in step, then
                // adds one full turn over the path. For example, token 2 at t = 0.5 sits at 30 +
                // 180 = 210°.
                val rotation = index * 15f + 360f * t
                // Scales from 0.8 at either end up to 1.1 in the middle. At t = 0 or 1 the scale
                // is 0.8, at t = 0.25 it is 0.8 + 0.3 × 0.5 = 0.95, and at t = 0.5 it is 1.1.
                val scale = 0.8f + 0.3f * (1f - abs(t - 0.5f) * 2f)
                CoinToken(
                    Modifier.graphicsLayer {
                        translationX = position.x
                        translationY = position.y
                        scaleX = scale
                        scaleY = scale
                        rotationZ = rotation
                        alpha = 0.9f
                    }
                )
            }
        }
    }
}

/**
 * Renders the searching state: a pulsing avatar or a progress ring, a status card, a cancel
 * button, and a rotating tip box held at the bottom. Status text, the time estimate and the tip
 * list are derived from the parameters on recomposition. The dot count, the random estimate offset
 * and the tip index are local state kept across recompositions.
 */
@Composable
fun SearchingPhase(
    phase: Int,
    status: String,
    onCancel: () -> Unit,
    onlinePlayers: Int,
    isCancelling: Boolean,
    user: UserData?,
    category: QuestionCategory,
    isOpponentFound: Boolean,
    etaBase: Int,
    waitTicks: Int,
    selectedDifficulty: QuestionDifficulty
) {
    // One infinite transition drives both the estimate pulse and the avatar pulse below, for as
    // long as this screen is composed.
    val infiniteTransition = rememberInfiniteTransition(label = "cricket_ball_anim")

    // Recomputed only when the difficulty changes. It lowercases the enum name and raises only the
    // first character, so a name spelled MEDIUM reads Medium.
    val effectiveDifficulty = remember(selectedDifficulty) {
        selectedDifficulty.name.lowercase().replaceFirstChar { it.titlecase() }
    }
    
    // Animated dots effect
    var dotCount by remember { mutableIntStateOf(0) }
    // Runs for as long as the screen is composed, stepping dotCount through 0, 1, 2, 3 and back
    // every half second. Leaving composition cancels the loop.
    LaunchedEffect(Unit) {
        while (true) {
            delay(500)
            dotCount = (dotCount + 1) % 4
        }
    }
    // Zero is shown as one dot, so the visible cycle is 1, 1, 2, 3 dots and the status text always
    // ends with at least one dot.
    val dots = ".".repeat(dotCount.coerceAtLeast(1))
    
    // Get phase-specific status text with animated dots
    val statusText = when (phase) {
        // Phases 0 to 4 each have their own message, and any other value, including a negative
        // one, falls through to the connecting text. Phase 0 names the user's league, or says
        // "your" when no league value is available.
        0 -> "🔍 Searching in ${user?.league ?: "your"} league$dots"
        1 -> "✨ Scanning active players$dots"
        2 -> "🌍 Expanding search area$dots"
        3 -> "🎯 Finding your match$dots"
        4 -> "✅ Opponent found! Preparing quiz$dots"
        else -> "⏱️ Connecting now$dots"
    }
    // Random offset applied to the estimate in the early phases
    val etaSeconds = remember { 
        // Drawn once for the life of this composition, since remember has no key. The offset
        // therefore stays fixed across phase changes instead of changing on every recomposition.
        val rand = Random.nextFloat()
        when {
            rand < 0.4f -> -3  // 40% chance: Optimistic (faster)
            rand < 0.8f -> -1  // 40% chance: Slightly faster
            else -> 0         // 20% chance: Exact
        }
    }
    // The base estimate counts down one second per phase: 7 at phase 0, 3 at phase 4.
    val baseEta = 7 - phase
    // Early phases apply the random offset but never go below 4. Phase 0 with -3 gives max(4, 4) =
    // 4, phase 1 with -3 gives max(4, 3) = 4, and phase 0 with 0 gives 7. From phase 2 on, the
    // offset is dropped and wait ticks adjust the estimate instead.
    val adaptiveEta = when {
        phase < 2 -> maxOf(4, baseEta + etaSeconds)
        else -> {
            // Few ticks add a second and many take one away. At phase 3, waitTicks 0 gives 4 + 1 =
            // 5, waitTicks 2 gives 4, and waitTicks 5 gives 3.
            val waitAdjustment = when {
                waitTicks >= 3 -> -1
                waitTicks <= 1 -> 1
                else -> 0
            }
            baseEta + waitAdjustment
        }
    }
    
    // Takes one more second off when etaBase is 2 or less, then clamps the result to 1..7. For
    // example, phase 6 with waitTicks 4 gives 1 - 1 = 0, etaBase 2 lowers that to -1, and the
    // clamp raises it to 1.
    val eta = (adaptiveEta + if (etaBase <= 2) -1 else 0).coerceIn(1, 7)
    // Picks a colour band from the clamped value: 1–3 is fire orange, 4–6 is victory gold, and 7
    // is electric blue. Changes between bands fade over 300ms rather than switching at once.
    val etaColor by animateColorAsState(
        targetValue = when {
            eta <= 3 -> MatchIQColors.fireOrange
            eta <= 6 -> MatchIQColors.victoryGold
            else -> MatchIQColors.electricBlue
        },
        animationSpec = tween(durationMillis = 300),
        label = "eta_color"
    )
    // Pulses between 1 and 1.1, taking 600ms each way, only while eta is 3 or less. Otherwise both
    // ends are 1.0 and the scale stays constant.
    val etaPulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (eta <= 3) 1.1f else 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "eta_pulse"
    )
    
    // Tips shown while searching, chosen by category
    val dailyTips = remember(category) {
        // Keyed on category, so this list, and through it the tip index below, is replaced only
        // when the category changes. Every list is non-empty, which indices.random() and the
        // modulo below need, because an empty list would throw there.
        when (category) {
            QuestionCategory.CRICKET -> listOf(
                "Sachin Tendulkar holds the record for the most runs in both Test and ODI cricket.",
                "The longest cricket match in history lasted for 9 days between England and South Africa in 1939.",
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
            QuestionCategory.FOOTBALL -> listOf(
                "Pelé is the only player to win three World Cups.",
                "The fastest World Cup goal was scored in 10.8 seconds.",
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
            QuestionCategory.GENERAL_KNOWLEDGE -> listOf(
                "The Great Wall of China is over 13,000 miles long.",
                "Water boils at 100°C at sea level.",
                "Shakespeare wrote 37 plays.",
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
            else -> listOf(
                "Stay focused and read questions carefully!",
                "Take your time - accuracy matters more than speed.",
                "Trust your first instinct when answering."
            )
        }
    }
    
    // Start from a random tip, picked again when the category's tips change
    var currentTipIndex by remember(dailyTips) { mutableIntStateOf(dailyTips.indices.random()) }
    // Remembered with the same key as currentTipIndex, so this lambda always writes to the state
    // belonging to the current list. It wraps with modulo, so in a list of 3 tips, index 2 moves
    // to 0.
    val showNextTip: () -> Unit = remember(dailyTips) {
        {
            currentTipIndex = (currentTipIndex + 1) % dailyTips.size
        }
    }
    
    // Rotate to the next tip every 4 seconds
    LaunchedEffect(currentTipIndex) {
        // Keyed on the index, so any change, whether from this timer or from a tap in TipBox,
        // cancels the pending wait and starts a fresh one. A manual tap therefore also restarts
        // the rotation timer.
        delay(4000)
        showNextTip()
    }
    
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Background ambiance
        MatchIQMatchmakingBackground()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight gives this column all height left over after the tip box and the bottom
            // spacer. Those two therefore stay at the bottom, while this part scrolls when its
            // content is taller than the space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Avatar Section
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Nested avatar placeholder boxes
                    Box(
                        modifier = Modifier.adaptiveSize(150.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier.adaptiveSize(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                        }
                    }

                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                    // Progress indicator once an opponent is found, otherwise the pulsing user avatar
                    if (isOpponentFound) {
                        // Replaces the pulsing avatar once isOpponentFound is true, and the
                        // avatar's pulse animation leaves composition along with it.
                        CircularProgressIndicator(
                            modifier = Modifier.adaptiveSize(80.dp),
                            color = MatchIQColors.neonGreen
                        )
                    } else {
                        // Grows to 105% and back over 1.5s each way, a three-second cycle. It is
                        // declared inside this branch, so it exists only while no opponent has
                        // been found.
                        val scale by infiniteTransition.animateFloat(
                            initialValue = 1f,
                            targetValue = 1.05f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(1500, easing = FastOutSlowInEasing),
                                repeatMode = RepeatMode.Reverse
                            ),
                            label = "avatar_pulse"
                        )
                        // Search/waiting animation
                        PlayerAvatar(
                            modifier = Modifier.graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                            },
                            name = user?.name.orEmpty(),
                            avatar = user?.avatar.orEmpty(),
                            size = PlayerAvatarSize.ExtraLarge,
                            isPremium = user?.isPremium == true,
                        )
                    }

                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                    // Pulsing ETA row
                    Row(
                        modifier = Modifier.graphicsLayer {
                            scaleX = etaPulse
                            scaleY = etaPulse
                        },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                    }

                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    // Status Card
                    GlowingCard(
                        modifier = Modifier.fillMaxWidth(),
                        variant = GlowingCardVariant.Electric
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(MaterialTheme.appSpacing.large)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Status text
                            Text(
                                text = statusText,
                                color = Color.White,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge
                            )

                            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                            // Online players indicator
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.people_line),
                                    contentDescription = null,
                                    modifier = Modifier.adaptiveSize(16.dp),
                                    tint = MatchIQColors.neonGreen
                                )
                                Text(
                                    text = "$onlinePlayers players online",
                                    color = MatchIQColors.neonGreen,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }

                            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                            // Player info
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Falls back to Bronze when no league is present, unlike the
                                // status text, which says "your" in that case.
                                Text(
                                    text = "League: ${user?.league ?: "Bronze"} | Difficulty: $effectiveDifficulty",
                                    color = Color.White.copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))

                // Cancel Button
                MatchIQButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    variant = MatchIQButtonVariant.Danger,
                    size = MatchIQButtonSize.Large
                ) {
                    // Only the label reflects isCancelling; the button still forwards every click
                    // to onCancel while it reads Cancelling...
                    Text(
                        text = if (isCancelling) "Cancelling..." else "Cancel Search",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Tip Box
            TipBox(
                dailyTips[currentTipIndex],
                showNextTip,
                category,
                Modifier.padding(horizontal = MaterialTheme.appSpacing.small)
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.veryLarge))
        }
    }
}

/**
 * Animated tip box that rotates tips with smooth fade transitions.
 * Allows manual progression through tips.
 */
@Composable
fun TipBox(
    tip: String,
    onNextTip: () -> Unit,
    category: QuestionCategory,
    modifier: Modifier = Modifier
) {
    // Use pure graphicsLayer animation instead of problematic InfiniteTransition
    val isPressed = remember { mutableStateOf(false) }
    // Provides press feedback: the box shrinks to 95% while isPressed is set, then springs back. A
    // damping ratio of 0.5 lets it overshoot slightly on the way back, and stiffness 200 keeps the
    // motion soft.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "tip_box_scale_on_click"
    )
    
    // Reset pressed state after animation
    LaunchedEffect(isPressed.value) {
        // Clears the flag 150ms after a press so the spring returns to full size. A second tap
        // inside that window sets a value that is already true, so the effect is not restarted and
        // the reset still follows the first timer; the tip still advances on every tap.
        if (isPressed.value) {
            delay(150)
            isPressed.value = false
        }
    }
    
    // Rebuilt only when the caller passes a new onNextTip. isPressed is a remembered state object,
    // so the cached lambda keeps pointing at the live flag.
    val onClick = remember(onNextTip) {
        {
            isPressed.value = true
            onNextTip()
        }
    }

    // Scale is applied in graphicsLayer, so the press animation changes only drawing and the
    // surrounding layout does not shift.
    Column(
        modifier = modifier.fillMaxWidth().graphicsLayer { 
            scaleX = scale
            scaleY = scale
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Builds the header from getCategoryDisplayName, for example "Cricket Tip" after the bulb
        // emoji.
        Text(
            text = "💡 ${getCategoryDisplayName(category)} Tip",
            style = MaterialTheme.typography.titleSmall,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.extraSmall)
        )

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // Use MatchIQColors for consistent electric blue theme
        val primaryGradient = listOf(
            MatchIQColors.electricBlue.copy(alpha = 0.6f),
            MatchIQColors.electricBlue.copy(alpha = 0.2f)
        )

        val appDimensions = MaterialTheme.appDimensions

        // Draws the card with a translucent black fill and a 1dp border that fades left to right
        // from 60% to 20% electric blue. Both use the same 12dp corner shape, so the border
        // follows the fill's outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(primaryGradient),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = MaterialTheme.appSpacing.large,
                    vertical = MaterialTheme.appSpacing.medium,
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Crossfades whenever the tip string changes: the old text fades out while the new
                // one fades in over the same 500ms. The transition is keyed on the text itself, so
                // two equal strings in a row produce no transition. The weight gives the text all
                // width not taken by the spacer and icon.
                AnimatedContent(
                    targetState = tip,
                    modifier = Modifier.weight(1f),
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500)) togetherWith
                                fadeOut(animationSpec = tween(500))
                    },
                    label = "tip_animation"
                ) {
                    Text(
                        text = it,
                    )
                }

                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                // The bulb icon is the only tap target for advancing the tip. Setting indication
                // to null removes the ripple, so the box's press scale is the only visual
                // response.
                Icon(
                    imageVector = Icons.Outlined.Lightbulb,
                    contentDescription = "Next Tip",
                    modifier = Modifier
                        .adaptiveSize(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick() },
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Maps a category to its header text. The when has no else branch, so it must be exhaustive over
 * QuestionCategory, and adding an entry to that enum stops this from compiling until a label is
 * added here.
 */
private fun getCategoryDisplayName(category: QuestionCategory): String {
    return when (category) {
        QuestionCategory.GENERAL_KNOWLEDGE -> "General Knowledge"
        QuestionCategory.CRICKET -> "Cricket"
        QuestionCategory.FOOTBALL -> "Football"
    }
}
