package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;

import com.pelravo.app.Application.MyApplication;
import com.pelravo.app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsFontAndKeepsPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        ShadowTypeface monospace = Shadow.extract(Typeface.MONOSPACE);
        assertEquals("Fonts/maian.ttf", monospace.getFontDescription().getFamilyName());

        PrefsStore.putString("update_url", "market://x");
        PrefsStore.getInstance().init(app);
        assertEquals("market://x", PrefsStore.getString("update_url", ""));
        assertEquals("market://x", app.getSharedPreferences("prefs", 0).getString("update_url", ""));
    }
}
