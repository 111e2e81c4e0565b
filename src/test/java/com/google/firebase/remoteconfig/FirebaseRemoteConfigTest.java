package com.google.firebase.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigTest {

    @Test
    public void answersFromTheDefaultsXmlAfterFetchAndActivate() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<?xml version=\"1.0\" encoding=\"utf-8\"?><defaultsMap>"
                + "<entry><key>user_route</key><value>true</value></entry>"
                + "<entry><key>sale_year</key><value> 2024 </value></entry>"
                + "<entry><key>ratio</key><value>0.75</value></entry>"
                + "<entry><key>token</key><value>abc</value></entry></defaultsMap>"));
        FirebaseRemoteConfig config = new FirebaseRemoteConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.setDefaults(parser).isSuccessful());
        assertTrue(config.fetch().isSuccessful());
        config.activate();

        assertTrue(config.getValue("user_route").asBoolean());
        assertEquals(2024L, config.getValue("sale_year").asLong());
        assertEquals(0.75, config.getValue("ratio").asDouble(), 0);
        assertEquals("abc", config.getValue("token").asString());
        assertFalse(config.getValue("missing").asBoolean());
        assertEquals("", config.getValue("missing").asString());
    }
}
