/*
 * Reads Adjective elements from a pull parser into a list, filling each adjective's Absolute,
 * Comparative and Superlative forms in English and in the native language. The forms come from
 * degree child elements whose attribute names are the language enum names. An adjective is added
 * to the list only when its Adjective element closes.
 */
package content.xml;

import com.braladex.polyglot.grammar.Adjective;
import com.braladex.polyglot.grammar.Lang;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AdjectiveXmlParser {
    /**
     * Adjective elements must not nest: a second opening before the first closes throws, and so
     * does a closing tag when none is open.
     */
    public static ArrayList<Adjective> parse(XmlPullParser xmlPullParser) throws Exception {
        String nativeAttribute = Lang.GetNativeLanguage().name();
        String englishAttribute = Lang.en.name();
        ArrayList<Adjective> arrayList = new ArrayList<>();
        Adjective adjective = null;
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if ("Adjective".equals(name)) {
                    if (adjective != null) {
                        throw new Exception();
                    }
                    adjective = new Adjective();
                    adjective.name = xmlPullParser.getAttributeValue(null, "Name");
                } else if ("Absolute".equals(name) || "Comparative".equals(name) || "Superlative".equals(name)) {
                    // The tag name is itself the Degree constant name, so a Comparative element
                    // maps to Degree.Comparative. Each degree element sets two forms, one read
                    // from the attribute named after Lang.en and one from the attribute named
                    // after the native language.
                    Adjective.Degree degree = Adjective.Degree.valueOf(name);
                    adjective.setForm(Lang.en, degree, xmlPullParser.getAttributeValue(null, englishAttribute));
                    adjective.setForm(Lang.GetNativeLanguage(), degree, xmlPullParser.getAttributeValue(null, nativeAttribute));
                }
            } else if (eventType == XmlPullParser.END_TAG && "Adjective".equals(xmlPullParser.getName())) {
                if (adjective == null) {
                    throw new Exception();
                }
                arrayList.add(adjective);
                adjective = null;
            }
        }
        return arrayList;
    }
}
