/*
 * Turns custom size tags in Html.fromHtml text into AbsoluteSizeSpan in dp. An opening tag pushes
 * the current output length together with the size read from the parser's element. The matching
 * closing tag pops them and spans the text written since. The stack lets nested size tags close
 * innermost first.
 */
package com.landalix.panda.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders &lt;size value='21'&gt;text&lt;/size&gt; in Html.fromHtml as text of that size in dp.
 * Html hands no attributes to a TagHandler, so value is read from the parser's current element.
 */
public class CustomerTagHandler implements Html.TagHandler {

    private final Context context;
    private final Deque<int[]> starts = new ArrayDeque<>();

    public CustomerTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(new int[]{output.length(), readSize(xmlReader)});
        } else if (!starts.isEmpty()) {
            int[] start = starts.pop();
            // A size of 0, from a missing or unparsable value, or a stretch with no text gets no
            // span; a closing tag without an opener is skipped.
            if (start[1] > 0 && start[0] < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(start[1], true), start[0], output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static int readSize(XMLReader xmlReader) {
        try {
            // These are private fields of the TagSoup parser that Html uses; if either is absent,
            // the catch returns 0 and the text keeps its size.
            Object element = getField(xmlReader, "theNewElement");
            Attributes atts = (Attributes) getField(element, "theAtts");
            return Integer.parseInt(atts.getValue("value").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Object getField(Object target, String name) throws Exception {
        // Walks up the class chain, since the field may be declared in a superclass.
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
