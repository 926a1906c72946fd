/*
 * Command run against a View with an Arguments object. The seven subclasses add nothing and differ
 * only in type. Each carries a Bundle set through setArguments, and because the field is
 * package-private, only code in this package reads it directly.
 */
package ui.accessibility;

import android.os.Bundle;
import android.view.View;

public interface ViewAccessibilityCommand {

    public static final class FirstArguments extends Arguments {
    }

    public static final class SecondArguments extends Arguments {
    }

    public static final class ThirdArguments extends Arguments {
    }

    public static final class FourthArguments extends Arguments {
    }

    public static final class FifthArguments extends Arguments {
    }

    public static final class SixthArguments extends Arguments {
    }

    public static final class SeventhArguments extends Arguments {
    }

    public static abstract class Arguments {
        Bundle arguments;

        public void setArguments(Bundle bundle) {
            this.arguments = bundle;
        }
    }

    boolean perform(View view, Arguments arguments);
}
