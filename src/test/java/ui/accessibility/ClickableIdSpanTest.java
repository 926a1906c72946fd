/*
 * Checks that clicking a ClickableIdSpan performs its action on its AccessibilityNodeInfo, passing
 * the span's id in the action arguments.
 */
package ui.accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickableIdSpanTest {

    @Test
    public void clickPerformsTheActionWithTheSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The view passed to onClick is not needed for the action, so null is enough.
        new ClickableIdSpan(7, node, AccessibilityNodeInfo.ACTION_CLICK).onClick(null);
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) performed.first);
        // The span id travels in the argument bundle under this key, read back from the shadow's
        // record of performed actions.
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}
