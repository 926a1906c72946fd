/*
 * Reads Verb elements into a list, taking the Value, Value1 to Value3 and Ving attributes and the
 * translation from a child element chosen by the native language. Verbs must not nest, and an
 * unbalanced Verb tag throws.
 */
package content.xml;

import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Verb;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class VerbXmlParser {
    public static ArrayList<Verb> parse(XmlPullParser xmlPullParser) throws Exception {
        // Lang.sp selects the Spanish element; every other native language selects the Russian
        // one.
        String translationTag = Lang.GetNativeLanguage() == Lang.sp ? "Spanish" : "Russian";
        ArrayList<Verb> arrayList = new ArrayList<>();
        Verb verb = null;
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if ("Verb".equals(name)) {
                    if (verb != null) {
                        throw new Exception();
                    }
                    verb = new Verb();
                    verb.name = xmlPullParser.getAttributeValue(null, "Value");
                    verb.value1 = xmlPullParser.getAttributeValue(null, "Value1");
                    verb.value2 = xmlPullParser.getAttributeValue(null, "Value2");
                    verb.value3 = xmlPullParser.getAttributeValue(null, "Value3");
                    verb.ving = xmlPullParser.getAttributeValue(null, "Ving");
                    // An empty Ving attribute is stored as null, the same as a missing one, so
                    // callers need to test only for null.
                    if (verb.ving != null && verb.ving.length() == 0) {
                        verb.ving = null;
                    }
                } else if (translationTag.equals(name)) {
                    // A later translation element in the same verb overwrites the earlier one.
                    verb.translation = xmlPullParser.getAttributeValue(null, "Value");
                }
            } else if (eventType == XmlPullParser.END_TAG && "Verb".equals(xmlPullParser.getName())) {
                if (verb == null) {
                    throw new Exception();
                }
                arrayList.add(verb);
                verb = null;
            }
        }
        return arrayList;
    }
}
