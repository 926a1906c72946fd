/*
 * Builds a lookup from lowercased key to synonym list out of value elements, splitting the
 * synonyms attribute on semicolons together with any spaces around them.
 */
package content.xml;

import android.text.TextUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class SynonymXmlParser {
    public static Hashtable<String, String[]> parse(XmlPullParser xmlPullParser) {
        Hashtable<String, String[]> hashtable = new Hashtable<>();
        try {
            for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
                if (eventType == XmlPullParser.START_TAG && "value".equals(xmlPullParser.getName())) {
                    // Locale.ENGLISH keeps the lowercasing independent of the device locale. The
                    // text "big ; large;huge" splits to big, large and huge, and split drops
                    // trailing empty pieces. A repeated key replaces the earlier entry, and on any
                    // exception the entries read so far are returned.
                    String key = xmlPullParser.getAttributeValue(null, "key").toLowerCase(Locale.ENGLISH);
                    String[] synonyms = xmlPullParser.getAttributeValue(null, "synonyms").split(" *\\; *");
                    if (!TextUtils.isEmpty(key)) {
                        hashtable.put(key, synonyms);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashtable;
    }
}
