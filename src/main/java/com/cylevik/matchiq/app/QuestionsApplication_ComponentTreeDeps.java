/*
 * An empty final class with no members, so it does nothing at run time.
 */
package com.cylevik.matchiq.app;

public final class QuestionsApplication_ComponentTreeDeps {
}
