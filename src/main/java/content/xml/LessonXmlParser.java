/*
 * Finds one lesson by number in an XML resource and builds it as a tree of subdictionaries, groups
 * and words. Elements before the matching lesson start are skipped because every child branch
 * requires a lesson to exist, and parsing stops at that lesson's end tag. Native-language text is
 * read from attributes whose names are derived from the native language name, while English words
 * use the Lang.en name.
 */
package content.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.braladex.polyglot.grammar.Lang;

import java.lang.ref.WeakReference;

import model.Lesson;
import util.StringUtil;

import org.xmlpull.v1.XmlPullParser;

public class LessonXmlParser {
    /**
     * Returns null when no lesson element carries the requested number or when any step throws,
     * such as on a non-numeric number or flag; the exception is only printed. The
     * try-with-resources closes the resource parser on the early return as well as on the
     * fallthrough.
     */
    public static Lesson parse(Context context, int resourceId, int lessonNumber) {
        Lesson lesson = null;
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String nativeAttribute = Lang.GetNativeLanguage().name();
            String englishAttribute = Lang.en.name();
            String itemTitleAttribute = "itemTitle" + StringUtil.capitalize(nativeAttribute);
            String titleAttribute = "title" + StringUtil.capitalize(nativeAttribute);
            String nameAttribute = "name" + StringUtil.capitalize(nativeAttribute);
            Lesson.Group group = null;
            Lesson.Subdictionary subdictionary = null;
            for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = xml.getName();
                    if ("lesson".equals(name)) {
                        // With lessons numbered 1, 2 and 3 and a request for 2, the first lesson
                        // leaves lesson null so its children are ignored. The second creates it,
                        // and its end tag returns it before the third is read.
                        if (Integer.parseInt(xml.getAttributeValue(null, "number")) == lessonNumber) {
                            lesson = new Lesson();
                            lesson.number = lessonNumber;
                        }
                    } else if (lesson != null && "subdictionary".equals(name)) {
                        subdictionary = new Lesson.Subdictionary();
                        subdictionary.id = Integer.parseInt(xml.getAttributeValue(null, "id"));
                        subdictionary.itemTitle = xml.getAttributeValue(null, itemTitleAttribute);
                        subdictionary.title = xml.getAttributeValue(null, titleAttribute);
                    } else if (lesson != null && "group".equals(name)) {
                        group = new Lesson.Group();
                        group.name = xml.getAttributeValue(null, nameAttribute);
                        group.sorted = parseBoolean(xml, "sorted");
                    } else if (lesson != null && "word".equals(name)) {
                        Lesson.Word word = new Lesson.Word();
                        word.english = xml.getAttributeValue(null, englishAttribute);
                        word.translation = xml.getAttributeValue(null, nativeAttribute);
                        word.doNotStudy = parseBoolean(xml, "doNotStudy");
                        // The back-reference to the group is weak, so a word does not keep its
                        // group alive; groups are held strongly only by the subdictionary list
                        // they are added to.
                        word.group = new WeakReference<>(group);
                        // A word without a native translation is dropped. A group that still has
                        // no words at its end tag is not added to the subdictionary.
                        if (!TextUtils.isEmpty(word.translation)) {
                            group.words.add(word);
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String endName = xml.getName();
                    if ("lesson".equals(endName)) {
                        if (lesson != null) {
                            return lesson;
                        }
                    } else if (lesson != null && "subdictionary".equals(endName)) {
                        lesson.subdictionaries.add(subdictionary);
                        subdictionary = null;
                    } else if (lesson != null && "group".equals(endName)) {
                        if (group.words.size() > 0) {
                            subdictionary.groups.add(group);
                        }
                        group = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a numeric flag attribute: missing or empty gives false, "0" gives false, and any other
     * integer gives true. A non-numeric value throws NumberFormatException.
     */
    private static boolean parseBoolean(XmlPullParser xmlPullParser, String attributeName) {
        String attributeValue = xmlPullParser.getAttributeValue(null, attributeName);
        if (TextUtils.isEmpty(attributeValue)) {
            return false;
        }
        return Integer.parseInt(attributeValue) != 0;
    }
}
