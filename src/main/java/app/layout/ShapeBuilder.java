/*
 * Builder for a Record message. Each setter calls copyOnWrite, so a message already returned by
 * build stays unchanged, and then passes the value to the matching static Record setter. The
 * setters are independent of each other, and the builder keeps no state of its own beyond the
 * protobuf instance.
 */
package app.layout;

public final class ShapeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public ShapeBuilder(com.google.protobuf.GeneratedMessageLite message)
    {
        // Callers must pass a Record, because every setter casts instance to Record and fails with
        // ClassCastException otherwise.
        super(message);
        return;
    }

    public final void setPrimary(com.google.protobuf.n_2 value)
    {
        // copyOnWrite must come before the write; skipping it would let this setter change a
        // message already returned from build.
        this.copyOnWrite();
        app.layout.Record.setPrimary(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setSecondary(com.google.protobuf.n_2 value)
    {
        this.copyOnWrite();
        app.layout.Record.setSecondary(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setCount(int value)
    {
        this.copyOnWrite();
        app.layout.Record.setCount(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setPadding(app.layout.Padding value)
    {
        this.copyOnWrite();
        // Any check on value, including null, is left to Record.setPadding; this builder forwards
        // it untouched.
        app.layout.Record.setPadding(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setTertiary(com.google.protobuf.n_2 value)
    {
        this.copyOnWrite();
        app.layout.Record.setTertiary(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setLimit(int value)
    {
        this.copyOnWrite();
        app.layout.Record.setLimit(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setSource(com.google.protobuf.n_2 value)
    {
        this.copyOnWrite();
        app.layout.Record.setSource(((app.layout.Record) this.instance), value);
        return;
    }

    public final void setMargin(app.layout.Margin value)
    {
        this.copyOnWrite();
        app.layout.Record.setMargin(((app.layout.Record) this.instance), value);
        return;
    }
}
