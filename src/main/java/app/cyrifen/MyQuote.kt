package app.cyrifen

/** The user's own quote: the Kotlin screens call app.cyrifen.Quote by this name. */
typealias MyQuote = Quote
