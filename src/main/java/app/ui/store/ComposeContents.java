package app.ui.store;

/**
 * Built once at class load. Each entry wraps a ButtonSlotContent constant, except purchaseContent,
 * which wraps PreviewLambda.INSTANCE. The field names do not match the slots, for example
 * friendsContent holds BuyNowSlot.
 */
public abstract class ComposeContents {
    public static final d0.d_2 emptyContent;
    public static final d0.d_2 purchaseContent;
    public static final d0.d_2 friendsContent;
    public static final d0.d_2 historyContent;
    public static final d0.d_2 adContent;
    public static final d0.d_2 settingsContent;
    public static final d0.d_2 profileContent;
    public static final d0.d_2 statsContent;

    static {
        ButtonSlotContent buttonSlotContent = ButtonSlotContent.ItemSlot;
        emptyContent = new d0.d_2(buttonSlotContent, false, 22530321);
        PreviewLambda previewLambda = PreviewLambda.INSTANCE;
        purchaseContent = new d0.d_2(previewLambda, false, -430491732);
        ButtonSlotContent buttonSlotContent2 = ButtonSlotContent.BuyNowSlot;
        friendsContent = new d0.d_2(buttonSlotContent2, false, -1500078975);
        ButtonSlotContent buttonSlotContent3 = ButtonSlotContent.AddSlot;
        historyContent = new d0.d_2(buttonSlotContent3, false, -75532465);
        ButtonSlotContent buttonSlotContent4 = ButtonSlotContent.BuySlot;
        adContent = new d0.d_2(buttonSlotContent4, false, 1751518161);
        ButtonSlotContent buttonSlotContent5 = ButtonSlotContent.CancelSlot;
        settingsContent = new d0.d_2(buttonSlotContent5, false, 1887705033);
        ButtonSlotContent buttonSlotContent6 = ButtonSlotContent.ConfirmSlot;
        profileContent = new d0.d_2(buttonSlotContent6, false, 1898636480);
        ButtonSlotContent buttonSlotContent7 = ButtonSlotContent.GotItSlot;
        statsContent = new d0.d_2(buttonSlotContent7, false, 1087619352);
    }
}
