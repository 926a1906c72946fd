/*
 * Span that, when clicked, asks an accessibility node to perform a stored action. It passes the
 * span's id in the action's argument bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ClickableIdSpan extends ClickableSpan {
    private final int actionId;
    private final AccessibilityNodeInfo node;
    private final int spanId;

    public ClickableIdSpan(int spanId, AccessibilityNodeInfo node, int actionId) {
        this.spanId = spanId;
        this.node = node;
        this.actionId = actionId;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.node.performAction(this.actionId, bundle);
    }
}
