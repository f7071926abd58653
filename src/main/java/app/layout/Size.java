package app.layout;

public final class Size extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private static final Size DEFAULT_INSTANCE = new Size();
    private int height_;
    private int width_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Size.class, DEFAULT_INSTANCE);
    }

    public static void setWidth(Size size, int width)
    {
        size.width_ = width;
    }

    public static void setHeight(Size size, int height)
    {
        size.height_ = height;
    }

    public static SizeBuilder newBuilder()
    {
        return (SizeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the protobuf-lite runtime requests by their ordinal.
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        Object[] fields = new Object[] {
            "width_",
            "height_"
        };
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(Size.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", fields);
            case 3:
                return new Size();
            case 4:
                return new SizeBuilder(Size.DEFAULT_INSTANCE);
            case 5:
                return Size.DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = Size.PARSER;
                if (parser == null) {
                    synchronized (Size.class) {
                        parser = Size.PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(Size.DEFAULT_INSTANCE);
                            Size.PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
