/*
 * Creates the AppComponent by handing the application context to an AppGraph builder; a null
 * context throws before any graph is built.
 */
package app.di2;

import android.content.Context;

import di.AppGraph;
import kotlin.jvm.internal.Intrinsics;

public final class AppComponentFactory {
    public final AppComponent create(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        return new AppGraph.Builder().context(applicationContext).appComponent();
    }
}
