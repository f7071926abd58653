/*
 * Mutable builder over a Frame message. Each clear method first calls copyOnWrite, so the builder
 * works on an unshared instance, and then hands the field reset to the matching static Frame
 * helper.
 */
package app.layout;

public final class BoundsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public BoundsBuilder(com.google.protobuf.GeneratedMessageLite message)
    {
        // The message given here must be a Frame, because every clear method casts instance to
        // Frame; any other type fails with ClassCastException on first use.
        super(message);
        return;
    }

    public final void clearLeft()
    {
        this.copyOnWrite();
        app.layout.Frame.clearLeft(((app.layout.Frame) this.instance));
        return;
    }

    public final void clearTop()
    {
        this.copyOnWrite();
        app.layout.Frame.clearTop(((app.layout.Frame) this.instance));
        return;
    }

    public final void clearRight()
    {
        this.copyOnWrite();
        app.layout.Frame.clearRight(((app.layout.Frame) this.instance));
        return;
    }

    public final void clearBottom()
    {
        this.copyOnWrite();
        app.layout.Frame.clearBottom(((app.layout.Frame) this.instance));
        return;
    }
}
