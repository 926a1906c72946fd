/*
 * The three tenses; their ordinals travel as verbTime extras.
 */
package com.braladex.polyglot.grammar;

public enum Time {
	Present, Past, Future
}
