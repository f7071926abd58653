/*
 * Lays out the inside of one friend card as a full-width outer row of nested containers. These
 * hold a box with the clickable avatar, a column with the display name, a status row with a bullet
 * and last-seen text, and an action row with a danger-styled remove button. Every color choice and
 * click handler comes from the Friend, navController and onShowRemoveDialog given at construction,
 * and the two click lambdas are cached in the composer so they are rebuilt only when their
 * captured values are reported changed.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import B.s0_2
import B.u_2
import B.v_2
import S.K0_2
import S.x3_2
import V.b_2
import V.k_2
import V.l_2
import V.p
import androidx.compose.foundation.layout.LayoutWeightElement
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing
import o0.s_2
import t2.n_2

internal class FriendsListTabItemContent(
    private val friend: Friend,
    private val navController: n_2,
    private val onShowRemoveDialog: (Friend) -> Unit
) : Function3<u_2, l_2, Int, Unit> {
    override fun invoke(
        `$this$GlowingCard`: u_2,
        composer: l_2,
        changed: Int
    ) {
        // The mask 17 keeps bits 0 and 4. With changed = 16 or 48 the masked value is 16, so the
        // body is skipped when C() returns true. With changed = 17 or 0 the else branch always
        // runs.
        if ((changed and 17) == 16 && (composer as p).C()) {
            composer.S()
        } else {
            val modifier = h0.o_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
            val materialTheme = K0_2.a
            // The outer row spans the full width and applies the app's small spacing, which is
            // read through getAppSpacing on every run.
            val rowModifier = androidx.compose.foundation.layout.a_2.m(
                fullWidth,
                materialTheme.getAppSpacing(composer, 0).getSmall_D9Ej5fM()
            )
            val horizontalArrangement = B.j.f
            val centerVertically = h0.c_2.w
            // Vertical centering is kept in centerVertically so the status row below can reuse it.
            val rowPolicy = s0_2.a(horizontalArrangement, centerVertically, composer, 54 /*0b110110*/)
            val composerImpl = composer as p
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowMaterialized = h0.a_2.c(composer, rowModifier)
            val nodeConstructor = G0.j.b
            val applier = composerImpl.a
            // Every container below repeats this sequence: open a node, construct it when O is set
            // or reuse the existing one otherwise, then apply measure policy, locals, composite
            // key hash and modifier in that order. The hash is written only when O is set or the
            // stored value differs from the hash read before the node was opened.
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            // These four setters and nodeConstructor are shared by every container in this method.
            val setMeasurePolicy = G0.j.f
            b_2.p(composer, rowPolicy, setMeasurePolicy)
            val setLocals = G0.j.e
            b_2.p(composer, rowLocals, setLocals)
            val setCompositeKeyHash = G0.j.g
            if (composerImpl.O || composerImpl.M() != rowHash) {
                g8.a_2.v(rowHash, composerImpl, rowHash, setCompositeKeyHash)
            }
            val setModifier = G0.j.d
            b_2.p(composer, rowMaterialized, setModifier)
            // A weight must be greater than zero, so with the constant 1.0 used here the error
            // branch is never taken.
            if (!(1.0f > 0.0)) {
                C.a_2.a("invalid weight; must be greater than zero")
            }
            // The info area takes the row's remaining width through weight 1.0 with fill set. The
            // app's medium spacing is passed as the third of four values, and the other three are
            // 0.
            val infoModifier = androidx.compose.foundation.layout.a_2.q(
                LayoutWeightElement(1.0f, true), 0.0f, 0.0f,
                materialTheme.getAppSpacing(composer, 0).getMedium_D9Ej5fM(), 0.0f, 11 /*0xb*/
            )
            val infoRowPolicy = s0_2.a(A0.r_2.a(materialTheme, composer, 0), centerVertically, composer, 48 /*0b110000*/)
            val infoHash = composerImpl.P
            val infoLocals = composerImpl.m()
            val infoMaterialized = h0.a_2.c(composer, infoModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            b_2.p(composer, infoRowPolicy, setMeasurePolicy)
            b_2.p(composer, infoLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != infoHash) {
                g8.a_2.v(infoHash, composerImpl, infoHash, setCompositeKeyHash)
            }
            b_2.p(composer, infoMaterialized, setModifier)
            // The avatar box uses the plain modifier, so no width or spacing from the rows above
            // applies to it.
            val boxPolicy = B.q_2.d(h0.c_2.a, false)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxMaterialized = h0.a_2.c(composer, modifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            b_2.p(composer, boxPolicy, setMeasurePolicy)
            b_2.p(composer, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != boxHash) {
                g8.a_2.v(boxHash, composerImpl, boxHash, setCompositeKeyHash)
            }
            b_2.p(composer, boxMaterialized, setModifier)
            val friendUsername = friend.friendUsername
            val friendAvatar = friend.friendAvatar
            val size = PlayerAvatarSize.Medium
            val isOnline = friend.isOnline
            val isPremium = friend.isPremium
            composerImpl.Y(-1119619961)
            // The avatar click lambda is created and stored only when navController or friend is
            // reported changed or the slot still holds the empty marker. Otherwise the stored
            // instance is reused, so PlayerAvatar receives the same lambda across runs.
            val avatarClickChanged = composerImpl.i(navController) or composerImpl.g(friend)
            var onAvatarClick = composerImpl.M()
            val emptySlot = k_2.a
            if (avatarClickChanged || onAvatarClick == emptySlot) {
                // The new lambda captures navController and this friend.
                onAvatarClick = `FriendsScreenKt$FriendsListTab$1$1$1$1$1$1$1$1$1`(navController, friend)
                composerImpl.j0(onAvatarClick)
            }
            composerImpl.p(false)
            // The avatar is Medium size and receives the friend's username, avatar, online and
            // premium flags, plus the cached click handler.
            PlayerAvatar(
                null,
                friendUsername,
                friendAvatar,
                null,
                size,
                isOnline,
                false,
                null,
                false,
                isPremium,
                onAvatarClick as () -> Unit,
                composer,
                100687872 /*0x6000000*/,
                0 /*0x0*/,
                201 /*0xc9*/
            )
            composerImpl.p(true)
            // The name and status lines are stacked in this column.
            val columnPolicy = v_2.a(B.j.c, h0.c_2.y, composer, 0 /*0b0*/)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = h0.a_2.c(composer, modifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            b_2.p(composer, columnPolicy, setMeasurePolicy)
            b_2.p(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != columnHash) {
                g8.a_2.v(columnHash, composerImpl, columnHash, setCompositeKeyHash)
            }
            b_2.p(composer, columnMaterialized, setModifier)
            val friendUsername2 = friend.friendUsername
            // An empty username falls back to a fixed label, so "" shows "Unknown User" while
            // "abc" shows "abc".
            val displayName = if (friendUsername2.isEmpty()) "Unknown User" else friendUsername2
            val titleStyle = K0_2.a(composer).k
            val semiBold = V0.u_2.t
            val white = s_2.f
            // The name uses typography field k, semi-bold weight and the color held in white.
            x3_2.b(displayName, null, white, 0L, null, semiBold, 0L, null, null, 0L, 0 /*0b0*/, false, 0 /*0b0*/, 0 /*0b0*/, titleStyle, composer, 196992 /*0x30180*/, 0 /*0b0*/, 65498 /*0xffda*/)
            A0.r_2.t(materialTheme, composer, 0, modifier, composer)
            val statusRowPolicy = s0_2.a(A0.r_2.a(materialTheme, composer, 0), centerVertically, composer, 48 /*0b110000*/)
            val statusHash = composerImpl.P
            val statusLocals = composerImpl.m()
            val statusMaterialized = h0.a_2.c(composer, modifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            b_2.p(composer, statusRowPolicy, setMeasurePolicy)
            b_2.p(composer, statusLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != statusHash) {
                g8.a_2.v(statusHash, composerImpl, statusHash, setCompositeKeyHash)
            }
            b_2.p(composer, statusMaterialized, setModifier)
            val bulletStyle = K0_2.a(composer).n
            // The bullet is neon green when the friend is online, otherwise white at factor 0.6.
            x3_2.b("•", null, if (friend.isOnline) MatchIQColors.INSTANCE.getNeonGreen_0d7_KjU() else s_2.c(white, 0.6f), 0L, null, null, 0L, null, null, 0L, 0 /*0b0*/, false, 0 /*0b0*/, 0 /*0b0*/, bulletStyle, composer, 6 /*0b110*/, 0 /*0b0*/, 65530 /*0xfffa*/)
            // getLastSeenText builds the label from friend.lastSeen. The label follows the
            // bullet's color rule, so an online friend's bullet and label always share the same
            // green.
            val textLastSeen = getLastSeenText(friend.lastSeen)
            val lastSeenStyle = K0_2.a(composer).n
            x3_2.b(textLastSeen, null, if (friend.isOnline) MatchIQColors.INSTANCE.getNeonGreen_0d7_KjU() else s_2.c(white, 0.6f), 0L, null, null, 0L, null, null, 0L, 0 /*0b0*/, false, 0 /*0b0*/, 0 /*0b0*/, lastSeenStyle, composer, 0 /*0b0*/, 0 /*0b0*/, 65530 /*0xfffa*/)
            A0.r_2.m(composerImpl, true, true, true)
            // The action row uses its own arrangement from A0.r_2.p and alignment h0.c_2.v instead
            // of centerVertically.
            val actionRowPolicy = s0_2.a(A0.r_2.p(materialTheme, composer, 0), h0.c_2.v, composer, 0 /*0b0*/)
            val actionHash = composerImpl.P
            val actionLocals = composerImpl.m()
            val actionMaterialized = h0.a_2.c(composer, modifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            b_2.p(composer, actionRowPolicy, setMeasurePolicy)
            b_2.p(composer, actionLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != actionHash) {
                g8.a_2.v(actionHash, composerImpl, actionHash, setCompositeKeyHash)
            }
            b_2.p(composer, actionMaterialized, setModifier)
            composerImpl.Y(28702135)
            // The remove lambda is cached the same way as the avatar one, keyed on
            // onShowRemoveDialog and friend, so a new friend or callback forces a fresh lambda.
            val removeClickChanged = composerImpl.g(onShowRemoveDialog) or composerImpl.g(friend)
            var onRemoveClick = composerImpl.M()
            if (removeClickChanged || onRemoveClick == emptySlot) {
                onRemoveClick = `FriendsScreenKt$FriendsListTab$1$1$1$1$1$2$1$1`(onShowRemoveDialog, friend)
                composerImpl.j0(onRemoveClick)
            }
            composerImpl.p(false)
            // The remove button is Danger variant and VerySmall size, with content from a shared
            // singleton lambda. Pressing it runs the cached lambda that holds onShowRemoveDialog
            // and friend, so this class only reports which friend was chosen.
            MatchIQButton(onRemoveClick as () -> Unit, null, MatchIQButtonVariant.Danger, MatchIQButtonSize.VerySmall, false, false, false, null, null, `ComposableSingletons$FriendsScreenKt`.INSTANCE.`getLambda_5$app_release`(), composer, 805309824, 498 /*0x1f2*/)
            composerImpl.p(true)
            composerImpl.p(true)
        }
    }
}
