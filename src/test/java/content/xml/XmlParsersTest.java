package content.xml;

import static org.junit.Assert.assertArrayEquals;

import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class XmlParsersTest {

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void synonymsMapToTheirLowercaseKey() throws Exception {
        assertArrayEquals(new String[] { "large", "huge" },
                SynonymXmlParser.parse(parser("<s><value key=\"Big\" synonyms=\"large ; huge\"/></s>")).get("big"));
    }
}
