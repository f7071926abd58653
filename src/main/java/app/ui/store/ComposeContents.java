/*
 * Holds composable content blocks created once when the class is initialised. Each is a
 * ComposableLambdaImpl with its own integer key, tracked set to false, and a ButtonSlotContent
 * constant or the PreviewLambda singleton as the block.
 */
package app.ui.store;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeContents {
    public static final ComposableLambdaImpl emptyContent;
    public static final ComposableLambdaImpl purchaseContent;
    public static final ComposableLambdaImpl friendsContent;
    public static final ComposableLambdaImpl historyContent;
    public static final ComposableLambdaImpl adContent;
    public static final ComposableLambdaImpl settingsContent;
    public static final ComposableLambdaImpl profileContent;
    public static final ComposableLambdaImpl statsContent;

    static {
        // Each field takes the constant named just before it: emptyContent gets ItemSlot,
        // friendsContent BuyNowSlot, historyContent AddSlot, adContent BuySlot, settingsContent
        // CancelSlot, profileContent ConfirmSlot and statsContent GotItSlot.
        ButtonSlotContent buttonSlotContent = ButtonSlotContent.ItemSlot;
        emptyContent = new ComposableLambdaImpl(22530321, false, buttonSlotContent);
        PreviewLambda previewLambda = PreviewLambda.INSTANCE;
        // Only purchaseContent uses PreviewLambda rather than a slot constant.
        purchaseContent = new ComposableLambdaImpl(-430491732, false, previewLambda);
        ButtonSlotContent buttonSlotContent2 = ButtonSlotContent.BuyNowSlot;
        friendsContent = new ComposableLambdaImpl(-1500078975, false, buttonSlotContent2);
        ButtonSlotContent buttonSlotContent3 = ButtonSlotContent.AddSlot;
        historyContent = new ComposableLambdaImpl(-75532465, false, buttonSlotContent3);
        ButtonSlotContent buttonSlotContent4 = ButtonSlotContent.BuySlot;
        adContent = new ComposableLambdaImpl(1751518161, false, buttonSlotContent4);
        ButtonSlotContent buttonSlotContent5 = ButtonSlotContent.CancelSlot;
        settingsContent = new ComposableLambdaImpl(1887705033, false, buttonSlotContent5);
        ButtonSlotContent buttonSlotContent6 = ButtonSlotContent.ConfirmSlot;
        profileContent = new ComposableLambdaImpl(1898636480, false, buttonSlotContent6);
        ButtonSlotContent buttonSlotContent7 = ButtonSlotContent.GotItSlot;
        statsContent = new ComposableLambdaImpl(1087619352, false, buttonSlotContent7);
    }
}
