/*
 * Maps lowercased words to arrays of related words, built from two element kinds. An item maps one
 * key to its semicolon-separated values, and a group maps every member to the whole group. Parse
 * errors propagate to the caller.
 */
package content.xml;

import android.text.TextUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class WordGroupXmlParser {
    public static Hashtable<String, String[]> parse(XmlPullParser xmlPullParser) throws Exception {
        Hashtable<String, String[]> hashtable = new Hashtable<>();
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if ("item".equals(name)) {
                    String key = xmlPullParser.getAttributeValue(null, "key").toLowerCase(Locale.ENGLISH);
                    String[] values = xmlPullParser.getAttributeValue(null, "value").split(" *\\; *");
                    if (!TextUtils.isEmpty(key)) {
                        hashtable.put(key, values);
                    }
                }
                // For the value "Cat; dog", both "cat" and "dog" map to the same array holding Cat
                // and dog with their case unchanged. An entry written later in the document
                // replaces an earlier one with the same key.
                if ("group".equals(name)) {
                    String[] groupValues = xmlPullParser.getAttributeValue(null, "value").split(" *\\; *");
                    for (int i = 0; i < groupValues.length; i++) {
                        hashtable.put(groupValues[i].toLowerCase(Locale.ENGLISH), groupValues);
                    }
                }
            }
        }
        return hashtable;
    }
}
