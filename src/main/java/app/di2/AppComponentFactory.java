package app.di2;

import android.content.Context;

import di.AppGraph;
import runtime.NullChecks;

public final class AppComponentFactory {
    public final AppComponent create(Context applicationContext) {
        NullChecks.checkParameter(applicationContext, "applicationContext");
        // Each call builds a new AppGraph from the given context, so repeated calls do not share
        // one component.
        return new AppGraph.Builder().context(applicationContext).appComponent();
    }
}
