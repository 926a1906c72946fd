/*
 * Tests the XML parsers both on small inline documents and on the app's bundled resources,
 * including a sweep over all sixteen lessons. Since the verb parser's translation follows the
 * default locale, the locale is saved when the instance is made and restored after each test.
 * parser() builds a pull parser over a string for the inline cases.
 */
package content.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.Xml;

import com.braladex.poliglot.R;
import com.braladex.polyglot.grammar.Adjective;
import com.braladex.polyglot.grammar.Adjective.Degree;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Verb;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import model.TestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class XmlParsersTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * JUnit makes a new instance for each test, so this holds the locale in force when that test
     * began.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void synonymsMapToTheirLowercaseKey() throws Exception {
        // The key "Big" is stored lowercased as "big", and the synonym list is split on ";" with
        // the spaces around each entry removed.
        assertArrayEquals(new String[] { "large", "huge" },
                SynonymXmlParser.parse(parser("<s><value key=\"Big\" synonyms=\"large ; huge\"/></s>")).get("big"));
    }

    @Test
    public void testDataReadsItsCommonAttributesAndDropsTestsWithoutNativeText() throws Exception {
        ArrayList<TestData> tests = TestDataXmlParser.parse(res.getXml(R.xml.mix_lesson01_test_data));
        assertEquals(2, tests.size());
        assertEquals("help_verb", tests.get(0).getValue("hint"));
        assertEquals("play", tests.get(0).getValue("verb"));
        assertEquals("I play.", tests.get(0).getText(Lang.en));
        // Attributes on the common element, here hint, apply to the tests inside it. Under the
        // locale the test runs with, only the first element, which has Russian text, is kept; the
        // one with only en and sp is dropped.
        assertEquals(1, TestDataXmlParser.parse(parser("<t><common hint=\"h\"><TestData en=\"a\" ru=\"б\"/>"
                + "<TestData en=\"b\" sp=\"c\"/></common></t>")).size());
    }

    @Test
    public void verbTakesTheTranslationOfTheNativeLanguage() throws Exception {
        Verb play = VerbXmlParser.parse(res.getXml(R.xml.verbs)).get(0);
        assertEquals("play", play.name);
        assertEquals("played", play.value2);
        assertEquals("играть", play.translation);
        // Switching the default to es-ES makes a fresh parse choose the Spanish translation;
        // restoreLocale puts the default back afterwards.
        Locale.setDefault(new Locale("es", "ES"));
        assertEquals("jugar", VerbXmlParser.parse(res.getXml(R.xml.verbs)).get(0).translation);
    }

    @Test
    public void adjectiveHasThreeDegreesInBothLanguages() throws Exception {
        Adjective big = AdjectiveXmlParser.parse(res.getXml(R.xml.adjective)).get(0);
        assertEquals("big", big.name);
        assertEquals("bigger", big.getForm(Lang.en, Degree.Comparative));
        assertEquals("the biggest", big.getForm(Lang.en, Degree.Superlative));
        assertEquals("большой", big.getForm(Lang.ru, Degree.Absolute));
    }

    @Test
    public void eachGroupMemberMapsToTheWholeGroup() throws Exception {
        Hashtable<String, String[]> dictionary = WordGroupXmlParser.parse(res.getXml(R.xml.mix_lesson05_dictionary));
        assertArrayEquals(new String[] { "am", "is", "are" }, dictionary.get("is"));
        // assertSame expects one shared array object for all members of a group, not equal copies.
        assertSame(dictionary.get("i"), dictionary.get("they"));
    }

    @Test
    public void everyLessonHasTestsWithHintsAndKnownWords() throws Exception {
        ArrayList<String> words = new ArrayList<>();
        // Collects every verb and adjective name from the word resources, so that words named by
        // lesson tests can be checked against them.
        for (int xml : new int[] { R.xml.verbs, R.xml.special_verbs, R.xml.modal_verbs })
            for (Verb verb : VerbXmlParser.parse(res.getXml(xml)))
                words.add(verb.name);
        for (int xml : new int[] { R.xml.adjective, R.xml.lesson13_test3_adjectives })
            for (Adjective adjective : AdjectiveXmlParser.parse(res.getXml(xml)))
                words.add(adjective.name);
        // Lesson resources are found by name; lesson 3 gives "mix_lesson03_test_data" and
        // "mix_lesson03_dictionary". A missing name yields id 0, and getXml then throws, failing
        // the test.
        for (int lesson = 1; lesson <= 16; lesson++) {
            String name = String.format("mix_lesson%02d_", lesson);
            ArrayList<TestData> tests = TestDataXmlParser.parse(res.getXml(res.getIdentifier(name + "test_data", "xml", "com.braladex.poliglot")));
            assertTrue(name, tests.size() >= 2);
            assertNotNull(WordGroupXmlParser.parse(res.getXml(res.getIdentifier(name + "dictionary", "xml", "com.braladex.poliglot"))));
            for (TestData test : tests) {
                assertNotNull(name, test.getValue("hint"));
                // An absent attribute gives null and passes; a present one must name a known verb
                // or adjective.
                for (String key : new String[] { "verb", "modalverb", "adjective", "lesson13adjective" })
                    assertTrue(name + key, test.getValue(key) == null || words.contains(test.getValue(key)));
            }
        }
    }
}
