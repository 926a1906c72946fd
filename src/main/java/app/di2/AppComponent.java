/*
 * Wraps a Controller and exposes its Session. The constructor rejects a null controller, so
 * getSession can call through without a check.
 */
package app.di2;

import controller.Controller;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import session.Session;

public final class AppComponent {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion companion = new Companion(null);
    private final Controller controller;

    public AppComponent(Controller controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
    }

    /**
     * Asks the controller on every call rather than caching, so callers get whatever session the
     * controller holds at that moment.
     */
    public final Session getSession() {
        return this.controller.getSession();
    }
}
