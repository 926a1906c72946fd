package com.braladex.polyglot.engine;

/**
 * HelpVerb without a verb extra: the phrases are those of "to be".
 */
public class HelpVerbTobe extends HelpVerb {
}
