package app.sequence

/**
 * Internal open class that inherits SequenceSupport and adds nothing.
 */
internal open class SequenceBase : SequenceSupport()
