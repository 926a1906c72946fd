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
        Hashtable<String, String> hashtable = null;
        TestData testData = null;
        // event 1 = end of document, 2 = start tag, 3 = end tag
        for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
            if (eventType == 2) {
                String name = xmlPullParser.getName();
                if ("TestData".equals(name)) {
                    if (testData != null) {
                        throw new Exception();
                    }
                    testData = new TestData();
                    if (hashtable != null) {
                        // A TestData inside common shares the live map, so later common attributes
                        // at the same depth are visible to it as well.
                        testData.setCommon(hashtable);
                    }
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        testData.setAttribute(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                } else if ("common".equals(name)) {
                    if (commonDepth == 0) {
                        hashtable = new Hashtable<>();
                    }
                    commonDepth++;
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        hashtable.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                } else if (testData != null) {
                    // Every other element inside TestData becomes one numbered item with its tag
                    // stored under "Name". Numbering starts again at 0 for each TestData.
                    testData.setItemAttribute(itemIndex, "Name", name);
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        testData.setItemAttribute(itemIndex, xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                    itemIndex++;
                }
            } else if (eventType == 3) {
                String endName = xmlPullParser.getName();
                if ("TestData".equals(endName)) {
                    if (testData == null) {
                        throw new Exception();
                    }
                    // A TestData with no native-language text is dropped silently.
                    if (!TextUtils.isEmpty(testData.getText(Lang.GetNativeLanguage()))) {
                        arrayList.add(testData);
                    }
                    testData = null;
                    itemIndex = 0;
                } else if ("common".equals(endName)) {
                    int depth = commonDepth - 1;
                    if (depth == 0) {
                        hashtable = null;
                    }
                    commonDepth = depth;
                }
            }
        }
        return arrayList;
    }
}
