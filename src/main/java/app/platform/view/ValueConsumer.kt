package app.platform.view

// Callbacks that ignore their value
internal val EMPTY_FRAME_CONSUMER: (Long) -> Unit = { }
/**
 * These are stored once as top-level values, so every caller passes the same instance.
 */
internal val EMPTY_LIST_CONSUMER: (List<*>) -> Unit = { }
internal val EMPTY_ACTION_CONSUMER: (W0.j) -> Unit = { }
