package cart

/** State the helpers share between screens. */
class SharedState
