/*
 * Collects TestData elements from a pull parser. Each one gets its own attributes, the attributes
 * of any enclosing common elements, and one indexed item per element nested inside it. The common
 * table and the item index are state carried between events and are reset on the matching end
 * tags. Only entries whose native-language text is non-empty are returned.
 */
package content.xml;

import android.text.TextUtils;

import com.braladex.polyglot.grammar.Lang;

import java.util.ArrayList;
import java.util.Hashtable;

import model.TestData;

import org.xmlpull.v1.XmlPullParser;

public class TestDataXmlParser {
    public static ArrayList<TestData> parse(XmlPullParser xmlPullParser) throws Exception {
        ArrayList<TestData> arrayList = new ArrayList<>();
        // nesting depth of "common" elements
        int commonDepth = 0;
        // index of the next child element inside the current TestData
        int itemIndex = 0;
        Hashtable<String, String> common = null;
        TestData testData = null;
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if ("TestData".equals(name)) {
                    if (testData != null) {
                        throw new Exception();
                    }
                    testData = new TestData();
                    // Every TestData opened inside the same outermost common receives the same
                    // table object. Attributes of a nested common stay in that table after the
                    // nested element closes; only closing the outermost common drops the table.
                    if (common != null) {
                        testData.setCommon(common);
                    }
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        testData.setAttribute(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                } else if ("common".equals(name)) {
                    if (commonDepth == 0) {
                        common = new Hashtable<>();
                    }
                    commonDepth++;
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        common.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                } else if (testData != null) {
                    testData.setItemAttribute(itemIndex, "Name", name);
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        testData.setItemAttribute(itemIndex, xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                    itemIndex++;
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                String endName = xmlPullParser.getName();
                if ("TestData".equals(endName)) {
                    // A TestData end tag with none open throws, as does a TestData opening inside
                    // another one.
                    if (testData == null) {
                        throw new Exception();
                    }
                    if (!TextUtils.isEmpty(testData.getText(Lang.GetNativeLanguage()))) {
                        arrayList.add(testData);
                    }
                    testData = null;
                    itemIndex = 0;
                } else if ("common".equals(endName)) {
                    commonDepth--;
                    if (commonDepth == 0) {
                        common = null;
                    }
                }
            }
        }
        return arrayList;
    }
}
