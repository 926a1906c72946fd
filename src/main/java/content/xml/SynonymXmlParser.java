package content.xml;

import android.text.TextUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class SynonymXmlParser {
    /**
     * Any parse error is printed and ends the loop, and the entries collected so far are still
     * returned.
     */
    public static Hashtable<String, String[]> parse(XmlPullParser xmlPullParser) {
        Hashtable<String, String[]> hashtable = new Hashtable<>();
        try {
            // event 1 = end of document, 2 = start tag
            for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
                if (eventType == 2 && "value".equals(xmlPullParser.getName())) {
                    String lowerCase = xmlPullParser.getAttributeValue(null, "key").toLowerCase(Locale.ENGLISH);
                    String[] synonyms = xmlPullParser.getAttributeValue(null, "synonyms").split(" *\\; *");
                    if (!TextUtils.isEmpty(lowerCase)) {
                        hashtable.put(lowerCase, synonyms);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashtable;
    }
}
