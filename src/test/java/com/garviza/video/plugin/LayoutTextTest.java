package com.garviza.video.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates every layout and lists each text that is a view's id name, as "name_rl", "name rl" or
 * "name" beside name_rl ("Delete" on a view named delete is a word, not a name): a user reads such
 * a text as a label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutTextTest {

    @Test
    public void noLayoutShowsAnIdNameAsText() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new PlainWhereBrokenFactory(inflater));
        List<String> found = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            View root = inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            Set<String> ids = new HashSet<>();
            List<TextView> texts = new ArrayList<>();
            collect(root, ids, texts);
            for (TextView view : texts) {
                String text = view.getText().toString().trim();
                if (!text.isEmpty() && (ids.contains(text) || ids.contains(text.replace(' ', '_')))) {
                    found.add(field.getName() + ": " + text);
                }
            }
        }
        assertEquals("", String.join("\n", found));
    }

    /** A custom view that can't be built here (it wants its host) stands as a plain frame with its id. */
    private static final class PlainWhereBrokenFactory implements LayoutInflater.Factory2 {
        private final LayoutInflater inflater;

        PlainWhereBrokenFactory(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (name.equals("fragment")) {
                return new FrameLayout(context, attrs);
            }
            if (!name.contains(".") || name.startsWith("android.")) {
                return null;
            }
            try {
                return inflater.createView(context, name, null, attrs);
            } catch (Exception | LinkageError e) {
                return new FrameLayout(context, attrs);
            }
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    private static void collect(View view, Set<String> ids, List<TextView> texts) {
        if (view.getId() > 0xffffff) {
            String name = view.getResources().getResourceEntryName(view.getId());
            ids.add(name);
            // a row's name without its kind: "about" of about_rl
            ids.add(name.substring(0, Math.max(name.lastIndexOf('_'), 0)));
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, texts);
            }
        }
    }
}
